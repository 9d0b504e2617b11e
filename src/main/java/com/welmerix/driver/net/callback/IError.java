/*
 * Called on the main thread with a non-2xx status and reason.
 */
package com.welmerix.driver.net.callback;

public interface IError {
    void onError(int code, String msg);
}
