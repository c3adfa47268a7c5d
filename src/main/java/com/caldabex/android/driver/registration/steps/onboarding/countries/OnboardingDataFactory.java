/*
 * Supplies a CountryPresenter by passing the CountryRepository from its provider to
 * CountryModule.provideCountryPresenter, turning a null result into an exception.
 */
package com.caldabex.android.driver.registration.steps.onboarding.countries;

import com.caldabex.android.driver.model.di.CountryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingDataFactory implements Factory<CountryPresenter> {
  private final CountryModule module;

  private final Provider<CountryRepository> remoteProvider;

  public OnboardingDataFactory(CountryModule module,
      Provider<CountryRepository> remoteProvider) {
    this.module = module;
    this.remoteProvider = remoteProvider;
  }

  @Override
  public CountryPresenter get() {
    // The repository provider is resolved afresh on every get, so each presenter receives whatever
    // instance the binding yields at that moment.
    return provideOnboardingData(module, remoteProvider.get());
  }

  public static OnboardingDataFactory create(CountryModule module,
      Provider<CountryRepository> remoteProvider) {
    return new OnboardingDataFactory(module, remoteProvider);
  }

  public static CountryPresenter provideOnboardingData(CountryModule instance,
      CountryRepository remote) {
    // checkNotNullFromProvides throws when the module returns null instead of returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideCountryPresenter(remote));
  }
}
