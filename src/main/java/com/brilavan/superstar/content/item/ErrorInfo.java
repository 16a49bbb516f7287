/*
 * Carries an error reply: a message id, an error code, a text for display and a text from the
 * server.
 */
package com.brilavan.superstar.content.item;

public class ErrorInfo extends ContentBase {
    public int msg_id;
    public String error_code;
    public String error_display_info;
    public String error_server_info;
}
