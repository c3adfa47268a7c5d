/*
 * Injects three dependencies into a DashboardFragment by writing its fields directly.
 * injectMembers pulls one value from each provider and hands it to the matching static setter. The
 * static setters can also be called alone with values already in hand. Since the constructor is
 * private, create is the only way to build an injector.
 */
package com.caldabex.android.driver.dashboard;

import com.caldabex.android.driver.context.User.Company;
import com.caldabex.android.driver.tracking.ReviewPrompter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class DashboardMembersInjector implements MembersInjector<DashboardFragment> {
  @Override
  public void injectMembers(DashboardFragment instance) {
    // Each provider is queried once per injectMembers call, in the order presenter, company,
    // review prompter, so a provider that builds new objects gives each injected fragment its own.
    injectPresenter(instance, presenterProvider.get());
    injectCompany(instance, companyProvider.get());
    injectReviewManager(instance, reviewManagerProvider.get());
  }

  public static MembersInjector<DashboardFragment> create(
      Provider<DashboardPresenter> presenterProvider, Provider<Company> companyProvider,
      Provider<ReviewPrompter> reviewManagerProvider) {
    return new DashboardMembersInjector(presenterProvider, companyProvider, reviewManagerProvider);
  }

  @InjectedFieldSignature("com.caldabex.android.driver.dashboard.DashboardFragment.presenter")
  public static void injectPresenter(DashboardFragment instance, DashboardPresenter presenter)
  {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.caldabex.android.driver.dashboard.DashboardFragment.userProfile")
  public static void injectCompany(DashboardFragment instance, Company company) {
    instance.userProfile = company;
  }

  @InjectedFieldSignature("com.caldabex.android.driver.dashboard.DashboardFragment.reviewManager")
  public static void injectReviewManager(DashboardFragment instance, ReviewPrompter reviewManager)
  {
    instance.reviewManager = reviewManager;
  }

  private final Provider<DashboardPresenter> presenterProvider;

  private final Provider<Company> companyProvider;

  private final Provider<ReviewPrompter> reviewManagerProvider;

  private DashboardMembersInjector(Provider<DashboardPresenter> presenterProvider,
      Provider<Company> companyProvider, Provider<ReviewPrompter> reviewManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.companyProvider = companyProvider;
    this.reviewManagerProvider = reviewManagerProvider;
  }
}
