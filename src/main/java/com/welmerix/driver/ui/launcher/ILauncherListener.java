/*
 * Declares no methods; implementing it adds only the type itself.
 */
package com.welmerix.driver.ui.launcher;

public interface ILauncherListener {
}
