package com.brilavan.superstar.content.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the ListView adapters over a plain list: count, items and ids come from the list, the
 * subclasses only build the rows.
 */
public abstract class MAdapter extends BaseAdapter {

    protected List<Object> data;
    protected Context context;

    public MAdapter(List<Object> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
