/*
 * Persists strings on disk. get builds a fresh instance on every call and makes sure the AppCache
 * folder exists. put writes the UTF-8 bytes of a value and getAsString reads the whole file back,
 * with fileOf mapping both to the same file name. The folder sits inside the cache directory, so
 * DataCleanManager.clearAllCache also removes these entries, and a later read then returns null.
 */
package com.brilavan.superstar.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 磁盘缓存：每个key存成应用缓存目录下AppCache子目录里的一个文件，内容为UTF-8文本。
 * 例如首页和商城页把最近一次的接口返回存下来，无网络时再读出来显示。
 */
public class AppCache {

    private final File cacheDir;

    private AppCache(File cacheDir) {
        this.cacheDir = cacheDir;
        cacheDir.mkdirs();
    }

    public static AppCache get(Context context) {
        return new AppCache(new File(context.getCacheDir(), "AppCache"));
    }

    /**
     * 保存字符串，覆盖同一key的旧值
     */
    public void put(String key, String value) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(fileOf(key));
            // A null value throws NullPointerException here, and the IOException catch does not
            // handle it.
            out.write(value.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /**
     * 读取字符串，没有缓存或读取失败时返回null
     */
    public String getAsString(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding happens once over the full byte array, so a multi-byte character split
            // across two 4096-byte reads comes out intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    // 文件名取key的hashCode，任何key都能做文件名
    private File fileOf(String key) {
        // The key "a" has hashCode 97, so it is stored as file "97". A negative hashCode gives a
        // name such as "-5".
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
