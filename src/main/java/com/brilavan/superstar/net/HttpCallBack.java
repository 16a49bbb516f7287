/*
 * Receives each HttpHelper request's outcome: a response body, or an error message.
 */
package com.brilavan.superstar.net;

public interface HttpCallBack
{
    void onSuccess(String okOrLogin, String result);
    void onFailure(String error);
}
