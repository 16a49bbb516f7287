// Stand-in for the LRecyclerView library (not served by any registry): only the members this app calls.
package com.github.jdsjlzx.observablescrollview;

/**
 * Marks a host that follows a list's scrolling. The app only tests for it and hands it to
 * MyLRecyclerView; no member of it is called.
 */
public interface ObservableScrollViewCallbacks {
}
