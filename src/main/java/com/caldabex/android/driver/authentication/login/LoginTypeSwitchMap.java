package com.caldabex.android.driver.authentication.login;

/**
 * Ordinal lookup table used by switches over {@link LoginType}.
 */
public final class LoginTypeSwitchMap {
    /**
     * Only EMAIL maps to 1; every other LoginType ordinal stays 0 and matches no case.
     */
    public static final int[] $SwitchMap$com$caldabex$android$driver$authentication$login$LoginType = new int[LoginType.values().length];

    static {
        $SwitchMap$com$caldabex$android$driver$authentication$login$LoginType[LoginType.EMAIL.ordinal()] = 1;
    }
}
