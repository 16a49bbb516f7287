/*
 * RecyclerView adapter over a list of ResultGoodsBean that binds a checkbox, a rounded logo and a
 * count text for each item. Each bind detaches the checkbox listener, sets the box from the bean,
 * and then attaches a new listener. That listener writes the state back to the bean and calls
 * onNoCheck whenever a box becomes unchecked. setData and setAllChecked change the shared list and
 * redraw.
 */
package com.brilavan.superstar.adapter.shopcar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.brilavan.superstar.R;
import com.brilavan.superstar.entity.shopcar.ResultGoodsBean;
import com.brilavan.superstar.util.CircleCornersTransform;
import com.brilavan.superstar.util.PixelUtil;

import java.util.List;

public class CarGoodsItemAdapter2 extends RecyclerView.Adapter {
    /**
     * Held by reference; setData refills this same list in place.
     */
    private List<ResultGoodsBean> datas;
    private Context mContext;
    private OnCheckStatusChangeListener onCheckStatusChangeListener;

    public CarGoodsItemAdapter2(Context context, List<ResultGoodsBean> datas, OnCheckStatusChangeListener onCheckStatusChangeListener) {
        mContext = context;
        this.datas = datas;
        this.onCheckStatusChangeListener = onCheckStatusChangeListener;
    }

    /**
     * Copies the items into the held list and redraws all rows.
     */
    public void setData(List<ResultGoodsBean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so the row gets RecyclerView layout
        // params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_car_goods, parent, false);
        RecyclerView.ViewHolder holder = new GoodsViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The old listener is removed before setChecked, otherwise a recycled holder's listener
        // would fire and write this state into the item it showed before.
        final ResultGoodsBean bean = datas.get(position);
        ((GoodsViewHolder) holder).cbSelectItem.setOnCheckedChangeListener(null);
        ((GoodsViewHolder) holder).cbSelectItem.setChecked(bean.isChecked());
        // Same loading as the list adapter: the url with the default image as fallback, or the
        // default image alone, both rounded by 8 dp.
        if (bean.getGoods().getLogo() != null) {
            Glide.with(mContext).load(bean.getGoods().getLogo().getUrl()).error(R.mipmap.defalt_goods).placeholder(R.mipmap.defalt_goods).bitmapTransform(new CircleCornersTransform(mContext, PixelUtil.dip2px(mContext, 8)))
                    .into(((GoodsViewHolder) holder).ivLogo);
        } else {
            Glide.with(mContext).load(R.mipmap.defalt_goods).bitmapTransform(new CircleCornersTransform(mContext, PixelUtil.dip2px(mContext, 8))).into(((GoodsViewHolder) holder).ivLogo);
        }
        ((GoodsViewHolder) holder).tvName.setText(bean.getNum() + "");
        ((GoodsViewHolder) holder).cbSelectItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bean.setChecked(isChecked);
                // Only unchecking is reported; checking a box updates the bean silently.
                if (!isChecked && onCheckStatusChangeListener != null) {
                    onCheckStatusChangeListener.onNoCheck();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items instead of an exception.
        return datas == null ? 0 : datas.size();
    }


    /**
     * Inner holder whose annotated fields are filled by ButterKnife.inject in the constructor.
     */
    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.cb_select_item)
        CheckBox cbSelectItem;
        @InjectView(R.id.iv_logo)
        ImageView ivLogo;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_guige)
        TextView tvGuige;
        @InjectView(R.id.tv_add)
        TextView tvAdd;
        @InjectView(R.id.tv_show_num)
        TextView tvShowNum;
        @InjectView(R.id.tv_sub)
        TextView tvSub;
        @InjectView(R.id.tv_contain)
        RelativeLayout tvContain;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }


    public interface OnCheckStatusChangeListener {
        void onNoCheck();
    }

    /**
     * Sets every bean and redraws; because each bind detaches the listener before setChecked, this
     * never triggers onNoCheck.
     */
    public void setAllChecked(boolean isChecked) {
        for (ResultGoodsBean goodsBean : datas) {
            goodsBean.setChecked(isChecked);
        }
        notifyDataSetChanged();
    }
}
