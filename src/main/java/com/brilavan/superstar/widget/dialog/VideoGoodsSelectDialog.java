/*
 * A bottom-anchored dialog for picking a product's spec options and a quantity, then either adding
 * the matching stock row to the cart over HTTP or opening the order screen. The constructor reads
 * the goods record. onCreate binds views, stretches the window to screen width and calls
 * refreshUI, which builds one tag row per spec class and records the first option of each in the
 * select map. Each option tap, button press and dismiss calls getSelect, which turns select into
 * sels through checkSelect and copies the matching stock row's id, price and quantity into fields
 * shared by the buttons, dismiss and the submit listener.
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
import com.brilavan.superstar.activity.OrderQiangGouActivity;
import com.brilavan.superstar.adapter.GoodsSelectAdapter;
import com.brilavan.superstar.entity.SelectSubKeyValue;
import com.brilavan.superstar.entity.goodsinfo.GetVideoGoods_Sigma;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoGoodsSelectDialog extends Dialog {

    private LayoutInflater inflate;
    /**
     * Maps each spec class name to the id of its chosen option. refreshUI creates it and the tag
     * listeners update it.
     */
    private Map<String, Integer> select;
    private List<GetVideoGoods_Sigma.ResultBean.StockAndPriceBean> stockAndPrices;
    private Context mContext;
    /**
     * Option ids copied from select in the HashMap's iteration order and rebuilt on every
     * checkSelect call, so their order is not the order of the rows on screen.
     */
    private int[] sels;
    /**
     * Id of the matched stock row, sent to the cart and order screen; getSelect resets it to 0 and
     * leaves it at 0 when no row matches.
     */
    private int stock = 0;
    /**
     * Quantity to buy. It starts at 1, and the minus button stops at 1 while the plus button has
     * no upper limit.
     */
    private int count = 1;
    private String price;
    private String oldPrice;
    private String display;
    /**
     * Matched row's quantity as a decimal string, or null when no row matched; both buttons parse
     * it.
     */
    private String kucun;
    /**
     * Holds only the most recently inflated spec row.
     */
    private View itemView;
    private ShareUtils mShareUtils;
    @InjectView(R.id.tv_sale_name)
    TextView tvSaleName;
    @InjectView(R.id.tv_sale_price)
    TextView tvSalePrice;
    @InjectView(R.id.tv_sale_kucun)
    TextView tvSaleKucun;
    @InjectView(R.id.iv_close)
    ImageView ivClose;
    @InjectView(R.id.iv_sale_image)
    ImageView ivSaleImage;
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
    @InjectView(R.id.tv_goto_car)
    TextView tvGotoCar;

    private SubmitListener listener;

    private GetVideoGoods_Sigma.ResultBean resultInfo;
    private int goodsId;
    private int version;
    private String agentUser;

    /**
     * goodsInfo must be non-null, since its getters run here before onCreate's null check.
     */
    public VideoGoodsSelectDialog(Context context, GetVideoGoods_Sigma.ResultBean goodsInfo, String agentUser) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mContext = context;
        resultInfo= goodsInfo;
        stockAndPrices = resultInfo.getStockAndPrice();
        version=resultInfo.getVer();
        inflate = LayoutInflater.from(mContext);
        mShareUtils=new ShareUtils(mContext);
        goodsId=resultInfo.getId();
        this.agentUser=agentUser;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_goods_select);
        ButterKnife.inject(this);

        Window dialogWindow = getWindow();
        // lp is read from the window, changed, then written back by setAttributes; changing it
        // alone does not resize the window.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);

        // mContext must be an Activity here, or this cast throws.
        WindowManager wm = ((Activity) mContext).getWindowManager();
        Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高用
        int width = d.getWidth();
        lp.width = width; // 宽度
        dialogWindow.setAttributes(lp);

        if (resultInfo != null) {
            refreshUI(resultInfo);
            // Shows 1 to match count's starting value.
            tvCount.setText("1");
        }
         ivClose.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 dismiss();
             }
         });
        tvSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps count at 1 or more: at 1 a toast is shown instead of decrementing.
                if (count > 1) {
                    count--;
                    tvCount.setText(count + "");
                } else {
                    ToastUtil.showShort(mContext, "数量不能小于1～");
                }
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count++;
                tvCount.setText(count+ "");
            }
        });
        //添加到购物车
        tvAddCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断规格选择
                if (getSelect()) {
                    //判断库存
                    if (kucun != null && Integer.parseInt(kucun) > 0) {
                        if (Integer.parseInt(kucun) > 0) {
                            addGoodsToCar();
                        } else {
                            ToastUtil.showShort(mContext, "该商品没有库存了～");
                        }
                    } else {
                        ToastUtil.showShort(mContext, "该商品没有库存了～");
                    }
                }
            }
        });
        //立即下单
        tvGotoCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断规格选择
                if (getSelect()) {
                    //判断库存
                    if (kucun != null && Integer.parseInt(kucun) >= count) {
                        // Hands over the goods id, version, matched stock row id, quantity and
                        // agentUser; the dismiss after it also fires the listener if one is set.
                        OrderQiangGouActivity.actionStart(mContext,goodsId, version, stock,count,agentUser);
                        dismiss();
                    } else {
                        ToastUtil.showShort(mContext, "该商品无库存");
                    }
                }
            }
        });
    }

    //刷新界面
    public void refreshUI(GetVideoGoods_Sigma.ResultBean goodsInfo) {
        tvSaleName.setText(goodsInfo.getName());
        Glide.with(mContext).load(goodsInfo.getLogo().getUrl())
                .bitmapTransform(new CircleCornersTransform(mContext, PixelUtil.dp2px(mContext, 8)))
                .placeholder(R.mipmap.defalt_goods)
                .error(R.mipmap.defalt_goods)
                .into(ivSaleImage);
        List<GetVideoGoods_Sigma.ResultBean.SpectsBeanX> detailItem = goodsInfo.getSpects();
        select = new HashMap<>();
        for (int i = 0; i < detailItem.size(); i++) {
            final GetVideoGoods_Sigma.ResultBean.SpectsBeanX item = detailItem.get(i);
            // Inflated with a null parent, then attached to llStyle on the next line.
            itemView = inflate.inflate(R.layout.part_goods_selecte_item, null);
            llStyle.addView(itemView);
            TextView tv = (TextView) itemView.findViewById(R.id.tv_weidu_title);
            tv.setText(item.getSpectClassInfo().getName() + ":");
            final TagFlowLayout gv_set_item = (TagFlowLayout) itemView.findViewById(R.id.gv_set_item);
            // The tag stores the class name so the click listener below can key select without
            // capturing item.
            gv_set_item.setTag(item.getSpectClassInfo().getName());
            final List<SelectSubKeyValue> subItem = convertSpect(item.getSpects());
            for (SelectSubKeyValue value : subItem) {
                value.setChecked(false);
            }
            // Each spec class needs at least one option: convertSpect returns an empty list for
            // null or empty input, and get(0) would then throw.
            subItem.get(0).setChecked(true);
            // The first option becomes the default for this class, so select has an entry for
            // every class before any tap.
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
                    goodsSelectAdapter.notifyDataChanged();
                    select.put((String) gv_set_item.getTag(), subItem.get(position).getId());
                    getSelect();
                    return true;

                }
            });

        }
        // Fills the price and stock labels for the default options.
        getSelect();
    }

    /**
     * Copies id and name of each option into SelectSubKeyValue items, all unchecked; null or empty
     * input gives an empty list.
     */
    private List<SelectSubKeyValue> convertSpect(List<GetVideoGoods_Sigma.ResultBean.SpectsBeanX.SpectsBean> spects) {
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
     * Finds the StockAndPrice row for the current selection and copies its id, price, old price,
     * display text and quantity into fields and labels. Returns true once select has at least one
     * entry, whether or not a row matched. Only one- and two-class goods are matched; with more
     * classes no row matches.
     */
    public boolean getSelect() {
        boolean isSelect = false;
        if (checkSelect()) {
            isSelect = true;
            // Cleared before matching, so an unmatched selection leaves stock 0 and kucun null,
            // though the price and stock labels keep their previous text.
            stock = 0;
            price = null;
            oldPrice = null;
            display = null;
            kucun = null;
            for (GetVideoGoods_Sigma.ResultBean.StockAndPriceBean bean : stockAndPrices) {
                // The loop has no break, so when several rows match, the last one in
                // stockAndPrices decides the values.
                if (select.size() == 1) {
                    if (bean.getSpect1().getId() == sels[0]) {
                        stock = bean.getId();
                        String str = "";
                        // Joins the display parts with a trailing space, so ["Red", "XL"] becomes
                        // "Red XL ".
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
                } else if (select.size() == 2) {
                    if (bean.getSpect2() != null) {
                        // Both orders are tried because sels follows HashMap order: with sels {12,
                        // 7}, a row with spect1 7 and spect2 12 still matches.
                        if ((bean.getSpect1().getId() == sels[0] && bean.getSpect2().getId() == sels[1])
                                || (bean.getSpect1().getId() == sels[1] && bean.getSpect2().getId() == sels[0])) {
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
                        // A row with no spect2 matches when its spect1 equals either selected id.
                        if (bean.getSpect1().getId() == sels[0] || bean.getSpect1().getId() == sels[1]) {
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
     * Rebuilds sels from select and returns true whenever select has any entry. An id of 0 only
     * shows a toast naming the class; it is still copied and does not make the result false.
     */
    private boolean checkSelect() {
        sels = new int[select.size()];
        int index = 0;
        boolean isAllCheck = false;
        for (Map.Entry<String, Integer> entry : select.entrySet()) {
            if (entry.getValue() == 0) {
                ToastUtil.showShort(mContext, "您还未选择 " + entry.getKey());
            }
            sels[index++] = entry.getValue();
            isAllCheck = true;
        }
        return isAllCheck;
    }


    @Override
    public void dismiss() {
        super.dismiss();
        if (listener != null && getSelect()) {
            listener.onOk(price, oldPrice, kucun, display, stock, count);
        }

    }

    public void addGoodsToCar() {
        // Builds the cart request from the user id, count, matched stock row id, agentUser, goods
        // id and version.
        long userId = mShareUtils.getUserId();
        String appKey="YOUR_APP_KEY";
        long time=System.currentTimeMillis();
        ReqAddGoodsToCarNew addGoodsToCar=new ReqAddGoodsToCarNew();
        ReqAddGoodsToCarNew.UserBean userBean=new ReqAddGoodsToCarNew.UserBean();
        userBean.setUserId(userId+"");
        addGoodsToCar.setUser(userBean);
        ReqAddGoodsToCarNew.ItemBean itemBean=new ReqAddGoodsToCarNew.ItemBean();
        itemBean.setCount(count);
        itemBean.setStockId(stock);
        itemBean.setAgentUser(agentUser);
        ReqAddGoodsToCarNew.GoodsBean goodsBean=new ReqAddGoodsToCarNew.GoodsBean();
        goodsBean.setId(goodsId);
        goodsBean.setVer(version);
        itemBean.setGoods(goodsBean);
        addGoodsToCar.setItem(itemBean);
        // The signature is computed from the request and time while the request holds no time or
        // appKey yet; time and appKey are stored only after it.
        addGoodsToCar.setSign(MD5Generator.aboutAddrSign(addGoodsToCar,time));
        addGoodsToCar.setTime(time);
        addGoodsToCar.setAppKey(appKey);
        HttpHelper.HttpPostJsonForMyShop("/buy/cart/add.do", JSONObject.toJSONString(addGoodsToCar), this,new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                // data must be a JSON object with a boolean success field. Only a true value shows
                // success and closes the dialog.
                JSONObject dataObj=JSON.parseObject(data);
                if (dataObj.getBoolean("success")){
                    ToastUtil.showShort(mContext, "添加成功");
                    dismiss();
                }else {
                    ToastUtil.showShort(mContext, "添加失败");
                }
            }

            @Override
            public void onFailure(String msg) {
                // On a transport failure the dialog stays open, so the user can retry.
                ToastUtil.showShort(mContext, "添加失败");
            }
        });
    }

    /**
     * Receives the price, old price, stock text, display string, stock row id and count that
     * getSelect computed when the dialog is dismissed.
     */
    public interface SubmitListener {
        void onOk(String price, String oldPrice, String kucun, String display, int stock, int count);
    }



}
