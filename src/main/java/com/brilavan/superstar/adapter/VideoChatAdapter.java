/*
 * Shows video chat messages in a RecyclerView and keeps them sorted newest first. It stores
 * GetVideoMsgInfo.MsgsBean items in mDataList, which comes from ListBaseAdapter. Both setDataList
 * and add re-sort the whole list with MyComparator and then refresh every row, so a message's
 * position follows from its create time and not from when it arrived. Each row shows a short time
 * string, the sender's nickname and the message text.
 */
package com.brilavan.superstar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.brilavan.superstar.R;
import com.brilavan.superstar.base.ListBaseAdapter;
import com.brilavan.superstar.entity.videoinfo.GetVideoMsgInfo;
import com.brilavan.superstar.util.DateFormatUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class VideoChatAdapter extends ListBaseAdapter<GetVideoMsgInfo.MsgsBean> {

    private Context mContext;

    public VideoChatAdapter(Context context, List<GetVideoMsgInfo.MsgsBean> msgInfoEntities) {
        mContext = context;
        setDataList(msgInfoEntities);
    }

    /**
     * Replaces the contents instead of keeping the passed collection, so later changes to the
     * caller's collection do not reach the adapter. The list is sorted before the notify call so
     * the redraw already sees the new order.
     */
    @Override
    public void setDataList(Collection<GetVideoMsgInfo.MsgsBean> list) {
        mDataList.clear();
        mDataList.addAll(list);
        Collections.sort(mDataList, new MyComparator());
        notifyDataSetChanged();
    }

    @Override
    public void add(GetVideoMsgInfo.MsgsBean object) {
        // A null message is dropped, but the list is still re-sorted and fully redrawn.
        if (object != null) {
            mDataList.add(object);
        }
        Collections.sort(mDataList, new MyComparator());
        notifyDataSetChanged();
    }

    public class MyComparator implements Comparator {
        @Override
        public int compare(Object obj1, Object obj2) {
            // 按创建时间倒序排列，最新的消息在前
            GetVideoMsgInfo.MsgsBean o1 = (GetVideoMsgInfo.MsgsBean) obj1;
            GetVideoMsgInfo.MsgsBean o2 = (GetVideoMsgInfo.MsgsBean) obj2;
            // With create times 100 and 200, compare(100, 200) returns 1, so the message at 100
            // sorts after the one at 200. Equal times return 0, and because Collections.sort is
            // stable those messages keep their current relative order.
            return o1.getCreateTime() < o2.getCreateTime() ? 1 : (o1.getCreateTime() == o2.getCreateTime() ? 0 : -1);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_video_chat, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position indexes the sorted mDataList, so position 0 is always the newest message.
        GetVideoMsgInfo.MsgsBean item = mDataList.get(position);
        ((ViewHolder) holder).tvTime.setText(DateFormatUtil.toShortTime(item.getCreateTime()));
        ((ViewHolder) holder).tvUserName.setText(item.getNickName());
        ((ViewHolder) holder).tvMsg.setText(item.getMsg());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_user_name)
        TextView tvUserName;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tv_msg)
        TextView tvMsg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

}
