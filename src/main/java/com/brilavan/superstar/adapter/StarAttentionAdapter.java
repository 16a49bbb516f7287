/*
 * Shows followed stars in a RecyclerView, one row each, and lets the user toggle the follow state
 * from a row's label. onBindViewHolder fills the avatar, name, follower count and label, then
 * wires the label's click to setAttention. setAttention sends the star id, user id and token to
 * /user/follow. When the reply status is "ok", it flips the item's followed flag, rewrites the
 * label and posts an AttentionEvent on the default EventBus. The item object is shared between the
 * bind and the callback, so its flag stays in step with the label.
 */
package com.brilavan.superstar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.brilavan.superstar.R;
import com.brilavan.superstar.base.ListBaseAdapter;
import com.brilavan.superstar.entity.star.StarAttentionDataBean;
import com.brilavan.superstar.entity.star.StarHomeInfo;
import com.brilavan.superstar.event.AttentionEvent;
import com.brilavan.superstar.net.HttpCallBack;
import com.brilavan.superstar.net.HttpHelper;
import com.brilavan.superstar.util.CircleTransform;
import com.brilavan.superstar.util.FastJsonUtil;
import com.brilavan.superstar.util.Logger;
import com.brilavan.superstar.util.ShareUtils;
import com.brilavan.superstar.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class StarAttentionAdapter extends ListBaseAdapter<StarAttentionDataBean> {

    private LayoutInflater mLayoutInflater;
    /**
     * Supplies the user id and token that setAttention sends with every follow request.
     */
    private ShareUtils mShareUtils;
    private String TAG = StarAttentionAdapter.class.getSimpleName();


    /**
     * Takes the inflater and context from the same Context and hands the list to setDataList; the
     * list must be set before the first bind reads mDataList.
     */
    public StarAttentionAdapter(Context context, List<StarAttentionDataBean> itemList) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        setDataList(itemList);
        mShareUtils = new ShareUtils(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to parent (false), because RecyclerView adds the row itself.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_star_search, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final StarAttentionDataBean item = mDataList.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        // A null URL loads the default avatar resource directly. A real URL shows that avatar
        // while loading and again if the load fails. Both paths crop to a circle and skip the fade
        // so recycled rows do not flicker.
        if (item.getStar().getPicUrl() != null) {
            Glide.with(mContext)
                    .load(item.getStar().getPicUrl())
                    .error(R.mipmap.defalt_avatar)
                    .placeholder(R.mipmap.defalt_avatar)
                    .centerCrop()
                    .dontAnimate()
                    .transform(new CircleTransform(mContext))
                    .into(viewHolder.ivAvatar);
        } else {
            Glide.with(mContext)
                    .load(R.mipmap.defalt_avatar)
                    .centerCrop()
                    .dontAnimate()
                    .transform(new CircleTransform(mContext))
                    .into(viewHolder.ivAvatar);
        }
        viewHolder.tvStarName.setText(item.getStar().getName());
        // Prefixing "" turns the count into text; passing the number itself would pick TextView's
        // resource-id overload.
        viewHolder.tvFans.setText("" + item.getFollowed());
        if (item.isIsFollowed()) {
            viewHolder.tvAttention.setText("已关注");
        } else {
            viewHolder.tvAttention.setText("+关注");
        }

        // The listener is replaced on every bind, so a recycled row never acts on the item it
        // showed before.
        viewHolder.tvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read at click time, not bind time, so after a successful toggle a
                // second tap goes the other way.
                if (item.isIsFollowed()) {
                    //取消关注
                    setAttention(false, item, viewHolder);
                } else {
                    //未关注
                    setAttention(true, item, viewHolder);
                }

            }
        });
    }

    /**
     * The same endpoint and parameters serve both follow and unfollow; only isAddAttention decides
     * which label, flag and toast the reply applies.
     */
    public void setAttention(final boolean isAddAttention, final StarAttentionDataBean item, final ViewHolder viewHolder) {
        long uid;
        String token;

        uid = mShareUtils.getUserId();
        token = mShareUtils.getUserToken();
        Map<String, Object> paramsInfo = new HashMap<String, Object>();
        paramsInfo.put("starId", item.getStar().getId());

        String sysAddress = "/user/follow";

        HttpHelper.HttpGetNeedUidAndToken(sysAddress, paramsInfo, uid, token, this, new HttpCallBack() {
                    @Override
                    public void onSuccess(String t, String string) {
                        try {
                            StarHomeInfo starInfo = FastJsonUtil.JsonToBean(string, StarHomeInfo.class);
                            // Any status other than "ok" leaves the label and flag unchanged and
                            // only shows a data-error toast.
                            if ("ok".equals(starInfo.getStatus())) {
                                if (isAddAttention) {
                                    viewHolder.tvAttention.setText("已关注");
                                    item.setIsFollowed(true);
                                    ToastUtil.showShort(mContext, "关注成功");
                                } else {
                                    viewHolder.tvAttention.setText("+关注");
                                    item.setIsFollowed(false);
                                    ToastUtil.showShort(mContext, "取消关注成功");
                                }
                                // The event carries no star id or status here, so listeners learn
                                // only that some follow state changed.
                                AttentionEvent mAttentionEvent = new AttentionEvent();
                                EventBus.getDefault().post(mAttentionEvent);
                            } else {
                                ToastUtil.showShort(mContext, "数据出错");
                            }
                        } catch (Exception e) {
                            // A parse failure or missing field is only logged: no toast, and the
                            // row keeps its old state.
                            Logger.e(TAG, e.getMessage());
                        }
                    }


                    @Override
                    public void onFailure(String strMsg) {
                        // On a network failure nothing on the row changes, so the user can simply
                        // tap again.
                        ToastUtil.showShort(mContext, " 网络异常");
                    }
                }

        );
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_avatar)
        ImageView ivAvatar;
        @InjectView(R.id.tv_star_name)
        TextView tvStarName;
        @InjectView(R.id.tv_fans)
        TextView tvFans;
        @InjectView(R.id.tv_xingzhi)
        TextView tvXingzhi;
        @InjectView(R.id.tv_attention)
        TextView tvAttention;

        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields from the row's view through ButterKnife.
            ButterKnife.inject(this, view);
        }
    }
}
