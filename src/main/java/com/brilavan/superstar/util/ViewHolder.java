/*
 * Abstract RecyclerView holder base that only hands the item view to its superclass.
 */
package com.brilavan.superstar.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Description 通用的RecyclerView ViewHolder基类
 */
public abstract class ViewHolder extends RecyclerView.ViewHolder {
	public ViewHolder(View itemView){
		super(itemView);
	}
}
