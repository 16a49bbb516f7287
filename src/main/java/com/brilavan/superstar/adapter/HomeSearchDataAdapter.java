/*
 * Backs a RecyclerView of video search results. The constructor stores an inflater, the context
 * and the list. onCreateViewHolder inflates item_home_search for each row. The nested ViewHolder
 * binds the logo, title, look count and time views through ButterKnife.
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

import com.brilavan.superstar.R;
import com.brilavan.superstar.base.ListBaseAdapter;
import com.brilavan.superstar.entity.home.VideoItem;

import java.util.List;

/**
 *  主页 搜索结果 list
 */
public class HomeSearchDataAdapter extends ListBaseAdapter<VideoItem> {

    private LayoutInflater mLayoutInflater;

    public HomeSearchDataAdapter(Context context, List<VideoItem> itemList) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        setDataList(itemList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so RecyclerView attaches the row itself while parent supplies its
        // layout params.
        return new HomeSearchDataAdapter.ViewHolder(mLayoutInflater.inflate(R.layout.item_home_search, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final VideoItem item = mDataList.get(position);
        HomeSearchDataAdapter.ViewHolder viewHolder = (HomeSearchDataAdapter.ViewHolder) holder;
    }

    /**
     * Holds the row's four views, which are filled by ButterKnife.inject in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_logo)
        ImageView ivLogo;
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_look_count)
        TextView tvLookCount;
        @InjectView(R.id.tv_time)
        TextView tvTime;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

}
