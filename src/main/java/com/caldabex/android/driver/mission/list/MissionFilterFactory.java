/*
 * Supplies MissionFilterPreferences for injection by passing an Android Context, taken from its
 * provider, to MissionListModule.provideFilterPreferences. The instance get() works from stored
 * providers, while the static provideMissionFilter lets a caller that already holds a Context skip
 * the factory object.
 */
package com.caldabex.android.driver.mission.list;

import android.content.Context;

import com.caldabex.android.driver.mission.filter.MissionFilterPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} to provide {@link MissionFilterPreferences} instances for dependency injection
 */
public final class MissionFilterFactory implements Factory<MissionFilterPreferences> {
    private final MissionListModule module;
    private final Provider<Context> context;

    public MissionFilterFactory(MissionListModule module, Provider<Context> context) {
        this.module = module;
        this.context = context;
    }

    @Override
    public MissionFilterPreferences get() {
        return provideMissionFilter(module, context.get());
    }

    public static MissionFilterFactory create(
            MissionListModule module, Provider<Context> context) {
        return new MissionFilterFactory(module, context);
    }

    public static MissionFilterPreferences provideMissionFilter(MissionListModule module,
                                                                Context context) {
        // A null from the module is rejected here with a NullPointerException, so consumers never
        // receive null preferences.
        return Preconditions.checkNotNullFromProvides(module.provideFilterPreferences(context));
    }
}
