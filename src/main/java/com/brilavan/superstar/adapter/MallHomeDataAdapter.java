/*
 * Shows mall goods in a RecyclerView, one row per record, and lets the user collect or uncollect a
 * good from the row's save icon. onBindViewHolder fills in the name, prices and logo and draws the
 * icon from collList, an in-memory flag for each adapter position that starts out false. A tap
 * disables the icon and calls changeCollState, which posts a signed request. Only when the request
 * succeeds does it flip the flag, swap the icon and post a CollEvent on EventBus, and both
 * callbacks turn the icon back on.
 */
package com.brilavan.superstar.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.brilavan.superstar.R;
import com.brilavan.superstar.base.ListBaseAdapter;
import com.brilavan.superstar.entity.coll.CollEvent;
import com.brilavan.superstar.entity.coll.CollectVo;
import com.brilavan.superstar.entity.mall.MallGoodsBean;
import com.brilavan.superstar.entity.mall.MallRecordsBean;
import com.brilavan.superstar.net.HttpCallBack;
import com.brilavan.superstar.net.HttpHelper;
import com.brilavan.superstar.util.MD5Generator;
import com.brilavan.superstar.util.ShareUtils;
import com.brilavan.superstar.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MallHomeDataAdapter extends ListBaseAdapter<MallRecordsBean> {
    private LayoutInflater mLayoutInflater;
    /**
     * Collected state by adapter position. It is grown in onBindViewHolder and flipped only in the
     * success callback of changeCollState. Nothing in this class loads it from the server.
     */
    private ArrayList<Boolean> collList=new ArrayList<>();

    public MallHomeDataAdapter(Context context, List<MallRecordsBean> itemList) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        setDataList(itemList);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_mall, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final MallRecordsBean item = mDataList.get(position);
        MallGoodsBean mallGoodsBean = item.getGoods();
        viewHolder.tvGoodsName.setText(mallGoodsBean.getName());
        viewHolder.tvCommPrice.setText("¥" + mallGoodsBean.getPrice() );
        if(mallGoodsBean.getOldPrice()!=null){
            viewHolder.tvCommOldPrice.setVisibility(View.VISIBLE);
            viewHolder.tvCommOldPrice.setText("¥" + mallGoodsBean.getOldPrice() );
        }else {
            viewHolder.tvCommOldPrice.setVisibility(View.GONE);
        }

        // Strike-through is added to the paint's existing flags rather than replacing them.
        viewHolder.tvCommOldPrice.getPaint().setFlags(viewHolder.tvCommOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The good's image is loaded from the network only when both the logo object and its URL
        // are non-null. Otherwise the default shop image is loaded directly.
        if(mallGoodsBean.getLogo()!=null&&mallGoodsBean.getLogo().getUrl()!=null){
            Glide.with(mContext).load(mallGoodsBean.getLogo().getUrl())
                    .error(R.mipmap.default_shop)
                    .placeholder(R.mipmap.default_shop)
                    .into(viewHolder.ivGoodsImg);
        }else{
            Glide.with(mContext)
                    .load(R.mipmap.default_shop)
                    .into(viewHolder.ivGoodsImg);
        }

        //设置初始收藏图片状态
        if (mDataList != null && mDataList.size() > 0) {
            // A row bound for the first time starts as not collected; a rebind keeps its flag.
            boolean temp = position < collList.size() && collList.get(position);
            // Rows may be bound out of order (a grid, a jump), so the list grows up to this index.
            while (collList.size() <= position) {
                collList.add(temp);
            }
            // Example: the first bind of position 3 with an empty list gives temp false. The loop
            // adds four false entries, and index 3 stays false.
            collList.set(position,temp);
        }
        //设置收藏图片
        if (collList != null && collList.size() > 0) {
            // With a non-empty mDataList, the step above has already grown collList past position,
            // so this get stays in range.
            if (collList.get(position)) {
                viewHolder.iv_save.setImageResource(R.mipmap.coll_yes);
            } else {
                viewHolder.iv_save.setImageResource(R.mipmap.coll_no);
            }
        }

        viewHolder.iv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the icon blocks repeat taps while the request is in flight. Both
                // callbacks of changeCollState enable it again.
                v.setEnabled(false);
                changeCollState(viewHolder.iv_save,position);
            }
        });

    }

    /**
     * Sends one collect request for the record at position. The same path and body are sent
     * whether the good is being collected or uncollected; the flag in collList decides how the
     * reply is read.
     */
    private void changeCollState(final ImageView iv_save, final int position) {
        final MallRecordsBean item = mDataList.get(position);
        final ShareUtils mShareUtils = new ShareUtils(mContext);
        CollectVo collectVo = new CollectVo();
        collectVo.setAgent(item.getAgentUser());
        collectVo.setFollowd(item.getGoods().getId() + "");
        collectVo.setUserId(mShareUtils.getUserId() + "");
        collectVo.setApp_key("YOUR_APP_KEY");
        long time = System.currentTimeMillis();
        collectVo.setTime(time);
        // The sign is computed only after agent, goods id, user id, app key and time are set. It
        // is stored last, so it covers those values.
        String sign = MD5Generator.getSignFromCollectVo(collectVo);
        collectVo.setSign(sign);

        long uid = mShareUtils.getUserId();
        String token = mShareUtils.getUserToken();
        String json = JSONObject.toJSONString(collectVo);

        HttpHelper.HttpPostJsonNeedUidAndToken("/user/goods/collect", json, uid, token, this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                CollEvent collEvent=new CollEvent();
                collEvent.setStyle("goods");
                collEvent.setStarId(item.getAgentUser());
                collEvent.setId(item.getGoods().getId()+"");

                // The flag still holds the state from before the request. False means this call
                // collected the good (status 200, icon on); true means it uncollected it (status
                // 400, icon off).
                if (!collList.get(position)) {
                    collEvent.setStatus(200);
                    ToastUtil.showShort(mContext,"收藏商品成功");
                    collList.set(position,true);
                    iv_save.setImageResource(R.mipmap.coll_yes);
                } else {
                    collEvent.setStatus(400);
                    ToastUtil.showShort(mContext,"取消收藏商品成功");
                    collList.set(position,false);
                    iv_save.setImageResource(R.mipmap.coll_no);
                }
                // The event is posted after the local flag and icon have changed, carrying the
                // style, agent, goods id and new status for other subscribers.
                EventBus.getDefault().post(collEvent);
                iv_save.setEnabled(true);

            }

            @Override
            public void onFailure(String msg) {
                iv_save.setEnabled(true);
                // A failure changes no flag, so the current flag shows which action failed.
                if (collList.get(position)) {
                    ToastUtil.showShort(mContext, "取消收藏商品失败:" + msg);
                } else {
                    ToastUtil.showShort(mContext, "收藏商品失败:" + msg);
                }
            }
        });
    }

    /**
     * ButterKnife.inject fills these fields in the constructor, which needs them to be
     * non-private.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_goods_img)
        ImageView ivGoodsImg;
        @InjectView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @InjectView(R.id.tv_comm_price)
        TextView tvCommPrice;
        @InjectView(R.id.tv_comm_old_price)
        TextView tvCommOldPrice;
        @InjectView(R.id.iv_save)
        ImageView iv_save;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
