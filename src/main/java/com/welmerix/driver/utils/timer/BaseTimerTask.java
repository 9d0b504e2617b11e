package com.welmerix.driver.utils.timer;

import java.util.TimerTask;

/**
 * Forwards each tick to the listener; runs on the Timer's thread.
 */
public class BaseTimerTask extends TimerTask {
    private ITimerListener mITimerListener;

    public BaseTimerTask(ITimerListener timerListener) {
        this.mITimerListener = timerListener;
    }

    @Override
    public void run() {
        if (mITimerListener != null) {
            mITimerListener.onTimer();
        }
    }
}
