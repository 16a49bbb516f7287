/*
 * Base class whose constructor registers each new subclass instance with the shared bus.
 */
package com.brilavan.superstar.bus;

public abstract class EventReciver {
  
  public EventReciver() {
    BusProvider.getBus().register(this);
  }
}
