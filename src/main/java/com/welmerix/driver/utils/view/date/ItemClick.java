/*
 * Callback that ConfirmPostDialog and RouteDilog use to pass a result as an untyped Object.
 */
package com.welmerix.driver.utils.view.date;

public interface ItemClick {
    void onClick(Object object);
}
