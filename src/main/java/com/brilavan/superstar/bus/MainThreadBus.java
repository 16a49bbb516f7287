/*
 * Otto bus that delivers every post on the main thread, queuing posts from other threads to a
 * main-Looper handler.
 */
package com.brilavan.superstar.bus;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

public class MainThreadBus extends Bus {
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  @Override
  public void post(final Object event) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      super.post(event);
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          // The qualified super is needed because inside the Runnable a plain super would mean
          // Object, which has no post.
          MainThreadBus.super.post(event);
        }
      });
    }
  }
}
