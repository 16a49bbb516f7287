/*
 * Holds a user id and a token; the id stays -1 and the token null until they are filled in.
 */
package com.brilavan.superstar.content.item;

public class UserMeta extends ContentBase {
    public long user_id = -1;
    public String token = null;
}
