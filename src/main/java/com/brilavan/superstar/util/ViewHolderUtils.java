/*
 * Caches child views by id in a SparseArray stored as the container's tag, so repeated lookups on
 * a recycled view skip findViewById. The tag must hold nothing else, or the cast fails.
 */
package com.brilavan.superstar.util;

import android.util.SparseArray;
import android.view.View;

/**
 * ViewHolder优化类，可以避免重复findViewById
 */
public class ViewHolderUtils {
    
	public ViewHolderUtils() {
	}
	
	public static <T>T getViewById(View container, int id) {
		if (container==null){
			throw new NullPointerException("null point container");
		}
		SparseArray<View> viewHolder = (SparseArray<View>) container.getTag();

		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			container.setTag(viewHolder);
			View chilrdView = container.findViewById(id);
			viewHolder.put(id, chilrdView);
			return (T) chilrdView;
		} else {
			View childView = viewHolder.get(id);
			// A null result is cached too, but get returns null for it, so that id is searched
			// again on every call.
			if (childView == null) {
				childView = container.findViewById(id);
				viewHolder.put(id, childView);
			}
			return (T) childView;
		}
	}
}
