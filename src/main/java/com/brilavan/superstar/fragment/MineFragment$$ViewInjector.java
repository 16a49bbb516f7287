/*
 * Binds the twenty-one view fields of MineFragment to views found in an inflated layout, and later
 * clears them. inject looks up each resource id through the ButterKnife Finder, casts the result
 * to the field's declared type and writes it straight onto the target. reset sets those same
 * fields back to null. Both methods must stay in step with the @InjectView fields of MineFragment:
 * a field added there needs a lookup in inject and a matching null in reset.
 */
package com.brilavan.superstar.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class MineFragment$$ViewInjector
{
    /**
     * target must already exist, because its fields are written directly; that is also why those
     * fields cannot be private in MineFragment. source is the object the Finder searches for each
     * id.
     */
    public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.fragment.MineFragment target, Object source)
    {
        // One scratch variable is reused for every lookup. The cast on the line that follows
        // consumes each result before the next lookup overwrites it.
        View view;
        // findRequiredView fails rather than returning null when the id is absent, and the quoted
        // text names the field in that error. A view of the wrong class fails at the cast below
        // with a ClassCastException, so each id and field type must match the layout.
        view = (View) finder.findRequiredView(source, R.id.img_my_photo, "field 'imgMyPhoto'");
        target.imgMyPhoto = (android.widget.ImageView) view;
        view = (View) finder.findRequiredView(source, R.id.tv_my_name, "field 'tvMyName'");
        target.tvMyName = (android.widget.TextView) view;
        view = (View) finder.findRequiredView(source, R.id.rl_header_info, "field 'rlHeaderInfo'");
        target.rlHeaderInfo = (android.widget.RelativeLayout) view;
        view = (View) finder.findRequiredView(source, R.id.ll_order_daifukuan, "field 'llOrderDaifukuan'");
        target.llOrderDaifukuan = (android.widget.LinearLayout) view;
        view = (View) finder.findRequiredView(source, R.id.ll_order_daifahuo, "field 'llOrderDaifahuo'");
        target.llOrderDaifahuo = (android.widget.LinearLayout) view;
        view = (View) finder.findRequiredView(source, R.id.ll_order_daishouhuo, "field 'llOrderDaishouhuo'");
        target.llOrderDaishouhuo = (android.widget.LinearLayout) view;
        view = (View) finder.findRequiredView(source, R.id.ll_order_daipingjia, "field 'llOrderDaipingjia'");
        target.llOrderDaipingjia = (android.widget.LinearLayout) view;
        view = (View) finder.findRequiredView(source, R.id.ll_order_after, "field 'llOrderAfter'");
        target.llOrderAfter = (android.widget.LinearLayout) view;
        view = (View) finder.findRequiredView(source, R.id.iv_attention, "field 'ivAttention'");
        target.ivAttention = (android.widget.ImageView) view;
        view = (View) finder.findRequiredView(source, R.id.iv_publish, "field 'ivPublish'");
        target.ivPublish = (android.widget.ImageView) view;
        view = (View) finder.findRequiredView(source, R.id.iv_message, "field 'ivMessage'");
        target.ivMessage = (android.widget.ImageView) view;
        view = (View) finder.findRequiredView(source, R.id.kv_my_super_coin, "field 'kvMySuperCoin'");
        target.kvMySuperCoin = (com.brilavan.superstar.widget.KeyValueView) view;
        view = (View) finder.findRequiredView(source, R.id.kv_my_off_line, "field 'kvMyOffLine'");
        target.kvMyOffLine = (com.brilavan.superstar.widget.KeyValueView) view;
        view = (View) finder.findRequiredView(source, R.id.kv_my_receipt_address, "field 'kvMyReceiptAddress'");
        target.kvMyReceiptAddress = (com.brilavan.superstar.widget.KeyValueView) view;
        view = (View) finder.findRequiredView(source, R.id.kv_my_shopping_car, "field 'kvMyShoppingCar'");
        target.kvMyShoppingCar = (com.brilavan.superstar.widget.KeyValueView) view;
        view = (View) finder.findRequiredView(source, R.id.kv_my_setting, "field 'kvMySetting'");
        target.kvMySetting = (com.brilavan.superstar.widget.KeyValueView) view;
        // From here on the field names use underscores. The quoted description repeats each field
        // name exactly as it is declared, so the error text always matches the real field.
        view = (View) finder.findRequiredView(source, R.id.ll_guanzhu, "field 'll_guanzhu'");
        target.ll_guanzhu = (android.widget.LinearLayout) view;
        view = (View) finder.findRequiredView(source, R.id.ll_shoucang, "field 'll_shoucang'");
        target.ll_shoucang = (android.widget.LinearLayout) view;
        view = (View) finder.findRequiredView(source, R.id.ll_xiaoxi, "field 'll_xiaoxi'");
        target.ll_xiaoxi = (android.widget.LinearLayout) view;
        view = (View) finder.findRequiredView(source, R.id.kv_my_guanzhu, "field 'kv_my_guanzhu'");
        target.kv_my_guanzhu = (com.brilavan.superstar.widget.KeyValueView) view;
        view = (View) finder.findRequiredView(source, R.id.kv_my_shoucang, "field 'kv_my_shoucang'");
        target.kv_my_shoucang = (com.brilavan.superstar.widget.KeyValueView) view;
    }

    /**
     * Undoes inject by dropping every view reference. After this call the fragment's view fields
     * are null until inject runs again.
     */
    public static void reset(com.brilavan.superstar.fragment.MineFragment target)
    {
        target.imgMyPhoto = null;
        target.tvMyName = null;
        target.rlHeaderInfo = null;
        target.llOrderDaifukuan = null;
        target.llOrderDaifahuo = null;
        target.llOrderDaishouhuo = null;
        target.llOrderDaipingjia = null;
        target.llOrderAfter = null;
        target.ivAttention = null;
        target.ivPublish = null;
        target.ivMessage = null;
        target.kvMySuperCoin = null;
        target.kvMyOffLine = null;
        target.kvMyReceiptAddress = null;
        target.kvMyShoppingCar = null;
        target.kvMySetting = null;
        target.ll_guanzhu = null;
        target.ll_shoucang = null;
        target.ll_xiaoxi = null;
        target.kv_my_guanzhu = null;
        target.kv_my_shoucang = null;
    }
}
