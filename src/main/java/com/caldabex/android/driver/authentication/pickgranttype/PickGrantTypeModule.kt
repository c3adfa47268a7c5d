/*
 * Supplies the presenter. The provider is unscoped, so each injection gets a new
 * PickGrantTypePresenterImpl.
 */
package com.caldabex.android.driver.authentication.pickgranttype

import dagger.Module
import dagger.Provides

@Module
class PickGrantTypeModule {

    @Provides
    fun providePresenter(): PickGrantTypePresenter {
        return PickGrantTypePresenterImpl()
    }
}
