package com.caldabex.android.driver.proposal2.picktype.di

import dagger.Subcomponent

/**
 * Built through component.sentComponent(TypeStepModule()) in TypeStepFragment.onViewCreated, so it lives as
 * long as one fragment view.
 */
@Subcomponent(modules = [TypeStepModule::class])
interface TypeStepSubcomponent {
    fun inject(target: TypeStepFragment)
}
