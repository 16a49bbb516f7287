/*
 * Holds a success flag and a message exactly as the constructor receives them.
 */
package com.brilavan.superstar.bus;

public class ActivationCodeInfoEvent {
  
  public boolean ok;
  public String message;

  public ActivationCodeInfoEvent(boolean ok,String message) {
    this.ok = ok;
    this.message = message;
  }
}
