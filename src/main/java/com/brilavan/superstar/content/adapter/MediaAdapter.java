/*
 * Shows MediaItem records in a RecyclerView, with an optional header, an optional footer and an
 * optional empty placeholder around them. getItemCount and getItemViewType decide which adapter
 * positions are the header, footer, placeholder or media rows. onCreateViewHolder builds a holder
 * for the chosen type, and onBindViewHolder maps the adapter position back to a list index and
 * fills the row. addItems and clearItems change the list and refresh everything through
 * notifyDataSetChanged, and tapping a media row hands its item to MediaPlayHelper.
 */
package com.brilavan.superstar.content.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brilavan.superstar.MainActivity;
import com.brilavan.superstar.R;
import com.brilavan.superstar.content.MediaPlayHelper;
import com.brilavan.superstar.content.item.MediaItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class MediaAdapter extends RecyclerView.Adapter {
    private List<MediaItem> items;
    Context context;
    /**
     * Header, footer and empty views are assigned from outside and passed straight into
     * CustomerViewHolder, so each is a single view instance that is never inflated here.
     */
    public View headerView;
    public View footerView;
    public View emptyView;

    /**
     * A null list becomes an empty LinkedList; otherwise the caller's own list is kept, not
     * copied, so addItems and clearItems change it too.
     */
    public MediaAdapter(Context context, List<MediaItem> items) {
        this.context = context;
        this.items = items;
        if (this.items == null)
            this.items = new LinkedList<MediaItem>();
    }

    // view types: 0 header, 1 footer, 2 media item, 3 empty view
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new CustomerViewHolder(this, headerView);
            case 1:
                return new CustomerViewHolder(this, footerView);
            case 2:
                return new MediaItemViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_media, parent, false));
            case 3:
                return new CustomerViewHolder(this, emptyView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MediaItemViewHolder) {
            MediaItemViewHolder mediaItemViewHolder = (MediaItemViewHolder) holder;
            int pos = position;
            // Only the header shifts indexes: with a header, position 3 reads items.get(2). The
            // footer and empty view sit after the items and need no shift.
            if (headerView != null && pos > 0)
                pos -= 1;
            MediaItem item = items.get(pos);
            mediaItemViewHolder.item = item;

            //更新类型图标
            boolean showTicket = false;
            boolean showVipFree = false;
            // video_type 3 shows neither label, 1 shows the live icon with the ticket count, and
            // every other value falls through to the VIP-free icon and label.
            if (item.video_type == 3) {
                mediaItemViewHolder.imgMediaType.setImageResource(R.mipmap.ic_media_type_3);
            } else if (item.video_type == 1) {
                mediaItemViewHolder.imgMediaType.setImageResource(R.mipmap.ic_media_type_live);
                showTicket = true;
            } else {
                mediaItemViewHolder.imgMediaType.setImageResource(R.mipmap.ic_media_type_vip_free);
                showVipFree = true;
            }

            mediaItemViewHolder.textTicketCount.setVisibility(showTicket ? View.VISIBLE : View.GONE);
            mediaItemViewHolder.textVipFree.setVisibility(showVipFree ? View.VISIBLE : View.GONE);

            mediaItemViewHolder.textArtist.setText(item.star_name);
            mediaItemViewHolder.textTitle.setText(item.title);
            mediaItemViewHolder.textAudienceNum.setText(String.valueOf(item.play_count_show));
            if (item.image_url != null)
                mediaItemViewHolder.imageView.setImageURI(Uri.parse(item.image_url));
            // start_time is read as epoch milliseconds and printed as year.month.day.
            mediaItemViewHolder.textStartTime.setText(new SimpleDateFormat("yyyy.MM.dd").format(new Date(item.start_time)));

            // Filled for every type, though it is only visible for video_type 1.
            mediaItemViewHolder.textTicketCount.setText(" x " + item.ticket_count);
        }
    }

    @Override
    public int getItemCount() {
        // Example: 5 items with header and footer gives 7. No items with header, empty view and
        // footer gives 2, because the footer is hidden while the list is empty.
        int count = items.size();
        if (count == 0 && emptyView != null)
            count++;
        if (headerView != null)
            count++;
        if (isFooterShown())
            count++;
        return count;
    }

    @Override
    public int getItemViewType(int i) {
        // With 5 items, header and footer, position 0 is the header, 6 is the footer, and 1 to 5
        // fall through to media rows. With no items, a header and an empty view, the count is 2
        // and position 1 is the empty view. The header is checked first, so position 0 stays the
        // header even when the list is empty.
        if (headerView != null && i == 0)
            return 0;
        else if (isFooterShown() && i == getItemCount() - 1)
            return 1;
        else if (emptyView != null && items.size() <= 0) {
            if (isFooterShown()) {
                if (i == getItemCount() - 2)
                    return 3;
            } else if (i == getItemCount() - 1) {
                return 3;
            }
        }
        // Any position not matched above is a media row.
        return 2;
    }

    /**
     * Appends in the given order after the existing items, then notifies a full refresh so the
     * count, footer and empty view are recomputed.
     */
    public final void addItems(List<MediaItem> items) {
        for (int i = 0; i < items.size(); ++i)
            this.items.add(items.get(i));
        notifyDataSetChanged();
    }

    public final void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * The footer only counts while there is at least one item, so an empty list shows the
     * placeholder without a footer.
     */
    private boolean isFooterShown() {
        return footerView != null && items.size() > 0;
    }

    static class CustomerViewHolder extends RecyclerView.ViewHolder {
        final MediaAdapter adapter;

        public CustomerViewHolder(final MediaAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
        }
    }

    static class MediaItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final String typeName;
        final MediaAdapter adapter;
        MediaItem item;

        public MediaItemViewHolder(MediaAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            typeName = "MediaItem";
            // Fields are injected before the click listener is set, and the listener covers the
            // whole row view.
            ButterKnife.inject(this, view);
            view.setOnClickListener(this);
        }

        @InjectView(R.id.img_media_type)
        ImageView imgMediaType;
        @InjectView(R.id.txt_artist)
        TextView textArtist;
        @InjectView(R.id.txt_title)
        TextView textTitle;
        @InjectView(R.id.txt_audience_number)
        TextView textAudienceNum;
        @InjectView(R.id.image_view)
        SimpleDraweeView imageView;
        @InjectView(R.id.txt_start_time)
        TextView textStartTime;
        @InjectView(R.id.txt_vip_free)
        TextView textVipFree;
        @InjectView(R.id.txt_ticket_count)
        TextView textTicketCount;

        @Override
        public void onClick(View v) {
            // Plays the item stored by the last onBindViewHolder, using the shared request queue
            // from MainActivity.
            MediaPlayHelper.getInstance(adapter.context, MainActivity.requestQueue).play(item);
        }

    }
}
