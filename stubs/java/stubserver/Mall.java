// Replacement for the app's own backend (see StubServer): the mall's goods, banner web pages, reviews
// and collected goods, and a star's home page.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Goods come from goods.json, already in the shape of the detail answer (/goods/get.do); their
 * stock quantities change as orders take and give back stock. Each goods belongs to its star
 * (agentUser), who is also its shop. Collecting a goods toggles; reviews are kept per goods.
 */
public class Mall {

    /** goods id -> goods (detail shape, seed paths relative) */
    final Map<Long, JSONObject> goods = new LinkedHashMap<>();
    /** user id -> ids of the goods the user collected, oldest first */
    private final Map<Long, Set<Long>> collects = new LinkedHashMap<>();
    /** reviews, newest first */
    private final List<JSONObject> comments = new ArrayList<>();
    private final StubServer server;

    Mall(StubServer server) throws IOException {
        this.server = server;
        JSONArray seed = StubServer.seed("goods");
        for (int i = 0; i < seed.size(); i++) {
            goods.put(seed.getJSONObject(i).getLong("id"), seed.getJSONObject(i));
        }
        server.route("POST", "/goods/listRc.do", req -> StubServer.success(records(req, null)));
        server.route("POST", "/goods/listAll.do", req -> StubServer.success(records(req, goodsName(req))));
        server.route("POST", "/goods/get.do", this::get);
        server.route("POST", "/goods/inSales.do", this::inSales);
        server.route("GET", "/page/{name}", this::bannerPage);
        server.route("GET", "/comment/goods/{goodsId}/{agentId}/{page}", this::commentList);
        server.route("POST", "/comment/save", this::saveComment);
        server.route("POST", "/user/goods/collect", this::collect);
        server.route("GET", "/user/resource/goods/collect/{page}/{size}", this::collected);
        server.route("GET", "/video/getVideoList3", this::starVideos);
    }

    /** The goods, or the mall's failure answer "商品不存在". */
    JSONObject find(long goodsId) {
        JSONObject found = goods.get(goodsId);
        if (found == null) {
            throw new StubServer.HttpError(200, "商品不存在");
        }
        return found;
    }

    /** The stock entry of a goods, or null. */
    static JSONObject stock(JSONObject goods, long stockId) {
        JSONArray stocks = goods.getJSONArray("stockAndPrice");
        for (int i = 0; i < stocks.size(); i++) {
            if (stocks.getJSONObject(i).getLongValue("id") == stockId) {
                return stocks.getJSONObject(i);
            }
        }
        return null;
    }

    /** {id, name, price, oldPrice, status, logo{url}} with an absolute logo URL. */
    JSONObject summary(JSONObject goods) {
        return StubServer.map("id", goods.getLongValue("id"), "name", goods.getString("name"),
                "price", goods.getString("price"), "oldPrice", goods.getString("oldPrice"),
                "status", goods.getString("status"), "logo", logo(goods));
    }

    JSONObject logo(JSONObject goods) {
        return StubServer.map("url", Images.url(server, goods.getJSONObject("logo").getString("url")));
    }

    /** The detail answer of one goods for a user (null: anonymous), image URLs made absolute. */
    JSONObject detail(JSONObject goods, Accounts.User user) {
        JSONObject detail = (JSONObject) JSON.parse(goods.toJSONString());
        detail.put("logo", logo(goods));
        for (String part : new String[]{"loopPlay", "detail"}) {
            JSONArray images = detail.getJSONObject("images").getJSONObject(part).getJSONArray("images");
            for (int i = 0; i < images.size(); i++) {
                images.getJSONObject(i).put("url", Images.url(server, images.getJSONObject(i).getString("url")));
            }
        }
        detail.put("collection", user != null && collected(user.id).contains(goods.getLongValue("id")));
        return detail;
    }

    String starName(String starId) {
        JSONObject star = starId == null ? null : server.stars.stars.get(starId);
        return star == null ? "" : star.getString("name");
    }

    /** Records a review of a bought goods (called by Orders once it checked the order item). */
    void addComment(Accounts.User user, long goodsId, JSONObject review) {
        comments.add(0, StubServer.map("goodsId", goodsId, "avatar", user.picUrl, "nickName", user.nickname,
                "commentContent", review.getString("commentContent"), "commentDate", String.valueOf(System.currentTimeMillis()),
                "stars", review.getIntValue("stars"), "spect1", review.getString("spect1"), "spect2", review.getString("spect2"),
                "picList", review.getJSONArray("commentPics") == null ? new JSONArray() : review.getJSONArray("commentPics")));
    }

    private static String goodsName(StubServer.Req req) {
        JSONObject goods = req.json().getJSONObject("goods");
        return goods == null || goods.getString("name") == null ? "" : goods.getString("name");
    }

    /** A page (page.no from 0, page.size, default 10) of the goods on shelf, whose name holds {@code name}. */
    private JSONObject records(StubServer.Req req, String name) {
        JSONObject page = req.json().getJSONObject("page") == null ? new JSONObject() : req.json().getJSONObject("page");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject item : goods.values()) {
            if ("OnShelf".equals(item.getString("status")) && (name == null || item.getString("name").contains(name))) {
                found.add(item);
            }
        }
        List<JSONObject> records = new ArrayList<>();
        int size = page.getIntValue("size") > 0 ? page.getIntValue("size") : 10;
        for (JSONObject item : StubServer.page(found, page.getIntValue("no"), 0, size)) {
            JSONObject summary = summary(item);
            // the search lists the goods themselves, the mall's home its records {agentUser, goods}
            records.add(name != null ? summary : StubServer.map("agentUser", item.getString("agentUser"), "goods", summary));
        }
        return StubServer.map("records", records);
    }

    private Object get(StubServer.Req req) {
        JSONObject goodsRef = req.json().getJSONObject("goods");
        if (goodsRef == null) {
            return StubServer.fail("商品不存在");
        }
        JSONObject user = req.json().getJSONObject("user");
        Accounts.User viewer = user == null ? null : server.accounts.byId(user.getLongValue("userId"));
        return StubServer.success(detail(find(goodsRef.getLongValue("id")), viewer));
    }

    private Object inSales(StubServer.Req req) {
        JSONObject user = req.json().getJSONObject("user");
        JSONObject page = req.json().getJSONObject("page");
        String merchant = user == null ? null : user.getString("merchantId");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject item : goods.values()) {
            if (item.getString("agentUser").equals(merchant)) {
                found.add(summary(item));
            }
        }
        return StubServer.success(StubServer.map("records", StubServer.page(found, page == null ? 0 : page.getIntValue("no"), 0, 10)));
    }

    /**
     * The web page a banner of destination "4" (or an older screens' banner, named by its title)
     * links to: its title and the goods on shelf.
     */
    private Object bannerPage(StubServer.Req req) {
        JSONArray banners = new JSONArray(new ArrayList<>(server.videos.banners));
        banners.addAll(server.rpc.banners);
        for (int i = 0; i < banners.size(); i++) {
            JSONObject banner = banners.getJSONObject(i);
            String name = banner.getString(banner.containsKey("name") ? "name" : "title");
            if (banner.getString("url").equals("/page/" + req.params.get("name"))) {
                StringBuilder html = new StringBuilder("<html><head><title>" + name
                        + "</title></head><body><h1>" + name + "</h1>");
                for (JSONObject item : goods.values()) {
                    if ("OnShelf".equals(item.getString("status"))) {
                        html.append("<p>").append(item.getString("name")).append(" ¥").append(item.getString("price")).append("</p>");
                    }
                }
                return html.append("</body></html>").toString();
            }
        }
        throw new StubServer.HttpError(404, "no page " + req.path);
    }

    private Object commentList(StubServer.Req req) {
        long goodsId = req.getLong("goodsId", 0);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject comment : comments) {
            if (comment.getLongValue("goodsId") == goodsId) {
                list.add(comment);
            }
        }
        return StubServer.ok(StubServer.page(list, req.getLong("page", 1), 1, 10));
    }

    /** A review of a bought item: Orders checks the item may be reviewed and calls {@link #addComment}. */
    private Object saveComment(StubServer.Req req) {
        String refused = server.orders.comment(req.user(), req.json());
        return refused == null ? StubServer.map("status", "ok", "msg", "") : StubServer.map("status", "error", "msg", refused);
    }

    private Set<Long> collected(long userId) {
        Set<Long> set = collects.get(userId);
        if (set == null) {
            set = new LinkedHashSet<>();
            collects.put(userId, set);
        }
        return set;
    }

    /** Toggles the goods {@code followd} in the user's collection. */
    private Object collect(StubServer.Req req) {
        Accounts.User user = req.user();
        long goodsId = find(req.getLong("followd", 0)).getLongValue("id");
        Set<Long> set = collected(user.id);
        if (!set.remove(goodsId)) {
            set.add(goodsId);
        }
        return StubServer.map("status", "ok", "collection", set.contains(goodsId));
    }

    /** The user's collected goods, newest first, page from 0. */
    private Object collected(StubServer.Req req) {
        Accounts.User user = req.user();
        List<JSONObject> list = new ArrayList<>();
        for (Long goodsId : collected(user.id)) {
            JSONObject item = summary(goods.get(goodsId));
            item.put("agent", goods.get(goodsId).getString("agentUser"));
            list.add(0, item);
        }
        return StubServer.map("status", "ok", "goods", StubServer.page(list, req.getLong("page", 0), 0, (int) req.getLong("size", 10)));
    }

    /** The videos of the star {@code uid}, newest first, page from 1. */
    private Object starVideos(StubServer.Req req) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject video : server.videos.videos.values()) {
            if (video.getString("owner").equals(req.get("uid"))) {
                list.add(StubServer.map("videoitemid", video.getLongValue("videoitemid"), "title", video.getString("title"),
                        "note", video.getString("note"), "picurl", Images.url(server, video.getString("picurl")),
                        "sourceurl", Images.url(server, video.getString("playUrl")), "videoduration", 0, "videotype", 0,
                        "charging", 0, "ext", "", "isPK", false, "isGuard", false, "isMerchandise", !video.getJSONArray("goods").isEmpty(),
                        "playCount", String.valueOf(video.getIntValue("playcount")), "shareCount", "0", "noteCount", "0"));
            }
        }
        return StubServer.ok(StubServer.page(list, req.getLong("pageNum", 1), 1, 10));
    }
}
