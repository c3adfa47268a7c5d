/*
 * Dagger module that provides the Context given to its constructor.
 */
package com.caldabex.android.driver.di.factory;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class AppContextModule {
    private Context context;

    public AppContextModule(Context context) {
        this.context = context;
    }

    @Provides
    Context provideContext() {
        // Hands back the same stored Context each call, unchecked here.
        return context;
    }

}
