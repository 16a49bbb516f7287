/*
 * Sends the "login" string through BrilaVanRequest, and the listener, typed to this class, gets
 * this object with only the boolean success bound from the reply.
 */
package com.brilavan.superstar.net;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brilavan.framework.net.BrilaVanRequest;

public class AutoLoginRequest extends BrilaVanRequest<AutoLoginRequest> {

  @JsonProperty("success") public boolean success;

  public AutoLoginRequest(Listener<AutoLoginRequest> listener,
      ErrorListener errorListener) {
    super("login", listener, errorListener);
  }
}
