/*
 * Wires and unwires the eight view fields of MediaAdapter.MediaItemViewHolder against a row
 * layout. inject looks up each child on the source by resource id through ButterKnife's finder,
 * casts it to the field's declared widget type and stores it on the target. reset sets the same
 * eight fields back to null.
 */
package com.brilavan.superstar.content.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brilavan.superstar.R;

public class MediaAdapter$MediaItemViewHolder$$ViewInjector {
    /**
     * Each id is passed with a string naming its field, so a missing view is reported against that
     * field rather than as a bare id.
     */
    public static void inject(ButterKnife.Finder finder, final MediaAdapter.MediaItemViewHolder target, Object source) {
        target.imgMediaType = (ImageView) finder.findRequiredView(source, R.id.img_media_type, "field 'imgMediaType'");
        target.textArtist = (TextView) finder.findRequiredView(source, R.id.txt_artist, "field 'textArtist'");
        target.textTitle = (TextView) finder.findRequiredView(source, R.id.txt_title, "field 'textTitle'");
        target.textAudienceNum = (TextView) finder.findRequiredView(source, R.id.txt_audience_number, "field 'textAudienceNum'");
        target.imageView = (SimpleDraweeView) finder.findRequiredView(source, R.id.image_view, "field 'imageView'");
        target.textStartTime = (TextView) finder.findRequiredView(source, R.id.txt_start_time, "field 'textStartTime'");
        target.textVipFree = (TextView) finder.findRequiredView(source, R.id.txt_vip_free, "field 'textVipFree'");
        target.textTicketCount = (TextView) finder.findRequiredView(source, R.id.txt_ticket_count, "field 'textTicketCount'");
    }

    /**
     * Touches no views; it only drops the references so the holder no longer points into its old
     * layout.
     */
    public static void reset(MediaAdapter.MediaItemViewHolder target) {
        target.imgMediaType = null;
        target.textArtist = null;
        target.textTitle = null;
        target.textAudienceNum = null;
        target.imageView = null;
        target.textStartTime = null;
        target.textVipFree = null;
        target.textTicketCount = null;
    }
}
