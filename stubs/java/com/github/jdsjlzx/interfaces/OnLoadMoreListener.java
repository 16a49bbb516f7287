// Stand-in for the LRecyclerView library (not served by any registry): only the members this app calls.
package com.github.jdsjlzx.interfaces;

/** Called when the list has been scrolled to its end. */
public interface OnLoadMoreListener {
    void onLoadMore();
}
