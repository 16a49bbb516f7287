package com.brilavan.superstar.util.countdown;

public class Objects {
    private static final String TAG = "Objects";
    /**
     * Compares two objects for equality, returning true if they are
     * equal. Allows either object to be null.
     * <p/>
     * comment:<br/>
     * This method exists on {@link java.util.Objects} in Java 7.
     */
    public static boolean equals(Object a, Object b) {
        if (a == null) {
            return b == null;
        } else {
            return a.equals(b);
        }
    }

}
