/*
 * Holds an untyped array of items, stored by reference as given.
 */
package com.brilavan.superstar.bus;

public class CacheInfoChangeEvent {
  public Object[] items;

  public CacheInfoChangeEvent(Object[] items) {
    this.items = items;
  }
}
