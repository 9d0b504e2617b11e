/*
 * Single-method callback that hands a clicked item to the listener as an untyped Object.
 */
package com.welmerix.driver.utils.callback;

public interface OnItemClick {
    void onItemClick(Object data);
}
