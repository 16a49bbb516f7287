// Stand-in for the LRecyclerView library (not served by any registry): only the members this app calls.
package com.github.jdsjlzx.interfaces;

/** Called when the list is asked to reload from the start. */
public interface OnRefreshListener {
    void onRefresh();
}
