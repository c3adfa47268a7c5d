/*
 * Dagger factory for ProfileView that returns ProfileModule.provideView. The static
 * provideProfileView rejects a null view.
 */
package com.caldabex.android.driver.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileViewFactory implements Factory<ProfileView> {
    private final ProfileModule module;

    public ProfileViewFactory(ProfileModule module) {
        this.module = module;
    }

    @Override
    public ProfileView get() {
        return provideProfileView(module);
    }

    public static ProfileViewFactory create(ProfileModule module) {
        return new ProfileViewFactory(module);
    }

    public static ProfileView provideProfileView(ProfileModule instance) {
        // Throws a NullPointerException if provideView returns null.
        return Preconditions.checkNotNullFromProvides(instance.provideView());
    }
}
