// Replacement for the app's own backend (see StubServer): the shared state of each programme's
// room (older screens, JSON-RPC through Rpc): guest seats, votes and the PK, gifts, messages.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A room per programme of rpc_lives, made at its first call. The candidates are the stars of
 * stars.json, the programme's own star first; every gift is one vote for a candidate. A live room
 * also has SEATS guest seats and a PK of its first two candidates that runs PK_MINUTES from the
 * room's start (status 1, then 0). A gift costs one of the user's gifts (Rpc.Profile.gifts):
 * sendGift one, an empty seat 1, a held seat what it last cost plus one. Taking a seat names the
 * seat's state it was priced at (its occupant and kick_version); any take since refuses it (4001).
 * A user holds one seat per room (4003); the one pushed off hears of it once, in the
 * position_info of a later getSyncInfo. Messages get rising ids; a sync returns those after the
 * max_message_id it names.
 */
public class Rooms {

    static final int SEATS = 5;
    static final long PK_MINUTES = 10;

    static class Room {
        final long videoId;
        final boolean live;
        final long pkEnd;
        /** {seat_id, user_id (0: empty), nickname, pic_url, video_id, next_gift_count, kick_version} */
        final List<JSONObject> seats = new ArrayList<>();
        /** the candidates {name_id, star_name, pic_url, video_id, vote_count} */
        final List<JSONObject> votes = new ArrayList<>();
        /** user id -> {user_id, nickname, pic_url, video_id, gift_count} */
        final Map<Long, JSONObject> senders = new LinkedHashMap<>();
        /** {message_id, user_id, nickname, pic_url, content, type, create_time} */
        final List<JSONObject> messages = new ArrayList<>();
        /** user id -> the seat taken from them, not yet told */
        final Map<Long, JSONObject> kicked = new LinkedHashMap<>();

        Room(long videoId, boolean live) {
            this.videoId = videoId;
            this.live = live;
            pkEnd = System.currentTimeMillis() + PK_MINUTES * 60000;
        }
    }

    private final Map<Long, Room> rooms = new LinkedHashMap<>();
    private final StubServer server;

    Rooms(StubServer server) {
        this.server = server;
    }

    /** The room of a programme (an rpc_lives entry). */
    public synchronized Room room(JSONObject programme) {
        long videoId = programme.getLongValue("video_id");
        Room room = rooms.get(videoId);
        if (room == null) {
            room = new Room(videoId, programme.getIntValue("video_type") == 1);
            for (int i = 1; i <= SEATS; i++) {
                room.seats.add(StubServer.map("seat_id", i, "user_id", 0, "nickname", "虚位以待", "pic_url", "",
                        "video_id", videoId, "next_gift_count", 1, "kick_version", 1));
            }
            for (JSONObject star : server.stars.stars.values()) {
                JSONObject vote = StubServer.map("name_id", star.getLongValue("id"), "star_name", star.getString("name"),
                        "pic_url", Images.url(server, star.getString("picUrl")), "video_id", videoId, "vote_count", 0);
                room.votes.add(star.getString("name").equals(programme.getString("star_name")) ? 0 : room.votes.size(), vote);
            }
            rooms.put(videoId, room);
        }
        return room;
    }

    /** getSyncInfo: the parts asked for (is_ret_*: 1); seats and PK in a live room only. */
    synchronized JSONObject sync(Accounts.User user, JSONObject programme, JSONObject p) {
        Room room = room(programme);
        JSONObject result = new JSONObject(true);
        if (p.getIntValue("is_ret_msg") == 1) {
            JSONArray messages = new JSONArray();
            for (JSONObject message : room.messages) {
                if (message.getLongValue("message_id") > p.getLongValue("max_message_id")) {
                    messages.add(message);
                }
            }
            result.put("msg_info", StubServer.map("video_id", room.videoId, "messages", messages));
        }
        if (p.getIntValue("is_ret_gift") == 1) {
            result.put("gift_info", gifts(room));
        }
        if (p.getIntValue("is_ret_vote") == 1) {
            result.put("vote_info", room.votes);
        }
        if (room.live && p.getIntValue("is_ret_guest") == 1) {
            long paid = 0;
            for (JSONObject sender : room.senders.values()) {
                paid += sender.getLongValue("gift_count");
            }
            result.put("guest_info", StubServer.map("guest_list", room.seats, "gift_count", paid));
        }
        if (room.live && p.getIntValue("is_ret_position") == 1 && room.kicked.containsKey(user.id)) {
            result.put("position_info", room.kicked.remove(user.id));
        }
        if (room.live && p.getIntValue("is_ret_pk") == 1) {
            result.put("pk_info", StubServer.map("current_pk_info", pk(room), "front_pk_info", null));
        }
        return result;
    }

    /** takePositionWarn: what the seat costs now and the state it is priced at. */
    synchronized JSONObject warn(JSONObject programme, long seatId) {
        JSONObject seat = seat(room(programme), seatId);
        return StubServer.map("gift_count", seat.getLongValue("next_gift_count"), "kick_version", seat.getLongValue("kick_version"));
    }

    /** takePosition: the seat as priced (target_user_id, kick_version) becomes the user's. */
    synchronized JSONObject take(Accounts.User user, JSONObject programme, JSONObject p) {
        Room room = room(programme);
        JSONObject seat = seat(room, p.getLongValue("seat_id"));
        if (seat.getLongValue("kick_version") != p.getLongValue("kick_version")
                || seat.getLongValue("user_id") != p.getLongValue("target_user_id")) {
            throw new Rpc.Refused(4001);
        }
        for (JSONObject other : room.seats) {
            if (other.getLongValue("user_id") == user.id) {
                throw new Rpc.Refused(4003);
            }
        }
        long price = seat.getLongValue("next_gift_count");
        spend(user, room, price);
        long pushedOff = seat.getLongValue("user_id");
        seat.put("user_id", user.id);
        seat.put("nickname", user.nickname);
        seat.put("pic_url", user.picUrl == null ? "" : user.picUrl);
        seat.put("next_gift_count", price + 1);
        seat.put("kick_version", seat.getLongValue("kick_version") + 1);
        if (pushedOff != 0) {
            room.kicked.put(pushedOff, StubServer.map("user_id", pushedOff, "nickname", user.nickname,
                    "next_gift_count", price + 1, "seat_id", seat.getLongValue("seat_id"),
                    "content", "您的座位被" + user.nickname + "篡了", "out_time", System.currentTimeMillis() + 60000));
        }
        return StubServer.map("success", true);
    }

    /** sendGift: one gift, one vote for name_id; send_type 1 is a PK vote, only while it runs. */
    synchronized JSONObject gift(Accounts.User user, JSONObject programme, JSONObject p) {
        Room room = room(programme);
        JSONObject vote = null;
        for (JSONObject candidate : room.votes) {
            if (candidate.getLongValue("name_id") == p.getLongValue("name_id")) {
                vote = candidate;
            }
        }
        if (vote == null) {
            throw new Rpc.Refused(1001);
        }
        if (p.getIntValue("send_type") == 1 && pk(room).getIntValue("status") != 1) {
            throw new Rpc.Refused(4004);
        }
        spend(user, room, 1);
        vote.put("vote_count", vote.getLongValue("vote_count") + 1);
        return StubServer.map("gift_info", gifts(room), "vote_info", room.votes);
    }

    /** sendMessage: a message (danmaku) to the room. */
    synchronized JSONObject message(Accounts.User user, JSONObject programme, JSONObject p) {
        String content = p.getString("content");
        if (content == null || content.trim().isEmpty()) {
            throw new Rpc.Refused(1001);
        }
        room(programme).messages.add(StubServer.map("message_id", server.nextId(), "user_id", user.id,
                "nickname", user.nickname, "pic_url", user.picUrl, "content", content, "type", p.getIntValue("type"),
                "create_time", System.currentTimeMillis()));
        return StubServer.map("success", true);
    }

    private JSONObject seat(Room room, long seatId) {
        for (JSONObject seat : room.seats) {
            if (seat.getLongValue("seat_id") == seatId) {
                return seat;
            }
        }
        throw new Rpc.Refused(1001);
    }

    /** Takes count of the user's gifts (4002 when short) and counts them as sent in the room. */
    private void spend(Accounts.User user, Room room, long count) {
        Rpc.Profile profile = server.rpc.profile(user.id);
        if (profile.gifts < count) {
            throw new Rpc.Refused(4002);
        }
        profile.gifts -= count;
        JSONObject sender = room.senders.get(user.id);
        if (sender == null) {
            sender = StubServer.map("user_id", user.id, "nickname", user.nickname, "pic_url", user.picUrl,
                    "video_id", room.videoId, "gift_count", 0);
            room.senders.put(user.id, sender);
        }
        sender.put("gift_count", sender.getLongValue("gift_count") + count);
    }

    /** The senders, most gifts first. */
    private static JSONArray gifts(Room room) {
        List<JSONObject> senders = new ArrayList<>(room.senders.values());
        senders.sort((a, b) -> Long.compare(b.getLongValue("gift_count"), a.getLongValue("gift_count")));
        return new JSONArray(new ArrayList<Object>(senders));
    }

    /** The PK of the first two candidates (copies: one answer names no object twice). */
    private static JSONObject pk(Room room) {
        JSONObject pk1 = room.votes.get(0).clone();
        JSONObject pk2 = room.votes.get(1).clone();
        return StubServer.map("title", pk1.getString("star_name") + " PK " + pk2.getString("star_name"), "pk_id", room.videoId,
                "content", "送绿头牌为喜欢的明星投票", "pk_time", room.pkEnd,
                "status", System.currentTimeMillis() < room.pkEnd ? 1 : 0, "pk1", pk1, "pk2", pk2);
    }
}
