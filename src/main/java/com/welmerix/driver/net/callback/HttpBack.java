/*
 * HttpManger's result callback: response text or File, else null or message.
 */
package com.welmerix.driver.net.callback;

public interface HttpBack {
    void onSuccess(Object result);

    void onFail(Object result);
}
