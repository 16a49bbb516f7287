// Replacement for the app's own backend (see StubServer): the users' delivery addresses.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each user has an address book with at most one default address: the first address added is
 * the default, setDef moves the mark, and deleting the default passes it to the oldest address
 * left.
 */
public class Addresses {

    /** address id -> {id, userId, name, phone, address, postcode, defAddr} */
    private final Map<Integer, JSONObject> addresses = new LinkedHashMap<>();
    private final StubServer server;

    Addresses(StubServer server) {
        this.server = server;
        server.route("POST", "/buy/addr/list.do", req -> StubServer.success(of(req.shopUser().id)));
        server.route("POST", "/buy/addr/getDef.do", req -> StubServer.success(byDefault(req.shopUser().id)));
        server.route("POST", "/buy/addr/add.do", this::add);
        server.route("POST", "/buy/addr/edit.do", this::edit);
        server.route("POST", "/buy/addr/del.do", this::delete);
        server.route("POST", "/buy/addr/setDef.do", this::setDefault);
    }

    List<JSONObject> of(long userId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject address : addresses.values()) {
            if (address.getLongValue("userId") == userId) {
                list.add(address);
            }
        }
        return list;
    }

    /** The user's default address, or null. */
    JSONObject byDefault(long userId) {
        for (JSONObject address : of(userId)) {
            if (address.getBooleanValue("defAddr")) {
                return address;
            }
        }
        return null;
    }

    /** The user's address {@code addr.id} of the request, or the failure answer. */
    JSONObject find(Accounts.User user, JSONObject body) {
        JSONObject addr = body.getJSONObject("addr");
        JSONObject address = addr == null ? null : addresses.get(addr.getIntValue("id"));
        if (address == null || address.getLongValue("userId") != user.id) {
            throw new StubServer.HttpError(200, "收货地址不存在");
        }
        return address;
    }

    /** {id, name, phone, address} as an order keeps it. */
    static JSONObject snapshot(JSONObject address) {
        return StubServer.map("id", address.getIntValue("id"), "name", address.getString("name"),
                "phone", address.getString("phone"), "address", address.getString("address"));
    }

    private Object add(StubServer.Req req) {
        Accounts.User user = req.shopUser();
        JSONObject addr = req.json().getJSONObject("addr");
        JSONObject address = StubServer.map("id", (int) server.nextId(), "userId", user.id);
        fill(address, addr);
        address.put("defAddr", byDefault(user.id) == null);
        addresses.put(address.getIntValue("id"), address);
        return StubServer.success(address);
    }

    private Object edit(StubServer.Req req) {
        JSONObject address = find(req.shopUser(), req.json());
        fill(address, req.json().getJSONObject("addr"));
        return StubServer.success(address);
    }

    private static void fill(JSONObject address, JSONObject addr) {
        for (String key : new String[]{"name", "phone", "address", "postcode"}) {
            if (addr.getString(key) == null || addr.getString(key).trim().isEmpty()) {
                throw new StubServer.HttpError(200, "请填写完整的收货信息");
            }
            address.put(key, addr.getString(key));
        }
    }

    private Object delete(StubServer.Req req) {
        Accounts.User user = req.shopUser();
        JSONObject address = find(user, req.json());
        addresses.remove(address.getIntValue("id"));
        List<JSONObject> left = of(user.id);
        if (address.getBooleanValue("defAddr") && !left.isEmpty()) {
            left.get(0).put("defAddr", true);
        }
        return StubServer.success(null);
    }

    private Object setDefault(StubServer.Req req) {
        Accounts.User user = req.shopUser();
        JSONObject address = find(user, req.json());
        for (JSONObject mine : of(user.id)) {
            mine.put("defAddr", mine == address);
        }
        return StubServer.success(address);
    }
}
