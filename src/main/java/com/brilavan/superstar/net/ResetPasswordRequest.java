package com.brilavan.superstar.net;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.brilavan.framework.net.BrilaVanRequest;

/**
 * Declares no response fields, so only what BrilaVanRequest itself holds reaches the listener.
 */
public class ResetPasswordRequest extends BrilaVanRequest<ResetPasswordRequest> {

  public ResetPasswordRequest(Listener<ResetPasswordRequest> listener,
      ErrorListener errorListener) {
    super("resetPwd", listener, errorListener);
  }
}
