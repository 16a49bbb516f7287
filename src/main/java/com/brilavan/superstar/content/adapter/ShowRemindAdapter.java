/*
 * Renders reminder entries in a list adapter built on MAdapter. getView reuses or inflates an
 * item_show_remind row, fills the picture, title and start time from the MediaItem at that index,
 * and attaches a click handler to the row's showremind_id container. Tapping that container asks
 * MineInfoCache to remove the reminder for that item.
 */
package com.brilavan.superstar.content.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brilavan.superstar.R;
import com.brilavan.superstar.content.MineInfoCache;
import com.brilavan.superstar.content.item.MediaItem;
import com.brilavan.superstar.util.Helper;
import com.brilavan.superstar.util.ViewHolderUtils;

import java.util.List;

public class ShowRemindAdapter extends MAdapter {
    public ShowRemindAdapter(List<Object> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused as it is; only a null one is inflated, with no parent.
        if (view == null) {
            view = LinearLayout.inflate(context, R.layout.item_show_remind, null);
        }
        final MediaItem item = (MediaItem) getItem(i);
        SimpleDraweeView simpleDraweeView = ViewHolderUtils.getViewById(view, R.id.showremind_pic);
        simpleDraweeView.setImageURI(Uri.parse(item.getImage_url()));
        TextView showremind_title = ViewHolderUtils.getViewById(view, R.id.showremind_title);
        TextView showremind_time = ViewHolderUtils.getViewById(view, R.id.showremind_time);
        LinearLayout in = ViewHolderUtils.getViewById(view, R.id.showremind_id);
        // A fresh listener is set on each bind and replaces the previous one, so a recycled row
        // always acts on the item it now shows.
        in.setOnClickListener(new RemoveReminderClick(this, item));
        showremind_title.setText(item.getTitle());
        // The start time goes through Long.valueOf and is formatted with the shared
        // Helper.dateFormat.
        showremind_time.setText(Helper.dateFormat.format(Long.valueOf(item.getStart_time())));
        return view;
    }

    static class RemoveReminderClick implements View.OnClickListener {
        final ShowRemindAdapter adapter;
        final MediaItem item;

        RemoveReminderClick(ShowRemindAdapter adapter, MediaItem item) {
            this.adapter = adapter;
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            MineInfoCache.getInstance().removeReminder(adapter.context, item);
        }
    }
}
