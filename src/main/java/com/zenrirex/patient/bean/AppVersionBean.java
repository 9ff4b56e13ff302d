/*
 * Holds a version response parsed by Jackson. Unknown JSON properties are ignored, and fields
 * missing from the JSON keep their defaults: 0 for the ints and null for the strings.
 */
package com.zenrirex.patient.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Without ignoreUnknown, any extra field sent by the server would make deserialization throw.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppVersionBean {
    private int status;
    private int versionId;
    private String changeLog;
    private String downloadUrl;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getVersionId() {
        return versionId;
    }

    public void setVersionId(int versionId) {
        this.versionId = versionId;
    }

    public String getChangeLog() {
        return changeLog;
    }

    public void setChangeLog(String changeLog) {
        this.changeLog = changeLog;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
