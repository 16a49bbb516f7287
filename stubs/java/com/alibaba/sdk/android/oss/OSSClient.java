// Stand-in for the Aliyun OSS Android SDK 2.x (not served by any registry): only the members this app calls.
package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.util.Base64;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads with a plain HTTP PUT of the file's bytes to {@code <endpoint>/<bucket>/<objectKey>}.
 * The endpoint is the one given here unless the system property "oss.endpoint" is set (the
 * replacement upload host on this machine). Results: onSuccess with the MD5 of the bytes as ETag,
 * a ClientException when the file cannot be read or the host cannot be reached, a
 * ServiceException on a non-2xx answer.
 */
public class OSSClient implements OSS {

    private static final OkHttpClient sHttpClient = new OkHttpClient();

    private final OkHttpClient mHttpClient;
    private final int mMaxErrorRetry;
    private final String mEndpoint;
    private final OSSCredentialProvider mCredentialProvider;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider) {
        this(context, endpoint, credentialProvider, new ClientConfiguration());
    }

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider,
                     ClientConfiguration conf) {
        String configured = System.getProperty("oss.endpoint");
        // In this stub the system property oss.endpoint overrides the endpoint argument; the
        // Aliyun SDK uses the endpoint it is given.
        mEndpoint = configured != null ? configured : endpoint;
        mCredentialProvider = credentialProvider;
        mHttpClient = sHttpClient.newBuilder()
                .connectTimeout(conf.getConnectionTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(conf.getSocketTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(conf.getSocketTimeout(), TimeUnit.MILLISECONDS)
                .build();
        mMaxErrorRetry = conf.getMaxErrorRetry();
    }

    @Override
    public void asyncPutObject(final PutObjectRequest request,
                              final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        // Each upload gets a new thread here and no task handle is returned, unlike the Aliyun
        // SDK, which returns one for waiting on or cancelling the upload.
        new Thread(new Runnable() {
            @Override
            public void run() {
                putObject(request, callback);
            }
        }, "oss-put").start();
    }

    private void putObject(PutObjectRequest request,
                           OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        byte[] bytes;
        HttpUrl url;
        try {
            bytes = readFile(new File(request.getUploadFilePath()));
            String base = mEndpoint.endsWith("/") ? mEndpoint.substring(0, mEndpoint.length() - 1) : mEndpoint;
            url = HttpUrl.get(base + "/" + request.getBucketName() + "/" + request.getObjectKey());
        } catch (Exception e) {
            callback.onFailure(request, new ClientException("cannot upload " + request.getUploadFilePath(), e), null);
            return;
        }
        byte[] md5 = md5(bytes);
        String contentType = URLConnection.guessContentTypeFromName(request.getUploadFilePath());
        // Requests here carry no Authorization signature, only Content-MD5 and the STS token
        // header; the Aliyun SDK signs every request with the credentials.
        Request.Builder builder = new Request.Builder()
                .url(url)
                .header("Content-MD5", Base64.encodeToString(md5, Base64.NO_WRAP))
                .put(RequestBody.create(MediaType.parse(contentType != null ? contentType
                        : "application/octet-stream"), bytes));
        if (mCredentialProvider instanceof OSSStsTokenCredentialProvider) {
            String token = ((OSSStsTokenCredentialProvider) mCredentialProvider).getSecurityToken();
            if (token != null) {
                builder.header("x-oss-security-token", token);
            }
        }
        OSSLog.logDebug("PUT " + url + " (" + bytes.length + " bytes)");
        Response response = null;
        String body = null;
        for (int attempt = 0; response == null; attempt++) {
            try {
                Response attemptResponse = mHttpClient.newCall(builder.build()).execute();
                body = attemptResponse.body().string();
                attemptResponse.close();
                response = attemptResponse;
            } catch (IOException e) {
                if (attempt >= mMaxErrorRetry) {
                    callback.onFailure(request, new ClientException("upload to " + url + " failed", e), null);
                    return;
                }
            }
        }
        // Progress is reported once, after the upload, with the full size; the Aliyun SDK reports
        // it as bytes are sent.
        if (request.getProgressCallback() != null) {
            request.getProgressCallback().onProgress(request, bytes.length, bytes.length);
        }
        String requestId = response.header("x-oss-request-id");
        if (requestId == null) {
            requestId = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.US);
        }
        if (response.isSuccessful()) {
            // The ETag here is the MD5 of the local bytes, not the value the host returns as in
            // the Aliyun SDK.
            callback.onSuccess(request, new PutObjectResult(hex(md5), requestId));
        } else {
            String errorCode = xmlValue(body, "Code");
            String hostId = xmlValue(body, "HostId");
            callback.onFailure(request, null, new ServiceException(response.code(), response.message(),
                    errorCode != null ? errorCode : String.valueOf(response.code()), requestId,
                    hostId != null ? hostId : url.host(), body));
        }
    }

    private static byte[] readFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    throw new IOException("file shrank while reading: " + file);
                }
                read += n;
            }
            return bytes;
        } finally {
            in.close();
        }
    }

    private static byte[] md5(byte[] bytes) {
        try {
            return MessageDigest.getInstance("MD5").digest(bytes);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format(Locale.US, "%02X", b & 0xff));
        }
        return sb.toString();
    }

    /** Text of the first {@code <tag>} element of an OSS error document, or null. */
    private static String xmlValue(String xml, String tag) {
        Matcher m = Pattern.compile("<" + tag + ">([^<]*)</" + tag + ">").matcher(xml);
        return m.find() ? m.group(1) : null;
    }
}
