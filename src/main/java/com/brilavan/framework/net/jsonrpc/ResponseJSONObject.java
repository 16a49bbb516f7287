/*
 * Pairs JSON data with an HTTP response object and maps an error kind to a status code.
 */
package com.brilavan.framework.net.jsonrpc;

import com.squareup.okhttp.Response;

import org.json.JSONObject;

public class ResponseJSONObject extends JSONObject{
	
	public enum Error {
		IOEXCEPTION,
	}
	
	public Response response;

	public static int toHttpCode(Error error) {
		switch (error) {
		case IOEXCEPTION:
			
			break;

		default:
			break;
		}
		// Each case only breaks, so every error kind yields 399.
		return 399;
	}
	
}
