/*
 * Part of the stand-in for the app's server (see StubServer): the consultation endpoints (patientask/*).
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;

final class ConsultApi {

    private ConsultApi() {
    }

    static void register(StubServer s) {
        registerAsks(s);
    }

    // ---- Doctors online: consultations ("patientAsks": id, userId, patientId, doctorId, type 1 text /
    // 2 phone, isVip, payStatus 0/1, status 0-8, updateTime ms, contents [{content}]) ----

    static void registerAsks(StubServer s) {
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
                doctor = s.store.find("doctors", "id", r.param("doctorId"));
                if (doctor == null) {
                    throw new StubServer.ApiError(5, "医生不存在");
                }
                if (doctor.path("onlineAsk").asInt() == 0) {
                    throw new StubServer.ApiError(5, "当前医生未开通在线咨询，请选择其他医生！");
                }
            }
            ObjectNode ask = s.store.add("patientAsks");
            ask.put("userId", userId);
            ask.put("patientId", patient.path("id").asText());
            ask.put("doctorId", doctor.path("id").asText());
            ask.put("doctorCode", r.opt("doctorCode", ""));
            ask.put("type", 1);
            ask.put("isVip", 0);
            ask.put("payStatus", 0);
            ask.put("status", 1);
            ask.put("updateTime", System.currentTimeMillis());
            ask.putArray("contents").addObject().put("content", content);
            s.store.save();
            return view(s, ask);
        });
        // "40046": no open text consultation of the patient with the doctor; "1": a paid one in
        // progress; "0" an unpaid one; otherwise the status of the open one.
        s.on("patientask/isValid", r -> {
            String patientId = r.param("patientId");
            String doctorId = r.param("doctorId");
            JsonNode open = null;
            for (JsonNode a : s.store.list("patientAsks")) {
                int st = a.path("status").asInt();
                if (patientId.equals(a.path("patientId").asText()) && doctorId.equals(a.path("doctorId").asText())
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
            out.set("patientAsk", view(s, open));
            return out;
        });
        s.on("patientask/list", r -> {
            List<JsonNode> mine = new ArrayList<>();
            for (JsonNode a : s.store.all("patientAsks", "userId", r.param("userId"))) {
                mine.add(view(s, a));
            }
            mine.sort((a, b) -> Long.compare(b.path("updateTime").asLong(), a.path("updateTime").asLong()));
            return Store.page(mine, r.intParam("pageNum"), r.intParam("pageSize"));
        });
        s.on("patientask/delete", r -> {
            if (!s.store.remove("patientAsks", "id", r.param("patientAskId"))) {
                throw new StubServer.ApiError(6, "咨询不存在");
            }
            s.store.save();
            return null;
        });
    }

    /** A consultation as the app reads it (ConsultBaseBean): with its doctor and patient name. */
    static ObjectNode view(StubServer s, JsonNode ask) {
        ObjectNode o = ask.deepCopy();
        JsonNode doctor = s.store.find("doctors", "id", ask.path("doctorId").asText());
        if (doctor != null && !o.has("doctor")) {
            o.set("doctor", DoctorApi.base(doctor));
        }
        JsonNode patient = s.store.find("patients", "id", ask.path("patientId").asText());
        if (patient != null && !o.has("patientName")) {
            o.put("patientName", patient.path("name").asText());
        }
        return o;
    }
}
