/*
 * Sends the same "login" string as AutoLoginRequest but binds a UserMeta object from "user_meta"
 * instead of a success flag, then hands this object to the listener.
 */
package com.brilavan.superstar.net;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brilavan.framework.net.BrilaVanRequest;
import com.brilavan.superstar.content.item.UserMeta;

public class LoginRequest extends BrilaVanRequest<LoginRequest> {

  @JsonProperty("user_meta") public UserMeta userMeta;

  public LoginRequest(Listener<LoginRequest> listener, ErrorListener errorListener) {
    super("login", listener, errorListener);
  }
}
