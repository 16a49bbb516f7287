/*
 * Shows hot search terms as a ranked RecyclerView list. Each row has a numbered tag and the term.
 * The tag's background color is chosen from the row position on each bind.
 */
package com.brilavan.superstar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.brilavan.superstar.R;
import com.brilavan.superstar.base.ListBaseAdapter;

import java.util.List;

/**
 *  主页 搜索 adapter
 */
public class HomeHotSearchAdapter extends ListBaseAdapter<String> {

    private LayoutInflater mLayoutInflater;

    public HomeHotSearchAdapter(Context context, List<String> itemList) {
        mLayoutInflater = LayoutInflater.from(context);
        setDataList(itemList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_home_hot_search with attachToRoot false, so RecyclerView adds the row
        // itself.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_home_hot_search, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final String item = mDataList.get(position);
        ViewHolder viewHolder = ((ViewHolder)holder);
        // Positions 0, 1 and 2 each get their own tag color, and every later position shares one
        // color. A color is set in every case, so a recycled row never keeps an old color.
        switch (position){
            case 0:
                viewHolder.tvTag.setBackgroundColor(Color.parseColor("#f2575d"));
                break;
            case 1:
                viewHolder.tvTag.setBackgroundColor(Color.parseColor("#fb8e50"));
                break;
            case 2:
                viewHolder.tvTag.setBackgroundColor(Color.parseColor("#fdc34b"));
                break;
            default:
                viewHolder.tvTag.setBackgroundColor(Color.parseColor("#d8d8d8"));
        }
        // The tag shows the position itself, so the first row reads 0. The concatenation turns the
        // int into a String, so that setText receives text rather than a resource id.
        viewHolder.tvTag.setText(position + "");

        viewHolder.indexSearch.setText(item);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_tag)
        TextView tvTag;
        @InjectView(R.id.index_search)
        TextView indexSearch;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }


}
