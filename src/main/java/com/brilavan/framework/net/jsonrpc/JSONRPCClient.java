package com.brilavan.framework.net.jsonrpc;

import com.google.gson.JsonObject;
import com.brilavan.framework.net.UrlHelper;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JSONRPCClient {
    protected String encoding = "UTF-8";
    public boolean enabled = true;
    
    protected int retryLimit=0;
    protected int retryCount=0;

    /**
     * Invokes a JSON-RPC method.
     * 
     * @param method The name of the JSON-RPC method.
     * @param params The parameters of the JSON-RPC method.
     * @return The JSON-RPC method response.
     * @throws JSONRPCException if an error accessing the JSON data has occurred.
     */
    public final Object invoke(String method, JsonObject params)
	    throws JSONRPCException {

	try {
	    // Send request
	    JsonObject jobj = new JsonObject();
	    jobj.addProperty("jsonrpc", "2.0");
	    jobj.addProperty("method", method);
	    jobj.add("params", params);
	    // The id is an int taken from a random UUID's hash, so it may be negative.
	    jobj.addProperty("id", UUID.randomUUID().hashCode());
	    JSONObject json = sendRequest(UrlHelper.getUrlForMethod(method), jobj);
	    
	    // Get object
	    Object result;
	    
		// A ResponseJSONObject from sendRequest carries an HTTP Response in place of a JSON-RPC
		// result.
		if (json instanceof ResponseJSONObject) {
			result= ((ResponseJSONObject) json).response;
			// With no Response attached, an HTTP-style Response is built from the "error" entry;
			// if "error" is absent, get throws and this becomes a JSONRPCException.
			if (result==null) {
				
				// Fails with a JSONException when no error is present
				json.get("error");
				
				Response.Builder responseBuilder = new Response.Builder();
				
				// Add request
				Request.Builder builder = new Request.Builder();
				builder.url(UrlHelper.getUrlForMethod(method));
				responseBuilder.request(builder.build());
				
				// Protocol
				responseBuilder.protocol(Protocol.HTTP_1_1);
				// Code
				responseBuilder.code(ResponseJSONObject.toHttpCode((ResponseJSONObject.Error) json.get("error")));
				
				result = responseBuilder.build();
			}
			
		} else {
			// get throws when "result" is missing, so such a reply surfaces as JSONRPCException.
			result = json.get("result");
		}

	    return result;

	} catch (JSONException e) {
	    throw new JSONRPCException("Cannot convert result to String", e);
	}

    }

    /**
     * Send an HTTP request containing the JSON-RPC request.
     * 
     * @param HTTP_URL
     *            The URL to send the request to.
     * @param req
     *            The JSON-RPC request data.
     * @return The JSON-RPC response.
     */
    public abstract JSONObject sendRequest(String HTTP_URL, JsonObject req)
	    throws JSONRPCException;

    

}
