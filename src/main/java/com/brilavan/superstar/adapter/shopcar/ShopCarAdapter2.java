/*
 * Shows shopping-cart rows in a RecyclerView and changes item quantities through the server.
 * onBindViewHolder fills each row from the ResultGoodsBean at its position and wires the checkbox,
 * plus, minus and delete taps. It also turns the row's swipe menu on or off from the flag set by
 * setOnSwipe. Plus and minus call setEditGoods, which posts a signed edit request. Only on a
 * successful reply does it write the new count into the bean and the row and post a
 * ShopCarChangeInfo event. Deletion is left to the listener registered with setOnDelListener.
 */
package com.brilavan.superstar.adapter.shopcar;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.brilavan.superstar.R;
import com.brilavan.superstar.base.ListBaseAdapter;
import com.brilavan.superstar.entity.RequestUserBean;
import com.brilavan.superstar.entity.shopcar.ReqEditCarGoods;
import com.brilavan.superstar.entity.shopcar.ResultGoodsBean;
import com.brilavan.superstar.event.ShopCarChangeInfo;
import com.brilavan.superstar.net.HttpCallBack;
import com.brilavan.superstar.net.HttpHelper;
import com.brilavan.superstar.util.CircleCornersTransform;
import com.brilavan.superstar.util.MD5Generator;
import com.brilavan.superstar.util.PixelUtil;
import com.brilavan.superstar.util.ShareUtils;
import com.brilavan.superstar.util.ToastUtil;
import com.brilavan.superstar.widget.view.CProgressDialog;
import com.brilavan.superstar.widget.view.SwipeMenuView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopCarAdapter2 extends ListBaseAdapter<ResultGoodsBean> {
    /**
     * Rows are read from this list, not from the base class's list. It is the list passed to the
     * constructor, kept by reference, so setData empties and refills the caller's list.
     */
    private List<ResultGoodsBean> data;
    private Context mContext;
    private ShareUtils mShareUtils;

    public ShopCarAdapter2(Context context, List<ResultGoodsBean> data) {
        this.mContext = context;
        this.data = data;
        mShareUtils = new ShareUtils(mContext);
        // One dialog is reused for every quantity request: setEditGoods shows it and each callback
        // dismisses it.
        progressDialog = new CProgressDialog(context, "请等待……");
    }

    private Dialog progressDialog;
    /**
     * When true, bound rows allow a left swipe that reveals the delete button; when false, swiping
     * is turned off.
     */
    private boolean isSwipeDelete = false;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_shop_car2, parent, false);
        RecyclerView.ViewHolder holder = new ShopCarGoodsHolder(view);
        return holder;
    }

    /**
     * Rebinds every row so the new flag reaches rows already on screen.
     */
    public void setOnSwipe(boolean isSwipeDelete) {
        this.isSwipeDelete = isSwipeDelete;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ShopCarGoodsHolder viewHolder = (ShopCarGoodsHolder) holder;
        final ResultGoodsBean bean = data.get(position);
        // The checked state lives on the bean rather than the view, so a recycled holder shows the
        // right mark for its new row.
        if (bean.isChecked()) {
            viewHolder.ivSelectItem.setImageResource(R.mipmap.shop_car_checked);
        } else {
            viewHolder.ivSelectItem.setImageResource(R.mipmap.shop_car_no_checked);
        }
        if (bean.getGoods().getLogo() != null) {
            Glide.with(mContext).load(bean.getGoods().getLogo().getUrl()).error(R.mipmap.defalt_goods).placeholder(R.mipmap.defalt_goods)
                    .bitmapTransform(new CircleCornersTransform(mContext, PixelUtil.dip2px(mContext, 8.0f))).into(viewHolder.ivLogo);
        } else {
            Glide.with(mContext).load(R.mipmap.defalt_goods).bitmapTransform(new CircleCornersTransform(mContext, PixelUtil.dip2px(mContext, 8.0f))).into(viewHolder.ivLogo);
        }
        // Joins the stock display values with a trailing space after each, e.g. ["Red", "XL"]
        // gives "Red XL ". Without stock, the label shows a fixed text.
        if (bean.getStock() != null) {
            StringBuilder sb = new StringBuilder();
            for (String item : bean.getStock().getDisplay()) {
                sb.append(item + " ");
            }
            viewHolder.tvGuige.setText(sb.toString());
        } else {
            viewHolder.tvGuige.setText("规格");
        }
        viewHolder.tvName.setText(bean.getGoods().getName());
        viewHolder.tvPrice.setText("¥" + bean.getGoods().getPrice());
        viewHolder.tvShowNum.setText("" + bean.getNum());
        // A tap only flips the bean's flag and this row's image; no event is posted and the
        // adapter is not notified.
        viewHolder.ivSelectItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.isChecked()) {
                    bean.setChecked(false);
                    ((ShopCarGoodsHolder) holder).ivSelectItem.setImageResource(R.mipmap.shop_car_no_checked);
                } else {
                    bean.setChecked(true);
                    ((ShopCarGoodsHolder) holder).ivSelectItem.setImageResource(R.mipmap.shop_car_checked);
                }
            }
        });

        // The row layout's root must be a SwipeMenuView or this cast throws. Swiping is disabled
        // explicitly on each bind because holders are reused.
        if (isSwipeDelete) {
            ((SwipeMenuView) viewHolder.itemView).setSwipeEnable(true).setLeftSwipe(true);
        } else {
            ((SwipeMenuView) viewHolder.itemView).setSwipeEnable(false);
        }
        // Passes the position captured at bind time to the listener; with no listener set, the tap
        // does nothing.
        viewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onDel(position);
                }
            }
        });

        // Asks the server for one more unit. The bean and the shown number change only in
        // setEditGoods's success callback.
        viewHolder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int temp = bean.getNum() + 1;
                setEditGoods(bean, temp, viewHolder);
            }
        });

        viewHolder.tvSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the count at 1 or more. With num 1, a toast is shown and no request is
                // sent; with num 3, the request asks for 2.
                if (bean.getNum() <= 1) {
                    ToastUtil.showShort(mContext, "数量不能在少了");
                } else {
                    int temp = bean.getNum() - 1;
                    setEditGoods(bean, temp, viewHolder);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Copies the new items into the existing list object instead of replacing the reference, then
     * redraws all rows.
     */
    public void setData(List<ResultGoodsBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Inner holder whose view fields ButterKnife.inject fills in the constructor. The fields are
     * package-visible so the injector class can assign them.
     */
    public class ShopCarGoodsHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_contain)
        RelativeLayout tvContain;
        @InjectView(R.id.iv_select_item)
        ImageView ivSelectItem;
        @InjectView(R.id.iv_logo)
        ImageView ivLogo;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_guige)
        TextView tvGuige;
        @InjectView(R.id.tv_sub)
        TextView tvSub;
        @InjectView(R.id.tv_show_num)
        TextView tvShowNum;
        @InjectView(R.id.tv_add)
        TextView tvAdd;
        @InjectView(R.id.linearLayout)
        LinearLayout linearLayout;
        @InjectView(R.id.tv_price)
        TextView tvPrice;
        @InjectView(R.id.btnDelete)
        Button btnDelete;

        public ShopCarGoodsHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Receives delete taps. It may stay null, in which case the delete button does nothing.
     */
    private onSwipeListener mOnSwipeListener;

    // 删除数据
    public interface onSwipeListener {
        void onDel(int pos);
    }

    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }


    /**
     * Builds a ReqEditCarGoods with the user id and the item id with its new count, signs it, and
     * posts it as JSON to the cart edit path. count is the total wanted, not a change.
     */
    public void setEditGoods(final ResultGoodsBean bean, final int count, final ShopCarGoodsHolder viewHolder) {
        progressDialog.show();
        final long userId = mShareUtils.getUserId();
        final String appKey = "YOUR_APP_KEY";
        long time = System.currentTimeMillis();
        ReqEditCarGoods editCarGoods = new ReqEditCarGoods();
        RequestUserBean userBean = new RequestUserBean();
        userBean.setUserId("" + userId);
        editCarGoods.setUser(userBean);
        ReqEditCarGoods.CarItemBean orderBean = new ReqEditCarGoods.CarItemBean();
        orderBean.setId(bean.getId());
        orderBean.setCount(count);
        editCarGoods.setItem(orderBean);
        // The sign is computed from the request as it stands here, with user and item set, plus
        // time. That same time value is then stored on the request.
        editCarGoods.setSign(MD5Generator.aboutAddrSign(editCarGoods, time));
        editCarGoods.setTime(time);
        editCarGoods.setAppKey(appKey);

        HttpHelper.HttpPostJsonForMyShop("/buy/cart/edit.do", JSONObject.toJSONString(editCarGoods), this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                // Parses the reply's data string as JSON; its success flag decides between
                // applying the count and showing the server's msg text.
                boolean success = JSONObject.parseObject(data).getBoolean("success");
                if (success) {
                    ToastUtil.showShort(mContext, "商品修改成功");
                    // Local state changes only after the server accepts. The bean gets the new
                    // count, the holder passed in shows it, and a Change_GOODS_EDIT event goes to
                    // EventBus subscribers.
                    bean.setNum(count);
                    viewHolder.tvShowNum.setText("" + count);
                    ShopCarChangeInfo carChangeInfo = new ShopCarChangeInfo();
                    carChangeInfo.setChangeInfo(ShopCarChangeInfo.Change_GOODS_EDIT);
                    EventBus.getDefault().post(carChangeInfo);
                } else {
                    String errorMsg = JSONObject.parseObject(data).getString("msg");
                    ToastUtil.showShort(mContext, "" + errorMsg);
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showShort(mContext, "网络异常，请稍后重试～～");
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }


}
