/*
 * Three int tables map AuthenticationMode ordinals to switch case numbers and are filled once in
 * the static initializer. The second table reverses the first's numbering, giving SMS_CODE case 1
 * and PASSWORD case 2, while the third repeats the first.
 */
package com.caldabex.android.driver.authentication.granttype;

import com.caldabex.android.driver.api.model.AuthenticationMode;

/**
 * Ordinal lookup tables used by switches over {@link AuthenticationMode}.
 */
public final class GrantTypeSwitchMap {
    /**
     * Each array is indexed by AuthenticationMode.ordinal() and sized from values().length. Constants not
     * listed keep the default 0, which matches no case label.
     */
    public static final int[] $SwitchMap$com$caldabex$android$driver$data$auth$model$GrantType = new int[AuthenticationMode.values().length];
    /**
     * Declared without initializers so the static block can allocate them after the first table is
     * filled; because they are final, each must be assigned exactly once there.
     */
    public static final int[] $SwitchMap$com$caldabex$android$driver$data$auth$model$GrantType$;
    public static final int[] $SwitchMap$com$caldabex$android$driver$data$auth$model$GrantType$$;

    static {
        // For example, if PASSWORD had ordinal 0 and SMS_CODE ordinal 1, the first table would
        // become [1, 2] and the second [2, 1].
        AuthenticationMode password = AuthenticationMode.PASSWORD;
        $SwitchMap$com$caldabex$android$driver$data$auth$model$GrantType[password.ordinal()] = 1;
        AuthenticationMode smsCode = AuthenticationMode.SMS_CODE;
        $SwitchMap$com$caldabex$android$driver$data$auth$model$GrantType[smsCode.ordinal()] = 2;
        $SwitchMap$com$caldabex$android$driver$data$auth$model$GrantType$ = new int[AuthenticationMode.values().length];
        $SwitchMap$com$caldabex$android$driver$data$auth$model$GrantType$[smsCode.ordinal()] = 1;
        $SwitchMap$com$caldabex$android$driver$data$auth$model$GrantType$[password.ordinal()] = 2;
        $SwitchMap$com$caldabex$android$driver$data$auth$model$GrantType$$ = new int[AuthenticationMode.values().length];
        $SwitchMap$com$caldabex$android$driver$data$auth$model$GrantType$$[password.ordinal()] = 1;
        $SwitchMap$com$caldabex$android$driver$data$auth$model$GrantType$$[smsCode.ordinal()] = 2;
    }
}
