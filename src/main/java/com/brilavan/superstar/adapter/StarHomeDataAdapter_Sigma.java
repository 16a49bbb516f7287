/*
 * Lists stars with an avatar, a name, a "粉丝" (fans) count and a follow icon that toggles the
 * follow state in place. onBindViewHolder draws the row and wires the icon to setAttention with
 * the row's position. setAttention sends the star id, user id and token to /user/follow. When the
 * reply status is "ok", it updates the item in mDataList, the count text and the icon, then posts
 * an AttentionEvent with the star id and the add or remove status. The icon stays disabled from
 * the tap until a reply or failure arrives, which keeps one request per row in flight.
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

public class StarHomeDataAdapter_Sigma extends ListBaseAdapter<StarAttentionDataBean> {

    private LayoutInflater mLayoutInflater;


    /**
     * Package-private; it supplies the user id and token for each follow request.
     */
    ShareUtils mShareUtils;

    /**
     * The ShareUtils instance is built from the constructor's context.
     */
    public StarHomeDataAdapter_Sigma(Context context, List<StarAttentionDataBean> itemList) {
        mShareUtils=new ShareUtils(context);
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        setDataList(itemList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the row layout without attaching it; RecyclerView adds it.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_star_sigma, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final StarAttentionDataBean item = mDataList.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.tv_yiren_name.setText(item.getStar().getName());
        // The count is joined to "粉丝" as text, so no resource-id lookup happens.
        viewHolder.tv_num_fans.setText(item.getFollowed()+"粉丝");
        // A null URL shows defalt_avatar directly, and a URL shows it while loading or on error.
        // Both paths are cropped to a circle with no fade.
        if (item.getStar().getPicUrl() != null) {
            Glide.with(mContext)
                    .load(item.getStar().getPicUrl())
                    .error(R.mipmap.defalt_avatar)
                    .placeholder(R.mipmap.defalt_avatar)
                    .centerCrop()
                    .dontAnimate()
                    .transform(new CircleTransform(mContext))
                    .into(viewHolder.iv_head);
        } else {
            Glide.with(mContext)
                    .load(R.mipmap.defalt_avatar)
                    .centerCrop()
                    .dontAnimate()
                    .transform(new CircleTransform(mContext))
                    .into(viewHolder.iv_head);
        }
        Logger.sys(1111111111,"已关注"+item);
        // The icon reflects the bean's flag at bind time; setAttention later changes both the bean
        // and the icon together, so a rebind shows the same state.
        if (item.isIsFollowed()) {
            viewHolder.iv_guanzhu.setImageResource(R.mipmap.yiguanzhu_ship);
        } else {
            viewHolder.iv_guanzhu.setImageResource(R.mipmap.guanzhu_ship);
        }

        viewHolder.iv_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the icon blocks a second tap from starting another request before this
                // one answers. Both callbacks re-enable it.
                viewHolder.iv_guanzhu.setEnabled(false);
                // The flag is read from the list at tap time, so a toggle that has already
                // succeeded reverses direction on the next tap.
                if (mDataList.get(position).isIsFollowed()) {
                    //取消关注
                    setAttention(false, position,viewHolder.iv_guanzhu,viewHolder.tv_num_fans);
                } else {
                    //未关注
                    setAttention(true,position,viewHolder.iv_guanzhu,viewHolder.tv_num_fans);
                }

            }
        });
    }


    /**
     * The row's views are passed in directly so the callback can update them without rebinding.
     * position indexes mDataList both before the request and again in the callback.
     */
    public void setAttention(final boolean isAddAttention, final int position, final ImageView iv_guanzhu, final TextView tv_num_fans) {
        long uid;
        String token;

        uid = mShareUtils.getUserId();
        // The star id is read before the request and captured, so the event carries the id that
        // was actually sent.
        final String starId = mDataList.get(position).getStar().getId();
        token = mShareUtils.getUserToken();
        Map<String, Object> paramsInfo = new HashMap<String, Object>();
        paramsInfo.put("starId", starId);

        String sysAddress = "/user/follow";

        // Add and remove use the same path and parameters; isAddAttention only chooses the local
        // update applied after an "ok" reply.
        HttpHelper.HttpGetNeedUidAndToken(sysAddress, paramsInfo, uid, token, this, new HttpCallBack() {
                    @Override
                    public void onSuccess(String t, String string) {
                        try {
                            StarHomeInfo starInfo = FastJsonUtil.JsonToBean(string, StarHomeInfo.class);
                            if ("ok".equals(starInfo.getStatus())) {
                                // The event tells listeners which star changed and in which
                                // direction, so other screens can update that star alone.
                                AttentionEvent attentionEvent = new AttentionEvent();
                                attentionEvent.setStarId(starId);
                                if (isAddAttention) {
                                    attentionEvent.setStatus(AttentionEvent.ATTENTION_ADD);
                                    ToastUtil.showShort(mContext, "关注成功");
                                    // Following adds one to the stored count, for example 5
                                    // becomes 6, and writes it to the bean and the text view.
                                    int num = mDataList.get(position).getFollowed();
                                    int newNum = num+1;
                                    mDataList.get(position).setIsFollowed(true);
                                    mDataList.get(position).setFollowed(newNum);
                                    tv_num_fans.setText(newNum+"粉丝");
                                    iv_guanzhu.setImageResource(R.mipmap.yiguanzhu_ship);
                                } else {
                                    attentionEvent.setStatus(AttentionEvent.ATTENTION_DEL);
                                    ToastUtil.showShort(mContext, "取消关注成功");
                                    // Unfollowing floors the count at zero: 5 gives 4, 1 gives 0
                                    // (since 0 is not > 0), and 0 stays 0, so the count never goes
                                    // negative.
                                    int num = mDataList.get(position).getFollowed();
                                    int newNum = 0;
                                    if(num-1>0){
                                        newNum = num-1;
                                    }
                                    mDataList.get(position).setIsFollowed(false);
                                    mDataList.get(position).setFollowed(newNum);
                                    tv_num_fans.setText(newNum+"粉丝");
                                    iv_guanzhu.setImageResource(R.mipmap.guanzhu_ship);
                                }
                                // The event is posted only after the bean, text and icon all hold
                                // the new state.
                                EventBus.getDefault().post(attentionEvent);

                            } else {
                                // A non-"ok" status changes nothing on the row except the toast;
                                // the finally block still re-enables the icon.
                                ToastUtil.showShort(mContext, "数据出错");
                            }
                        } catch (Exception e) {
                            // errors are logged and shown; the button is re-enabled below
                            e.printStackTrace();
                            ToastUtil.showShort(mContext, "数据出错");
                        }finally{
                            // Runs on the "ok" path, the non-"ok" path and after any exception, so
                            // a failed parse never leaves the icon disabled.
                            iv_guanzhu.setEnabled(true);
                        }
                    }


                    @Override
                    public void onFailure(String strMsg) {
                        // This failure path has no finally block, so the icon is re-enabled here
                        // explicitly; the row keeps its old state.
                        ToastUtil.showShort(mContext, " 网络异常");
                        iv_guanzhu.setEnabled(true);
                    }
                }

        );
    }


    /**
     * ButterKnife.inject in the constructor fills the four annotated fields from the inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_head)
        ImageView iv_head;
        @InjectView(R.id.tv_yiren_name)
        TextView tv_yiren_name;
        @InjectView(R.id.tv_num_fans)
        TextView tv_num_fans;
        @InjectView(R.id.iv_guanzhu)
        ImageView iv_guanzhu;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
