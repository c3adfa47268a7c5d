/*
 * Dagger component that builds the pick-grant-type screen's objects from an AppComponent and
 * injects PickGrantTypeAuthStepActivity. The Builder requires an AppComponent and creates a
 * default PickGrantTypeModule. The constructor then wires a cached presenter provider. inject
 * fills the base activity fields from AppComponent first, then sets the presenter field from that
 * provider.
 */
package com.caldabex.android.driver.authentication.pickgranttype;

import com.caldabex.android.driver.component.AppComponent;
import com.caldabex.android.driver.bootstrap.base.BaseActivityMembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPickGrantTypeComponent implements PickGrantTypeComponent {
  private final AppComponent appComponent;

  private Provider<PickGrantTypePresenter> presenterProvider;

  private DaggerPickGrantTypeComponent(
      PickGrantTypeModule pickGrantTypeModule, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(pickGrantTypeModule, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(PickGrantTypeModule pickGrantTypeModule, AppComponent appComponentParam) {
    // DoubleCheck keeps the first presenter it creates, so every activity injected through this
    // component instance gets the same presenter.
    this.presenterProvider =
        DoubleCheck.provider(PickGrantTypePresenterFactory.create(pickGrantTypeModule));
  }

  @Override
  public void inject(PickGrantTypeAuthStepActivity pickGrantTypeAuthStepActivity) {
    injectPickGrantTypeAuthStepActivity(pickGrantTypeAuthStepActivity);
  }

  private PickGrantTypeAuthStepActivity injectPickGrantTypeAuthStepActivity(
      PickGrantTypeAuthStepActivity instance) {
    // Preconditions.checkNotNullFromComponent throws NullPointerException if AppComponent returns
    // null for either base-class value.
    BaseActivityMembersInjector.injectUserSession(
        instance, Preconditions.checkNotNullFromComponent(appComponent.getUserSession()));
    BaseActivityMembersInjector.injectFirebaseAnalyticsTracker(
        instance, Preconditions.checkNotNullFromComponent(appComponent.getTokenStore()));
    PickGrantTypeAuthStepActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private PickGrantTypeModule pickGrantTypeModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public PickGrantTypeComponent build() {
      // The Builder has no setter for the module, so this field is always null here and a fresh
      // PickGrantTypeModule is created.
      if (pickGrantTypeModule == null) {
        this.pickGrantTypeModule = new PickGrantTypeModule();
      }
      // Throws IllegalStateException when appComponent(...) was not called before build().
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPickGrantTypeComponent(pickGrantTypeModule, appComponent);
    }
  }
}
