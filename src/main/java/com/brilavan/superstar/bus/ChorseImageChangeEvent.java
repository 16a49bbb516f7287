/*
 * Holds a single image URL string, stored as the constructor receives it.
 */
package com.brilavan.superstar.bus;

public class ChorseImageChangeEvent {
  public String imageUrl;
  public ChorseImageChangeEvent(String imageUrl){
    this.imageUrl = imageUrl;
  }
}
