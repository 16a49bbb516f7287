/*
 * Issues the "checkLiveStatus" call through BrilaVanRequest; the listener is typed to receive this
 * same class, whose one parsed field is the int flag read from the "flag" key.
 */
package com.brilavan.superstar.net;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brilavan.framework.net.BrilaVanRequest;

public class CheckLiveStatusRequest extends BrilaVanRequest<CheckLiveStatusRequest> {

  @JsonProperty("flag") public int flag;

  public CheckLiveStatusRequest(Listener<CheckLiveStatusRequest> listener,
      ErrorListener errorListener) {
    super("checkLiveStatus", listener, errorListener);
  }
}
