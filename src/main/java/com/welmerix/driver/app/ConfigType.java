/*
 * Keys are used through name(), so renaming a constant loses the values stored under the old name.
 */
package com.welmerix.driver.app;

/**
 * SharedPreferences 文件名及键名
 */
public enum ConfigType {
    COMMON_SHAREPREFERENCE_NAME,
    ACCESS_TOKEN,
    SIGN_TAG,
    CLIENTID,
    CLASSESID,
    PAY_FORM
}
