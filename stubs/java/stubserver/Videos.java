// Replacement for the app's own backend (see StubServer): videos, their comments (danmaku), video
// collections, reports and the goods shown under a video.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Videos come from videos.json (newest first), their comments from videomsgs.json plus what users
 * send; a comment keeps the playback position it was sent at (videoTime, ms), where it shows as
 * danmaku. getVideoInfo counts a play. /user/videos/collect toggles a video in the user's
 * collection. The goods under a video are the mall's goods (Mall) its "goods" names, each with the
 * second of the video ("starttime") at which its flash sale pops up.
 */
public class Videos {

    /** Videos per page of the recommended list. */
    static final int PAGE_SIZE = 5;

    /** video id -> seed entry; playcount counts up */
    public final Map<Long, JSONObject> videos = new LinkedHashMap<>();
    /** video id -> comments {userId, nickName, picUrl, msg, createTime, videoTime} */
    private final Map<Long, List<JSONObject>> msgs = new LinkedHashMap<>();
    /** user id -> collected video ids, oldest first */
    private final Map<Long, Set<Long>> collects = new LinkedHashMap<>();
    /** reports sent: {content, phone, user, videoItemId} */
    public final List<JSONObject> reports = new ArrayList<>();
    /** the banners of every scene (banners.json); the mall's banner web pages read them too */
    final JSONArray banners;
    private final StubServer server;

    Videos(StubServer server) throws IOException {
        this.server = server;
        List<JSONObject> list = new ArrayList<>();
        JSONArray seed = StubServer.seed("videos");
        for (int i = 0; i < seed.size(); i++) {
            list.add(seed.getJSONObject(i));
        }
        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(b.getLongValue("createat"), a.getLongValue("createat"));
            }
        });
        for (JSONObject video : list) {
            videos.put(video.getLong("videoitemid"), video);
            msgs.put(video.getLong("videoitemid"), new ArrayList<JSONObject>());
        }
        JSONArray seedMsgs = StubServer.seed("videomsgs");
        for (int i = 0; i < seedMsgs.size(); i++) {
            JSONObject msg = seedMsgs.getJSONObject(i);
            msgs.get(msg.getLong("videoitemid")).add(StubServer.map("userId", 0, "nickName", msg.getString("nickName"),
                    "picUrl", Images.url(server, msg.getString("picUrl")), "msg", msg.getString("msg"),
                    "createTime", msg.getLongValue("createTime"), "videoTime", msg.getLongValue("videoTime")));
        }
        banners = StubServer.seed("banners");

        server.route("GET", "/video/recommendList", req -> StubServer.ok(items(recommended(), req.getLong("pageNum", 1))));
        server.route("GET", "/video/getVideoInfo", this::videoInfo);
        server.route("GET", "/scene/{scene}/banner/1", req -> StubServer.ok(banners(req.params.get("scene"))));
        server.route("GET", "/user/following/videos/{page}/{size}", this::followingVideos);
        server.route("GET", "/videoMsg/msgs/{id}", req ->
                StubServer.ok(StubServer.array(StubServer.map("msgs", msgsOf(find(req.get("id")).getLongValue("videoitemid"))))));
        server.route("POST", "/videoMsg/msg", this::sendMsg);
        server.route("POST", "/user/videos/collect", this::collect);
        server.route("GET", "/user/resource/videos/collect/{page}/{size}", this::collected);
        server.route("POST", "/admin/report", req -> {
            reports.add(req.json().getJSONObject("userMsgVO"));
            return StubServer.map("status", "ok");
        });
        server.route("GET", "/goods/get", req -> StubServer.success(videoGoods(find(req.get("videoItemId")))));
    }

    /** The comments of a video in the order of their playback position. */
    public List<JSONObject> msgsOf(long videoId) {
        List<JSONObject> list = new ArrayList<>(msgs.get(videoId));
        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(a.getLongValue("videoTime"), b.getLongValue("videoTime"));
            }
        });
        return list;
    }

    public boolean collected(long userId, long videoId) {
        Set<Long> set = collects.get(userId);
        return set != null && set.contains(videoId);
    }

    JSONObject find(String videoId) {
        JSONObject video = null;
        try {
            video = videos.get(Long.parseLong(videoId));
        } catch (RuntimeException e) {
            // not a number: no such video
        }
        if (video == null) {
            throw new StubServer.HttpError(404, "no video " + videoId);
        }
        return video;
    }

    private List<JSONObject> recommended() {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject video : videos.values()) {
            if (video.getBooleanValue("recommend")) {
                list.add(video);
            }
        }
        return list;
    }

    /** A page (from 1) of list items {videoitemid, title, picurl, playcount, createat, star{name, picUrl}}. */
    private List<JSONObject> items(List<JSONObject> list, long pageNum) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject video : StubServer.page(list, pageNum, 1, PAGE_SIZE)) {
            JSONObject star = server.stars.find(video.getString("owner"));
            items.add(StubServer.map("videoitemid", video.getString("videoitemid"), "title", video.getString("title"),
                    "picurl", Images.url(server, video.getString("picurl")), "playcount", video.getString("playcount"),
                    "createat", video.getString("createat"), "star", StubServer.map("name", star.getString("name"),
                            "picUrl", Images.url(server, star.getString("picUrl")))));
        }
        return items;
    }

    /** One play: the video, its owner as this viewer sees it, and whether the viewer collected it. */
    private Object videoInfo(StubServer.Req req) {
        JSONObject video = find(req.get("videoItemId"));
        video.put("playcount", video.getIntValue("playcount") + 1);
        Accounts.User user = req.userOrNull();
        JSONObject answer = detail(video, user);
        answer.put("status", "ok");
        answer.put("isFollowd", user != null && collected(user.id, video.getLongValue("videoitemid")));
        return answer;
    }

    /** {videoInfo, owner, videoPlayUrl{"0"}} */
    private JSONObject detail(JSONObject video, Accounts.User user) {
        String starId = video.getString("owner");
        JSONObject star = server.stars.find(starId);
        boolean follows = user != null && server.stars.follows(user.id, starId);
        return StubServer.map(
                "owner", StubServer.map("user_id", starId, "nickname", star.getString("name"),
                        "pic_url", Images.url(server, star.getString("picUrl")),
                        "followed", String.valueOf(follows), "funs", String.valueOf(server.stars.fans(starId))),
                "videoInfo", StubServer.map("videoitemid", video.getLongValue("videoitemid"),
                        "title", video.getString("title"), "note", video.getString("note"),
                        "picurl", Images.url(server, video.getString("picurl")),
                        "playcount", video.getIntValue("playcount"), "createat", video.getLongValue("createat"),
                        "owerUserId", Integer.parseInt(starId)),
                "videoPlayUrl", StubServer.map("0", Images.url(server, video.getString("playUrl"))));
    }

    /** Videos of the stars the user follows, newest first; page from 1, size from the path. */
    private Object followingVideos(StubServer.Req req) {
        Accounts.User user = req.user();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject video : videos.values()) {
            if (server.stars.follows(user.id, video.getString("owner"))) {
                list.add(video);
            }
        }
        List<JSONObject> items = new ArrayList<>();
        int size = (int) Math.max(1, req.getLong("size", 10));
        for (JSONObject video : StubServer.page(list, req.getLong("page", 1), 1, size)) {
            JSONObject star = server.stars.find(video.getString("owner"));
            items.add(StubServer.map("videoitemid", video.getLongValue("videoitemid"), "title", video.getString("title"),
                    "picurl", Images.url(server, video.getString("picurl")), "playCount", video.getString("playcount"),
                    "createAt", video.getString("createat"),
                    "user", StubServer.map("pic_url", Images.url(server, star.getString("picUrl")))));
        }
        return StubServer.ok(items);
    }

    /** A comment at the playback position it was sent at. */
    private Object sendMsg(StubServer.Req req) {
        Accounts.User user = req.user();
        JSONObject video = find(req.get("videoItemId"));
        msgs.get(video.getLong("videoitemid")).add(StubServer.map("userId", user.id, "nickName", user.nickname,
                "picUrl", user.picUrl, "msg", req.get("msg"), "createTime", System.currentTimeMillis(),
                "videoTime", req.getLong("videoTime", 0)));
        return StubServer.map("status", "ok");
    }

    /** Toggles the video (followd) in the user's collection. */
    private Object collect(StubServer.Req req) {
        Accounts.User user = req.user();
        long videoId = find(req.get("followd")).getLongValue("videoitemid");
        Set<Long> set = collects.get(user.id);
        if (set == null) {
            set = new LinkedHashSet<>();
            collects.put(user.id, set);
        }
        if (!set.remove(videoId)) {
            set.add(videoId);
        }
        return StubServer.map("status", "ok", "isFollowd", set.contains(videoId));
    }

    /** The user's collected videos, last collected first; page from 0. */
    private Object collected(StubServer.Req req) {
        Accounts.User user = req.user();
        List<Long> ids = new ArrayList<>();
        if (collects.containsKey(user.id)) {
            ids.addAll(collects.get(user.id));
        }
        Collections.reverse(ids);
        List<JSONObject> list = new ArrayList<>();
        int size = (int) Math.max(1, req.getLong("size", 10));
        for (Long id : StubServer.page(ids, req.getLong("page", 0), 0, size)) {
            list.add(detail(videos.get(id), user));
        }
        return StubServer.map("status", "ok", "videos", list);
    }

    /** The goods linked to a video, each with its starttime (seconds into the video). */
    private List<JSONObject> videoGoods(JSONObject video) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray links = video.getJSONArray("goods");
        for (int i = 0; links != null && i < links.size(); i++) {
            JSONObject entry = server.mall.goods.get(links.getJSONObject(i).getLong("id"));
            if (entry == null) {
                continue;
            }
            JSONObject item = entry.clone();
            item.put("logo", server.mall.logo(entry));
            item.put("starttime", links.getJSONObject(i).getIntValue("starttime"));
            list.add(item);
        }
        return list;
    }

    /** The banners of a scene, their picture (and a relative web page) made absolute. */
    private List<JSONObject> banners(String scene) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            JSONObject banner = banners.getJSONObject(i);
            if (scene.equals(banner.getString("scene"))) {
                JSONObject item = banner.clone();
                item.put("pic", Images.url(server, banner.getString("pic")));
                item.put("url", Images.url(server, banner.getString("url")));
                list.add(item);
            }
        }
        return list;
    }
}
