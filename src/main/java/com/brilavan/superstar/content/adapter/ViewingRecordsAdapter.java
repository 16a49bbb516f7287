/*
 * Renders viewing-history entries. getView reuses or inflates an item_viewing_record row, fills
 * the picture, title and creation time from the MediaItem at that index, and makes the whole row
 * start playback of that item through MediaPlayHelper.
 */
package com.brilavan.superstar.content.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brilavan.superstar.MainActivity;
import com.brilavan.superstar.R;
import com.brilavan.superstar.content.MediaPlayHelper;
import com.brilavan.superstar.content.item.MediaItem;
import com.brilavan.superstar.util.ViewHolderUtils;

import java.util.List;

public class ViewingRecordsAdapter extends MAdapter {
    public ViewingRecordsAdapter(List<Object> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {

            // Inflated with no parent, and only when there is no recycled row.
            view = LinearLayout.inflate(context, R.layout.item_viewing_record, null);
        }
        final MediaItem item = (MediaItem) getItem(i);
        SimpleDraweeView showremind_pic = ViewHolderUtils.getViewById(view, R.id.showremind_pic);
        showremind_pic.setImageURI(Uri.parse(item.getImage_url()));
        TextView showremind_title = ViewHolderUtils.getViewById(view, R.id.showremind_title);
        TextView showremind_time = ViewHolderUtils.getViewById(view, R.id.showremind_time);
        showremind_title.setText(item.getTitle());
        // The creation time is shown as stored, with no formatting, unlike the start time in the
        // reminder list.
        showremind_time.setText(item.getCreate_time());
        // Set on each bind so a recycled row plays the item it currently shows, not the one it
        // held before.
        view.setOnClickListener(new PlayRecordClick(this, item));

        return view;
    }

    static class PlayRecordClick implements View.OnClickListener {
        final ViewingRecordsAdapter adapter;
        final MediaItem item;

        PlayRecordClick(ViewingRecordsAdapter adapter, MediaItem item) {
            this.adapter = adapter;
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            // Uses the adapter's context and MainActivity's shared request queue.
            MediaPlayHelper.getInstance(adapter.context, MainActivity.requestQueue).play(item);
        }
    }
}
