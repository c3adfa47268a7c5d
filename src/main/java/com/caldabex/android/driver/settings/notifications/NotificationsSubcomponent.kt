/*
 * Dagger subcomponent that injects the notifications fragment with this module's bindings.
 */
package com.caldabex.android.driver.settings.notifications

import dagger.Subcomponent

@Subcomponent(modules = [NotificationsModule::class])
interface NotificationsSubcomponent {
    fun inject(fragment: NotificationsPreferenceFragment)
}
