/*
 * Lists saved search history entries (Search records) in a RecyclerView, one text row each.
 * Tapping a row passes that entry's text to the hosting HomeSearchActivity through setSearch.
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
import com.brilavan.superstar.activity.HomeSearchActivity;
import com.brilavan.superstar.base.ListBaseAdapter;
import com.brilavan.superstar.db.greendao.Search;

import java.util.List;

/**
 *  主页 搜索历史 list
 */
public class HomeSearchHistoryAdapter extends ListBaseAdapter<Search> {

    private LayoutInflater mLayoutInflater;

    public HomeSearchHistoryAdapter(Context context, List<Search> itemList) {
        // The context must be the HomeSearchActivity itself, because the click handler casts
        // mContext to that type. Any other context makes a click throw ClassCastException.
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        setDataList(itemList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeSearchHistoryAdapter.ViewHolder(mLayoutInflater.inflate(R.layout.item_home_search_history, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // item is final so that the click listener can capture it. A fresh listener is set on
        // every bind and replaces the one left from the row's previous item.
        final Search item = mDataList.get(position);
        HomeSearchHistoryAdapter.ViewHolder viewHolder = (HomeSearchHistoryAdapter.ViewHolder) holder;
        viewHolder.indexSearch.setText(item.getText());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = item.getText();
                ((HomeSearchActivity)mContext).setSearch(text);
            }
        });
    }

    /**
     * Holds the row's text view, which ButterKnife.inject fills by id in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.index_search)
        TextView indexSearch;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
