package com.brilavan.superstar.content.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brilavan.superstar.MainActivity;
import com.brilavan.superstar.R;
import com.brilavan.superstar.content.MediaPlayHelper;
import com.brilavan.superstar.content.item.MediaItem;

/**
 * Holder for one media item row. A tap on the row plays the bound item.
 */
class MediaAdapter$MediaItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final String typeName;
    final MediaAdapter adapter;
    /**
     * Set on each bind and null until the first bind. A recycled holder points at whatever item
     * was bound last.
     */
    MediaItem item;

    public MediaAdapter$MediaItemViewHolder(MediaAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        typeName = "MediaItem";
        // Injection runs before the click listener is set, so the fields are filled before
        // onBindViewHolder writes to them.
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
        // Plays the item most recently bound to this holder, using the adapter's context.
        MediaPlayHelper.getInstance(adapter.context, MainActivity.requestQueue).play(item);
    }

}
