/*
 * Provides the type presenter, building a new TypePresenterImpl each time it is asked.
 */
package com.caldabex.android.driver.proposal2.picktype.di

import dagger.Module
import dagger.Provides

@Module
class TypeStepModule {
    @Provides
    fun provideTypePresenter(): TypePresenter {
        return TypePresenterImpl()
    }
}
