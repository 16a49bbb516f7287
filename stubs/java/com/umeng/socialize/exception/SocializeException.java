// Stand-in for the UMeng social SDK 4.x/5.x (not served by any registry): only the members this app calls.
package com.umeng.socialize.exception;

public class SocializeException extends Exception {
    public SocializeException(String message) {
        super(message);
    }
}
