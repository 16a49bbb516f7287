package com.brilavan.superstar;

import com.brilavan.superstar.base.BaseApplication;
import com.facebook.soloader.SoLoader;

/**
 * The application under Robolectric: Fresco's native libraries do not exist on the JVM.
 */
public class RobolectricApp extends BaseApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
