/*
 * Dagger component that assembles the country-list screen from an AppComponent and injects
 * CountryListActivity. The Builder requires the AppComponent and supplies a default
 * CountryListModule. initialize chains providers in order: Context and Gson feed a cached
 * CountryRepository, which feeds a LocalProposalInteractor, then a ProposalRepository, and finally
 * a cached CountryListPresenter. Injection sets the base activity fields from AppComponent before
 * setting the presenter.
 */
package com.caldabex.android.driver.country.list;

import android.content.Context;

import com.caldabex.android.driver.proposal.repository.DeliveryDataSourceFactory;
import com.caldabex.android.driver.proposal.repository.ProposalRepository;
import com.caldabex.android.driver.proposal.repository.local.LocalProposalInteractor;
import com.caldabex.android.driver.proposal.repository.local.RemoteDataSourceFactory;
import com.caldabex.android.driver.component.AppComponent;
import com.caldabex.android.driver.model.di.CountryRepository;
import com.caldabex.android.driver.bootstrap.base.BaseActivityMembersInjector;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCountryListComponent implements CountryListComponent {
  private final AppComponent appComponent;

  private Provider<Context> contextProvider;

  private Provider<Gson> gsonProvider;

  private Provider<CountryRepository> serviceProvider;

  private Provider<LocalProposalInteractor> repositoryProvider;

  private Provider<ProposalRepository> dataSourceProvider;

  private Provider<CountryListPresenter> presenterProvider;

  private DaggerCountryListComponent(CountryListModule countryListModule,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(countryListModule, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers must be built in dependency order, because each create call captures the provider
   * field assigned on the line before. Reordering these lines would pass null providers.
   */
  private void initialize(final CountryListModule countryListModule,
      final AppComponent appComponentParam) {
    this.contextProvider = new ContextProvider(appComponentParam);
    this.gsonProvider = new GsonProvider(appComponentParam);
    // Only the repository and the presenter are wrapped in DoubleCheck, so each is built once per
    // component. The interactor and ProposalRepository providers get no caching at this level.
    this.serviceProvider = DoubleCheck.provider(CountryListServiceFactory.create(countryListModule, contextProvider, gsonProvider));
    this.repositoryProvider = RemoteDataSourceFactory.create(serviceProvider);
    this.dataSourceProvider = DeliveryDataSourceFactory.create(repositoryProvider);
    this.presenterProvider = DoubleCheck.provider(CountryListPresenterFactory.create(countryListModule, dataSourceProvider));
  }

  @Override
  public void inject(CountryListActivity countryListActivity) {
    injectCountryListActivity(countryListActivity);
  }

  private CountryListActivity injectCountryListActivity(CountryListActivity instance) {
    // checkNotNullFromComponent throws NullPointerException if AppComponent returns null for the
    // user session or for the value passed as the analytics tracker.
    BaseActivityMembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(appComponent.getUserSession()));
    BaseActivityMembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getTokenStore()));
    // presenterProvider is backed by DoubleCheck, so repeated injections from one component share
    // a single presenter.
    CountryListActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private CountryListModule countryListModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public CountryListComponent build() {
      // The Builder has no module setter, so this branch always runs and each build creates a new
      // CountryListModule.
      if (countryListModule == null) {
        this.countryListModule = new CountryListModule();
      }
      // Fails with IllegalStateException if appComponent(...) was not called before build().
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerCountryListComponent(countryListModule, appComponent);
    }
  }

  /**
   * Reads the Context from AppComponent on each get() and rejects null results. GsonProvider below
   * does the same for Gson.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getContext());
    }
  }

  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getGson());
    }
  }
}
