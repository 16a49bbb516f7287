// Stand-in for the LRecyclerView library (not served by any registry): only the members this app calls.
package com.github.jdsjlzx.util;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.jdsjlzx.view.LoadingFooter;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Remembers the footer state of each list and shows it in the list's LoadingFooter row.
 */
public class RecyclerViewStateUtils {

    private static final Map<RecyclerView, LoadingFooter.State> sStates =
            new WeakHashMap<RecyclerView, LoadingFooter.State>();

    public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        LoadingFooter.State state = sStates.get(recyclerView);
        return state == null ? LoadingFooter.State.Normal : state;
    }

    public static void setFooterViewState(RecyclerView recyclerView, LoadingFooter.State state) {
        setFooterViewState(null, recyclerView, 0, state, null);
    }

    /**
     * Sets the state; a footer with fewer rows in the list than pageSize is left alone.
     * onClick, when given, is set on the footer row (e.g. to retry).
     */
    public static void setFooterViewState(Activity activity, RecyclerView recyclerView, int pageSize,
                                          LoadingFooter.State state, View.OnClickListener onClick) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && adapter.getItemCount() < pageSize) {
            return;
        }
        sStates.put(recyclerView, state);
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (child instanceof LoadingFooter) {
                ((LoadingFooter) child).setState(state);
                if (onClick != null) {
                    child.setOnClickListener(onClick);
                }
            }
        }
    }
}
