/*
 * Part of the stand-in for the app's server (see StubServer): the main screen's endpoints
 * (patientask hint, viewRedDot and historycount over the consultations "asks", userDevice/add,
 * advertisement/list, knowledge/list) and the knowledge article page knowledge/detail.
 * Own collections: "redDots" (when each user last looked at the consult centre), "devices"
 * (push tokens), "advertisements", "knowledge".
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;

final class MainApi {

    private MainApi() {
    }

    static void register(StubServer s) {
        // true while a consultation of the user changed after the user last looked
        s.on("patientask/hint", r -> {
            String userId = r.param("userId");
            ObjectNode seen = s.store.find("redDots", "userId", userId);
            long viewTime = seen == null ? 0 : seen.path("viewTime").asLong();
            boolean hint = false;
            for (ObjectNode ask : s.store.all("asks", "userId", userId)) {
                hint |= ask.path("updateTime").asLong() > viewTime;
            }
            return StubServer.JSON.createObjectNode().put("hint", hint);
        });
        s.on("patientask/viewRedDot", r -> {
            String userId = r.param("userId");
            ObjectNode seen = s.store.find("redDots", "userId", userId);
            if (seen == null) {
                seen = s.store.add("redDots").put("userId", userId);
            }
            seen.put("viewTime", System.currentTimeMillis());
            s.store.save();
            return null;
        });
        s.on("patientask/historycount", r -> StubServer.JSON.createObjectNode()
                .put("historyCount", s.store.all("asks", "userId", r.param("userId")).size()));
        s.on("userDevice/add", r -> {
            String token = r.param("deviceToken");
            ObjectNode device = s.store.find("devices", "deviceToken", token);
            if (device == null) {
                device = s.store.add("devices").put("deviceToken", token);
            }
            device.put("userId", r.param("userId"))
                    .put("deviceType", r.param("deviceType"))
                    .put("appVersion", r.opt("appVersion", ""));
            s.store.save();
            return null;
        });
        s.on("advertisement/list", r -> s.store.list("advertisements"));
        s.on("knowledge/list", r -> {
            String subjectId = r.opt("subjectId", null);
            List<JsonNode> found = new ArrayList<>();
            for (JsonNode k : s.store.list("knowledge")) {
                if (subjectId == null || subjectId.equals(k.path("subjectId").asText())) {
                    found.add(k);
                }
            }
            return Store.page(found, r.intParam("pageNum"), r.intParam("pageSize"));
        });
        s.page("knowledge/detail", q -> {
            ObjectNode k = s.store.find("knowledge", "id", q.get("id"));
            return k == null ? null : "<html><head><meta charset=\"utf-8\"><title>" + k.path("title").asText()
                    + "</title></head><body><h3>" + k.path("title").asText() + "</h3><p>"
                    + k.path("content").asText() + "</p></body></html>";
        });
    }
}
