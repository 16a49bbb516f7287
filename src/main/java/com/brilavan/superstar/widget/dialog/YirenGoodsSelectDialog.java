/*
 * Shows a bottom sheet where the user picks one value per spec class of a goods item, sets a
 * quantity and adds the matching stock row to the cart. refreshUI builds one tag row per spec
 * class and preselects each first value into select. Every tag click updates select and calls
 * getSelect, which turns select into sels through checkSelect and looks up the stock row to
 * refresh the price and stock labels. The add button runs getSelect again and, if the matched row
 * has stock above zero, addGoodsToCar posts a signed request with the stock id and count. count,
 * stock and kucun are shared between these handlers.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.brilavan.superstar.R;
import com.brilavan.superstar.adapter.GoodsSelectAdapter;
import com.brilavan.superstar.entity.SelectSubKeyValue;
import com.brilavan.superstar.entity.mall.ResGoodsDetail;
import com.brilavan.superstar.entity.mall.ResGoodsDetailResultBean;
import com.brilavan.superstar.entity.shopcar.ReqAddGoodsToCarNew;
import com.brilavan.superstar.net.HttpCallBack;
import com.brilavan.superstar.net.HttpHelper;
import com.brilavan.superstar.util.CircleCornersTransform;
import com.brilavan.superstar.util.MD5Generator;
import com.brilavan.superstar.util.PixelUtil;
import com.brilavan.superstar.util.ShareUtils;
import com.brilavan.superstar.util.ToastUtil;
import com.brilavan.superstar.widget.flowlayout.FlowLayout;
import com.brilavan.superstar.widget.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YirenGoodsSelectDialog extends Dialog {

    @InjectView(R.id.iv_sale_image)
    ImageView ivSaleImage;
    @InjectView(R.id.tv_sale_name)
    TextView tvSaleName;
    @InjectView(R.id.iv_close)
    ImageView ivClose;
    @InjectView(R.id.tv_sale_price)
    TextView tvSalePrice;
    @InjectView(R.id.tv_sale_kucun)
    TextView tvSaleKucun;
    @InjectView(R.id.ll_style)
    LinearLayout llStyle;
    @InjectView(R.id.tv_num_tag)
    TextView tvNumTag;
    @InjectView(R.id.tv_sub)
    TextView tvSub;
    @InjectView(R.id.tv_count)
    TextView tvCount;
    @InjectView(R.id.tv_add)
    TextView tvAdd;
    @InjectView(R.id.rl_wechat)
    LinearLayout rlWechat;
    @InjectView(R.id.tv_add_car)
    TextView tvAddCar;
    private Context mContext;
    private View itemView;
    private LayoutInflater inflate;
    /**
     * Maps each spec class name to the id of its checked value. refreshUI fills it and tag clicks
     * overwrite entries, so two classes with the same name share one entry.
     */
    private Map<String, Integer> select;
    /**
     * Holds the selected value ids copied from select in the map's iteration order, which need not
     * match the order of the spec classes.
     */
    private int[] sels;
    private List<ResGoodsDetail.StockAndPriceBean> stockAndPrices;
    private ResGoodsDetailResultBean resultInfo;
    /**
     * Id of the stock row matched by the last getSelect, or 0. It is sent as the stock id when
     * adding to the cart.
     */
    private int stock = 0;
    private int goodsId;
    private int goodsVer;
    private String yirenId;
    /**
     * Quantity to add, starting at 1; the minus button never takes it below 1.
     */
    private int count = 1;
    private ShareUtils mShareUtils;
    private String price;
    private String oldPrice;
    /**
     * Quantity of the matched stock row, kept as text, or null when no row matches. The add button
     * parses it.
     */
    private String kucun;
    private String display;


    /**
     * The stock rows, goods id and version are read from resultInfo at once, so resultInfo must be
     * non-null here even though onCreate tests it again.
     */
    public YirenGoodsSelectDialog(Context context, ResGoodsDetailResultBean resultInfo, String yirenId) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mContext = context;
        this.resultInfo = resultInfo;
        stockAndPrices = resultInfo.getStockAndPrice();
        inflate = LayoutInflater.from(mContext);
        mShareUtils = new ShareUtils(mContext);
        goodsId = resultInfo.getId();
        goodsVer = resultInfo.getVer();
        this.yirenId = yirenId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_yiren_goods_select);
        // Binding has to follow setContentView, because the ids are looked up in the view that
        // call installs.
        ButterKnife.inject(this);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        // The cast requires the dialog to be built with an Activity context; the window is then
        // made as wide as the default display.
        WindowManager wm = ((Activity) mContext).getWindowManager();
        Display defaultDisplay = wm.getDefaultDisplay();
        int width = defaultDisplay.getWidth();
        lp.width = width; // 宽度，设置为全屏
        dialogWindow.setAttributes(lp);
        if (resultInfo != null) {
            refreshUI(resultInfo);
            // The label starts at 1 to match the initial count.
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
                // Values at or below 1 are not lowered: with count 1 the label stays 1 and a toast
                // is shown instead.
                if (count > 1) {
                    count--;
                    tvCount.setText("" + count);
                } else {
                    ToastUtil.showShort(mContext, "数量不能小于1～");
                }
            }
        });

        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count++;
                tvCount.setText("" + count);
            }
        });

        tvAddCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSelect runs again so that stock and kucun reflect the current tags. A row
                // with quantity 3 gives kucun "3", which passes the check, while no matching row
                // leaves kucun null and shows the out-of-stock toast.
                if (getSelect()) {
                    if (kucun != null && Integer.parseInt(kucun) > 0) {
                        addGoodsToCar();
                    } else {
                        ToastUtil.showShort(mContext, "该商品没有库存了～");
                    }
                }
            }
        });

    }

    /**
     * Adds one row per spec class to llStyle, each with a title and a tag list whose first value
     * starts checked. It then calls getSelect so the labels show the stock row for these defaults.
     */
    public void refreshUI(ResGoodsDetailResultBean resultInfo) {
        tvSaleName.setText(resultInfo.getName());
        Glide.with(mContext).load(resultInfo.getLogo().getUrl()).bitmapTransform(new CircleCornersTransform(mContext, PixelUtil.dp2px(mContext, 8))).placeholder(R.mipmap.defalt_goods).error(R.mipmap.defalt_goods).into(ivSaleImage);

        List<ResGoodsDetailResultBean.SpectsBean> detailItem = resultInfo.getSpects();
        select = new HashMap<String, Integer>();
        for (int i = 0; i < detailItem.size(); i++) {
            ResGoodsDetailResultBean.SpectsBean item = detailItem.get(i);
            itemView = inflate.inflate(R.layout.part_goods_selecte_item, null);
            llStyle.addView(itemView);
            TextView tv = (TextView) itemView.findViewById(R.id.tv_weidu_title);
            tv.setText(item.getSpectClassInfo().getName() + ":");
            final TagFlowLayout gv_set_item = (TagFlowLayout) itemView.findViewById(R.id.gv_set_item);
            // The class name is stored as the tag layout's tag so the click handler below can find
            // its key in select.
            gv_set_item.setTag(item.getSpectClassInfo().getName());
            final List<SelectSubKeyValue> subItem = item.getSpects();
            for (SelectSubKeyValue value : subItem) {
                value.setChecked(false);
            }
            // Each spec class needs at least one value or this throws IndexOutOfBoundsException;
            // the first value is the default choice recorded in select.
            subItem.get(0).setChecked(true);
            select.put(item.getSpectClassInfo().getName(), subItem.get(0).getId());
            final GoodsSelectAdapter goodsSelectAdapter = new GoodsSelectAdapter(subItem, mContext);
            gv_set_item.setAdapter(goodsSelectAdapter);
            gv_set_item.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    for (SelectSubKeyValue value : subItem) {
                        value.setChecked(false);
                    }
                    subItem.get(position).setChecked(true);
                    // Only the clicked value stays checked. The adapter redraws before the new id
                    // is stored and the labels are refreshed.
                    goodsSelectAdapter.notifyDataChanged();
                    select.put((String)gv_set_item.getTag(),subItem.get(position).getId());
                    getSelect();
                    return true;
                }
            });
        }
        getSelect();
    }

    /**
     * Copies the matching stock row into stock, display, price, oldPrice and kucun, and updates
     * the labels. It handles only one or two spec classes. With more, no row matches. If
     * several rows match, the last one wins. It returns true whenever select is non-empty, whether
     * or not a row matched.
     */
    public boolean getSelect() {
        boolean isSelect = false;
        if (checkSelect()) {
            isSelect = true;
            // Both are reset first, so a selection with no matching row leaves stock 0 and kucun
            // null, and that blocks the add button.
            stock = 0;
            kucun = null;
            for (ResGoodsDetail.StockAndPriceBean bean : stockAndPrices) {
                if (select.size() == 1) {
                    if (bean.getSpect1().getId() == sels[0]) {
                        stock = bean.getId();
                        String str = "";
                        for (String ss : bean.getDisplay()) {
                            // Each display part is followed by a space, so ["Red", "XL"] gives
                            // "Red XL ".
                            str += ss + " ";
                        }
                        display = str;
                        price = bean.getPrice();
                        oldPrice = bean.getOldPrice();
                        kucun = (bean.getQuantity() + "");
                        tvSalePrice.setText("¥" + price);
                        tvSaleKucun.setText("(库存：" + kucun + ")");
                    }
                } else if (select.size() == 2) {
                    if (bean.getSpect2() != null) {
                        // sels follows the map's iteration order, so the pair is compared both
                        // ways: with sels {5, 9}, a row with specs 9 and 5 matches just as one
                        // with 5 and 9 does.
                        if ((bean.getSpect1().getId() == sels[0] && bean.getSpect2().getId() == sels[1]) || (bean.getSpect1().getId() == sels[1] && bean.getSpect2().getId() == sels[0])) {
                            stock = bean.getId();
                            String str = "";
                            for (String ss : bean.getDisplay()) {
                                str += ss + " ";
                            }
                            display = str;
                            price = bean.getPrice();
                            oldPrice = bean.getOldPrice();
                            kucun = (bean.getQuantity() + "");
                            tvSalePrice.setText("¥" + price);
                            tvSaleKucun.setText("(库存：" + kucun + ")");
                        }
                    } else {
                        // A row without a second spec matches when its only spec equals either
                        // selected id.
                        if (bean.getSpect1().getId() == sels[0] || bean.getSpect1().getId() == sels[1]) {
                            stock = bean.getId();
                            String str = "";
                            for (String ss : bean.getDisplay()) {
                                str += ss + " ";
                            }
                            display = str;
                            price = bean.getPrice();
                            oldPrice = bean.getOldPrice();
                            kucun = (bean.getQuantity() + "");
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
     * Rebuilds sels from select and returns true when select has any entry. An entry with id 0
     * shows a toast naming its class, but it is still copied into sels and does not change the
     * result.
     */
    private boolean checkSelect() {
        sels = new int[select.size()];
        boolean isAllCheck = false;
        int length = 0;
        for (Map.Entry<String, Integer> entry : select.entrySet()) {
            if (entry.getValue() == 0) {
                ToastUtil.showShort(mContext, "您还未选择 " + entry.getKey());
            }
            sels[length++] = entry.getValue();
            isAllCheck = true;
        }
        return isAllCheck;
    }

    public void addGoodsToCar() {
        // The request carries the user id as text, the count, the matched stock id, yirenId as the
        // agent user, and the goods id and version.
        long userId = mShareUtils.getUserId();
        String appKey = "YOUR_APP_KEY";
        long time = System.currentTimeMillis();
        ReqAddGoodsToCarNew addGoodsToCar = new ReqAddGoodsToCarNew();
        ReqAddGoodsToCarNew.UserBean userBean = new ReqAddGoodsToCarNew.UserBean();
        userBean.setUserId(""+userId);
        addGoodsToCar.setUser(userBean);
        ReqAddGoodsToCarNew.ItemBean itemBean = new ReqAddGoodsToCarNew.ItemBean();
        itemBean.setCount(count);
        itemBean.setStockId(stock);
        itemBean.setAgentUser(yirenId);
        ReqAddGoodsToCarNew.GoodsBean goodsBean = new ReqAddGoodsToCarNew.GoodsBean();
        goodsBean.setId(goodsId);
        goodsBean.setVer(goodsVer);
        itemBean.setGoods(goodsBean);
        addGoodsToCar.setItem(itemBean);
        // The signature is computed from the request before time and appKey are set on it, with
        // time passed in separately; that same time value is then stored on the request.
        addGoodsToCar.setSign(MD5Generator.aboutAddrSign(addGoodsToCar, time));
        addGoodsToCar.setTime(time);
        addGoodsToCar.setAppKey(appKey);
        HttpHelper.HttpPostJsonForMyShop("/buy/cart/add.do", JSONObject.toJSONString(addGoodsToCar), this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                // The dialog closes only when the response data's success flag is true; otherwise
                // it stays open and shows a failure toast.
                if (JSON.parseObject(data).getBoolean("success")) {
                    ToastUtil.showShort(mContext, "添加成功");
                    dismiss();
                } else {
                    ToastUtil.showShort(mContext, "添加失败");
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showShort(mContext, "添加失败");
            }
        });
    }
}
