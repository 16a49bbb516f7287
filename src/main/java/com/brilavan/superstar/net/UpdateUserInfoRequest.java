/*
 * Sends "updateUserInfo" through BrilaVanRequest; the listener, typed to this class, gets this
 * object with the boolean success bound from the reply.
 */
package com.brilavan.superstar.net;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brilavan.framework.net.BrilaVanRequest;

public class UpdateUserInfoRequest extends BrilaVanRequest<UpdateUserInfoRequest> {

  @JsonProperty("success") public boolean success;

  public UpdateUserInfoRequest(Listener<UpdateUserInfoRequest> listener,
      ErrorListener errorListener) {
    super("updateUserInfo", listener, errorListener);
  }
}
