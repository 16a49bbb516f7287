// Replacement for the app's own backend (see StubServer): orders, their payment charge, shipping,
// reviews and after-sale service.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An order holds the items of one shop (star) with their prices as bought, and moves
 * WaitPay -> Paid -> Sent -> Evaluate; an unpaid order can be cancelled, and lapses after
 * {@link #PAY_WINDOW} ms unpaid; cancelled and lapsed orders are "Cancelled" and give their stock
 * back. Its total is the items' price times count plus the shop's postage (the highest postage of
 * its goods), and that is what is paid. After-sale service may be asked for a paid order; it is
 * "AfterService" until the user confirms the merchant's answer.
 * <p>
 * The app never reports a payment nor ships: {@link #paid} is the payment platform's notice and
 * {@link #ship} the merchant's shipping, {@link #answer} the merchant's after-sale answer; only
 * the tests call them.
 */
public class Orders {

    static final long PAY_WINDOW = 30 * 60 * 1000L;
    private static final int PAGE_SIZE = 10;

    static class Order {
        int id;
        long userId;
        String agentUser;
        List<JSONObject> items = new ArrayList<>();
        BigDecimal postage = BigDecimal.ZERO;
        BigDecimal total = BigDecimal.ZERO;
        long orderTime;
        String status = "WaitPay";
        String statusBeforeService;
        JSONObject address;
        JSONObject express = StubServer.map("expressName", "", "expressSN", "");
        List<JSONObject> tracking = new ArrayList<>();
    }

    /** order id -> order, oldest first */
    private final Map<Integer, Order> orders = new LinkedHashMap<>();
    /** after-sale service id -> {id, orderId, contacts, phone, memo, logs[], open} */
    private final Map<Integer, JSONObject> services = new LinkedHashMap<>();
    /** charge id -> the charge answered to the app */
    final Map<String, JSONObject> charges = new LinkedHashMap<>();
    private final StubServer server;

    Orders(StubServer server) {
        this.server = server;
        server.route("POST", "/buy/order/firmOrder.do", this::firmOrder);
        server.route("POST", "/buy/order/firmOne.do", req -> StubServer.success(preview(one(req), req.shopUser())));
        server.route("POST", "/buy/order/add.do", this::add);
        server.route("POST", "/buy/order/addOne.do", this::addOne);
        server.route("POST", "/buy/order/queryByUser.do", this::query);
        server.route("POST", "/buy/order/getByUser.do", req -> StubServer.success(json(find(req.shopUser(), req.json()))));
        server.route("POST", "/buy/order/cancel.do", this::cancel);
        server.route("POST", "/buy/order/complete.do", this::complete);
        server.route("POST", "/buy/order/getCommentableItem.do", this::commentable);
        server.route("POST", "/buy/order/applyAfterService.do", this::applyAfterService);
        server.route("POST", "/buy/order/afterServiceConfirm.do", this::confirmAfterService);
        server.route("POST", "/buy/order/queryKuaidi.do", this::tracking);
        server.route("POST", "/user/goods/getCharge4Shop", this::charge);
    }

    // ---- what the app cannot do: the payment platform, the merchant ----

    /** The payment platform's notice that the order was paid. */
    public void paid(int orderId) {
        Order order = orders.get(orderId);
        move(order, "WaitPay", "Paid");
    }

    /** The merchant ships a paid order with a carrier (kuaidi100 code, e.g. "shunfeng"). */
    public void ship(int orderId, String expressName, String expressSN) {
        Order order = orders.get(orderId);
        move(order, "Paid", "Sent");
        order.express = StubServer.map("expressName", expressName, "expressSN", expressSN);
        String shop = server.mall.starName(order.agentUser);
        order.tracking.add(event("【" + shop + "】已发货，运单号 " + expressSN));
        order.tracking.add(event("快件运输中，发往 " + order.address.getString("address")));
    }

    /** The merchant answers an after-sale request, which the user may then confirm. */
    public void answer(int serviceId, String text) {
        services.get(serviceId).getJSONArray("logs").add(event(text));
    }

    /** The ids of a user's orders, oldest first. */
    public List<Integer> of(long userId) {
        List<Integer> ids = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.userId == userId) {
                ids.add(order.id);
            }
        }
        return ids;
    }

    public String status(int orderId) {
        Order order = orders.get(orderId);
        lapse(order);
        return order.status;
    }

    /** The id of the open after-sale request of an order, or 0. */
    public int serviceOf(int orderId) {
        for (JSONObject service : services.values()) {
            if (service.getIntValue("orderId") == orderId && service.getBooleanValue("open")) {
                return service.getIntValue("id");
            }
        }
        return 0;
    }

    private static JSONObject event(String context) {
        return StubServer.map("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "context", context);
    }

    private static void move(Order order, String from, String to) {
        if (order == null || !from.equals(order.status)) {
            throw new IllegalStateException("order " + (order == null ? null : order.id + " is " + order.status) + ", not " + from);
        }
        order.status = to;
    }

    // ---- building orders ----

    /** One line of an order: a stock entry of a goods, its count and the price it sells at now. */
    private JSONObject line(JSONObject goods, JSONObject stock, int num) {
        return StubServer.map("goodsId", goods.getLongValue("id"), "stockId", stock.getLongValue("id"), "num", num,
                "amount", stock.getString("price"), "commentable", "0",
                "goods", StubServer.map("name", goods.getString("name"), "price", goods.getString("price"),
                        "oldPrice", goods.getString("oldPrice"), "status", goods.getString("status"), "logo", server.mall.logo(goods),
                        "shop", StubServer.map("name", server.mall.starName(goods.getString("agentUser")))),
                "stock", StubServer.map("display", stock.getJSONArray("display"), "price", stock.getString("price"),
                        "oldPrice", stock.getString("oldPrice"), "spect1", stock.get("spect1"), "spect2", stock.get("spect2")));
    }

    /** Checks a line can be bought: on shelf, at this version, and in stock. */
    private static void checkBuyable(JSONObject goods, JSONObject stock, int ver, int num) {
        if (!"OnShelf".equals(goods.getString("status"))) {
            throw new StubServer.HttpError(200, goods.getString("name") + " 已下架");
        }
        if (goods.getIntValue("ver") != ver) {
            throw new StubServer.HttpError(200, goods.getString("name") + " 商品信息已更新");
        }
        if (stock == null || num < 1) {
            throw new StubServer.HttpError(200, "请选择规格和数量");
        }
        if (num > stock.getIntValue("quantity")) {
            throw new StubServer.HttpError(200, goods.getString("name") + " 库存不足");
        }
    }

    /** Orders, one per shop, for these cart items of a user (not stored). */
    private List<Order> fromCart(Accounts.User user, JSONArray ids) {
        Map<String, Order> byShop = new LinkedHashMap<>();
        for (Cart.Item item : server.cart.find(user, ids == null ? new JSONArray() : ids)) {
            JSONObject goods = server.mall.goods.get(item.goodsId);
            JSONObject stock = Mall.stock(goods, item.stockId);
            checkBuyable(goods, stock, item.ver, item.num);
            Order order = byShop.get(item.agentUser);
            if (order == null) {
                order = newOrder(user, item.agentUser);
                byShop.put(item.agentUser, order);
            }
            addLine(order, goods, stock, item.num);
        }
        if (byShop.isEmpty()) {
            throw new StubServer.HttpError(200, "请选择您要购买的商品");
        }
        return new ArrayList<>(byShop.values());
    }

    /** The order of a buy-now request {goods{id, ver}, stock{id, num}} (not stored). */
    private Order one(StubServer.Req req) {
        JSONObject goodsRef = req.json().getJSONObject("goods");
        JSONObject stockRef = req.json().getJSONObject("stock");
        JSONObject goods = server.mall.find(goodsRef.getLongValue("id"));
        JSONObject stock = Mall.stock(goods, stockRef.getLongValue("id"));
        checkBuyable(goods, stock, goodsRef.getIntValue("ver"), stockRef.getIntValue("num"));
        Order order = newOrder(req.shopUser(), goods.getString("agentUser"));
        addLine(order, goods, stock, stockRef.getIntValue("num"));
        return order;
    }

    private static Order newOrder(Accounts.User user, String agentUser) {
        Order order = new Order();
        order.userId = user.id;
        order.agentUser = agentUser;
        return order;
    }

    /** Adds a line not placed yet {goods, stock, num} and counts it into the total. */
    private static void addLine(Order order, JSONObject goods, JSONObject stock, int num) {
        BigDecimal postage = new BigDecimal(goods.getString("postage"));
        BigDecimal lines = order.total.subtract(order.postage).add(new BigDecimal(stock.getString("price")).multiply(BigDecimal.valueOf(num)));
        order.postage = order.postage.max(postage);
        order.total = lines.add(order.postage);
        order.items.add(StubServer.map("goods", goods, "stock", stock, "num", num));
    }

    /** Stores an order: numbers it and its lines, takes its stock, starts the pay window. */
    private Order place(Order order, JSONObject address) {
        order.id = (int) server.nextId();
        order.orderTime = System.currentTimeMillis();
        order.address = Addresses.snapshot(address);
        List<JSONObject> lines = new ArrayList<>();
        for (JSONObject pending : order.items) {
            JSONObject stock = pending.getJSONObject("stock");
            stock.put("quantity", stock.getIntValue("quantity") - pending.getIntValue("num"));
            JSONObject line = line(pending.getJSONObject("goods"), stock, pending.getIntValue("num"));
            line.put("id", (int) server.nextId());
            line.put("orderId", order.id);
            lines.add(line);
        }
        order.items = lines;
        orders.put(order.id, order);
        return order;
    }

    private JSONObject preview(Order order, Accounts.User user) {
        JSONArray items = new JSONArray();
        for (JSONObject pending : order.items) {
            items.add(line(pending.getJSONObject("goods"), pending.getJSONObject("stock"), pending.getIntValue("num")));
        }
        JSONObject address = server.addresses.byDefault(user.id);
        return StubServer.map("agentUser", order.agentUser, "agentUserName", server.mall.starName(order.agentUser),
                "items", items, "postage", money(order.postage), "totalAmount", money(order.total),
                "payAmount", money(order.total), "recipientAddress", address == null ? null : Addresses.snapshot(address));
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // ---- the calls ----

    private Object firmOrder(StubServer.Req req) {
        Accounts.User user = req.shopUser();
        JSONObject cart = req.json().getJSONObject("cart");
        List<JSONObject> previews = new ArrayList<>();
        for (Order order : fromCart(user, cart == null ? null : cart.getJSONArray("ids"))) {
            previews.add(preview(order, user));
        }
        return StubServer.success(StubServer.map("orders", previews));
    }

    private Object add(StubServer.Req req) {
        Accounts.User user = req.shopUser();
        JSONObject address = server.addresses.find(user, req.json());
        JSONObject cart = req.json().getJSONObject("cart");
        JSONArray ids = cart == null ? null : cart.getJSONArray("ids");
        List<Order> pending = fromCart(user, ids);
        for (Cart.Item item : server.cart.find(user, ids)) {
            server.cart.items.remove(item.id);
        }
        List<JSONObject> created = new ArrayList<>();
        for (Order order : pending) {
            place(order, address);
            created.add(StubServer.map("id", String.valueOf(order.id), "payAmount", money(order.total)));
        }
        return StubServer.success(created);
    }

    private Object addOne(StubServer.Req req) {
        Accounts.User user = req.shopUser();
        JSONObject address = server.addresses.find(user, req.json());
        Order order = place(one(req), address);
        return StubServer.success(StubServer.map("id", order.id, "payAmount", money(order.total)));
    }

    /** Gives the stock back and closes an unpaid order whose pay window has passed. */
    private void lapse(Order order) {
        if ("WaitPay".equals(order.status) && System.currentTimeMillis() > order.orderTime + PAY_WINDOW) {
            close(order);
        }
    }

    private void close(Order order) {
        for (JSONObject line : order.items) {
            JSONObject stock = Mall.stock(server.mall.goods.get(line.getLongValue("goodsId")), line.getLongValue("stockId"));
            stock.put("quantity", stock.getIntValue("quantity") + line.getIntValue("num"));
        }
        order.status = "Cancelled";
    }

    /** The user's order {@code order.id} of the request, or the failure answer. */
    private Order find(Accounts.User user, JSONObject body) {
        JSONObject ref = body.getJSONObject("order");
        Order order = ref == null ? null : orders.get(ref.getIntValue("id"));
        if (order == null || order.userId != user.id) {
            throw new StubServer.HttpError(200, "订单不存在");
        }
        lapse(order);
        return order;
    }

    /** The order record R the app reads. */
    private JSONObject json(Order order) {
        long left = "WaitPay".equals(order.status) ? Math.max(0, order.orderTime + PAY_WINDOW - System.currentTimeMillis()) : 0;
        JSONArray items = new JSONArray();
        for (JSONObject line : order.items) {
            JSONObject item = line.clone();
            item.remove("stockId");
            items.add(item);
        }
        return StubServer.map("id", order.id, "status", order.status, "agentUser", order.agentUser,
                "agentUserName", server.mall.starName(order.agentUser), "items", items,
                "postage", money(order.postage), "totalAmount", money(order.total), "payAmount", money(order.total),
                "orderTime", String.valueOf(order.orderTime), "rts", left, "recipientAddress", order.address,
                "expressInfo", order.express);
    }

    /** A page (page.no from 0) of the user's orders of a status ("" for all), newest first. */
    private Object query(StubServer.Req req) {
        Accounts.User user = req.shopUser();
        JSONObject ref = req.json().getJSONObject("order");
        String status = ref == null || ref.getString("status") == null ? "" : ref.getString("status");
        JSONObject page = req.json().getJSONObject("page");
        List<JSONObject> records = new ArrayList<>();
        if ("AfterService".equals(status)) {
            for (JSONObject service : services.values()) {
                Order order = orders.get(service.getIntValue("orderId"));
                if (order.userId == user.id && service.getBooleanValue("open")) {
                    JSONObject record = service.clone();
                    record.put("order", json(order));
                    records.add(record);
                }
            }
        } else {
            for (Order order : orders.values()) {
                lapse(order);
                if (order.userId == user.id && (status.isEmpty() || status.equals(order.status))) {
                    records.add(json(order));
                }
            }
        }
        Collections.reverse(records);
        return StubServer.success(StubServer.map("records", StubServer.page(records, page == null ? 0 : page.getIntValue("no"), 0, PAGE_SIZE)));
    }

    private Object cancel(StubServer.Req req) {
        Order order = find(req.shopUser(), req.json());
        if (!"WaitPay".equals(order.status)) {
            return StubServer.fail("只能取消待付款的订单");
        }
        close(order);
        return StubServer.success(null);
    }

    /** Confirms receipt of a sent order; its items may then be reviewed. */
    private Object complete(StubServer.Req req) {
        Order order = find(req.shopUser(), req.json());
        if (!"Sent".equals(order.status)) {
            return StubServer.fail("订单还未发货");
        }
        order.status = "Evaluate";
        for (JSONObject line : order.items) {
            line.put("commentable", "1");
        }
        return StubServer.success(null);
    }

    /** The user's received orders with their items, newest first; commentable "1" marks those not reviewed yet. */
    private Object commentable(StubServer.Req req) {
        Accounts.User user = req.shopUser();
        JSONObject page = req.json().getJSONObject("page");
        List<JSONObject> records = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.userId == user.id && "Evaluate".equals(order.status)) {
                records.add(0, json(order));
            }
        }
        return StubServer.success(StubServer.map("records", StubServer.page(records, page == null ? 0 : page.getIntValue("no"), 0, PAGE_SIZE)));
    }

    /** Records a review of an item of a received order once (called by the mall's /comment/save); null or why not. */
    String comment(Accounts.User user, JSONObject review) {
        Order order = orders.get(review.getIntValue("orderId"));
        if (order == null || order.userId != user.id || !"Evaluate".equals(order.status)) {
            return "订单不能评价";
        }
        for (JSONObject line : order.items) {
            if (line.getIntValue("id") == review.getIntValue("orderItemId") && line.getLongValue("goodsId") == review.getLongValue("goodsId")) {
                if (!"1".equals(line.getString("commentable"))) {
                    return "已经评价过了";
                }
                if (review.getIntValue("stars") < 1 || review.getIntValue("stars") > 5) {
                    return "请给商品打分";
                }
                line.put("commentable", "0");
                server.mall.addComment(user, line.getLongValue("goodsId"), review);
                return null;
            }
        }
        return "订单里没有这件商品";
    }

    private Object applyAfterService(StubServer.Req req) {
        Order order = find(req.shopUser(), req.json());
        JSONObject apply = req.json().getJSONObject("apply");
        if (!"Paid".equals(order.status) && !"Sent".equals(order.status) && !"Evaluate".equals(order.status)) {
            return StubServer.fail("Cancelled".equals(order.status) || "WaitPay".equals(order.status)
                    ? "订单未付款，不能申请售后" : "售后申请已在处理中");
        }
        if (apply == null || apply.getString("memo") == null || apply.getString("memo").trim().isEmpty()) {
            return StubServer.fail("请填写售后原因");
        }
        int id = (int) server.nextId();
        services.put(id, StubServer.map("id", id, "orderId", order.id, "contacts", apply.getString("contacts"),
                "phone", apply.getString("phone"), "memo", apply.getString("memo"), "logs", new JSONArray(), "open", true));
        order.statusBeforeService = order.status;
        order.status = "AfterService";
        return StubServer.success(StubServer.map("id", id));
    }

    private Object confirmAfterService(StubServer.Req req) {
        Order order = find(req.shopUser(), req.json());
        JSONObject ref = req.json().getJSONObject("service");
        JSONObject service = ref == null ? null : services.get(ref.getIntValue("id"));
        if (service == null || service.getIntValue("orderId") != order.id || !service.getBooleanValue("open")) {
            return StubServer.fail("售后申请不存在");
        }
        if (service.getJSONArray("logs").isEmpty()) {
            return StubServer.fail("商家还未处理");
        }
        service.put("open", false);
        order.status = order.statusBeforeService;
        return StubServer.success(null);
    }

    /** The tracking events of a sent order, newest first. */
    private Object tracking(StubServer.Req req) {
        Order order = find(req.shopUser(), req.json());
        List<JSONObject> events = new ArrayList<>(order.tracking);
        Collections.reverse(events);
        return StubServer.success(StubServer.map("data", events));
    }

    /**
     * A Ping++ charge for unpaid orders "a" or "aMb..." of the signed-in user; the amount (in fen)
     * is computed here. Answers the charge itself with success true, as the app hands the whole
     * body on to Ping++.
     */
    private Object charge(StubServer.Req req) {
        Accounts.User user = req.user();
        String orderNo = req.get("orderNo");
        BigDecimal amount = BigDecimal.ZERO;
        JSONArray ids = new JSONArray();
        for (String part : orderNo == null ? new String[0] : orderNo.split("M")) {
            Order order = part.matches("\\d+") ? orders.get(Integer.parseInt(part)) : null;
            if (order != null) {
                lapse(order);
            }
            if (order == null || order.userId != user.id || !"WaitPay".equals(order.status)) {
                return StubServer.map("success", false, "msg", "订单不能支付");
            }
            amount = amount.add(order.total);
            ids.add(order.id);
        }
        if (ids.isEmpty()) {
            return StubServer.map("success", false, "msg", "订单不能支付");
        }
        String id = "ch_" + server.nextId();
        JSONObject charge = StubServer.map("success", true, "id", id, "object", "charge",
                "created", System.currentTimeMillis() / 1000, "livemode", false, "paid", false, "app", "app_superstar",
                "channel", req.get("channel"), "order_no", orderNo, "client_ip", req.get("clientIp"),
                "amount", amount.movePointRight(2).intValue(), "currency", "cny", "subject", req.get("subject"),
                "body", req.get("body"), "credential", StubServer.map("object", "credential", req.get("channel"), new JSONObject()),
                "metadata", StubServer.map("orders", ids));
        charges.put(id, charge);
        return charge;
    }
}
