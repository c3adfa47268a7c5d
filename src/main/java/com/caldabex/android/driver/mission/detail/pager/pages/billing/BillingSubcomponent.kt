package com.caldabex.android.driver.mission.detail.pager.pages.billing

import dagger.Subcomponent

@Subcomponent(
    modules = [
        BillingModule::class
    ]
)
/**
 * Its BillingModule carries the mission whose billing the presenter loads.
 */
interface BillingSubcomponent {
    /**
     * Injects required dependencies into the specified BillingFragment
     */
    fun inject(fragment: BillingFragment)
}
