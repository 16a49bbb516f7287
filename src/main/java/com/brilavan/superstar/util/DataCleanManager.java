/*
 * Sums and clears the app's internal cache directory and, when external storage is mounted, its
 * external cache directory. Both walks recurse through subfolders and treat a null or unlistable
 * directory as empty, so a missing external cache counts as 0 bytes.
 */
package com.brilavan.superstar.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小统计和清理：应用的内部缓存目录和外部缓存目录
 */
public class DataCleanManager {

    /**
     * 两个缓存目录的总大小，格式如 "0.0KB"、"1.2MB"
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // The external directory is only touched when the storage state is MEDIA_MOUNTED.
        // getExternalCacheDir can still return null, and getFolderSize handles that.
        if (isExternalMounted()) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /**
     * 删除两个缓存目录里的全部内容（目录本身保留）
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (isExternalMounted()) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static boolean isExternalMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private static long getFolderSize(File dir) {
        long size = 0;
        if (dir == null) {
            return 0;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return 0;
        }
        for (File f : files) {
            // Only file lengths are added; a folder contributes the sum of its contents.
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteContents(f);
            }
            // A folder is emptied first because File.delete fails on a non-empty directory. The
            // result of delete is ignored.
            f.delete();
        }
    }

    /**
     * 字节数换成KB/MB/GB，保留一位小数，不足1KB也按KB显示，如 0 -> "0.0KB"
     */
    private static String getFormatSize(long size) {
        // For example, 1536 bytes give 1.5, which becomes "1.5KB". 1048576 bytes give exactly 1024
        // KB, which is not below 1024, so the result is "1.0MB".
        double kb = size / 1024.0;
        if (kb < 1024) {
            return scale(kb) + "KB";
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return scale(mb) + "MB";
        }
        return scale(mb / 1024.0) + "GB";
    }

    private static String scale(double value) {
        // new BigDecimal(double) keeps the exact binary value, and then one decimal place is kept,
        // rounding half up.
        return new BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
