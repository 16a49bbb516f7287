/*
 * Sends "sendCaptcha" through BrilaVanRequest; the listener receives this object with the boolean
 * success read from the reply's "success" key.
 */
package com.brilavan.superstar.net;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brilavan.framework.net.BrilaVanRequest;

public class SendCaptchaRequest extends BrilaVanRequest<SendCaptchaRequest> {

  @JsonProperty("success") public boolean success;

  public SendCaptchaRequest(Listener<SendCaptchaRequest> listener,
      ErrorListener errorListener) {
    super("sendCaptcha", listener, errorListener);
  }
}
