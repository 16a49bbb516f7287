// Stand-in for the Aliyun OSS Android SDK 1.x (not served by any registry): only the members this app calls.
package com.alibaba.sdk.android.oss.model;

/** Why saving an object failed. */
public class OSSException extends Exception {

    public OSSException(String message, Throwable cause) {
        super(message, cause);
    }
}
