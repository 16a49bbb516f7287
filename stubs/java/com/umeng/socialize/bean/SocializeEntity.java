// Stand-in for the UMeng social SDK 4.x/5.x (not served by any registry): only the members this app calls.
package com.umeng.socialize.bean;

/** The social state an answer refers to. */
public class SocializeEntity {
}
