/*
 * Lists notification messages in a RecyclerView backed by a list of MessageNotification. Rows are
 * inflated from item_my_message. Binding only sets a click listener on the row's root layout,
 * which starts MessageDetailActivity with just the context. setData refills the list given to the
 * constructor and redraws all rows.
 */
package com.brilavan.superstar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.brilavan.superstar.R;
import com.brilavan.superstar.activity.MessageDetailActivity;
import com.brilavan.superstar.entity.message.MessageNotification;

import java.util.List;

/**
 * 消息列表
 */
public class MessageListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * The caller's list. setData clears and refills this same object, so the caller sees the
     * change.
     */
    private List<MessageNotification> data;

    public MessageListAdapter(Context context, List<MessageNotification> data) {
        mContext = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_message, parent, false);
        RecyclerView.ViewHolder holder = new MessageViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
        // The listener is set again on every bind, replacing the one a recycled holder had. It
        // uses no position, so each row opens the same screen.
        messageViewHolder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageDetailActivity.actionStart(mContext);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than failing.
        return data == null ? 0 : data.size();
    }

    public void setData(List<MessageNotification> data) {
        // Clearing and then adding keeps the list reference the same. notifyDataSetChanged then
        // redraws every row.
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.iv_logo)
        ImageView ivLogo;
        @InjectView(R.id.tv_msg_title)
        TextView tvMsgTitle;
        @InjectView(R.id.tv_msg_content)
        TextView tvMsgContent;
        @InjectView(R.id.tv_msg_time)
        TextView tvMsgTime;
        @InjectView(R.id.ll_root)
        LinearLayout llRoot;

        public MessageViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
