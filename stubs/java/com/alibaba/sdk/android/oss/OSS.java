// Stand-in for the Aliyun OSS Android SDK 2.x (not served by any registry): only the members this app calls.
package com.alibaba.sdk.android.oss;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/** Object storage client. */
public interface OSS {

    /** Uploads the request's file on a background thread; the callback runs on that thread. */
    void asyncPutObject(PutObjectRequest request,
                        OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback);
}
