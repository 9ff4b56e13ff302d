/*
 * Part of the stand-in for the app's server (see StubServer): api/version/get, the newest app
 * version of the collection "versions" for the appType asked.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;

final class VersionApi {

    private VersionApi() {
    }

    static void register(StubServer s) {
        s.on("version/get", r -> {
            String type = r.param("appType");
            JsonNode newest = null;
            for (JsonNode v : s.store.list("versions")) {
                if (type.equals(v.path("appType").asText())
                        && (newest == null || v.path("versionId").asInt() > newest.path("versionId").asInt())) {
                    newest = v;
                }
            }
            if (newest == null) {
                throw new StubServer.ApiError(4, "没有版本信息");
            }
            return newest;
        });
    }
}
