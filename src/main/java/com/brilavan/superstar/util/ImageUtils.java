/*
 * Turns the Intent returned by an image picker into a file path. A file URI gives its path
 * directly; any other URI is looked up through the content resolver in the media DATA column.
 */
package com.brilavan.superstar.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 图片选择结果
 */
public class ImageUtils {

    /** 选图返回的文件路径：file 地址直接取路径，content 地址从媒体库查出 */
    public static String getImagePath(Context context, Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Only the first row is read. The finally block closes the cursor whether the method
            // returns or throws.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
