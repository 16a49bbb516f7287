package com.brilavan.superstar.widget.rollviewpager;

/**
 * 提示点接口
 */
public interface HintView {

    /**
     * initialization
     * @param size
     * @param currentIndex
     */
    void initView(int size, int currentIndex);


    /**
     * according to current position to add or reduce focus
     *
     * @param position
     */
    void setCurrent(int position);
}
