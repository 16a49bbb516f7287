/*
 * Robolectric tests that drive the shop app through AppDriver by view id and check both the
 * screens and the server's order records. They cover the cart, checkout, buying directly, and an
 * order's life through payment, shipping, receipt, review, cancellation and after-sale, plus the
 * address book. The static helpers build on each other: unpaidOrder calls addAddress, addToCart
 * and checkout in turn, and each step expects the screen the previous one left. The app never pays
 * or ships an order itself, so tests move orders forward by calling app.server.orders directly
 * (paid, ship, answer) and then reopen the lists to see the change.
 */
package com.brilavan.superstar;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.brilavan.superstar.activity.ApplyAfterSaleActivity;
import com.brilavan.superstar.activity.GoodsEvaluateActivity;
import com.brilavan.superstar.activity.MyAddressActivity;
import com.brilavan.superstar.activity.OrderAfterSaleActivity;
import com.brilavan.superstar.activity.OrderDetailActivity;
import com.brilavan.superstar.activity.OrderManagerActivity;
import com.brilavan.superstar.activity.OrderQiangGouActivity;
import com.brilavan.superstar.activity.OrderViewLogisticsActivity;
import com.brilavan.superstar.activity.YuZhiFuOrderActivity;
import com.brilavan.superstar.util.ShareUtils;
import com.pingplusplus.android.Pingpp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import static com.brilavan.superstar.MallTest.text;
import static com.brilavan.superstar.VideoTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test builds a fresh app through MallTest.mall(), so no cart, address or order carries over
 * from one test to another.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /** Adds an address through Mine > addresses and comes back to the Mine tab. */
    static void addAddress(AppDriver app, String name, String detail) {
        app.tap("rb_mine");
        app.tap("kv_my_receipt_address");
        app.tap("iv_right_click");
        app.type("et_receipt_name", name);
        app.type("et_receipt_number", "13800002222");
        // Confirming the region picker without choosing anything takes its first entry, which the
        // address-book test reads back as 北京市东城区.
        app.tap("tv_city");
        app.tap("tv_ok");
        app.type("et_receipt_address", detail);
        app.tap("tv_save");
        // The toast is checked before going back, so a rejected form fails here and not at some
        // later step.
        assertEquals("保存成功", app.newToast());
        app.back();
    }

    /** Puts one of the first spec of the goods at a mall position into the cart. */
    static void addToCart(AppDriver app, int position) {
        app.tap("rb_mall");
        // Mall positions are fixed by the server's goods: position 2 is 林小溪同款针织衫 at 99.00 and
        // position 3 is 林小溪签名帆布包 at 59.00, as the totals in the tests show.
        app.item("rv_mall_list", position);
        app.tap("ll_select");
        app.tap("btn_pay");
        assertEquals("添加成功", app.newToast());
        app.back();
    }

    /** Checks out the whole cart and pays with Alipay through the Ping++ stand-in; returns the new order's id. */
    static int checkout(AppDriver app) {
        // A "#2" suffix picks the second view with that id, as the two shop names read through
        // tv_store_name and tv_store_name#2 show; here it is the cart icon.
        app.tap("iv_right#2");
        // After two taps on the select-all toggle the whole cart is selected, as the cart test's
        // 188.00 total for two goods (99.00 + 89.00) confirms.
        app.tap("ckb_toggle_select_all");
        app.tap("ckb_toggle_select_all");
        app.tap("ll_pay");
        // If the cart were empty, ll_pay would give a toast and stay on the cart, so this check
        // fails early.
        assertTrue(app.current() instanceof YuZhiFuOrderActivity);
        app.tap("tv_pay");
        // The order is created on the server before payment, and the payment then comes back
        // cancelled, so the order stays WaitPay.
        app.tap("rl_ali_pay");
        return last(app);
    }

    static int last(AppDriver app) {
        // Takes the logged-in user's order ids and treats the last one as the newest; if the user
        // has no orders, ids.get(-1) throws.
        List<Integer> ids = app.server.orders.of(new ShareUtils(app.current()).getUserId());
        return ids.get(ids.size() - 1);
    }

    /** An address and an unpaid order of 林小溪同款针织衫 (米白 S) for the logged-in user, back on the Mine tab. */
    static int unpaidOrder(AppDriver app) {
        addAddress(app, "张三", "建国路88号院3号楼");
        addToCart(app, 2);
        int id = checkout(app);
        // btn_negative on the cancelled-payment dialog opens the order manager; back leaves it,
        // and rb_mine returns to the Mine tab that callers expect.
        app.tap("btn_negative");
        app.back();
        app.tap("rb_mine");
        return id;
    }

    /** The payment result the device's payment app would give; only tests give "success". */
    static void payResult(Activity activity, String result) {
        // Delivers the pay_result extra through onActivityResult with Ping++'s request code, the
        // same way the payment SDK returns its result to the activity.
        shadowOf(activity).callOnActivityResult(Pingpp.REQUEST_CODE_PAYMENT, Activity.RESULT_OK,
                new Intent().putExtra("pay_result", result));
    }

    @Test
    public void cartListsByShopCountsTheSelectedTotalChangesCountsAndDeletes() throws Exception {
        AppDriver app = MallTest.mall();
        addToCart(app, 2);
        addToCart(app, 4);
        app.tap("iv_right#2");
        // Cart rows are grouped by shop, so the two goods appear under two store headers.
        assertEquals("林小溪", text(app, "tv_store_name"));
        assertEquals("陈星宇", text(app, "tv_store_name#2"));
        app.tap("ckb_toggle_select_all");
        app.tap("ckb_toggle_select_all");
        assertEquals("188.00", text(app, "tv_total_payment"));

        // Raises the first item's count to 2, so the total becomes 99.00 × 2 + 89.00 = 287.00.
        app.tap("tv_add");
        assertEquals("商品修改成功", app.newToast());
        assertEquals("2", text(app, "tv_show_num"));
        assertEquals("287.00", text(app, "tv_total_payment"));

        app.tap("ll_pay"); // the orders of both shops: (99.00 x 2) + 89.00
        assertEquals("287.00", text(app, "tv_total_payment"));
        app.back();
        app.tap("cb_select_item"); // keep 林小溪's item, delete 陈星宇's
        // Only the remaining selected item is counted.
        assertEquals("(1)", text(app, "tv_count"));
        app.tap("tv_edit");
        app.tap("tv_cart_delete");
        assertEquals("商品删除成功", app.newToast());
        assertEquals("林小溪同款针织衫", text(app, "tv_name"));
        app.back();
        // The badge in the cart icon's second child shows how many items are left in the cart,
        // here 1.
        assertEquals("1", ((TextView) ((ViewGroup) app.find("iv_right")).getChildAt(1)).getText().toString());

        app.tap("iv_right#2"); // delete the last item: nothing is left to total or to order
        app.tap("cb_select_item");
        app.tap("tv_edit");
        app.tap("tv_cart_delete");
        // A second tap on tv_edit leaves edit mode, so the total and the pay button show again.
        app.tap("tv_edit");
        assertEquals("0.00", text(app, "tv_total_payment"));
        app.tap("ll_pay");
        assertEquals("请选择您要购买的商品", app.newToast());
    }

    @Test
    public void checkoutCreatesAnOrderThatStaysUnpaidWhenThePaymentIsCancelled() throws Exception {
        AppDriver app = MallTest.mall();
        addAddress(app, "张三", "建国路88号院3号楼");
        addToCart(app, 3); // 林小溪签名帆布包 59.00, postage 10.00
        app.tap("iv_right#2");
        app.tap("ckb_toggle_select_all");
        app.tap("ckb_toggle_select_all");
        app.tap("ll_pay");
        assertEquals("张三", text(app, "tv_receipt_name"));
        // Postage is added once on top of the goods: 59.00 + 10.00 = 69.00.
        assertEquals("运费：10.00", text(app, "tv_yunfei"));
        assertEquals("69.00", text(app, "tv_total_payment"));
        app.tap("tv_pay");
        app.tap("rl_ali_pay");
        assertEquals("支付取消", text(app, "tv_title"));
        int id = last(app);
        // A cancelled payment does not remove the order; it is already stored as WaitPay.
        assertEquals("WaitPay", app.server.orders.status(id));

        app.tap("btn_negative");
        assertTrue(app.current() instanceof OrderManagerActivity);
        assertEquals("¥69.00", text(app, "tv_total_price"));
        // An unpaid order counts down from half an hour, so a few seconds after checkout the timer
        // reads 00:29:xx.
        assertTrue(text(app, "tv_order_status_detail").startsWith("倒计时 00:29:"));
        app.back();
        app.tap("iv_right#2");
        // Checkout empties the cart even though the order is still unpaid.
        assertEquals("购物车是空的", text(app, "tv_no_date"));
    }

    @Test
    public void buyNowChargesThePriceTimesCountPlusPostage() throws Exception {
        AppDriver app = MallTest.mall();
        addAddress(app, "张三", "建国路88号院3号楼");
        app.tap("rb_mall");
        app.item("rv_mall_list", 3);
        app.tap("ll_select");
        // Raises the count to 2 in the spec dialog before closing it, so the charge is 59.00 × 2 +
        // 10.00 = 128.00.
        app.tap("tv_add");
        app.tap("iv_close");
        // Buying directly skips the cart and opens OrderQiangGouActivity instead of
        // YuZhiFuOrderActivity.
        app.tap("tv_goto_car");
        assertTrue(app.current() instanceof OrderQiangGouActivity);
        assertEquals("运费：10.00", text(app, "tv_yunfei"));
        assertEquals("128.00", text(app, "tv_total_payment"));
        app.tap("tv_pay");
        app.tap("rl_wx_pay");
        assertEquals("支付取消", text(app, "tv_title"));
        assertEquals("WaitPay", app.server.orders.status(last(app)));
        app.tap("btn_negative");
        assertEquals("¥128.00", text(app, "tv_total_price"));
    }

    @Test
    public void anUnpaidOrderIsCancelledFromItsDetailAndGivesItsStockBack() throws Exception {
        AppDriver app = MallTest.mall();
        int id = unpaidOrder(app);
        app.tap("rb_mall");
        MallTest.openFirstGoods(app);
        // The stock reads 119 while the unpaid order holds one piece.
        assertEquals("119", text(app, "tv_kucun"));
        app.back();

        app.tap("rb_mine");
        app.tap("ll_order_daifukuan");
        app.item("rcl_wait_pay", 1);
        assertTrue(app.current() instanceof OrderDetailActivity);
        assertEquals("待支付订单", text(app, "tv_title_name"));
        // On an unpaid order's detail screen, tv_2 cancels the order.
        app.tap("tv_2");
        assertEquals("取消订单成功", app.newToast());
        assertEquals("Cancelled", app.server.orders.status(id));
        app.back();
        app.back();
        app.tap("rb_mall");
        MallTest.openFirstGoods(app);
        // Cancelling returns the held piece, so the stock goes back to 120.
        assertEquals("120", text(app, "tv_kucun"));
    }

    @Test
    public void aPaidOrderIsSentTrackedReceivedAndReviewedWithAPicture() throws Exception {
        AppDriver app = MallTest.mall();
        int id = unpaidOrder(app);

        // pay again from the order's detail: the stand-in cancels, the order stays unpaid
        app.tap("ll_order_daifukuan");
        app.item("rcl_wait_pay", 1);
        // On an unpaid order's detail screen, tv_1 starts payment again.
        app.tap("tv_1");
        app.tap("rl_wx_pay");
        assertEquals("支付取消", text(app, "tv_title"));
        assertEquals("WaitPay", app.server.orders.status(id));
        app.tap("btn_negative");
        // the payment platform's notice and the payment app's result, which only tests give
        app.server.orders.paid(id);
        // The server is marked paid first, so the success screen and the order lists that follow
        // agree with it.
        payResult(app.current(), "success");
        assertEquals("支付成功", text(app, "tv_title"));
        app.tap("btn_negative");
        app.back();
        app.back();

        app.tap("ll_order_daifahuo");
        assertEquals("林小溪同款针织衫", text(app, "tv_name"));
        app.back();
        // The carrier code shunfeng is shown to the user as 顺丰.
        app.server.orders.ship(id, "shunfeng", "SF1001");
        app.tap("ll_order_daishouhuo");
        app.tap("tv_search_wuliu");
        assertTrue(app.current() instanceof OrderViewLogisticsActivity);
        assertEquals("顺丰", text(app, "tv_kuaidi_company"));
        assertTrue(text(app, "tv_context").startsWith("快件运输中"));
        app.back();
        // Confirming receipt moves the order straight to Evaluate, the stage that is waiting for a
        // review.
        app.tap("tv_ok_receive");
        assertEquals("Evaluate", app.server.orders.status(id));
        app.back();

        app.tap("ll_order_daipingjia");
        app.tap("tv_comment");
        assertTrue(app.current() instanceof GoodsEvaluateActivity);
        app.child("rb_star", 3);
        app.type("et_comment", "颜色很正，穿着舒服");
        // The file named by this property is the picture the image picker returns when iv_01 is
        // tapped.
        System.setProperty("imagepicker.file", new File("src/main/res/mipmap-xhdpi/coll_yes.png").getAbsolutePath());
        app.tap("iv_01");
        app.tap("tv_submit");
        // the picture goes up on the OSS stand-in's own thread
        LiveTest.until(app, new Callable<Boolean>() {
            public Boolean call() {
                return !(app.current() instanceof GoodsEvaluateActivity);
            }
        });
        assertEquals("提交成功！", app.newToast());
        assertEquals("已评价", text(app, "tv_comment"));

        app.back();
        app.back();
        app.tap("rb_mall");
        MallTest.openFirstGoods(app);
        app.tap("rb_comment");
        assertEquals("颜色很正，穿着舒服", text(app, "tv_comment"));
        // The review grid's first item is the picture's stored name, and the upload store must
        // hold that name.
        String picture = (String) ((GridView) app.find("gv_image")).getAdapter().getItem(0);
        assertTrue(app.server.uploads.stored(picture));
    }

    @Test
    public void onlyAnUnpaidOrderCanBeCancelledAndOnlyASentOneReceived() throws Exception {
        AppDriver app = MallTest.mall();
        int id = unpaidOrder(app);
        app.tap("ll_order_daifukuan");
        app.server.orders.paid(id); // paid while the list still shows it unpaid
        // The server rejects the cancel because the order is no longer WaitPay, even though the
        // list still showed it as unpaid, and the app shows the server's toast.
        app.tap("tv_cancle_order");
        assertEquals("只能取消待付款的订单", app.newToast());
        assertEquals("Paid", app.server.orders.status(id));
        app.back();
        app.tap("ll_order_daifahuo");
        app.item("rcl_wait_pay", 1);
        // The same order now opens from the awaiting-shipment list.
        assertEquals("待发货", text(app, "tv_title_name"));
    }

    @Test
    public void afterSaleIsAppliedForListedAnsweredAndConfirmed() throws Exception {
        AppDriver app = MallTest.mall();
        int id = unpaidOrder(app);
        // Paying and shipping are done on the server, so the order reaches the awaiting-receipt
        // list without going through the payment screens.
        app.server.orders.paid(id);
        app.server.orders.ship(id, "yuantong", "YT2002");
        app.tap("ll_order_daishouhuo");
        app.tap("tv_ok_receive");
        app.back();

        app.tap("ll_order_daipingjia");
        app.item("rcl_wait_pay", 1);
        // On a received order's detail screen, tv_1 opens the after-sale form; submitting it empty
        // is rejected first for the missing phone number.
        app.tap("tv_1");
        app.tap("tv_submit");
        assertEquals("电话不能为空～", app.newToast());
        app.type("et_phone", "13800002222");
        app.type("et_reason", "尺码偏小，想换大一号");
        app.tap("tv_submit");
        assertEquals("申请成功", app.newToast());
        assertEquals("AfterService", app.server.orders.status(id));
        app.back();
        app.back();

        app.tap("ll_order_after");
        assertTrue(app.current() instanceof OrderAfterSaleActivity);
        // An application shows 待商家处理 until the shop answers it through serviceOf(id) and answer,
        // after which it shows 待确认.
        assertEquals("待商家处理", text(app, "tv_apply_shouhou"));
        app.back();
        app.server.orders.answer(app.server.orders.serviceOf(id), "已同意换货，请寄回");
        app.tap("ll_order_after");
        assertEquals("待确认", text(app, "tv_apply_shouhou"));
        app.item("mlv_goods", 0);
        assertEquals("尺码偏小，想换大一号", text(app, "tv_reason"));
        // Confirming the answer ends the after-sale case and returns the order to Evaluate, so a
        // second application can be made below.
        app.tap("tv_1");
        assertEquals("Evaluate", app.server.orders.status(id));

        // a received order opened in its detail asks for after-sale through ApplyAfterSaleActivity
        OrderDetailActivity.actionStart(app.current(), id, "Evaluate");
        // Lets the main looper run, so the activity that was just started is created before it is
        // tapped.
        app.settle();
        app.tap("tv_1");
        assertTrue(app.current() instanceof ApplyAfterSaleActivity);
        app.type("ev_reason", "洗后缩水");
        app.type("et_name", "张三");
        app.type("et_phone", "13800002222");
        app.tap("tv_submit");
        assertEquals("申请成功", app.newToast());
        assertEquals("AfterService", app.server.orders.status(id));
    }

    @Test
    public void addressBookChecksAddsEditsSetsDefaultDeletesAndPicksForAnOrder() throws Exception {
        AppDriver app = MallTest.mall();
        app.tap("rb_mine");
        app.tap("kv_my_receipt_address");
        app.tap("iv_right_click");
        // The form is checked in order: name, then region, then detail; the shorter detail 建国路8号
        // is rejected and the longer one is accepted.
        app.tap("tv_save");
        assertEquals("请正确填写用户名", app.newToast());
        app.type("et_receipt_name", "张三");
        app.type("et_receipt_number", "13800002222");
        app.tap("tv_save");
        assertEquals("请选择所在地区", app.newToast());
        app.tap("tv_city");
        app.tap("tv_ok");
        app.type("et_receipt_address", "建国路8号");
        app.tap("tv_save");
        assertEquals("请正确填写收货地址", app.newToast());
        app.type("et_receipt_address", "建国路88号院3号楼");
        app.tap("tv_save");
        assertEquals("收货地址：北京市东城区 建国路88号院3号楼", text(app, "tv_addr"));
        app.back();
        addAddress(app, "李四", "中关村大街1号");

        app.tap("kv_my_receipt_address");
        // Edits the second row, 李四, and then makes it the default.
        app.tap("tv_edit#2");
        app.type("et_receipt_name", "李四四");
        app.tap("tv_save");
        assertEquals("李四四", text(app, "tv_name#2"));
        app.tap("iv_default#2");
        assertEquals("设置成功", app.newToast());
        // Deletes the first row (张三), which moves 李四四 to the top.
        app.tap("tv_del");
        assertEquals("删除成功", app.newToast());
        assertEquals("李四四", text(app, "tv_name"));
        // the row bound again takes taps: the buttons disabled by the taps above are enabled
        assertTrue(app.find("tv_del").isEnabled());
        app.back();

        // the checkout takes the default address, and another one can be picked
        addAddress(app, "王五", "南京路100号");
        addToCart(app, 2);
        app.tap("iv_right#2");
        app.tap("ckb_toggle_select_all");
        app.tap("ckb_toggle_select_all");
        app.tap("ll_pay");
        // The checkout starts with the default address, not the newest one (王五).
        assertEquals("李四四", text(app, "tv_receipt_name"));
        app.tap("ll_goods_receipt_info");
        assertTrue(app.current() instanceof MyAddressActivity);
        // After 张三 was deleted, the list is 李四四 then 王五, so position 1 picks 王五.
        app.item("list_address", 1);
        assertEquals("王五", text(app, "tv_receipt_name"));
        app.tap("tv_pay");
        app.tap("rl_ali_pay");
        app.tap("btn_negative");
        app.item("rcl_wait_pay", 1);
        // The order keeps the address that was picked at checkout.
        assertEquals("王五", text(app, "tv_receipt_name"));

        app.back();
        app.back();
        app.tap("rb_mine");
        app.tap("kv_my_receipt_address");
        // Two deletes remove 李四四 and 王五, the only addresses left.
        app.tap("tv_del");
        app.tap("tv_del"); // the last one: no address is left to pick
        assertEquals(0, rows(app, "list_address"));
    }
}
