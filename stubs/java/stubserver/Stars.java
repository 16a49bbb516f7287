// Replacement for the app's own backend (see StubServer): the stars and who follows them.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stars come from seed.json; follows are kept per user. /user/follow toggles.
 */
public class Stars {

    /** star id -> seed entry {id, name, picUrl} */
    final Map<String, JSONObject> stars = new LinkedHashMap<>();
    /** user id -> ids of the stars the user follows */
    private final Map<Long, Set<String>> follows = new LinkedHashMap<>();
    private final StubServer server;

    Stars(StubServer server) throws IOException {
        this.server = server;
        JSONArray seed = StubServer.seed("stars");
        for (int i = 0; i < seed.size(); i++) {
            JSONObject star = seed.getJSONObject(i);
            stars.put(star.getString("id"), star);
        }
        server.route("GET", "/user/follow", this::follow);
        server.route("GET", "/user/getStars", req -> StubServer.ok(StubServer.array(item(find(req.get("starId")), req.userOrNull()))));
        server.route("GET", "/user/findUsers", req -> StubServer.ok(items(new ArrayList<>(stars.values()), req, 1, 10)));
        server.route("GET", "/user/getHotUsers", req -> StubServer.ok(items(named(req.get("namepattern")), req, 0, 10)));
        server.route("GET", "/user/getFollowing", req -> StubServer.ok(items(followed(req.user()), req, 1, 10)));
        server.route("GET", "/user/getUsers", req -> StubServer.ok(starList(req)));
    }

    public boolean follows(long userId, String starId) {
        Set<String> set = follows.get(userId);
        return set != null && set.contains(starId);
    }

    int fans(String starId) {
        int fans = 0;
        for (Set<String> set : follows.values()) {
            if (set.contains(starId)) {
                fans++;
            }
        }
        return fans;
    }

    JSONObject find(String starId) {
        JSONObject star = starId == null ? null : stars.get(starId);
        if (star == null) {
            throw new StubServer.HttpError(404, "no star " + starId);
        }
        return star;
    }

    /** {id, name, picUrl, followed: fan count} */
    JSONObject starJson(JSONObject star) {
        return StubServer.map("id", star.getString("id"), "name", star.getString("name"),
                "picUrl", Images.url(server, star.getString("picUrl")), "followed", fans(star.getString("id")));
    }

    /** {star, followed: fan count, isFollowed: whether this user follows} */
    private JSONObject item(JSONObject star, Accounts.User user) {
        String id = star.getString("id");
        return StubServer.map("star", starJson(star), "followed", fans(id),
                "isFollowed", user != null && follows(user.id, id));
    }

    private List<JSONObject> items(List<JSONObject> list, StubServer.Req req, int first, int size) {
        Accounts.User user = req.userOrNull();
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject star : StubServer.page(list, req.getLong("pageNum", first), first, size)) {
            items.add(item(star, user));
        }
        return items;
    }

    private List<JSONObject> starList(StubServer.Req req) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject star : StubServer.page(new ArrayList<>(stars.values()), req.getLong("pageNum", 1), 1, 10)) {
            list.add(starJson(star));
        }
        return list;
    }

    private List<JSONObject> named(String pattern) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject star : stars.values()) {
            if (pattern == null || star.getString("name").contains(pattern)) {
                list.add(star);
            }
        }
        return list;
    }

    private List<JSONObject> followed(Accounts.User user) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject star : stars.values()) {
            if (follows(user.id, star.getString("id"))) {
                list.add(star);
            }
        }
        return list;
    }

    private Object follow(StubServer.Req req) {
        Accounts.User user = req.user();
        String starId = find(req.get("starId")).getString("id");
        Set<String> set = follows.get(user.id);
        if (set == null) {
            set = new HashSet<>();
            follows.put(user.id, set);
        }
        if (!set.remove(starId)) {
            set.add(starId);
        }
        return StubServer.map("status", "ok", "isFollowed", set.contains(starId));
    }
}
