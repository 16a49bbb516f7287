/*
 * CurrentUserInfo posts this with a user and an empty message on success, or with a null user and
 * error text on failure.
 */
package com.brilavan.superstar.bus;

import com.brilavan.superstar.content.item.UserInfo;

public class UserInfoChangedEvent {
  public UserInfo userInfo;
  public String errorMessage;


  public UserInfoChangedEvent(UserInfo userInfo, String errorMessage) {
    this.userInfo = userInfo;
    this.errorMessage = errorMessage;
  }
}
