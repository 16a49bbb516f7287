// Stand-in for the Aliyun OSS Android SDK 2.x (not served by any registry): only the members this app calls.
package com.alibaba.sdk.android.oss.callback;

/** Bytes sent so far of an upload. */
public interface OSSProgressCallback<T> {

    void onProgress(T request, long currentSize, long totalSize);
}
