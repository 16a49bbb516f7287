/*
 * Every caller gets the same MainThreadBus, created once when the class loads.
 */
package com.brilavan.superstar.bus;

import com.squareup.otto.Bus;

public final class BusProvider {
  private static final Bus bus = new MainThreadBus();

  public static Bus getBus() {
    return bus;
  }
}
