/*
 * Sends one JSON-RPC 2.0 call per instance and, when the reply arrives, copies its result into the
 * subclass's own annotated fields before handing the request object itself to the listener.
 * Parameters pile up in params through addParam until Volley asks for the body, so every addParam
 * must come before the request is queued. parseNetworkResponse only changes this object, and
 * deliverResponse then passes it on. Neither the request nor its reply is cached.
 */
package com.brilavan.framework.net;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * 一次JSON-RPC调用：{"jsonrpc":"2.0","method":..,"params":{addParam给的参数},"id":..} POST 到
 * UrlHelper.getUrlForMethod(method)。应答的 "result" 填进子类带 @JsonProperty 的字段，然后把请求自己
 * 交给 Listener；应答是 "error" 时 errorCode 为其 code（字符串），字段不填。
 */
public abstract class BrilaVanRequest<T> extends Request<T> {

    /**
     * With setters and creators hidden, result values go straight into fields. Reply keys with no
     * matching field are skipped rather than failing the parse.
     */
    private static final ObjectMapper mapper = new ObjectMapper()
            .setVisibility(PropertyAccessor.SETTER, JsonAutoDetect.Visibility.NONE)
            .setVisibility(PropertyAccessor.CREATOR, JsonAutoDetect.Visibility.NONE)
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    /** 服务器给的错误码，如 "9002"；成功时为 null */
    public String errorCode;

    private final String method;
    private final JsonObject params = new JsonObject();
    private final Response.Listener<T> listener;

    public BrilaVanRequest(String method, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // The URL is fixed at construction, and UrlHelper returns the same /rpc address for every
        // method name.
        super(Method.POST, UrlHelper.getUrlForMethod(method), errorListener);
        this.method = method;
        this.listener = listener;
        setShouldCache(false);
    }

    /**
     * A JsonElement is inserted as it is and strings and numbers become JSON primitives. Anything
     * else, such as lists, maps, beans or booleans, goes through Gson's tree conversion. Adding an
     * existing key again replaces its earlier value.
     */
    public void addParam(String key, Object value) {
        if (value instanceof JsonElement) {
            params.add(key, (JsonElement) value);
        } else if (value instanceof Number) {
            params.addProperty(key, (Number) value);
        } else if (value instanceof String) {
            params.addProperty(key, (String) value);
        } else {
            params.add(key, new Gson().toJsonTree(value));
        }
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        JsonObject body = new JsonObject();
        body.addProperty("jsonrpc", "2.0");
        body.addProperty("method", method);
        body.add("params", params);
        // Each call builds a new random int id, so the id is not stable across repeated body
        // builds.
        body.addProperty("id", UUID.randomUUID().hashCode());
        return body.toString().getBytes(Charset.forName("UTF-8"));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            JsonNode answer = mapper.readTree(new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
            JsonNode error = answer.get("error");
            if (error != null && !error.isNull()) {
                // An error object such as {"code":9002} gives errorCode "9002". The result fields
                // are left untouched on this path.
                errorCode = error.has("code") ? error.get("code").asText() : error.asText();
            } else if (answer.get("result") != null) {
                mapper.readerForUpdating(this).readValue(answer.get("result"));
            }
            // Success is reported even when the reply has neither error nor result, so callers
            // must check errorCode. The null cache entry means nothing is stored. T must be the
            // request subclass itself for this cast to hold.
            return Response.success((T) this, null);
        } catch (Exception e) {
            // A body that is not JSON, or a result that cannot be mapped onto the fields, reaches
            // the error listener as a ParseError.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
