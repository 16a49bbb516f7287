// Stand-in for the LRecyclerView library (not served by any registry): only the members this app calls.
package com.github.jdsjlzx.interfaces;

import android.view.View;

/** Clicks on the wrapped adapter's items; position is the position in the wrapped adapter. */
public interface OnItemClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
