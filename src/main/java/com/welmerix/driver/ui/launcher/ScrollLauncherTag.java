package com.welmerix.driver.ui.launcher;

/**
 * name() is the preference key marking the first-run guide as seen.
 */
public enum ScrollLauncherTag {
    HAS_FIRST_LAUNCHER
}
