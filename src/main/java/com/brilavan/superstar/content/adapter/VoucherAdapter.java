/*
 * Renders voucher entries in one of three row layouts, chosen by each MyTicketsInfo's is_use
 * state. getView picks the layout and decides whether the recycled row can be reused. It then
 * fills the same three text views, remindTime, remindName and remindOverdue, with the start time,
 * source and expiry time. The three view fields carry state between calls: each holds the row last
 * inflated for its state, and a recycled row is reused only when it is that exact instance.
 */
package com.brilavan.superstar.content.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilavan.superstar.R;
import com.brilavan.superstar.content.item.MyTicketsInfo;
import com.brilavan.superstar.util.ViewHolderUtils;

import java.util.List;

public class VoucherAdapter extends MAdapter {


    public VoucherAdapter(List<Object> list, Context context) {
        super(list, context);
    }

    /**
     * Each field is replaced whenever its state inflates a new row, so it only points at the
     * newest row of that state.
     */
    View usedView;
    View unusedView;
    View overdueView;


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final MyTicketsInfo reminfo = (MyTicketsInfo) getItem(i);

        // is_use 0 uses the unusedView field, 2 uses overdueView, and each inflates its own layout,
        // while 1 uses usedView.
        switch (reminfo.is_use) {
            case 0:
                // Example with states 0, 1, 0: row 0 inflates unusedView A, row 1 inflates
                // usedView B, and row 2 with no recycled view inflates C, so unusedView becomes C.
                // If A is later recycled for a state-0 row, it no longer matches and a new row is
                // inflated.
                if (view == null) {
                    unusedView = LinearLayout.inflate(context, R.layout.item_voucher_unused, null);
                } else {
                    // A recycled row of another state, or an older row of this state, is dropped
                    // and a new one is inflated, so a row is never filled in the wrong layout.
                    if (view != unusedView) {

                        unusedView = LinearLayout.inflate(context, R.layout.item_voucher_unused, null);
                    }
                }
                // The texts are filled on the cached field rather than on the view argument; the
                // two are the same object whenever the row was reused.
                TextView remindtime_unused = ViewHolderUtils.getViewById(unusedView, R.id.remindTime);
                TextView remindname_unused = ViewHolderUtils.getViewById(unusedView, R.id.remindName);
                TextView remindoverdue_unused = ViewHolderUtils.getViewById(unusedView, R.id.remindOverdue);
                remindtime_unused.setText(reminfo.getStart_time());
                remindname_unused.setText(reminfo.getSource());
                remindoverdue_unused.setText(reminfo.getExpire_time());
                return unusedView;

            case 1:

                if (view == null) {
                    usedView = LinearLayout.inflate(context, R.layout.item_voucher_used, null);
                } else {
                    if (view != usedView) {
                        usedView = LinearLayout.inflate(context, R.layout.item_voucher_used, null);
                    }
                }
                // The same three ids in the used layout, filled from the same fields.
                TextView remindtime_used = ViewHolderUtils.getViewById(usedView, R.id.remindTime);
                TextView remindname_used = ViewHolderUtils.getViewById(usedView, R.id.remindName);
                TextView remindoverdue_used = ViewHolderUtils.getViewById(usedView, R.id.remindOverdue);
                remindtime_used.setText(reminfo.getStart_time());
                remindname_used.setText(reminfo.getSource());
                remindoverdue_used.setText(reminfo.getExpire_time());
                return usedView;

            case 2:
                if (view == null) {
                    overdueView = LinearLayout.inflate(context, R.layout.item_voucher_overdue, null);
                } else {
                    if (view != overdueView) {

                        overdueView = LinearLayout.inflate(context, R.layout.item_voucher_overdue, null);
                    }
                }
                // The overdue layout likewise, filled from the same fields.
                TextView remindtime_Overdue = ViewHolderUtils.getViewById(overdueView, R.id.remindTime);
                TextView remindname_Overdue = ViewHolderUtils.getViewById(overdueView, R.id.remindName);
                TextView remindoverdue_Overdue = ViewHolderUtils.getViewById(overdueView, R.id.remindOverdue);
                remindtime_Overdue.setText(reminfo.getStart_time());
                remindname_Overdue.setText(reminfo.getSource());
                remindoverdue_Overdue.setText(reminfo.getExpire_time());
                return overdueView;
        }
        return null;

    }
}
