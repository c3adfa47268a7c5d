/*
 * Dagger factory for RegistrationRepository, whose sole dependency is an ApiService2; each get()
 * fetches it from the provider and constructs a new repository through newInstance.
 */
package com.caldabex.android.driver.data.mapping;

import com.caldabex.android.driver.network.api.ApiService2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<RegistrationRepository> {
	  private final Provider<ApiService2> settingsProvider;

	  public RepositoryFactory(Provider<ApiService2> settingsProvider) {
	    this.settingsProvider = settingsProvider;
	  }

	  @Override
	  public RegistrationRepository get() {
	    // The provider is read on every call rather than once at construction, so the factory
	    // itself holds no ApiService2.
	    return newInstance(settingsProvider.get());
	  }

	  public static RepositoryFactory create(Provider<ApiService2> settingsProvider) {
	    return new RepositoryFactory(settingsProvider);
	  }

	  public static RegistrationRepository newInstance(ApiService2 settings) {
	    return new RegistrationRepository(settings);
	  }
}
