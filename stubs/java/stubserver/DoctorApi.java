/*
 * Part of the stand-in for the app's server (see StubServer): the doctor endpoints (doctor/*, goods/telAskFee, patient/*).
 * Doctors are the collection "doctors" (a team of "teams" names its chiefDoctorId, expertDoctorIds
 * and memberDoctorIds; a chief has isChief 1 and teamId),
 * patients the collection "patients" (one user's family members), the phone fee "telAskFee".
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;

final class DoctorApi {

    /** The fields of a doctor that the lists show (DoctorBaseBean, TeamDoctorsBean, ChiefDoctorBean). */
    private static final String[] BASE = {"id", "name", "headPicUrl", "clinicalTitle", "academicTitle",
            "hospitalName", "departmentName", "specialtyArea", "goodRating"};

    private DoctorApi() {
    }

    static void register(StubServer s) {
        s.on("doctor/recommend", r -> {
            List<JsonNode> all = new ArrayList<>();
            for (JsonNode d : s.store.list("doctors")) {
                all.add(base(d));
            }
            return Store.page(all, r.intParam("pageNum"), r.intParam("pageSize"));
        });
        s.on("doctor/detail", r -> doctor(s.store, r.param("doctorId")));
        // Each call gives the user the next free phone doctor after the one given last time.
        s.on("doctor/change", r -> {
            String userId = r.param("userId");
            List<JsonNode> free = new ArrayList<>();
            for (JsonNode d : s.store.list("doctors")) {
                if (d.path("telAsk").asInt() == 1 && d.path("status").asInt() != 2 && d.path("isChief").asInt() != 1) {
                    free.add(d);
                }
            }
            if (free.isEmpty()) {
                throw new StubServer.ApiError(5, "暂无可通话的医生，请稍后再试！");
            }
            ObjectNode last = s.store.find("doctorChanges", "userId", userId);
            if (last == null) {
                last = s.store.add("doctorChanges");
                last.put("userId", userId);
            }
            int next = 0;
            for (int i = 0; i < free.size(); i++) {
                if (free.get(i).path("id").asText().equals(last.path("doctorId").asText())) {
                    next = (i + 1) % free.size();
                }
            }
            last.put("doctorId", free.get(next).path("id").asText());
            s.store.save();
            return free.get(next);
        });
        s.on("goods/telAskFee", r -> s.store.list("telAskFee").get(0));
        s.on("doctor/search", r -> {
            String key = r.param("keyword");
            ArrayNode teams = StubServer.JSON.createArrayNode();
            for (JsonNode t : s.store.list("teams")) {
                if (!matches(t, key, "teamName", "teamSpecialty", "subjectName")) {
                    continue;
                }
                ObjectNode row = teams.addObject();
                row.put("id", t.path("teamId").asText());
                row.put("teamName", t.path("teamName").asText());
                row.put("teamSpecialty", t.path("teamSpecialty").asText());
                row.set("chiefDoctor", base(s.store.find("doctors", "id", t.path("chiefDoctorId").asText())));
                ArrayNode members = row.putArray("memberDoctors");
                for (JsonNode ids : new JsonNode[]{t.path("expertDoctorIds"), t.path("memberDoctorIds")}) {
                    for (JsonNode id : ids) {
                        members.add(base(s.store.find("doctors", "id", id.asText())));
                    }
                }
            }
            ArrayNode doctors = StubServer.JSON.createArrayNode();
            for (JsonNode d : s.store.list("doctors")) {
                if (matches(d, key, "name", "hospitalName", "departmentName", "specialtyArea")) {
                    doctors.add(base(d));
                }
            }
            // A group with no match is sent as null, which the app leaves out.
            ObjectNode out = StubServer.JSON.createObjectNode();
            out.set("teams", teams.size() > 0 ? teams : null);
            out.set("doctors", doctors.size() > 0 ? doctors : null);
            return out;
        });
        s.on("patient/list", r -> s.store.all("patients", "userId", r.param("userId")));
        // A new patient of the user, or (with patientId) a change of one; cardNo is optional, an
        // orderId completes that VIP order with the patient.
        s.on("patient/save", r -> {
            String userId = r.param("userId");
            String name = r.param("name");
            int sex = r.intParam("sex");
            String birthDate = r.param("birthDate");
            ObjectNode p;
            if (r.opt("patientId", null) != null) {
                p = s.store.find("patients", "id", r.param("patientId"));
                if (p == null || !userId.equals(p.path("userId").asText())) {
                    throw new StubServer.ApiError(6, "患者不存在");
                }
            } else {
                p = s.store.add("patients");
                p.put("userId", userId);
            }
            p.put("name", name);
            p.put("sex", sex);
            p.put("birthDate", birthDate);
            if (r.opt("cardNo", null) != null) {
                p.put("cardNo", r.param("cardNo"));
            }
            if (r.opt("orderId", null) != null) {
                VipApi.completeOrder(s.store, r.param("orderId"), p);
            }
            s.store.save();
            return p;
        });
    }

    /** The doctor of that id; an unknown one answers an error. */
    static ObjectNode doctor(Store st, String id) {
        ObjectNode d = st.find("doctors", "id", id);
        if (d == null) {
            throw new StubServer.ApiError(5, "医生不存在");
        }
        return d;
    }

    /** The list fields of a doctor record. */
    static ObjectNode base(JsonNode d) {
        ObjectNode o = StubServer.JSON.createObjectNode();
        for (String f : BASE) {
            if (d.has(f)) {
                o.set(f, d.get(f));
            }
        }
        return o;
    }

    private static boolean matches(JsonNode n, String key, String... fields) {
        for (String f : fields) {
            if (n.path(f).asText().contains(key)) {
                return true;
            }
        }
        return false;
    }
}
