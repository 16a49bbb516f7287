/*
 * End-to-end tests of the mall tab against the stub server: banners, the goods list, search with
 * stored history, the goods detail with collect, share and spec choice, cart stock limits, a
 * star's home page with follow, and banner links. mall() builds on LoginTest.logIn and leaves a
 * logged-in app on the mall tab. openFirstGoods opens the goods detail, and pick opens that
 * screen's spec dialog and chooses one value per spec class, so pick needs the detail on screen.
 * Where it matters, assertions check state on the server as well as widgets found by id.
 */
package com.brilavan.superstar;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilavan.superstar.activity.GoodsDetailActivity;
import com.brilavan.superstar.activity.MyCollectionActivity;
import com.brilavan.superstar.activity.NativeWebActivity;
import com.brilavan.superstar.activity.YiRenHomeActivity;
import com.brilavan.superstar.util.ShareUtils;
import com.brilavan.superstar.widget.dialog.YirenGoodsSelectDialog;
import com.brilavan.superstar.widget.rollviewpager.RollPagerView;
import com.brilavan.superstar.widget.rollviewpager.adapter.LoopPagerAdapter;
import com.brilavan.superstar.widget.view.BadgeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MallTest {

    /** Logged in, on the mall tab. */
    static AppDriver mall() throws Exception {
        AppDriver app = new AppDriver();
        LoginTest.logIn(app, "13800002222");
        // The first login opens the may-like screen, and back returns to the main screen, where
        // the tabs are.
        app.back();
        app.tap("rb_mall");
        return app;
    }

    static String text(AppDriver app, String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /** Opens the first goods of the mall (林小溪同款针织衫, sold by star 101). */
    static void openFirstGoods(AppDriver app) {
        // Index 2 is taken as the first goods row; the name check confirms the detail opened on
        // it.
        app.item("rv_mall_list", 2);
        assertEquals("林小溪同款针织衫", text(app, "tv_goods_name"));
    }

    /** In the spec dialog of the goods detail, picks the n-th value of each spec class. */
    static void pick(AppDriver app, int colour, int size) {
        app.tap("ll_select");
        app.child("gv_set_item", colour);
        // The "#2" suffix addresses the second view with the same id, here the grid of the second
        // spec class.
        app.child("gv_set_item#2", size);
    }

    private static boolean collectedIcon(AppDriver app) {
        // Compares the resource id the drawable was created from, read through the Robolectric
        // shadow, because a drawable object cannot be compared to a resource.
        return shadowOf(((ImageView) app.find("tv_shop_coll")).getDrawable()).getCreatedFromResId() == R.mipmap.coll_yes;
    }

    @Test
    public void mallTabShowsBannersGoodsAndCartBadgeAndCollectsFromTheList() throws Exception {
        AppDriver app = mall();
        RollPagerView banners = (RollPagerView) app.find("loop_view_pager");
        // Asserts the adapter's real banner count, which is kept apart from the page count the
        // looping adapter exposes.
        assertEquals(4, ((LoopPagerAdapter) banners.getViewPager().getAdapter()).getRealCount());
        assertEquals("林小溪同款针织衫", text(app, "tv_goods_name"));

        // The goods is collected from the list, so the detail page must show the collected icon
        // when it is opened afterwards.
        app.tap("iv_save");
        assertEquals("收藏商品成功", app.newToast());
        openFirstGoods(app);
        assertTrue(collectedIcon(app));
        pick(app, 0, 0);
        app.tap("btn_pay");
        assertEquals("添加成功", app.newToast());
        app.back();
        // The badge is the second child of the cart icon's container; after one successful add it
        // reads 1.
        BadgeView badge = (BadgeView) ((ViewGroup) app.find("iv_right")).getChildAt(1);
        assertEquals("1", badge.getText().toString());

        // the goods tab of my collections lists what the server holds
        app.tap("rb_mine");
        app.tap("ll_shoucang");
        assertTrue(app.current() instanceof MyCollectionActivity);
        assertEquals("林小溪同款针织衫", text(app, "tv_title"));
    }

    @Test
    public void searchAsksTheServerAndKeepsItsHistoryOverARestartUntilCleared() throws Exception {
        // Search works without logging in.
        AppDriver app = new AppDriver();
        app.tap("rb_mall");
        app.tap("iv_left");
        app.type("et_search", "陈星宇");
        app.key("et_search", "ENTER");
        assertEquals("陈星宇演唱会T恤", text(app, "tv_sale_name"));
        assertEquals("陈星宇应援灯牌", text(app, "tv_sale_name#2"));
        assertEquals(4, ((ViewGroup) app.find("rcl_home_list")).getChildCount()); // header, 2 goods, footer

        // Both the stored history and its clearing must survive a restart, so the app is restarted
        // after the search and again after the clean.
        app.restart();
        app.tap("rb_mall");
        app.tap("iv_left");
        ViewGroup history = (ViewGroup) app.find("search_listview_history");
        assertEquals("陈星宇", ((TextView) history.getChildAt(0)).getText().toString());
        app.tap("tv_clean");
        assertEquals(0, history.getChildCount());
        app.restart();
        app.tap("rb_mall");
        app.tap("iv_left");
        assertEquals(0, ((ViewGroup) app.find("search_listview_history")).getChildCount());
    }

    @Test
    public void goodsDetailShowsTheGoodsCollectsSharesAndPutsTheChosenSpecIntoTheCart() throws Exception {
        AppDriver app = mall();
        openFirstGoods(app);
        assertEquals("¥99.00", text(app, "tv_comm_price"));
        assertEquals("120", text(app, "tv_kucun"));
        assertEquals("林小溪", text(app, "tv_mall_name"));
        assertEquals(2, ((RollPagerView) app.find("iv_top_img")).getViewPager().getAdapter().getCount());

        app.tap("tv_shop_coll");
        assertEquals("收藏商品成功", app.newToast());
        app.back();
        openFirstGoods(app);
        assertTrue(collectedIcon(app));
        app.tap("tv_shop_coll");
        assertEquals("取消收藏商品成功", app.newToast());

        // The share is expected to end with the cancel toast.
        app.tap("iv_share");
        app.tap("btn_wx");
        assertEquals("取消分享", app.newToast());

        // Chooses the second colour and the second size. tv_add raises the quantity from 1 to 2,
        // and the summary then shows both values with quantity 2.
        pick(app, 1, 1);
        app.tap("tv_add");
        app.tap("iv_close");
        assertEquals("您选择规格  浅粉 M  数量：2", text(app, "tv_guige"));
        app.tap("tv_in_car");
        assertEquals("添加成功", app.newToast());
        // The cart lists the chosen spec with the same quantity.
        app.tap("tv_shop_cart");
        assertEquals("浅粉  M  ", text(app, "tv_guige"));
        assertEquals("2", text(app, "tv_show_num"));
    }

    @Test
    public void cartTakesNoMoreThanTheStockHolds() throws Exception {
        // Spec (0, 2) has a stock of 20. Twenty taps of tv_add from 1 give 21, so the add fails;
        // one tv_sub brings it to 20 and the add succeeds.
        AppDriver app = mall();
        openFirstGoods(app);
        pick(app, 0, 2);
        for (int i = 0; i < 20; i++) {
            app.tap("tv_add");
        }
        assertEquals("(库存：20)", text(app, "tv_sale_kucun"));
        app.tap("btn_pay");
        assertEquals("添加失败", app.newToast());
        app.tap("tv_sub");
        app.tap("btn_pay");
        assertEquals("添加成功", app.newToast());
        app.tap("ll_select"); // 20 more of the same spec: the cart already holds the whole stock
        app.tap("btn_pay");
        assertEquals("添加失败", app.newToast());
    }

    @Test
    public void starHomePageShowsTheStarsGoodsAndVideosAndFollows() throws Exception {
        AppDriver app = mall();
        openFirstGoods(app);
        app.tap("tv_go_shop");
        assertTrue(app.current() instanceof YiRenHomeActivity);
        assertEquals("林小溪", text(app, "tv_title_name"));
        assertEquals("林小溪签名帆布包", text(app, "tv_sale_name#2"));
        app.page("pager", 1);
        assertEquals("林小溪后台花絮", text(app, "tv_video_name"));
        assertEquals("播放100次", text(app, "tv_num#2"));

        // The id stored on the device is read so that the server's follow table can be checked for
        // this user and star 101.
        long uid = new ShareUtils(app.current()).getUserId();
        app.tap("tv_yiren_attention");
        assertEquals("关注成功", app.newToast());
        assertTrue(app.server.stars.follows(uid, "101"));
        // Reopening the star page reloads the follow state, so the next tap on the same button
        // unfollows.
        app.back();
        app.tap("tv_go_shop");
        app.tap("tv_yiren_attention");
        assertEquals("取消关注成功", app.newToast());
        assertFalse(app.server.stars.follows(uid, "101"));

        // Adding to the cart from the star page opens the spec dialog in place, not the goods
        // detail.
        app.tap("iv_add_car");
        assertTrue(app.dialog() instanceof YirenGoodsSelectDialog);
        assertEquals("(库存：20)", text(app, "tv_sale_kucun"));
    }

    @Test
    public void bannerOfAWebPageOpensItInAWebView() throws Exception {
        AppDriver app = new AppDriver();
        app.tap("rb_mall");
        // Banner 3 links to a web page and banner 0 to a goods, so one test covers both kinds of
        // target.
        app.page("loop_view_pager", 3);
        app.touch("loop_view_pager");
        assertTrue(app.current() instanceof NativeWebActivity);
        WebView web = (WebView) app.find("wv_content");
        // The expected URL is built on the stub server's base URL.
        assertEquals(app.server.url() + "/page/mall-festival.html", shadowOf(web).getLastLoadedUrl());
        app.back();
        app.page("loop_view_pager", 0);
        app.touch("loop_view_pager");
        assertTrue(app.current() instanceof GoodsDetailActivity);
    }
}
