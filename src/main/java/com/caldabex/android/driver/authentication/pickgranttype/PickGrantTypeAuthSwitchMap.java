package com.caldabex.android.driver.authentication.pickgranttype;

import com.caldabex.android.driver.api.model.AuthenticationMode;

/**
 * Maps each AuthenticationMode constant to the case number used when switching on it, with password checked
 * first.
 */
public final class PickGrantTypeAuthSwitchMap {
    /**
     * Sized to every constant, so a constant with no entry reads 0 and falls to the default
     * branch.
     */
    public static final int[] $SwitchMap$com$caldabex$android$driver$data$remote$auth$GrantType = new int[AuthenticationMode.values().length];

    static {
        $SwitchMap$com$caldabex$android$driver$data$remote$auth$GrantType[AuthenticationMode.PASSWORD.ordinal()] = 1;
        $SwitchMap$com$caldabex$android$driver$data$remote$auth$GrantType[AuthenticationMode.SMS_CODE.ordinal()] = 2;
    }
}
