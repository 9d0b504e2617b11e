/*
 * Called on the main thread when no response text could be obtained.
 */
package com.welmerix.driver.net.callback;

public interface IFailure {
    void onFailure();
}
