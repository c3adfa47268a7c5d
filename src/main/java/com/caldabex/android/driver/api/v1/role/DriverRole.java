/*
 * Enumerates driver roles, tying each to a numeric id plus the string and drawable resources used
 * to show its name and label background.
 */
package com.caldabex.android.driver.api.v1.role;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.caldabex.android.driver.R;

public enum DriverRole {
    PRE_REGISTERED(0,
            R.string.profile_role_name_none,
            R.drawable.bg_role_label_none),
    DRIVER(1,
            R.string.profile_role_name_driver,
            R.drawable.bg_role_label_driver),
    MONO_DRIVER(2,
            R.string.profile_role_name_mono_driver,
            R.drawable.bg_role_label_mono_driver),
    DISPATCHER_DRIVER(3,
            R.string.profile_role_name_dispatcher_driver,
            R.drawable.bg_role_label_dispatcher_driver),
    DISPATCHER(4,
            R.string.profile_role_name_dispatcher,
            R.drawable.bg_role_label_dispatcher);

    /**
     * The explicit id is separate from ordinal(): the values now follow declaration order 0 to 4,
     * but reordering the constants would leave each id unchanged.
     */
    public final int mId;

    @StringRes
    public final int mNameRes;

    @DrawableRes
    public final int mLabelBackgroundRes;

    DriverRole(int id, @StringRes int nameRes, @DrawableRes int labelBackgroundRes) {
        this.mId = id;
        this.mNameRes = nameRes;
        this.mLabelBackgroundRes = labelBackgroundRes;
    }
}
