/*
 * Part of the stand-in for the app's server (see StubServer): the consultation endpoints (patientask/*).
 */
package stubserver;

import com.fasterxml.jackson.databind.node.ObjectNode;

final class ConsultApi {

    private ConsultApi() {
    }

    static void register(StubServer s) {
        registerChat(s);
    }

    // ---- chat (issue 5): what the chat screen reports, kept on the consultation in "asks" ----

    private static void registerChat(StubServer s) {
        s.on("patientask/clientChat", r -> {
            ObjectNode ask = chatAsk(s, r);
            ask.put("chatStatus", r.intParam("chatStatus"));
            s.store.save();
            return null;
        });
        s.on("patientask/saveAccessTime", r -> {
            ObjectNode ask = chatAsk(s, r);
            ask.put("viewTime", Long.parseLong(r.param("viewTime")));
            s.store.save();
            return null;
        });
        s.on("patientask/patientChatHeartbeat", r -> {
            chatAsk(s, r).put("heartbeatTime", System.currentTimeMillis() / 1000);
            s.store.save();
            return null;
        });
        s.on("patientask/leftMsgNum", r -> {
            String patientId = r.param("patientId");
            String doctorId = r.param("doctorId");
            ObjectNode found = null;
            for (ObjectNode a : s.store.all("asks", "patientId", patientId)) {
                if (doctorId.equals(a.path("doctor").path("id").asText())) {
                    found = a;
                }
            }
            if (found == null) {
                throw new StubServer.ApiError(4, "没有该咨询");
            }
            ObjectNode out = StubServer.JSON.createObjectNode();
            out.put("leftMsgNum", found.path("leftMsgNum").asInt());
            return out;
        });
    }

    /** The consultation named by patientAskId. */
    private static ObjectNode chatAsk(StubServer s, StubServer.Req r) {
        ObjectNode ask = s.store.find("asks", "id", r.param("patientAskId"));
        if (ask == null) {
            throw new StubServer.ApiError(4, "没有该咨询");
        }
        return ask;
    }

    // ---- end chat ----
}
