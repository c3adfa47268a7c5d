package com.caldabex.android.driver.authentication.login;

/**
 * Ordinal lookup table used by switches over {@link LoginType}.
 */
public final class LoginTypeSwitchMapAlt {
    /**
     * Same mapping as LoginTypeSwitchMap: EMAIL maps to 1, and all other ordinals stay 0.
     */
    public static final int[] $SwitchMap$com$caldabex$android$driver$authentication$login$LoginType = new int[LoginType.values().length];

    static {
        $SwitchMap$com$caldabex$android$driver$authentication$login$LoginType[LoginType.EMAIL.ordinal()] = 1;
    }
}
