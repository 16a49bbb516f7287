// Stand-in for the Aliyun OSS Android SDK 2.x (not served by any registry): only the members this app calls.
package com.alibaba.sdk.android.oss.common.auth;

/** Source of the credentials sent with each request. */
public interface OSSCredentialProvider {
}
