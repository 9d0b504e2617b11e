/*
 * Called on the main thread with a 2xx response's body text.
 */
package com.welmerix.driver.net.callback;

public interface ISuccess {
    void onSuccess(String response);
}
