/*
 * Maps each AuthenticationMode ordinal to a switch case number, with SMS_CODE as case 1 and
 * PASSWORD as case 2. Any other constant keeps the array default of 0.
 */
package com.caldabex.android.driver.authentication.pickgranttype;

import com.caldabex.android.driver.api.model.AuthenticationMode;

public final class PickGrantTypeSmsSwitchMap {
    public static final int[] $SwitchMap$com$caldabex$android$driver$data$remote$auth$GrantType = new int[AuthenticationMode.values().length];

    static {
        $SwitchMap$com$caldabex$android$driver$data$remote$auth$GrantType[AuthenticationMode.SMS_CODE.ordinal()] = 1;
        $SwitchMap$com$caldabex$android$driver$data$remote$auth$GrantType[AuthenticationMode.PASSWORD.ordinal()] = 2;
    }
}
