/*
 * Checked exception for failed JSON-RPC calls, carrying either an error object's toString text or
 * a message with its cause.
 */
package com.brilavan.framework.net.jsonrpc;

/**
 * Exception thrown when a JSON-RPC call fails.
 * 
 */
public class JSONRPCException extends Exception {
    private static final long serialVersionUID = 4657697652848090922L;

    public JSONRPCException(Object error) {
	super(error.toString());
    }
    
    public JSONRPCException(String message, Throwable throwable) {
	super(message, throwable);
    }

}
