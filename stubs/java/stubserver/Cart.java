// Replacement for the app's own backend (see StubServer): the users' shopping carts.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A cart item is one stock entry (spec) of a goods with a count, added at the goods' version
 * (ver). Adding the same stock again raises its count. The list groups the items by shop (the
 * star selling them); an item whose goods changed version since is "GoodsExpired", one whose goods
 * left the shelf "OffShelf". Counts may not pass the stock's quantity.
 */
public class Cart {

    static class Item {
        int id;
        long userId;
        long goodsId;
        int ver;
        long stockId;
        String agentUser;
        int num;
    }

    /** cart item id -> item, oldest first */
    final Map<Integer, Item> items = new LinkedHashMap<>();
    private final StubServer server;

    Cart(StubServer server) {
        this.server = server;
        server.route("POST", "/buy/cart/add.do", this::add);
        server.route("POST", "/buy/cart/list.do", req -> StubServer.success(groups(req.shopUser())));
        server.route("POST", "/buy/cart/listCount.do", req -> StubServer.success(StubServer.map("count", of(req.shopUser().id).size())));
        server.route("POST", "/buy/cart/edit.do", this::edit);
        server.route("POST", "/buy/cart/del.do", this::delete);
    }

    List<Item> of(long userId) {
        List<Item> list = new ArrayList<>();
        for (Item item : items.values()) {
            if (item.userId == userId) {
                list.add(item);
            }
        }
        return list;
    }

    /** The user's items of these ids, or the failure answer when one is not in the user's cart. */
    List<Item> find(Accounts.User user, Collection<?> ids) {
        List<Item> list = new ArrayList<>();
        for (Object id : ids) {
            Item item = items.get(Integer.valueOf(id.toString()));
            if (item == null || item.userId != user.id) {
                throw new StubServer.HttpError(200, "购物车里没有这件商品");
            }
            list.add(item);
        }
        return list;
    }

    /** "OnShelf", "OffShelf" or "GoodsExpired" (the goods changed since it was added). */
    String status(Item item) {
        JSONObject goods = server.mall.goods.get(item.goodsId);
        if (!"OnShelf".equals(goods.getString("status"))) {
            return "OffShelf";
        }
        return goods.getIntValue("ver") != item.ver ? "GoodsExpired" : "OnShelf";
    }

    private Object add(StubServer.Req req) {
        Accounts.User user = req.shopUser();
        JSONObject item = req.json().getJSONObject("item");
        JSONObject goods = server.mall.find(item.getJSONObject("goods").getLongValue("id"));
        JSONObject stock = Mall.stock(goods, item.getLongValue("stockId"));
        int count = item.getIntValue("count");
        if (!"OnShelf".equals(goods.getString("status"))) {
            return StubServer.fail("商品已下架");
        }
        if (goods.getIntValue("ver") != item.getJSONObject("goods").getIntValue("ver")) {
            return StubServer.fail("商品信息已更新，请重新选择");
        }
        if (stock == null || count < 1) {
            return StubServer.fail("请选择规格和数量");
        }
        Item found = null;
        for (Item mine : of(user.id)) {
            if (mine.stockId == stock.getLongValue("id")) {
                found = mine;
            }
        }
        int total = count + (found == null ? 0 : found.num);
        if (total > stock.getIntValue("quantity")) {
            return StubServer.fail("库存不足");
        }
        if (found == null) {
            found = new Item();
            found.id = (int) server.nextId();
            found.userId = user.id;
            found.goodsId = goods.getLongValue("id");
            found.stockId = stock.getLongValue("id");
            found.agentUser = goods.getString("agentUser");
            items.put(found.id, found);
        }
        found.ver = goods.getIntValue("ver");
        found.num = total;
        return StubServer.success(StubServer.map("id", found.id));
    }

    /** One group per shop: {agentUser, agentUserName, cartItems[]}. */
    private List<JSONObject> groups(Accounts.User user) {
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        for (Item item : of(user.id)) {
            JSONObject group = groups.get(item.agentUser);
            if (group == null) {
                group = StubServer.map("agentUser", item.agentUser, "agentUserName", server.mall.starName(item.agentUser),
                        "cartItems", new JSONArray());
                groups.put(item.agentUser, group);
            }
            JSONObject goods = server.mall.goods.get(item.goodsId);
            JSONObject stock = Mall.stock(goods, item.stockId);
            group.getJSONArray("cartItems").add(StubServer.map("id", item.id, "num", item.num, "status", status(item),
                    "amount", stock.getString("price"),
                    "goods", StubServer.map("name", goods.getString("name"), "price", goods.getString("price"), "logo", server.mall.logo(goods)),
                    "stock", StubServer.map("display", stock.getJSONArray("display"), "price", stock.getString("price"),
                            "quantity", stock.getIntValue("quantity"))));
        }
        return new ArrayList<>(groups.values());
    }

    private Object edit(StubServer.Req req) {
        Accounts.User user = req.shopUser();
        JSONObject ref = req.json().getJSONObject("item");
        Item item = find(user, StubServer.array(ref.getIntValue("id"))).get(0);
        int count = ref.getIntValue("count");
        JSONObject stock = Mall.stock(server.mall.goods.get(item.goodsId), item.stockId);
        if (count < 1) {
            return StubServer.fail("数量不能小于1");
        }
        if (count > stock.getIntValue("quantity")) {
            return StubServer.fail("库存不足");
        }
        item.num = count;
        return StubServer.success(null);
    }

    private Object delete(StubServer.Req req) {
        Accounts.User user = req.shopUser();
        JSONObject cart = req.json().getJSONObject("cart");
        for (Item item : find(user, cart == null ? new JSONArray() : cart.getJSONArray("ids"))) {
            items.remove(item.id);
        }
        return StubServer.success(null);
    }
}
