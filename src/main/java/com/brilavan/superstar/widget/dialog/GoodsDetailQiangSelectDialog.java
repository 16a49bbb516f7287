/*
 * A bottom sheet dialog where the user picks one option per spec class, for example colour or
 * size, and a quantity for a flash-sale item. refreshUI builds one tag row per spec class,
 * preselects its first option and records the choices in select. getSelect then matches those ids
 * against the stock-and-price beans and fills stock, price, oldPrice, kucun and display from the
 * last bean that matches. Pay opens OrderQiangGouActivity with the matched stock id and count.
 * dismiss reports the current values through SubmitListener.
 */
package com.brilavan.superstar.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.brilavan.superstar.R;
import com.brilavan.superstar.activity.OrderQiangGouActivity;
import com.brilavan.superstar.adapter.GoodsSelectAdapter;
import com.brilavan.superstar.entity.SelectSubKeyValue;
import com.brilavan.superstar.entity.mall.ResGoodsDetail_Sigma;
import com.brilavan.superstar.util.CircleCornersTransform;
import com.brilavan.superstar.util.PixelUtil;
import com.brilavan.superstar.util.ShareUtils;
import com.brilavan.superstar.util.ToastUtil;
import com.brilavan.superstar.widget.flowlayout.FlowLayout;
import com.brilavan.superstar.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情抢购的类型选择
 */
public class GoodsDetailQiangSelectDialog extends Dialog {

    @InjectView(R.id.iv_sale_image) ImageView ivSaleImage;
    @InjectView(R.id.tv_sale_name)  TextView  tvSaleName;
    @InjectView(R.id.iv_close)      ImageView ivClose;
    @InjectView(R.id.tv_sale_price) TextView  tvSalePrice;
    @InjectView(R.id.tv_sale_kucun) TextView  tvSaleKucun;
    @InjectView(R.id.ll_style)      LinearLayout llStyle;
    @InjectView(R.id.tv_num_tag)    TextView  tvNumTag;
    @InjectView(R.id.tv_sub)        TextView  tvSub;
    @InjectView(R.id.tv_count)      TextView  tvCount;
    @InjectView(R.id.tv_add)        TextView  tvAdd;
    @InjectView(R.id.rl_wechat)     LinearLayout rlWechat;
    @InjectView(R.id.btn_pay)       Button btnPay;

    /**
     * Id of the matched stock-and-price bean, not a quantity. It is 0 when nothing matched and is
     * passed to the order screen as stock.
     */
    private int          stock = 0;
    /**
     * Chosen quantity. It stays at 1 or more because the minus button refuses to go lower.
     */
    private int          count = 1;
    private Context      mContext;
    private View         itemView;
    private LayoutInflater inflate;

    private ResGoodsDetail_Sigma.ResultBean resultInfo;
    private List<ResGoodsDetail_Sigma.ResultBean.StockAndPriceBean> stockAndPrices;

    /**
     * Selected option ids copied out of select in HashMap iteration order, so their order across
     * spec classes is not fixed.
     */
    private int[] sels;

    private ShareUtils mShareUtils;

    /**
     * Maps each spec class name to its chosen option id. Two classes with the same name share one
     * key, so the later one overwrites the earlier and size() drops.
     */
    private Map<String, Integer> select;

    private String price;
    private String oldPrice;
    private String kucun;
    private String display;
    private String yiren;

    private int goodsId;
    private int goodsVer;

    /**
     * Takes the spec list and ids from resultInfo right away, so resultInfo must be non-null here
     * even though onCreate checks it again. The listener is stored for dismiss.
     */
    public GoodsDetailQiangSelectDialog(Context context, ResGoodsDetail_Sigma.ResultBean resultInfo, String yiren, SubmitListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mContext = context;
        this.yiren = yiren;
        this.resultInfo = resultInfo;
        stockAndPrices = resultInfo.getStockAndPrice();
        inflate = LayoutInflater.from(mContext);
        mShareUtils = new ShareUtils(mContext);
        this.listener = listener;

        goodsId = resultInfo.getId();
        goodsVer = resultInfo.getVer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qianggou);

        ButterKnife.inject(this);

        // Pins the dialog to the bottom and stretches it to the full display width.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        dialogWindow.setGravity(Gravity.BOTTOM);
        // mContext must be an Activity for this cast to work.
        WindowManager wm = ((Activity) mContext).getWindowManager();
        Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高
        int width = d.getWidth();
        lp.width = width; // 宽度
        dialogWindow.setAttributes(lp);

        if (resultInfo != null) {
            refreshUI(resultInfo);
            tvCount.setText("1");
        }

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (count > 1) {
                    count = count - 1;
                    tvCount.setText(count + "");
                } else {
                    ToastUtil.showShort(mContext, "数量不能小于1～");
                }
            }
        });

        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // count may not go above the stock currently shown in kucun.
                if (kucun != null && count >= Integer.parseInt(kucun)) {
                    ToastUtil.showShort(mContext, "数量不能大于库存～");
                    return;
                }
                count = count + 1;
                tvCount.setText(count + "");
            }
        });


        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSelect also recomputes kucun and stock from the current tags, so both checks
                // below use fresh values.
                if (getSelect()) {
                    // kucun is only set after a stock-and-price bean has matched the selection. If
                    // nothing matched, kucun is null.
                    if (kucun != null && Integer.parseInt(kucun) >= count) {
                        OrderQiangGouActivity.actionStart(mContext, goodsId,goodsVer, stock, count,yiren);
                        dismiss();
                    } else {
                        ToastUtil.showShort(mContext, "该商品无库存");
                    }
                }
            }
        });

    }


    /**
     * Call only once per dialog, because it appends rows to llStyle without clearing them and
     * replaces select. Each spec class becomes a TagFlowLayout row tagged with the class name, so
     * a tag click knows which key in select to update.
     */
    public void refreshUI(ResGoodsDetail_Sigma.ResultBean resultInfo) {
        tvSaleName.setText(resultInfo.getName());
        Glide.with(mContext).load(resultInfo.getLogo().getUrl())
                .bitmapTransform(new CircleCornersTransform(mContext, PixelUtil.dp2px(mContext, 8)))
                .placeholder(R.mipmap.defalt_goods)
                .error(R.mipmap.defalt_goods)
                .into(ivSaleImage);

        List<ResGoodsDetail_Sigma.ResultBean.SpectsBeanX> detailItem = resultInfo.getSpects();

        //默认选中第一个
        select = new HashMap<>();

        // Each row needs at least one option, since the first one is checked and recorded by index
        // 0.
        for (int i = 0; i < detailItem.size(); i++) {
            final ResGoodsDetail_Sigma.ResultBean.SpectsBeanX item = detailItem.get(i);
            itemView = inflate.inflate(R.layout.part_goods_selecte_item, null);
            llStyle.addView(itemView);
            TextView tv = (TextView) itemView.findViewById(R.id.tv_weidu_title);
            tv.setText(item.getSpectClassInfo().getName() + ":");
            final TagFlowLayout gv_set_item = (TagFlowLayout) itemView.findViewById(R.id.gv_set_item);
            gv_set_item.setTag(item.getSpectClassInfo().getName());

            final List<SelectSubKeyValue> subItem = convertSpect(item.getSpects());
            for (SelectSubKeyValue value : subItem) {
                value.setChecked(false);
            }
            subItem.get(0).setChecked(true);
            select.put(item.getSpectClassInfo().getName(), subItem.get(0).getId());

            final GoodsSelectAdapter goodsSelectAdapter = new GoodsSelectAdapter(subItem, mContext);
            gv_set_item.setAdapter(goodsSelectAdapter);

            // Keeps exactly one option checked per row, records its id under the row's class name,
            // and reprices right away through getSelect.
            gv_set_item.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {

                    for (SelectSubKeyValue value : subItem) {
                        value.setChecked(false);
                    }
                    subItem.get(position).setChecked(true);

                    goodsSelectAdapter.notifyDataChanged();

                    select.put((String) gv_set_item.getTag(), subItem.get(position).getId());

                    getSelect();

                    return true;
                }
            });
        }
        // Sets the initial price and stock text from the default first choices.
        getSelect();
    }

    /**
     * 转换规格信息
     */
    private List<SelectSubKeyValue> convertSpect(List<ResGoodsDetail_Sigma.ResultBean.SpectsBeanX.SpectsBean> spects) {
        // Copies id and name into new unchecked entries. A null or empty input gives an empty
        // list.
        List<SelectSubKeyValue> spects_old = new ArrayList<>();
        if (spects != null && spects.size() > 0) {
            for (int i = 0; i < spects.size(); i++) {
                SelectSubKeyValue s = new SelectSubKeyValue();
                s.setId(spects.get(i).getId());
                s.setName(spects.get(i).getName());
                s.setChecked(false);
                spects_old.add(s);
            }
        }
        return spects_old;
    }


    /**
     * 获取选择的类型 并根据此设置价钱
     */
    public boolean getSelect() {
        // Returns true when checkSelect finds at least one recorded class, even if no bean
        // matched. In that case kucun stays null and the price labels keep their previous text.
        boolean isSelect = false;

        if (checkSelect()) {
            isSelect = true;
            // Clearing first means a selection with no match cannot carry over the previous bean's
            // values.
            stock = 0;
            display = null;
            price = null;
            oldPrice = null;
            kucun = null;
            // The loop does not break, so the last matching bean wins. Only one or two spec
            // classes are matched; with more than two, no bean matches.
            for (ResGoodsDetail_Sigma.ResultBean.StockAndPriceBean bean : stockAndPrices) {
                if (select.size() == 1) {
                    //选择一个 如果和其中一项一样 则显示
                    if (bean.getSpect1().getId() == sels[0]) {
                        stock = bean.getId();

                        String str = "";
                        // Joins the bean's display strings with a trailing space each, so ["Red",
                        // "XL"] becomes "Red XL ".
                        for (String ss : bean.getDisplay()) {
                            str += ss + " ";
                        }
                        display = str;

                        price = bean.getPrice();
                        oldPrice = bean.getOldPrice();
                        // Quantity is kept as text and parsed back with Integer.parseInt by the
                        // count and pay checks.
                        kucun = bean.getQuantity() + "";
                        tvSalePrice.setText("¥" + price);
                        tvSaleKucun.setText("(库存：" + kucun + ")");
                    }
                } else if (select.size() == 2) {
                    //选择了两个 如果都不为空
                    if (bean.getSpect2() != null) {
                        //选择1对应2 或者 选择2对应1  都是对的
                        if ((bean.getSpect1().getId() == sels[0] && bean.getSpect2().getId() == sels[1] || (bean.getSpect1().getId() == sels[1] && bean.getSpect2().getId() == sels[0]))) {
                            // Both pairings are tried because sels order follows the HashMap. With
                            // sels = {5, 9}, a bean with spect1 9 and spect2 5 still matches
                            // through the second test.
                            stock = bean.getId();

                            String str = "";
                            for (String ss : bean.getDisplay()) {
                                str += ss + " ";
                            }
                            display = str;

                            price = bean.getPrice();
                            oldPrice = bean.getOldPrice();
                            kucun = bean.getQuantity() + "";
                            tvSalePrice.setText("¥" + price);
                            tvSaleKucun.setText("(库存：" + kucun + ")");
                        }
                    } else {
                        //如果选择的两个 但只有一个的价格 则判断任意一个相等即可
                        if (bean.getSpect1().getId() == sels[0] || bean.getSpect1().getId() == sels[1]) {
                            // A bean with only spect1 matches if either chosen id equals it. If
                            // several beans match, the last one in stockAndPrices sets the values.
                            stock = bean.getId();

                            String str = "";
                            for (String ss : bean.getDisplay()) {
                                str += ss + " ";
                            }
                            display = str;

                            price = bean.getPrice();
                            oldPrice = bean.getOldPrice();
                            kucun = bean.getQuantity() + "";
                            tvSalePrice.setText("¥" + price);
                            tvSaleKucun.setText("(库存：" + kucun + ")");
                        }
                    }
                }
            }
        }
        return isSelect;
    }

    /**
     * 检查选择 并收集各类型选中的id
     */
    private boolean checkSelect() {
        // An id of 0 only shows a toast and does not block. The result is true whenever select has
        // any entry and false only when it is empty.
        boolean isAllCheck = false;

        sels = new int[select.size()];
        int i = 0;
        for (Map.Entry<String, Integer> entry : select.entrySet()) {
            if (entry.getValue() == 0) {
                ToastUtil.showShort(mContext, "您还未选择 " + entry.getKey());
            }
            sels[i] = entry.getValue();
            isAllCheck = true;
            i++;
        }

        return isAllCheck;
    }

    /**
     * The listener runs after the window closes, with values recomputed by getSelect. It fires
     * only when select is non-empty, whether the dialog was closed by the close button, by pay or
     * by other means.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (listener != null && getSelect()) {
            listener.onOk(price, oldPrice, kucun, display, stock, count);
        }
    }

    private SubmitListener listener;

    /**
     * Receives the matched price, old price, stock text, joined display labels, bean id and chosen
     * count.
     */
    public interface SubmitListener {
        void onOk(String price, String oldPrice, String kucun, String display, int stock, int count);
    }
}
