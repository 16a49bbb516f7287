package com.brilavan.superstar.widget.rollviewpager;

/**
 * item点击接口
 */
public interface OnItemClickListener {
    /**
     * item click
     *
     * @param position
     */
    void onItemClick(int position);
}
