/*
 * Supplies a PickDriverPresenter by calling providePresenter on a PickDriverModule, with a
 * DeliveryRepositoryImpl and an ErrorHandler taken from two providers at get time. The static
 * proxyProvidePresenter lets a caller that already holds the three values skip the providers.
 */
package com.caldabex.android.driver.drivers.pick;

import com.caldabex.android.driver.proposal.repository.DeliveryRepositoryImpl;
import com.caldabex.android.driver.tracking.ErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PickDriverPresenterFactory implements Factory<PickDriverPresenter> {
  private final PickDriverModule module;

  private final Provider<DeliveryRepositoryImpl> dataProvider;

  private final Provider<ErrorHandler> repositoryProvider;

  public PickDriverPresenterFactory(PickDriverModule module,
      Provider<DeliveryRepositoryImpl> dataProvider, Provider<ErrorHandler> repositoryProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static PickDriverPresenterFactory create(PickDriverModule module,
      Provider<DeliveryRepositoryImpl> dataProvider, Provider<ErrorHandler> repositoryProvider) {
    return new PickDriverPresenterFactory(module, dataProvider, repositoryProvider);
  }

  public static PickDriverPresenter proxyProvidePresenter(PickDriverModule instance,
      DeliveryRepositoryImpl data, ErrorHandler repository) {
    // Throws NullPointerException if the module's providePresenter returns null, rather than
    // handing null to the activity.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(data, repository));
  }

  @Override
  public PickDriverPresenter get() {
    // Unscoped: every get calls the module again, with values freshly pulled from both providers.
    return proxyProvidePresenter(module, dataProvider.get(), repositoryProvider.get());
  }
}
