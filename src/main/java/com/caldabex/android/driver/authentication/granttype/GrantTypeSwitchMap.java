package com.caldabex.android.driver.authentication.granttype;

import com.caldabex.android.driver.data.auth.model.GrantType;

/**
 * Ordinal lookup tables used by switches over {@link GrantType}.
 */
public final class GrantTypeSwitchMap {
    /**
     * Each array is indexed by GrantType.ordinal() and sized from values().length. Constants not
     * listed keep the default 0, which matches no case label.
     */
    public static final int[] $SwitchMap$com$caldabex$android$driver$data$auth$model$GrantType = new int[GrantType.values().length];
    public static final int[] $SwitchMap$com$caldabex$android$driver$data$auth$model$GrantType$;
    public static final int[] $SwitchMap$com$caldabex$android$driver$data$auth$model$GrantType$$;

    static {
        GrantType password = GrantType.PASSWORD;
        $SwitchMap$com$caldabex$android$driver$data$auth$model$GrantType[password.ordinal()] = 1;
        GrantType smsCode = GrantType.SMS_CODE;
        $SwitchMap$com$caldabex$android$driver$data$auth$model$GrantType[smsCode.ordinal()] = 2;
        // This table numbers SMS_CODE 1 and PASSWORD 2, the reverse of the other two tables.
        $SwitchMap$com$caldabex$android$driver$data$auth$model$GrantType$ = new int[GrantType.values().length];
        $SwitchMap$com$caldabex$android$driver$data$auth$model$GrantType$[smsCode.ordinal()] = 1;
        $SwitchMap$com$caldabex$android$driver$data$auth$model$GrantType$[password.ordinal()] = 2;
        $SwitchMap$com$caldabex$android$driver$data$auth$model$GrantType$$ = new int[GrantType.values().length];
        $SwitchMap$com$caldabex$android$driver$data$auth$model$GrantType$$[password.ordinal()] = 1;
        $SwitchMap$com$caldabex$android$driver$data$auth$model$GrantType$$[smsCode.ordinal()] = 2;
    }
}
