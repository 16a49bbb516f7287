/*
 * Turns saved search records into tags for a FlowLayout. TagAdapter asks getView for each record,
 * and each call inflates a fresh TextView that shows the record's text.
 */
package com.brilavan.superstar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brilavan.superstar.R;
import com.brilavan.superstar.db.greendao.Search;
import com.brilavan.superstar.widget.flowlayout.FlowLayout;
import com.brilavan.superstar.widget.flowlayout.TagAdapter;

import java.util.List;

public class MallSearchHistoryAdapter extends TagAdapter<Search> {
    private LayoutInflater inflater;

    public MallSearchHistoryAdapter(Context context, List<Search> datas) {
        super(context, datas);

        // Built after super(), from the mContext field held by the superclass.
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public View getView(FlowLayout parent, int position, Search search) {
        // The cast requires the layout's root to be a TextView. Passing false for attachToRoot
        // leaves adding the view to the FlowLayout.
        TextView tv_text = (TextView) inflater.inflate(R.layout.item_mall_search_history, parent, false);

        tv_text.setText(search.getText());

        return tv_text;
    }
}
