/*
 * Sends "useActivationCode" through BrilaVanRequest; the listener, typed to this class, gets this
 * object with the boolean success bound from the reply.
 */
package com.brilavan.superstar.net;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brilavan.framework.net.BrilaVanRequest;

public class UseActivationCodeRequest extends BrilaVanRequest<UseActivationCodeRequest> {

  @JsonProperty("success") public boolean success;

  public UseActivationCodeRequest(Listener<UseActivationCodeRequest> listener,
      ErrorListener errorListener) {
    super("useActivationCode", listener, errorListener);
  }
}
