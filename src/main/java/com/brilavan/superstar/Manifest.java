/*
 * Holds the app's custom JPush message permission name as a constant.
 */
package com.brilavan.superstar;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.brilavan.superstar.permission.JPUSH_MESSAGE";
    }
}
