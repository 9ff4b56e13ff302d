package com.zenrirex.patient.im.util;

import android.webkit.MimeTypeMap;

import java.util.HashMap;
import java.util.Map;

public class MimeTypes {

    private Map<String, String> mMimeTypes = new HashMap<String, String>();
    private Map<String, Integer> mIcons = new HashMap<String, Integer>();

    /**
     * Add a new MIME type along with an icon resource.
     */
    public void put(String mimeType, String fileExtension, int iconResId) {
        put(mimeType, fileExtension);
        // The icon key is the extension exactly as passed, not lowercased, and getIcon looks up
        // its argument unchanged.
        mIcons.put(fileExtension, iconResId);
    }

    /**
     * Add a new MIME type.
     */
    public void put(String mimeType, String fileExtension) {
        // Keys are stored lowercased, so lookups must lowercase the extension too, as getMimeType
        // does.
        fileExtension = fileExtension.toLowerCase();
        mMimeTypes.put(fileExtension, mimeType);
    }

    /**
     * Get the MIME type for a given file name. If the file extension is not
     * found in the list of known MIME types, then a generic type is returned.
     */
    public String getMimeType(String name) {
        String extension = FileUtils.getExtension(name);

        // Look in the webkit MimeTypeMap first for most file types.
        if (extension.length() > 0) {
            // The extension includes its leading dot, which substring(1) strips, so ".pdf" becomes
            // "pdf". The webkit result takes priority over registered types.
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1));
            if (mimeType != null) {
                return mimeType;
            }
        }

        extension = extension.toLowerCase();

        // Fall back to our own list of registered types.
        String mimeType = mMimeTypes.get(extension);
        if (mimeType == null) {
            mimeType = "*/*";
        }
        return mimeType;
    }

    /**
     * Get the icon resource for a given key.
     *
     * @return the icon resource or 0 if no match found.
     */
    public int getIcon(String fileExtension) {
        Integer iconResId = mIcons.get(fileExtension);
        return iconResId == null ? 0 : iconResId.intValue();
    }

}
