package com.welmerix.driver.ui.launcher;

/**
 * name() is the preference key marking the user agreement as accepted.
 */
public enum UserAgreementTag {
    USER_AGREEMENT_TAG
}
