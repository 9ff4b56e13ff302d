/*
 * Part of the stand-in for the app's server (see StubServer): the VIP endpoints (team/*, goods/viplist, order/*) and the agreement pages.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;

/*
 * Orders ("orders"): orderType "1" pays an existing consultation, "2" a phone consultation with a
 * doctor, "3" a VIP package of a team. Paying takes the amount from the user's balance ("users");
 * a paid package becomes the user's VIP order (auditStatus 1, isNeedComplete "1") with its own
 * consultation in "asks" (kept as the app reads them) whose otherDoctors are the team's doctors;
 * patient/save with the orderId completes it (isNeedComplete "0").
 */
final class VipApi {

    private VipApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        s.on("team/list", r -> {
            String city = r.param("cityId");
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode t : st.all("teams", "cityId", city)) {
                ObjectNode o = t.deepCopy();
                ObjectNode chief = doctor(st, t.path("chiefDoctorId").asText());
                o.put("chiefDoctorName", chief.path("name").asText());
                o.put("chiefDoctorhospitalName", chief.path("hospitalName").asText());
                out.add(o);
            }
            return Store.page(out, r.intParam("pageNum"), r.intParam("pageSize"));
        });

        s.on("team/detail", r -> {
            ObjectNode t = team(st, r.param("teamId"));
            ObjectNode o = t.deepCopy();
            o.set("chiefDoctor", doctor(st, t.path("chiefDoctorId").asText()));
            o.set("expertDoctors", doctors(st, t.path("expertDoctorIds")));
            o.set("memberDoctors", doctors(st, t.path("memberDoctorIds")));
            return o;
        });

        s.on("goods/viplist", r -> st.all("vipGoods", "teamId", team(st, r.param("teamId")).path("teamId").asText()));

        s.on("order/create", r -> {
            ObjectNode user = UserApi.user(st, r.param("userId"));
            String type = r.param("orderType");
            ObjectNode order;
            if ("1".equals(type)) {
                ObjectNode ask = ConsultApi.ask(st, r.param("patientAskId"));
                if (ask.path("payStatus").asInt() == 1) {
                    throw new StubServer.ApiError(32, "该咨询已支付");
                }
                order = unpaid(st, user, "patientAskId", ask.path("id").asText());
                if (order == null) {
                    order = newOrder(st, user, type, fee(st, type));
                    order.put("patientAskId", ask.path("id").asText());
                }
            } else if ("2".equals(type)) {
                String doctorId = doctor(st, r.param("doctorId")).path("id").asText();
                order = unpaid(st, user, "doctorId", doctorId);
                if (order == null) {
                    order = newOrder(st, user, type, fee(st, type));
                    order.put("doctorId", doctorId);
                }
            } else if ("3".equals(type)) {
                ObjectNode t = team(st, r.param("teamId"));
                ObjectNode goods = null;
                for (ObjectNode g : st.all("vipGoods", "teamId", t.path("teamId").asText())) {
                    if (g.path("type").asText().equals(r.param("goodsType"))) {
                        goods = g;
                    }
                }
                if (goods == null) {
                    throw new StubServer.ApiError(33, "套餐不存在");
                }
                order = unpaid(st, user, "goodsId", goods.path("id").asText());
                if (order == null) {
                    order = newOrder(st, user, type, Double.parseDouble(goods.path("price").asText()));
                    order.put("goodsId", goods.path("id").asText());
                    order.put("teamId", t.path("teamId").asText());
                }
            } else {
                throw new StubServer.ApiError(3, "参数有误 orderType");
            }
            st.save();
            ObjectNode out = StubServer.JSON.createObjectNode();
            out.set("order", order);
            out.put("balance", user.path("balance").asDouble());
            return out;
        });

        s.on("order/pay", r -> {
            ObjectNode user = UserApi.user(st, r.param("userId"));
            ObjectNode order = st.find("orders", "id", r.param("orderId"));
            if (order == null || !order.path("userId").asText().equals(user.path("id").asText())) {
                throw new StubServer.ApiError(34, "订单不存在");
            }
            if (order.path("payStatus").asInt() == 1) {
                throw new StubServer.ApiError(35, "订单已支付");
            }
            double amount = order.path("origAmount").asDouble();
            double balance = user.path("balance").asDouble();
            if (balance < amount) {
                throw new StubServer.ApiError(36, "余额不足，请先充值");
            }
            user.put("balance", balance - amount);
            order.put("payStatus", 1);
            String type = order.path("orderType").asText();
            if ("1".equals(type)) {
                st.find("asks", "id", order.path("patientAskId").asText()).put("payStatus", 1);
            } else if ("2".equals(type)) {
                ObjectNode ask = newAsk(st, user, 2);
                ask.put("status", 1);
                ask.set("doctor", doctor(st, order.path("doctorId").asText()));
                order.put("patientAskId", ask.path("id").asText());
            } else {
                ObjectNode t = team(st, order.path("teamId").asText());
                ObjectNode goods = st.find("vipGoods", "id", order.path("goodsId").asText());
                ObjectNode chief = doctor(st, t.path("chiefDoctorId").asText());
                ObjectNode ask = newAsk(st, user, 1);
                ask.put("isVip", 1);
                ask.put("status", 1);
                ask.put("teamName", t.path("teamName").asText());
                ask.put("teamHeadPicUrl", t.path("teamHeadPicUrl").asText());
                ask.put("chiefDoctorName", chief.path("name").asText());
                ArrayNode others = ask.putArray("otherDoctors");
                others.add(chief);
                others.addAll(doctors(st, t.path("expertDoctorIds")));
                others.addAll(doctors(st, t.path("memberDoctorIds")));
                order.put("patientAskId", ask.path("id").asText());
                order.put("auditStatus", 1);
                order.put("isNeedComplete", "1");
                order.put("orderCategory", goods.path("type").asInt() - 2); // package types 3-6 are categories 1-4
                order.put("teamName", t.path("teamName").asText());
                order.put("chiefDoctorName", chief.path("name").asText());
                order.put("useBeginDate", goods.path("useBeginDate").asText());
                order.put("useEndDate", goods.path("useEndDate").asText());
            }
            st.save();
            return order;
        });

        s.on("order/viplist", r -> {
            List<JsonNode> out = new ArrayList<>();
            for (ObjectNode o : st.all("orders", "userId", r.param("userId"))) {
                if ("3".equals(o.path("orderType").asText()) && o.path("payStatus").asInt() == 1) {
                    out.add(vipItem(st, o));
                }
            }
            return out;
        });

        s.on("order/vipdetail", r -> {
            ObjectNode o = st.find("orders", "id", r.param("orderId"));
            if (o == null || o.path("payStatus").asInt() != 1) {
                throw new StubServer.ApiError(34, "订单不存在");
            }
            return vipItem(st, o);
        });

        s.on("patientask/detail", r -> ConsultApi.ask(st, r.param("patientAskId")));

        s.page("agreement/user.html", q -> agreement("服务协议", "用户在本应用注册、咨询与付费前，应阅读并同意本协议。"));
        s.page("agreement/vip.html", q -> agreement("蔷薇呵护服务协议", "VIP 套餐按所选团队与服务内容在服务期内提供；费用从账户余额支付。"));
    }

    /** patient/save with an orderId: the VIP order's consultation gets its patient and the order is complete. */
    static void completeOrder(Store st, String orderId, JsonNode patient) {
        ObjectNode o = st.find("orders", "id", orderId);
        if (o == null || !"3".equals(o.path("orderType").asText())) {
            throw new StubServer.ApiError(34, "订单不存在");
        }
        ObjectNode ask = st.find("asks", "id", o.path("patientAskId").asText());
        ask.put("patientId", patient.path("id").asText());
        ask.put("patientName", patient.path("name").asText());
        o.put("isNeedComplete", "0");
    }

    private static ObjectNode vipItem(Store st, ObjectNode o) {
        ObjectNode out = o.deepCopy();
        out.set("patientAsk", st.find("asks", "id", o.path("patientAskId").asText()));
        return out;
    }

    private static ObjectNode unpaid(Store st, ObjectNode user, String field, String value) {
        for (ObjectNode o : st.all("orders", field, value)) {
            if (o.path("payStatus").asInt() == 0 && o.path("userId").asText().equals(user.path("id").asText())) {
                return o;
            }
        }
        return null;
    }

    private static ObjectNode newOrder(Store st, ObjectNode user, String type, double amount) {
        ObjectNode o = st.add("orders");
        o.put("userId", user.path("id").asText());
        o.put("orderType", type);
        o.put("origAmount", amount);
        o.put("payStatus", 0);
        return o;
    }

    private static ObjectNode newAsk(Store st, ObjectNode user, int type) {
        ObjectNode a = st.add("asks");
        a.put("userId", user.path("id").asText());
        a.put("type", type);
        a.put("isVip", 0);
        a.put("payStatus", 1);
        a.put("status", 0);
        a.put("updateTime", System.currentTimeMillis());
        a.putArray("contents");
        return a;
    }

    /** A text consultation costs the "fees" entry of type "1"; a phone one the current fee of goods/telAskFee. */
    private static double fee(Store st, String orderType) {
        if ("2".equals(orderType)) {
            return st.list("telAskFee").get(0).path("currentFee").asDouble();
        }
        return st.find("fees", "orderType", orderType).path("amount").asDouble();
    }

    private static ObjectNode team(Store st, String teamId) {
        ObjectNode t = st.find("teams", "teamId", teamId);
        if (t == null) {
            throw new StubServer.ApiError(37, "团队不存在");
        }
        return t;
    }

    private static ObjectNode doctor(Store st, String id) {
        return DoctorApi.doctor(st, id).deepCopy();
    }

    private static ArrayNode doctors(Store st, JsonNode ids) {
        ArrayNode out = StubServer.JSON.createArrayNode();
        for (JsonNode id : ids) {
            out.add(doctor(st, id.asText()));
        }
        return out;
    }

    private static String agreement(String title, String text) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + text + "</p></body></html>";
    }
}
