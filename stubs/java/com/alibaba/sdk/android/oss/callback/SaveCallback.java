// Stand-in for the Aliyun OSS Android SDK 1.x callbacks (not served by any registry): only the members this app calls.
package com.alibaba.sdk.android.oss.callback;

import com.alibaba.sdk.android.oss.model.OSSException;

/** Outcome of saving one object: its key or URL on success. */
public abstract class SaveCallback {

    public abstract void onSuccess(String objectKey);

    public abstract void onProgress(String objectKey, int byteCount, int totalSize);

    public abstract void onFailure(String objectKey, OSSException ossException);
}
