/*
 * Binds a mutable list of cart line items to ListView rows, drawing each row's logo, name, spec
 * text, price, quantity and warning badges, and handles taps on the row. The select icon flips the
 * bean's checked flag in place and reports the new state to the listener. The plus and minus
 * buttons send the new count to the cart edit endpoint through setEditGoods. Only a successful
 * reply updates the bean and the shown count and posts a ShopCarChangeInfo event. setAllChecked
 * and setData change the shared list and redraw every row, and the Context must be an Activity
 * because setEditGoods casts it to show the wait dialog.
 */
package com.brilavan.superstar.adapter.shopcar;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.brilavan.superstar.R;
import com.brilavan.superstar.entity.RequestUserBean;
import com.brilavan.superstar.entity.shopcar.ReqEditCarGoods;
import com.brilavan.superstar.entity.shopcar.ResCartGoodsItemsBean;
import com.brilavan.superstar.event.ShopCarChangeInfo;
import com.brilavan.superstar.net.HttpCallBack;
import com.brilavan.superstar.net.HttpHelper;
import com.brilavan.superstar.util.CircleCornersTransform;
import com.brilavan.superstar.util.MD5Generator;
import com.brilavan.superstar.util.PixelUtil;
import com.brilavan.superstar.util.ShareUtils;
import com.brilavan.superstar.util.TDialogUtil;
import com.brilavan.superstar.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CarGoodsItemAdapter extends BaseAdapter {
    /**
     * Backing list, held by reference: setData empties and refills this same list object, and
     * clicks and network replies change row beans in place.
     */
    private List<ResCartGoodsItemsBean> datas;
    private Context mContext;
    /**
     * May be null; every call site checks it before use.
     */
    private OnCheckStatusChangeListener onCheckStatusChangeListener;

    /**
     * Supplies the user id placed in each cart edit request.
     */
    private ShareUtils mShareUtils;

    public CarGoodsItemAdapter(Context context, List<ResCartGoodsItemsBean> datas, OnCheckStatusChangeListener onCheckStatusChangeListener) {
        mContext = context;
        this.datas = datas;
        this.onCheckStatusChangeListener = onCheckStatusChangeListener;
        mShareUtils = new ShareUtils(mContext);
    }

    @Override
    public int getCount() {
        // A null list gives an empty adapter instead of an exception.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not follow an item across setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row inflates the layout and looks up its views; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_car_goods, null);
            holder.cb_select_item = (ImageView) convertView.findViewById(R.id.cb_select_item);
            holder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
            holder.iv_nokucun = (ImageView) convertView.findViewById(R.id.iv_nokucun);
            holder.iv_shixiao = (ImageView) convertView.findViewById(R.id.iv_shixiao);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_guige = (TextView) convertView.findViewById(R.id.tv_guige);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_add = (TextView) convertView.findViewById(R.id.tv_add);
            holder.tv_show_num = (TextView) convertView.findViewById(R.id.tv_show_num);
            holder.tv_sub = (TextView) convertView.findViewById(R.id.tv_sub);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The bean is final so the click listeners below capture this row's item; each bind
        // replaces all three listeners, so a recycled row never acts on the item it showed before.
        final ResCartGoodsItemsBean bean = datas.get(position);
        if (bean.getGoods().getLogo() != null) {
            // The logo url loads with the default goods image as placeholder and error fallback,
            // and is rounded with an 8 dp corner radius converted to pixels.
            Glide.with(mContext).load(bean.getGoods().getLogo().getUrl()).error(R.mipmap.defalt_goods).placeholder(R.mipmap.defalt_goods).bitmapTransform(new CircleCornersTransform(mContext, PixelUtil.dip2px(mContext, 8)))
                    .into(holder.iv_logo);
        } else {
            // With no logo the default image still gets the same rounding, so every row's image
            // has the same shape.
            Glide.with(mContext).load(R.mipmap.defalt_goods).bitmapTransform(new CircleCornersTransform(mContext, PixelUtil.dip2px(mContext, 8))).into(holder.iv_logo);
        }
        if (bean.isChecked()) {
            holder.cb_select_item.setImageResource(R.mipmap.shop_car_checked);
        } else {
            holder.cb_select_item.setImageResource(R.mipmap.shop_car_no_checked);
        }
        holder.tv_name.setText(bean.getGoods().getName());
        holder.tv_show_num.setText(bean.getNum() + "");
        // Spec text joins each display string followed by two spaces, e.g. [red, XL] gives "red
        // XL  "; without a stock the fixed spec label is shown.
        if (bean.getStock() != null) {
            List<String> strs = bean.getStock().getDisplay();
            StringBuilder sb = new StringBuilder();
            for (String s : strs) {
                sb.append(s + "  ");
            }
            holder.tv_guige.setText(sb.toString());
        } else {
            holder.tv_guige.setText("规格");
        }
        // The goods price is set first and then overwritten by the stock price when a stock
        // exists, so the chosen spec's price wins.
        holder.tv_price.setText("¥" + bean.getGoods().getPrice());
        if (bean.getStock() != null) {
            holder.tv_price.setText("¥" + bean.getStock().getPrice());
        }
        // The handlers use this final copy to update the same row's views without a full redraw.
        final ViewHolder itemHolder = holder;
        holder.cb_select_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle changes only the bean and the icon, then passes the new state to the
                // listener, which gets one call per tap.
                if (bean.isChecked()) {
                    bean.setChecked(false);
                    itemHolder.cb_select_item.setImageResource(R.mipmap.shop_car_no_checked);
                    if (onCheckStatusChangeListener != null) {
                        onCheckStatusChangeListener.onCheckChange(false);
                    }
                } else {
                    bean.setChecked(true);
                    itemHolder.cb_select_item.setImageResource(R.mipmap.shop_car_checked);
                    if (onCheckStatusChangeListener != null) {
                        onCheckStatusChangeListener.onCheckChange(true);
                    }
                }
            }
        });

        holder.tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is not changed here; setEditGoods applies it only after the server
                // accepts it, so the shown number always matches a confirmed value.
                int temp = bean.getNum();
                temp++;
                setEditGoods(bean, temp, itemHolder);
            }
        });
        holder.tv_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The minimum is 1: at 1 a toast says the count can't go lower and no request is
                // sent; at 3 the request asks for 2.
                if (bean.getNum() <= 1) {
                    ToastUtil.showShort(mContext, "数量不能再少了");
                } else {
                    int temp = bean.getNum();
                    temp--;
                    setEditGoods(bean, temp, itemHolder);
                }
            }
        });


        // An OffShelf status shows only the expired badge. Otherwise the out-of-stock badge shows
        // when the cart count exceeds the stock quantity, e.g. num 5 against quantity 3, and stays
        // hidden when there is no stock.
        if (bean.getStatus().equals("OffShelf")) {
            holder.iv_shixiao.setVisibility(View.VISIBLE);
            holder.iv_nokucun.setVisibility(View.GONE);
        } else {
            holder.iv_shixiao.setVisibility(View.GONE);
            if (bean.getStock() != null && bean.getNum() > bean.getStock().getQuantity()) {
                holder.iv_nokucun.setVisibility(View.VISIBLE);
            } else {
                holder.iv_nokucun.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    public interface OnCheckStatusChangeListener {
        void onCheckChange(boolean status);
    }

    /**
     * Row view cache stored in the row's tag, so findViewById runs only when a row is first
     * inflated.
     */
    static class ViewHolder {
        ImageView cb_select_item;
        ImageView iv_logo, iv_shixiao, iv_nokucun;
        TextView tv_name, tv_guige, tv_price, tv_sub, tv_show_num, tv_add;
    }

    /**
     * Sets the flag on every bean and redraws; the check listener is not called from here.
     */
    public void setAllChecked(boolean isChecked) {
        for (ResCartGoodsItemsBean goodsBean : datas) {
            goodsBean.setChecked(isChecked);
        }
        notifyDataSetChanged();
    }

    /**
     * Copies the new items into the existing list instead of swapping the reference, so the caller
     * who supplied the first list sees the same contents.
     */
    public void setData(List<ResCartGoodsItemsBean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }


    /**
     * Builds a signed edit request for one cart item with the wanted count, posts it as JSON and,
     * on reply, either commits the count or shows the server message. The wait dialog is shown
     * first and dismissed in both the failure and the success callback.
     */
    public void setEditGoods(final ResCartGoodsItemsBean bean, final int count, final ViewHolder viewHolder) {

        TDialogUtil.showWaitUI((Activity) mContext);
        long userId = mShareUtils.getUserId();
        String appKey = "YOUR_APP_KEY";
        long time = System.currentTimeMillis();
        String methodName = "/buy/cart/edit.do";

        ReqEditCarGoods editCarGoods = new ReqEditCarGoods();
        // 添加USER
        RequestUserBean userBean = new RequestUserBean();
        userBean.setUserId(userId + "");
        editCarGoods.setUser(userBean);

        // 添加ITEM
        ReqEditCarGoods.CarItemBean orderBean = new ReqEditCarGoods.CarItemBean();
        orderBean.setId(bean.getId());
        orderBean.setCount(count);
        editCarGoods.setItem(orderBean);
        // 最外层
        String sign = MD5Generator.aboutAddrSign(editCarGoods, time);
        editCarGoods.setSign(sign);
        editCarGoods.setTime(time);
        editCarGoods.setAppKey(appKey);
        HttpHelper.HttpPostJsonForMyShop(methodName, JSONObject.toJSONString(editCarGoods), this, new HttpCallBack() {
            @Override
            public void onFailure(String msg) {
                ToastUtil.showShort(mContext, "网络异常，请稍后重试～～");
                TDialogUtil.dismissWaitUI();
            }

            @Override
            public void onSuccess(String msg, String data) {
                // The reply data must be JSON with a success flag. On success the bean and the
                // shown count take the new value, and a goods-edit change event goes to the
                // default EventBus.
                if (JSONObject.parseObject(data).getBoolean("success")) {
                    ToastUtil.showShort(mContext, "商品修改成功");
                    bean.setNum(count);
                    viewHolder.tv_show_num.setText(count + "");
                    ShopCarChangeInfo carChangeInfo = new ShopCarChangeInfo();
                    carChangeInfo.setChangeInfo(ShopCarChangeInfo.Change_GOODS_EDIT);
                    EventBus.getDefault().post(carChangeInfo);
                } else {
                    // On a rejected edit the server's msg field is shown, and the bean and the
                    // view keep the old count.
                    String errorMsg = JSONObject.parseObject(data).getString("msg");
                    ToastUtil.showShort(mContext, "" + errorMsg);
                }
                TDialogUtil.dismissWaitUI();
            }
        });
    }
}
