// Replacement for the app's own backend (see StubServer): the JSON-RPC 2.0 endpoint of the older
// screens (root MainActivity and what it reaches).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * POST /rpc (also /userRpc, /pingPP) with {"jsonrpc":"2.0","method":..,"params":{..},"id":..};
 * the answer is {"jsonrpc":"2.0","id":..,"result":{..}} or, on a refusal, {.., "error":{"code":N,
 * "message":..}} with the codes of rpc_errors.json (the app shows their texts, fetched by
 * getErrorMsg). The session is params.user_meta {user_id, token} of the Accounts tokens; a stale
 * one is refused with 9002. Seed data: rpc_banners, rpc_notices, rpc_lives (live 1, replay 2,
 * coming 3; ticket_count and vip_only guard watching), rpc_sales (VIP, ticket and gift-set prices).
 * Kept per user: tickets (none at first), VIP end (none), gifts (none), profile extras, watch
 * records, and the charges of orders, which nothing ever pays (the payment stand-in cancels): only
 * paid(chargeId), the payment platform's notice that nothing in the app sends (tests call it),
 * gives the gifts of a paid gift order. No activation code is valid. A programme's room (seats, votes,
 * gifts, messages: getSyncInfo, takePositionWarn, takePosition, sendGift, sendMessage) is Rooms.
 */
public class Rpc {

    static final int PAGE = 10;

    /** Extra state of a user of the older app. */
    public static class Profile {
        String horoscope = "";
        String sign = "";
        public long vipUntil;
        public long gifts;
        /** {source, start_time, expire_time, is_use} */
        final List<JSONObject> tickets = new ArrayList<>();
        /** video ids, latest first */
        final List<Long> watched = new ArrayList<>();
    }

    private final StubServer server;
    private final JSONArray errors;
    /** the older screens' banners; their web pages (url /page/...) are the mall's (Mall.bannerPage) */
    final JSONArray banners;
    private final JSONArray notices;
    private final JSONArray lives;
    private final JSONArray sales;
    private final Map<Long, Profile> profiles = new LinkedHashMap<>();
    /** "type:id" of a third-party account -> user id */
    private final Map<String, Long> thirdParty = new LinkedHashMap<>();
    /** charge id -> charge */
    public final Map<String, JSONObject> charges = new LinkedHashMap<>();

    Rpc(StubServer server) throws IOException {
        this.server = server;
        errors = StubServer.seed("rpc_errors");
        banners = StubServer.seed("rpc_banners");
        notices = StubServer.seed("rpc_notices");
        lives = StubServer.seed("rpc_lives");
        sales = StubServer.seed("rpc_sales");
        for (String path : new String[]{"/rpc", "/userRpc", "/pingPP"}) {
            server.route("POST", path, this::call);
        }
    }

    /** A refusal with one of the error codes. */
    static class Refused extends RuntimeException {
        final int code;

        Refused(int code) {
            super(String.valueOf(code));
            this.code = code;
        }
    }

    private Object call(StubServer.Req req) {
        JSONObject body = req.json();
        JSONObject params = body.getJSONObject("params") == null ? new JSONObject() : body.getJSONObject("params");
        JSONObject answer = StubServer.map("jsonrpc", "2.0", "id", body.get("id"));
        try {
            answer.put("result", dispatch(body.getString("method"), params));
        } catch (Refused e) {
            answer.put("error", StubServer.map("code", e.code, "message", message(e.code)));
        }
        return answer;
    }

    private Object dispatch(String method, JSONObject p) {
        switch (method == null ? "" : method) {
            case "getErrorMsg":
                return StubServer.map("msg_list", errors);
            case "login":
                return login(p);
            case "sendCaptcha":
                return sendCaptcha(p);
            case "register":
                return register(p);
            case "resetPwd":
                return resetPwd(p);
            case "getUserInfo":
                return StubServer.map("user_info", userInfo(user(p)));
            case "updateUserInfo":
                return updateUserInfo(user(p), p.getJSONObject("user_info"));
            case "getBannerList":
                return StubServer.map("banners", withImages(banners));
            case "getNotices":
                return StubServer.map("notices", withImages(notices));
            case "getLiveRecommendList":
                return StubServer.map("lives", recommended());
            case "getLiveOrVodList":
                return page(ofType(p.getIntValue("video_type"), null), p.getLongValue("max_sort"));
            case "searchVideoByTitle":
                return page(ofType(0, p.getString("search_title")), p.getLongValue("max_sort"));
            case "watchOneVideo":
                return watch(user(p), p.getLongValue("video_id"));
            case "getMyWatchRecords":
                return StubServer.map("lives", watched(user(p)));
            case "getMyTicketInfos":
                return StubServer.map("ticketsInfo", tickets(user(p), p.getIntValue("is_use")));
            case "getVipPrices":
                user(p);
                return StubServer.map("vips", sales("vip"));
            case "getTicketPrices":
                return ticketPrices(user(p));
            case "getGiftSetInfo":
                user(p);
                return sales("gift").getJSONObject(0);
            case "getCharge":
                return StubServer.map("charge", charge(user(p), p.getJSONObject("order_info")));
            case "useActivationCode":
                user(p);
                throw new Refused(3001);
            case "getSyncInfo":
                return server.rooms.sync(user(p), find(p.getLongValue("video_id")), p);
            case "takePositionWarn":
                user(p);
                return server.rooms.warn(find(p.getLongValue("video_id")), p.getLongValue("seat_id"));
            case "takePosition":
                return server.rooms.take(user(p), find(p.getLongValue("video_id")), p);
            case "sendGift":
                return server.rooms.gift(user(p), find(p.getLongValue("video_id")), p);
            case "sendMessage":
                return server.rooms.message(user(p), find(p.getLongValue("video_id")), p);
            default:
                throw new Refused(9001);
        }
    }

    String message(int code) {
        for (int i = 0; i < errors.size(); i++) {
            if (String.valueOf(code).equals(errors.getJSONObject(i).getString("error_code"))) {
                return errors.getJSONObject(i).getString("error_display_info");
            }
        }
        return String.valueOf(code);
    }

    public Profile profile(long userId) {
        Profile profile = profiles.get(userId);
        if (profile == null) {
            profile = new Profile();
            profiles.put(userId, profile);
        }
        return profile;
    }

    /** The signed-in user of params.user_meta, else 9002. */
    private Accounts.User user(JSONObject p) {
        JSONObject meta = p.getJSONObject("user_meta");
        Accounts.User user = meta == null ? null : server.accounts.byToken(meta.getLongValue("user_id"), meta.getString("token"));
        if (user == null) {
            throw new Refused(9002);
        }
        return user;
    }

    private JSONObject userMeta(Accounts.User user) {
        user.lastLoginTime = System.currentTimeMillis();
        return StubServer.map("user_meta", StubServer.map("user_id", user.id, "token", server.accounts.newToken(user)));
    }

    private Object login(JSONObject p) {
        if (p.containsKey("user_meta")) {
            user(p);
            return StubServer.map("success", true);
        }
        if (p.containsKey("third_party_type")) {
            String key = p.getString("third_party_type") + ":" + p.getString("third_party_id");
            Accounts.User user = thirdParty.containsKey(key) ? server.accounts.byId(thirdParty.get(key)) : null;
            if (user == null) {
                user = server.accounts.create(null, p.getString("third_party_nickname"));
                user.picUrl = p.getString("third_party_avatar");
                thirdParty.put(key, user.id);
            }
            return userMeta(user);
        }
        String phone = p.getString("user_phone");
        Accounts.User user = phone == null ? null : server.accounts.byPhone(phone);
        if (user == null || user.pwd == null || !user.pwd.equals(p.getString("user_pwd"))) {
            throw new Refused(1002);
        }
        return userMeta(user);
    }

    /** usage 0: register (the phone must be new), 1: reset the password (the phone must be known). */
    private Object sendCaptcha(JSONObject p) {
        String phone = p.getString("user_phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Refused(1001);
        }
        boolean known = server.accounts.byPhone(phone) != null;
        if (p.getIntValue("usage") == 0 && known) {
            throw new Refused(1003);
        }
        if (p.getIntValue("usage") == 1 && !known) {
            throw new Refused(1005);
        }
        server.accounts.issueCode(phone);
        return StubServer.map("success", true);
    }

    private Object register(JSONObject p) {
        String phone = p.getString("user_phone");
        if (phone == null || p.getString("user_pwd") == null) {
            throw new Refused(1001);
        }
        if (server.accounts.byPhone(phone) != null) {
            throw new Refused(1003);
        }
        if (!server.accounts.takeCode(phone, p.getString("captcha"))) {
            throw new Refused(1004);
        }
        String nickname = p.getString("nickname");
        Accounts.User user = server.accounts.create(phone,
                nickname == null || nickname.isEmpty() ? "用户" + phone.substring(phone.length() - 4) : nickname);
        user.pwd = p.getString("user_pwd");
        user.sex = p.getIntValue("sex");
        user.picUrl = p.getString("pic_url");
        return userMeta(user);
    }

    private Object resetPwd(JSONObject p) {
        String phone = p.getString("user_phone");
        Accounts.User user = phone == null ? null : server.accounts.byPhone(phone);
        if (user == null) {
            throw new Refused(1005);
        }
        if (!server.accounts.takeCode(phone, p.getString("captcha"))) {
            throw new Refused(1004);
        }
        user.pwd = p.getString("user_pwd");
        return StubServer.map("success", true);
    }

    JSONObject userInfo(Accounts.User user) {
        Profile profile = profile(user.id);
        boolean vip = profile.vipUntil > System.currentTimeMillis();
        String thirdPartyKey = null;
        for (Map.Entry<String, Long> entry : thirdParty.entrySet()) {
            if (entry.getValue() == user.id) {
                thirdPartyKey = entry.getKey();
            }
        }
        return StubServer.map("user_id", user.id, "user_phone", user.phone, "nickname", user.nickname,
                "sex", user.sex, "age", user.age, "horoscope", profile.horoscope, "location", user.location,
                "sign", profile.sign, "pic_url", user.picUrl,
                "third_party_type", thirdPartyKey == null ? 0 : Integer.parseInt(thirdPartyKey.split(":")[0]),
                "third_party_id", thirdPartyKey == null ? null : thirdPartyKey.substring(thirdPartyKey.indexOf(':') + 1),
                "ticket_count", tickets(user, 0).size(), "gift_count", profile.gifts,
                "vip_validity", vip ? date(profile.vipUntil) : "", "is_vip", vip);
    }

    private Object updateUserInfo(Accounts.User user, JSONObject info) {
        if (info == null || info.getString("nickname") == null || info.getString("nickname").trim().isEmpty()) {
            throw new Refused(1001);
        }
        Profile profile = profile(user.id);
        user.nickname = info.getString("nickname");
        user.sex = info.getIntValue("sex");
        user.age = info.getString("age") == null ? "" : info.getString("age");
        user.location = info.getString("location") == null ? "" : info.getString("location");
        user.picUrl = info.getString("pic_url");
        profile.horoscope = info.getString("horoscope") == null ? "" : info.getString("horoscope");
        profile.sign = info.getString("sign") == null ? "" : info.getString("sign");
        return StubServer.map("success", true);
    }

    private JSONArray withImages(JSONArray seed) {
        JSONArray out = new JSONArray();
        for (int i = 0; i < seed.size(); i++) {
            JSONObject item = seed.getJSONObject(i).clone();
            item.put("image_url", Images.url(server, item.getString("image_url")));
            item.put("url", Images.url(server, item.getString("url")));
            out.add(item);
        }
        return out;
    }

    /**
     * A programme as the app reads it (MediaItem); a coming one starts its hours from now, a live
     * or replay one started at its create_time.
     */
    private JSONObject media(JSONObject seed) {
        JSONObject item = StubServer.map("video_id", seed.getLongValue("video_id"), "live_id", seed.getLongValue("live_id"),
                "video_type", seed.getIntValue("video_type"), "sort", seed.getIntValue("sort"), "title", seed.getString("title"),
                "star_name", seed.getString("star_name"), "image_url", Images.url(server, seed.getString("image_url")),
                "play_count", seed.getLongValue("play_count"), "play_count_show", seed.getLongValue("play_count_show"),
                "create_time", seed.getString("create_time"), "ticket_count", seed.getIntValue("ticket_count"));
        item.put("start_time", seed.containsKey("starts_in_hours")
                ? System.currentTimeMillis() + seed.getLongValue("starts_in_hours") * 3600000L
                : seed.getDate("create_time").getTime());
        return item;
    }

    private JSONObject find(long videoId) {
        for (int i = 0; i < lives.size(); i++) {
            if (lives.getJSONObject(i).getLongValue("video_id") == videoId) {
                return lives.getJSONObject(i);
            }
        }
        throw new Refused(1001);
    }

    private JSONArray recommended() {
        JSONArray out = new JSONArray();
        for (int i = 0; i < lives.size(); i++) {
            if (lives.getJSONObject(i).getBooleanValue("recommend")) {
                out.add(media(lives.getJSONObject(i)));
            }
        }
        return out;
    }

    /** Programmes of one type (0: live and replay) whose title holds the text, by sort descending. */
    private List<JSONObject> ofType(int type, String text) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < lives.size(); i++) {
            JSONObject seed = lives.getJSONObject(i);
            int itemType = seed.getIntValue("video_type");
            if ((type == 0 ? itemType == 1 || itemType == 2 : itemType == type)
                    && (text == null || seed.getString("title").contains(text))) {
                out.add(seed);
            }
        }
        out.sort((a, b) -> b.getIntValue("sort") - a.getIntValue("sort"));
        return out;
    }

    /**
     * The page after sort key maxSort: ten, the first (maxSort 0) one short, as the app asks for
     * more only when its rows and its list footer make a multiple of ten (LiveFragment.LoadMoreScrollListener).
     */
    private Object page(List<JSONObject> all, long maxSort) {
        JSONArray out = new JSONArray();
        int rest = 0;
        for (JSONObject seed : all) {
            if (maxSort == 0 || seed.getIntValue("sort") < maxSort) {
                if (out.size() < (maxSort == 0 ? PAGE - 1 : PAGE)) {
                    out.add(media(seed));
                } else {
                    rest++;
                }
            }
        }
        return StubServer.map("is_end", rest == 0, "lives", out);
    }

    /** VIP-only programmes need a VIP (2002), others ticket_count unused tickets (2001). */
    private Object watch(Accounts.User user, long videoId) {
        JSONObject seed = find(videoId);
        Profile profile = profile(user.id);
        if (seed.getBooleanValue("vip_only") && profile.vipUntil <= System.currentTimeMillis()) {
            throw new Refused(2002);
        }
        if (tickets(user, 1).size() < seed.getIntValue("ticket_count")) {
            throw new Refused(2001);
        }
        profile.watched.remove(videoId);
        profile.watched.add(0, videoId);
        String base = server.url() + "/video/" + videoId;
        // lowest first: the player's resolution index 0 is the lowest (MPProvider.RESOLUTION_LOW)
        return StubServer.map("video_type", seed.getIntValue("video_type"), "video_urls", StubServer.array(
                StubServer.map("url", base + "/480.m3u8", "resolution", "标清"),
                StubServer.map("url", base + "/720.m3u8", "resolution", "高清")));
    }

    private JSONArray watched(Accounts.User user) {
        JSONArray out = new JSONArray();
        for (long id : profile(user.id).watched) {
            out.add(media(find(id)));
        }
        return out;
    }

    /** is_use 1: tickets that can be used; 0: used or expired ones. */
    private List<JSONObject> tickets(Accounts.User user, int isUse) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject ticket : profile(user.id).tickets) {
            if (ticket.getIntValue("is_use") == isUse) {
                out.add(ticket);
            }
        }
        return out;
    }

    private JSONArray sales(String kind) {
        JSONArray out = new JSONArray();
        for (int i = 0; i < sales.size(); i++) {
            if (kind.equals(sales.getJSONObject(i).getString("kind"))) {
                JSONObject sale = sales.getJSONObject(i).clone();
                sale.remove("kind");
                out.add(sale);
            }
        }
        return out;
    }

    private Object ticketPrices(Accounts.User user) {
        JSONArray tickets = sales("ticket");
        return StubServer.map("price", tickets.getJSONObject(0).getString("price"),
                "vip", profile(user.id).vipUntil > System.currentTimeMillis(), "tickets", tickets);
    }

    private JSONObject sale(long saleId) {
        for (int i = 0; i < sales.size(); i++) {
            if (sales.getJSONObject(i).getLongValue("sale_id") == saleId) {
                return sales.getJSONObject(i);
            }
        }
        throw new Refused(3002);
    }

    /**
     * A Ping++ charge for the order, its amount (in fen) computed here from the sale's price, the
     * count and the discount (in tenths) the buyer is entitled to. Nothing pays it: the order
     * grants nothing.
     */
    private JSONObject charge(Accounts.User user, JSONObject order) {
        if (order == null) {
            throw new Refused(1001);
        }
        JSONObject sale = sale(order.getLongValue("sale_id"));
        int count = Math.max(1, order.getIntValue("buy_count"));
        double price = Double.parseDouble(sale.getString("price"));
        double discount = 10;
        if ("vip".equals(sale.getString("kind"))) {
            price = price / sale.getIntValue("buy_count");
            discount = Double.parseDouble(sale.getString("discount"));
            count = sale.getIntValue("buy_count");
        } else if ("ticket".equals(sale.getString("kind"))) {
            discount = Double.parseDouble(profile(user.id).vipUntil > System.currentTimeMillis()
                    ? sale.getString("vip_discount") : sale.getString("user_discount"));
        } else if (profile(user.id).vipUntil > System.currentTimeMillis()) {
            discount = Double.parseDouble(sale.getString("discount"));
        }
        long amount = Math.round(price * count * discount / 10 * 100);
        String id = "ch_" + UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        String channel = order.getIntValue("pay_type") == 2 ? "wx" : order.getIntValue("pay_type") == 1 ? "alipay" : "bfb";
        JSONObject charge = StubServer.map("id", id, "object", "charge", "livemode", false, "paid", false,
                "channel", channel, "order_no", String.valueOf(server.nextId()), "amount", amount, "currency", "cny",
                "subject", sale.containsKey("title") ? sale.getString("title") : sale.getString("kind"),
                "body", user.id + ":" + sale.getLongValue("sale_id") + "x" + count, "credential", new JSONObject());
        charges.put(id, charge);
        return charge;
    }

    /**
     * The payment platform's notice that a charge is paid (nothing in the app sends it; tests
     * call it): the gifts bought (buy_count of them; a set is at least buy_num) become the buyer's.
     */
    public void paid(String chargeId) {
        JSONObject charge = charges.get(chargeId);
        String[] body = charge.getString("body").split("[:x]");
        JSONObject sale = sale(Long.parseLong(body[1]));
        if ("gift".equals(sale.getString("kind")) && !charge.getBooleanValue("paid")) {
            charge.put("paid", true);
            profile(Long.parseLong(body[0])).gifts += Long.parseLong(body[2]);
        }
    }

    private static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(millis);
    }
}
