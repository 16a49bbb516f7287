/*
 * Keeps a RecyclerView adapter's items in one list and pairs each change to that list with the
 * matching notify call, so subclasses only create and bind view holders.
 */
package com.brilavan.superstar.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView列表适配器基类：持有数据列表，子类只负责创建和绑定ViewHolder。
 */
public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;

    /**
     * Owned by the adapter and never replaced; setDataList copies into it.
     */
    protected List<T> mDataList = new ArrayList<>();

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * 子类负责绑定数据；有的子类先调用super。
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    public List<T> getDataList() {
        // Returns the live list, so changes made through it skip the notify calls.
        return mDataList;
    }

    /**
     * 替换全部数据。列表被复制进来，调用方之后再改自己的列表不会影响适配器。
     */
    public void setDataList(Collection<T> list) {
        // The argument must not be this adapter's own list, since clear() would empty it before
        // addAll reads it.
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void addAll(Collection<T> list) {
        int lastIndex = mDataList.size();
        // With 5 items and 3 added, rows 5 to 7 are reported; an empty collection reports nothing.
        if (mDataList.addAll(list)) {
            notifyItemRangeInserted(lastIndex, list.size());
        }
    }

    public void add(T item) {
        mDataList.add(item);
        notifyItemInserted(mDataList.size() - 1);
    }

    public void remove(int position) {
        mDataList.remove(position);
        notifyItemRemoved(position);
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }
}
