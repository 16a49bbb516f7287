/*
 * Describes one video or live entry and passes it between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor move the same twelve fields in the same order, and
 * CREATOR rebuilds an item from that stream. The String getters turn null into an empty string, so
 * fields missing from a response or a parcel display as empty text.
 */
package com.brilavan.superstar.content.item;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaItem extends ContentBase implements Parcelable {
    public int sort ;     //  video sort
    public int video_type; //  video type
    public long play_count_show; //  play count
    public String star_name; //  star name
    public String title;   //  title
    public long play_count; //  同样为播放量
    public String image_url = ""; //  videoImage
    public String create_time;  //  videoCreateTime
    public long video_id;  //  video id
    public int ticket_count;// 上热门的送出记录数
    public long live_id;// liveId
    /**
     * Defaults to the time, in milliseconds, at which the object is built. The parcel constructor
     * overwrites it with the value that was sent.
     */
    public long start_time = System.currentTimeMillis();// 直播开始时间

    public MediaItem() {
    }

    /**
     * Returns the same CREATOR instance that the framework reads.
     */
    public static Parcelable.Creator<MediaItem> getCREATOR() {
        return CREATOR;
    }

    public int getSort() {
        return sort;
    }

    public int getVideo_type() {
        return video_type;
    }

    public long getPlay_count_show() {
        return play_count_show;
    }

    public String getStar_name() {
        if (star_name == null)
            return "";
        return star_name;
    }

    public String getTitle() {
        if (title == null)
            return "";
        return title;
    }

    public long getPlay_count() {
        return play_count;
    }

    public String getImage_url() {
        if (image_url == null)
            return "";
        return image_url;
    }

    public String getCreate_time() {
        if (create_time == null)
            return "";
        return create_time;
    }

    public long getVideo_id() {
        return video_id;
    }

    public int getTicket_count() {
        return ticket_count;
    }

    public long getLive_id() {
        return live_id;
    }

    public long getStart_time() {
        return start_time;
    }

    // parcelable implementation
    public static final Parcelable.Creator<MediaItem> CREATOR
            = new Parcelable.Creator<MediaItem>() {
        // Android finds this public static field by the name CREATOR when it rebuilds items.
        // createFromParcel delegates to the Parcel constructor.
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in);
        }

        // Lets the framework allocate typed arrays; every entry starts as null.
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };
    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel format. Adding or reordering a write without the
        // matching read shifts every later value, for example reading title into star_name.
        dest.writeInt(sort);
        dest.writeInt(video_type);
        dest.writeLong(play_count_show);
        // writeString keeps null, so a null name comes back as null, which is why getStar_name
        // still guards it.
        dest.writeString(star_name);
        dest.writeString(title);
        dest.writeLong(play_count);
        dest.writeString(image_url);
        dest.writeString(create_time);
        dest.writeLong(video_id);
        dest.writeInt(ticket_count);
        dest.writeLong(live_id);
        dest.writeLong(start_time);
    }

    /**
     * Must read in exactly the order writeToParcel writes. The field initialisers run first, but
     * the parcel then replaces start_time and image_url, and image_url may come back as null.
     */
    protected MediaItem(Parcel in) {
       sort = in.readInt();
       video_type = in.readInt();
       play_count_show = in.readLong();
       star_name = in.readString();
       title = in.readString();
       play_count = in.readLong();
       image_url = in.readString();
       create_time = in.readString();
       video_id = in.readLong();
       ticket_count = in.readInt();
       live_id = in.readLong();
       start_time = in.readLong();
    }

}
