// Replacement for the app's own backend (see StubServer): accounts, SMS codes, login tokens, the
// user's profile and feedback.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Users sign in with their phone and the SMS code the server sent (no SMS exists here: the code
 * is written to the server log), or with their password once they set one. A phone the server
 * does not know becomes a new user at its first login. The profile calls change one field at a
 * time; the password and a phone to bind need the SMS code sent to that phone. Feedback is kept.
 */
public class Accounts {

    public static class User {
        public long id;
        public String phone;
        public String nickname;
        public String picUrl;
        public String pwd;
        public String age = "";
        public String location = "";
        public int sex = 2;
        public long createTime;
        public long lastLoginTime;
    }

    final Map<Long, User> users = new LinkedHashMap<>();
    /** feedback sent: {content, phone, user} */
    public final List<JSONObject> feedback = new ArrayList<>();
    private final Map<String, Long> tokens = new LinkedHashMap<>();
    private final Map<String, String> codes = new LinkedHashMap<>();
    private final Random random = new Random();
    private final StubServer server;

    Accounts(StubServer server) {
        this.server = server;
        server.route("POST", "/user/sendCaptcha", this::sendCaptcha);
        server.route("POST", "/user/account/n/login", this::login);
        server.route("GET", "/user/getUser", req -> StubServer.ok(json(req.user())));
        server.route("POST", "/user/updateUserInfo", this::updateUserInfo);
        server.route("GET", "/user/bindPhone", this::bindPhone);
        server.route("POST", "/admin/feedBack", req -> {
            feedback.add(req.json().getJSONObject("userMsgVO"));
            return StubServer.map("status", "ok");
        });
    }

    /** The code last sent to a phone and not used yet, or null. */
    public String lastCode(String phone) {
        return codes.get(phone);
    }

    public User byId(long id) {
        return users.get(id);
    }

    User byToken(long uid, String token) {
        Long owner = token == null ? null : tokens.get(token);
        return owner != null && owner == uid ? users.get(uid) : null;
    }

    User byPhone(String phone) {
        for (User user : users.values()) {
            if (phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    private Object sendCaptcha(StubServer.Req req) {
        String phone = req.get("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return StubServer.error("手机号码不正确");
        }
        issueCode(phone);
        return StubServer.map("status", "ok");
    }

    /** pwd is the SMS code or the password; the answer carries the session as user_meta. */
    private Object login(StubServer.Req req) {
        String phone = req.get("phone");
        String pwd = req.get("pwd");
        User user = phone == null ? null : byPhone(phone);
        boolean byCode = takeCode(phone, pwd);
        if (!byCode && (user == null || user.pwd == null || !user.pwd.equals(pwd))) {
            return StubServer.error("验证码或密码错误");
        }
        if (user == null) {
            user = create(phone, "用户" + phone.substring(phone.length() - 4));
        }
        user.lastLoginTime = System.currentTimeMillis();
        return StubServer.map("user_meta", StubServer.map("user_id", user.id, "token", newToken(user)));
    }

    /**
     * Changes one field of the signed-in user: nickname, sex, age, location, picUrl, or the
     * password (pwd) with the SMS code (captcha) sent to the user's phone.
     */
    private Object updateUserInfo(StubServer.Req req) {
        User user = req.user();
        if (req.get("pwd") != null) {
            String phone = req.get("phone");
            if (phone == null || !phone.equals(user.phone) || !takeCode(phone, req.get("captcha"))) {
                return StubServer.fail("验证码错误");
            }
            user.pwd = req.get("pwd");
        } else if (req.get("nickname") != null) {
            user.nickname = req.get("nickname");
        } else if (req.get("sex") != null) {
            user.sex = Integer.parseInt(req.get("sex"));
        } else if (req.get("age") != null) {
            user.age = req.get("age");
        } else if (req.get("location") != null) {
            user.location = req.get("location");
        } else if (req.get("picUrl") != null) {
            user.picUrl = req.get("picUrl");
        } else {
            return StubServer.fail("没有要修改的资料");
        }
        return StubServer.map("success", true, "msg", "");
    }

    /** Binds a phone (with the SMS code sent to it) to the signed-in user; answers a new session. */
    private Object bindPhone(StubServer.Req req) {
        User user = req.user();
        String phone = req.get("phone");
        if (phone == null || !codeMatches(phone, req.get("captcha"))) {
            return StubServer.error("验证码错误");
        }
        User owner = byPhone(phone);
        if (owner != null && owner != user) {
            return StubServer.error("该手机号已绑定其他账号");
        }
        codes.remove(phone);
        user.phone = phone;
        return StubServer.ok(StubServer.map("user_id", user.id, "token", newToken(user)));
    }

    private boolean codeMatches(String phone, String code) {
        return code != null && code.equals(codes.get(phone));
    }

    String newToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        return token;
    }

    JSONObject json(User user) {
        return StubServer.map("userId", user.id, "userPhone", user.phone, "nickname", user.nickname,
                "picUrl", user.picUrl, "age", user.age, "sex", user.sex, "vipValidity", 0,
                "funs", "0", "thirdPartyType", 0, "giftCount", 0,
                "location", user.location, "lastLoginTime", user.lastLoginTime, "createTime", user.createTime);
    }

    // ---- also used by the older app's JSON-RPC (Rpc) ----

    /** Sends (logs) a new SMS code to the phone and returns it. */
    String issueCode(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone, code);
        StubServer.log("SMS code " + code + " sent to " + phone);
        return code;
    }

    /** Whether code is the one last sent to the phone; a right code is used up. */
    boolean takeCode(String phone, String code) {
        if (!codeMatches(phone, code)) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    User create(String phone, String nickname) {
        User user = new User();
        user.id = server.nextId();
        user.phone = phone;
        user.nickname = nickname;
        user.createTime = System.currentTimeMillis();
        users.put(user.id, user);
        return user;
    }
}
