/*
 * Requests "getUserInfo" through BrilaVanRequest and hands the listener this object with userInfo
 * read as a single UserInfo from the "user_info" key, not as a list.
 */
package com.brilavan.superstar.net;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brilavan.framework.net.BrilaVanRequest;
import com.brilavan.superstar.content.item.UserInfo;

public class GetUserInfoRequest extends BrilaVanRequest<GetUserInfoRequest> {

  @JsonProperty("user_info") public UserInfo userInfo;

  public GetUserInfoRequest(Listener<GetUserInfoRequest> listener,
      ErrorListener errorListener) {
    super("getUserInfo", listener, errorListener);
  }
}
