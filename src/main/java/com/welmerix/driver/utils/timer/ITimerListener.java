/*
 * Callback that BaseTimerTask calls on each tick; it runs on the Timer's thread, not the main
 * thread.
 */
package com.welmerix.driver.utils.timer;

public interface ITimerListener {
    void onTimer();
}
