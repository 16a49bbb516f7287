// Replacement for the app's own backend (see StubServer): accounts, SMS codes and login tokens.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Users sign in with their phone and the SMS code the server sent (no SMS exists here: the code
 * is written to the server log), or with their password once they set one. A phone the server
 * does not know becomes a new user at its first login.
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
    private final Map<String, Long> tokens = new LinkedHashMap<>();
    private final Map<String, String> codes = new LinkedHashMap<>();
    private final Random random = new Random();
    private final StubServer server;

    Accounts(StubServer server) {
        this.server = server;
        server.route("POST", "/user/sendCaptcha", this::sendCaptcha);
        server.route("POST", "/user/account/n/login", this::login);
        server.route("GET", "/user/getUser", req -> StubServer.ok(json(req.user())));
    }

    /** The code last sent to a phone and not used yet, or null. */
    public String lastCode(String phone) {
        return codes.get(phone);
    }

    User byId(long id) {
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
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone, code);
        StubServer.log("SMS code " + code + " sent to " + phone);
        return StubServer.map("status", "ok");
    }

    /** pwd is the SMS code or the password; the answer carries the session as user_meta. */
    private Object login(StubServer.Req req) {
        String phone = req.get("phone");
        String pwd = req.get("pwd");
        User user = phone == null ? null : byPhone(phone);
        boolean byCode = pwd != null && pwd.equals(codes.get(phone));
        if (!byCode && (user == null || user.pwd == null || !user.pwd.equals(pwd))) {
            return StubServer.error("验证码或密码错误");
        }
        long now = System.currentTimeMillis();
        if (byCode) {
            codes.remove(phone);
        }
        if (user == null) {
            user = new User();
            user.id = server.nextId();
            user.phone = phone;
            user.nickname = "用户" + phone.substring(phone.length() - 4);
            user.createTime = now;
            users.put(user.id, user);
        }
        user.lastLoginTime = now;
        return StubServer.map("user_meta", StubServer.map("user_id", user.id, "token", newToken(user)));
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

    // ---- for the older app's JSON-RPC (Rpc) ----

    /** Sends (logs) a new SMS code to the phone and returns it. */
    String issueCode(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone, code);
        StubServer.log("SMS code " + code + " sent to " + phone);
        return code;
    }

    /** Whether code is the one last sent to the phone; a right code is used up. */
    boolean takeCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) {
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
