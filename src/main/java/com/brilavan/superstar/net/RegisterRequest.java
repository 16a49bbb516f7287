/*
 * Sends "register" through BrilaVanRequest and, like LoginRequest, binds a UserMeta from the
 * "user_meta" key on the object passed to the listener.
 */
package com.brilavan.superstar.net;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brilavan.framework.net.BrilaVanRequest;
import com.brilavan.superstar.content.item.UserMeta;

public class RegisterRequest extends BrilaVanRequest<RegisterRequest> {

  @JsonProperty("user_meta") public UserMeta userMeta;

  public RegisterRequest(Listener<RegisterRequest> listener,
      ErrorListener errorListener) {
    super("register", listener, errorListener);
  }
}
