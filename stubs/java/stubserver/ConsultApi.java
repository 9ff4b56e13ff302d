/*
 * Part of the stand-in for the app's server (see StubServer): the consultation endpoints (patientask/*).
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;

final class ConsultApi {

    private ConsultApi() {
    }

    static void register(StubServer s) {
        registerChat(s);
        registerAsks(s);
    }

    // ---- chat: what the chat screen reports, kept on the consultation in "asks" ----

    private static void registerChat(StubServer s) {
        s.on("patientask/clientChat", r -> {
            ObjectNode ask = ask(s.store, r.param("patientAskId"));
            ask.put("chatStatus", r.intParam("chatStatus"));
            s.store.save();
            return null;
        });
        s.on("patientask/saveAccessTime", r -> {
            ObjectNode ask = ask(s.store, r.param("patientAskId"));
            ask.put("viewTime", Long.parseLong(r.param("viewTime")));
            s.store.save();
            return null;
        });
        s.on("patientask/patientChatHeartbeat", r -> {
            ask(s.store, r.param("patientAskId")).put("heartbeatTime", System.currentTimeMillis() / 1000);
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

    /** The consultation of that id; an unknown one answers an error. */
    static ObjectNode ask(Store st, String id) {
        ObjectNode ask = st.find("asks", "id", id);
        if (ask == null) {
            throw new StubServer.ApiError(4, "咨询不存在");
        }
        return ask;
    }

    // ---- end chat ----

    // ---- doctors online: consultations in "asks", kept as the app reads them
    // (ConsultBaseBean: id, patientId, patientName, doctor {id, name, ...}, type 1 text / 2 phone,
    // isVip, payStatus 0/1, status 0-8, updateTime ms, contents [{content}]) plus userId ----

    private static void registerAsks(StubServer s) {
        // A new text consultation, unpaid, with its doctor assigned (status 1); with no doctor
        // given the server picks a free one.
        s.on("patientask/create", r -> {
            String userId = r.param("userId");
            ObjectNode patient = s.store.find("patients", "id", r.param("patientId"));
            if (patient == null || !userId.equals(patient.path("userId").asText())) {
                throw new StubServer.ApiError(6, "患者不存在");
            }
            String content = r.param("content");
            JsonNode doctor = null;
            if (r.opt("doctorId", null) == null) {
                for (JsonNode d : s.store.list("doctors")) {
                    if (doctor == null && d.path("onlineAsk").asInt() == 1 && d.path("status").asInt() != 2 && d.path("isChief").asInt() != 1) {
                        doctor = d;
                    }
                }
                if (doctor == null) {
                    throw new StubServer.ApiError(5, "暂无可咨询的医生，请稍后再试！");
                }
            } else {
                doctor = DoctorApi.doctor(s.store, r.param("doctorId"));
                if (doctor.path("onlineAsk").asInt() == 0) {
                    throw new StubServer.ApiError(5, "当前医生未开通在线咨询，请选择其他医生！");
                }
            }
            ObjectNode ask = s.store.add("asks");
            ask.put("userId", userId);
            ask.put("patientId", patient.path("id").asText());
            ask.put("patientName", patient.path("name").asText());
            ask.set("doctor", DoctorApi.base(doctor));
            ask.put("doctorCode", r.opt("doctorCode", ""));
            ask.put("type", 1);
            ask.put("isVip", 0);
            ask.put("payStatus", 0);
            ask.put("status", 1);
            ask.put("updateTime", System.currentTimeMillis());
            ask.putArray("contents").addObject().put("content", content);
            s.store.save();
            return ask;
        });
        // "40046": no open text consultation of the patient with the doctor; "1": a paid one in
        // progress; "0" an unpaid one; otherwise the status of the open one.
        s.on("patientask/isValid", r -> {
            String patientId = r.param("patientId");
            String doctorId = r.param("doctorId");
            JsonNode open = null;
            for (JsonNode a : s.store.list("asks")) {
                int st = a.path("status").asInt();
                if (patientId.equals(a.path("patientId").asText()) && doctorId.equals(a.path("doctor").path("id").asText())
                        && a.path("type").asInt() == 1 && a.path("isVip").asInt() == 0 && st != 2 && st != 7 && st != 8
                        && (open == null || a.path("updateTime").asLong() > open.path("updateTime").asLong())) {
                    open = a;
                }
            }
            ObjectNode out = StubServer.JSON.createObjectNode();
            if (open == null) {
                out.put("status", "40046");
                out.putNull("patientAsk");
                return out;
            }
            int st = open.path("status").asInt();
            boolean going = open.path("payStatus").asInt() == 1 && (st == 1 || st == 5 || st == 6);
            out.put("status", going ? "1" : open.path("payStatus").asInt() == 0 ? "0" : String.valueOf(st));
            out.set("patientAsk", open);
            return out;
        });
        s.on("patientask/list", r -> {
            List<ObjectNode> mine = s.store.all("asks", "userId", r.param("userId"));
            mine.sort((a, b) -> Long.compare(b.path("updateTime").asLong(), a.path("updateTime").asLong()));
            return Store.page(mine, r.intParam("pageNum"), r.intParam("pageSize"));
        });
        s.on("patientask/delete", r -> {
            if (!s.store.remove("asks", "id", r.param("patientAskId"))) {
                throw new StubServer.ApiError(6, "咨询不存在");
            }
            s.store.save();
            return null;
        });
    }
    // ---- end doctors online ----
}
