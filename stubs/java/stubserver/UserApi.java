/*
 * Part of the stand-in for the app's server (see StubServer): the account endpoints (sms/sendcode, user/*, userThirdparty/login, feedback).
 * Users live in "users", SMS codes in "smscodes" (the code is printed to the log in place of the SMS),
 * feedback in "feedbacks"; an uploaded avatar is written under stubs/www/upload/. Seed: stubs/data/user.json
 * (user u1, phone 13800000000, password 123456).
 */
package stubserver;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Random;
import java.util.UUID;

final class UserApi {

    /** How long an SMS code stays good. */
    static final long CODE_LIFE_MS = 10 * 60 * 1000;
    /** The user field holding the platform's user id, by thirdpartySource (1 WeChat, 2 QQ, 3 Weibo). */
    static final String[] THIRD = {null, "wechatId", "qqId", "weiboId"};

    private static final Random RANDOM = new Random();

    private UserApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        /* type 1 sign up, 2 reset password, 3 bind a phone, 4 log in by code */
        s.on("sms/sendcode", r -> {
            String mobile = r.param("mobile");
            int type = r.intParam("type");
            boolean known = st.find("users", "mobile", mobile) != null;
            if (type < 1 || type > 4) {
                throw new StubServer.ApiError(3, "参数有误 type");
            } else if ((type == 1 || type == 3) && known) {
                throw new StubServer.ApiError(11, "该手机号已被注册");
            } else if (type == 2 && !known) {
                throw new StubServer.ApiError(12, "该手机号未注册");
            }
            for (ObjectNode old : st.all("smscodes", "mobile", mobile)) {
                if (old.path("type").asInt() == type) {
                    st.remove("smscodes", "id", old.path("id").asText());
                }
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            ObjectNode c = st.add("smscodes");
            c.put("mobile", mobile);
            c.put("type", type);
            c.put("code", code);
            c.put("time", System.currentTimeMillis());
            st.save();
            System.out.println("[SMS] to " + mobile + ": 验证码 " + code + " (type " + type + ")");
            return null;
        });

        s.on("user/reg", r -> {
            String mobile = r.param("mobile");
            String password = r.param("password");
            useCode(st, mobile, 1, r.param("validateCode"));
            if (st.find("users", "mobile", mobile) != null) {
                throw new StubServer.ApiError(11, "该手机号已被注册");
            }
            newUser(st, mobile, password, null);
            st.save();
            return null;
        });

        s.on("user/login", r -> {
            ObjectNode u = st.find("users", "mobile", r.param("mobile"));
            if (u == null) {
                throw new StubServer.ApiError(12, "该手机号未注册");
            }
            if (!r.param("password").equals(u.path("password").asText())) {
                throw new StubServer.ApiError(13, "密码错误");
            }
            return loggedIn(st, u);
        });

        /* an unknown phone is signed up on the spot */
        s.on("user/quicklogin", r -> {
            String mobile = r.param("mobile");
            useCode(st, mobile, 4, r.param("validateCode"));
            ObjectNode u = st.find("users", "mobile", mobile);
            if (u == null) {
                u = newUser(st, mobile, "", null);
            }
            return loggedIn(st, u);
        });

        s.on("user/resetPassword", r -> {
            String mobile = r.param("mobile");
            String password = r.param("password");
            useCode(st, mobile, 2, r.param("validateCode"));
            ObjectNode u = st.find("users", "mobile", mobile);
            if (u == null) {
                throw new StubServer.ApiError(12, "该手机号未注册");
            }
            u.put("password", password);
            st.save();
            return null;
        });

        /* the data+sign envelope */
        s.on("user/changePassword", r -> {
            ObjectNode u = user(st, r.param("user_id"));
            if (!r.param("old_pass").equals(u.path("password").asText())) {
                throw new StubServer.ApiError(13, "原密码错误");
            }
            u.put("password", r.param("new_pass"));
            u.put("token", UUID.randomUUID().toString());
            st.save();
            ObjectNode out = StubServer.JSON.createObjectNode();
            out.put("user_id", u.path("id").asText());
            out.put("token", u.path("token").asText());
            return new StubServer.Said(out, "修改密码成功");
        });

        s.on("user/edit", r -> {
            ObjectNode u = user(st, r.param("userId"));
            String nickname = r.opt("nickname", null);
            String img = r.opt("img", null);
            if (nickname == null && img == null) {
                throw new StubServer.ApiError(2, "缺少参数 nickname");
            }
            if (nickname != null) {
                u.put("nickname", nickname);
            }
            if (img != null) {
                byte[] bytes = Base64.getMimeDecoder().decode(img);
                String path = "upload/head_" + u.path("id").asText() + "_" + System.currentTimeMillis()
                        + (bytes.length > 1 && bytes[0] == (byte) 0xFF && bytes[1] == (byte) 0xD8 ? ".jpg" : ".png");
                File f = new File("stubs/www", path);
                f.getParentFile().mkdirs();
                Files.write(f.toPath(), bytes);
                u.put("headPicUrl", path);
            }
            st.save();
            return null;
        });

        s.on("user/bindMobile", r -> {
            ObjectNode u = user(st, r.param("userId"));
            String mobile = r.param("mobile");
            useCode(st, mobile, 3, r.param("validateCode"));
            ObjectNode other = st.find("users", "mobile", mobile);
            if (other != null && other != u) {
                throw new StubServer.ApiError(11, "该手机号已被注册");
            }
            u.put("mobile", mobile);
            st.save();
            return view(u);
        });

        /* finds or makes the account of that platform's user; it has no phone until one is bound */
        s.on("userThirdparty/login", r -> {
            int source = r.intParam("thirdpartySource");
            if (source < 1 || source >= THIRD.length) {
                throw new StubServer.ApiError(3, "参数有误 thirdpartySource");
            }
            String tid = r.param("thirdpartyUserId");
            ObjectNode u = st.find("users", THIRD[source], tid);
            if (u == null) {
                u = newUser(st, "", "", r.opt("thirdpartyUserName", null));
                u.put(THIRD[source], tid);
            }
            return loggedIn(st, u);
        });

        /* the data+sign envelope */
        s.on("user/feedback", r -> {
            ObjectNode f = st.add("feedbacks");
            f.put("userId", r.opt("user_id", ""));
            f.put("content", r.param("content"));
            f.put("os", r.opt("os", ""));
            f.put("osVer", r.opt("os_ver", ""));
            f.put("time", now());
            st.save();
            return null;
        });
    }

    /** Checks the newest code sent to that phone for that purpose, and uses it up. */
    static void useCode(Store st, String mobile, int type, String code) {
        for (ObjectNode c : st.all("smscodes", "mobile", mobile)) {
            if (c.path("type").asInt() == type) {
                boolean good = c.path("code").asText().equals(code)
                        && System.currentTimeMillis() - c.path("time").asLong() < CODE_LIFE_MS;
                if (good) {
                    st.remove("smscodes", "id", c.path("id").asText());
                    return;
                }
            }
        }
        throw new StubServer.ApiError(10, "验证码错误或已失效");
    }

    static ObjectNode newUser(Store st, String mobile, String password, String nickname) {
        ObjectNode u = st.add("users");
        String id = u.path("id").asText();
        u.put("nickname", nickname != null ? nickname
                : mobile.length() >= 4 ? "用户" + mobile.substring(mobile.length() - 4) : "用户" + id);
        u.put("mobile", mobile);
        u.put("password", password);
        u.put("headPicUrl", "");
        u.put("balance", 0);
        u.put("level", 1);
        u.put("sex", 0);
        u.put("code", "P" + id);
        u.put("realname", "");
        u.put("loginNum", 0);
        u.put("lastLoginTime", "");
        u.put("token", "");
        return u;
    }

    static ObjectNode user(Store st, String id) {
        ObjectNode u = st.find("users", "id", id);
        if (u == null) {
            throw new StubServer.ApiError(14, "用户不存在");
        }
        return u;
    }

    /** Counts the login, gives a new token and answers the user. */
    static ObjectNode loggedIn(Store st, ObjectNode u) {
        u.put("loginNum", u.path("loginNum").asInt() + 1);
        u.put("lastLoginTime", now());
        u.put("token", UUID.randomUUID().toString());
        st.save();
        return view(u);
    }

    /** The user as the app's UserBean reads it, without the password. */
    static ObjectNode view(ObjectNode u) {
        ObjectNode out = u.deepCopy();
        out.remove("password");
        return out;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
