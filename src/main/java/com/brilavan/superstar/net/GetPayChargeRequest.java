/*
 * Requests "getCharge" and returns this object holding the reply's "charge" object as an untyped
 * map.
 */
package com.brilavan.superstar.net;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brilavan.framework.net.BrilaVanRequest;

import java.util.Map;

public class GetPayChargeRequest extends BrilaVanRequest<GetPayChargeRequest> {
  /**
   * Jackson fills Object values with its default types, such as maps for nested objects and lists
   * for arrays.
   */
  @JsonProperty("charge") public Map<String, Object> charge;

  public GetPayChargeRequest(Listener<GetPayChargeRequest> listener,
      ErrorListener errorListener) {
    super("getCharge", listener, errorListener);
  }
}
