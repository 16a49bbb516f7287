/*
 * Single-method callback interface that is handed a SwipeMenu through create.
 */
package com.brilavan.superstar.widget.swipelistview;

public interface SwipeMenuCreator {

	void create(SwipeMenu menu);

}
