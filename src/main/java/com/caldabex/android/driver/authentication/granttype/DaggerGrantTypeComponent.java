/*
 * Dagger component that wires the grant-type authentication step from a GrantTypeModule and the
 * parent AppComponent. It builds providers that pull the auth repository and login preferences
 * from the parent, and wraps the presenter factory in DoubleCheck so that one presenter is created
 * per component. inject first fills the activity's base-class fields from the parent component,
 * then sets its presenter. Obtain an instance only through builder(), setting both the module and
 * the parent before calling build().
 */
package com.caldabex.android.driver.authentication.granttype;

import com.caldabex.android.driver.context.UserLoginPref;
import com.caldabex.android.driver.component.AppComponent;
import com.caldabex.android.driver.service.AuthRepository;
import com.caldabex.android.driver.bootstrap.base.BaseActivityMembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGrantTypeComponent implements GrantTypeComponent {
  /**
   * The parent component; every dependency not built here is read from it each time a provider's
   * get() or an injection runs.
   */
  private final AppComponent module;

  private Provider<AuthRepository> serviceProvider;

  private Provider<UserLoginPref> userLoginPrefProvider;

  private Provider<GrantTypePresenter> presenterProvider;

  private DaggerGrantTypeComponent(GrantTypeModule activityModuleParam, AppComponent module) {
    this.module = module;

    initialize(activityModuleParam, module);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final GrantTypeModule activityModuleParam, final AppComponent module) {
    this.serviceProvider = new AuthServiceProvider(module);
    this.userLoginPrefProvider = new UserLoginPrefProvider(module);
    // DoubleCheck caches the first presenter, so repeated inject calls on this component share one
    // presenter. The repository and preferences providers are not cached and query the parent on
    // every get().
    this.presenterProvider = DoubleCheck.provider(GrantTypePresenterFactory.create(activityModuleParam, serviceProvider, userLoginPrefProvider));
  }

  @Override
  public void inject(GrantTypeAuthStepActivity activity) {
    injectActivity(activity);
  }

  private GrantTypeAuthStepActivity injectActivity(GrantTypeAuthStepActivity instance) {
    // Base-class members are set before the presenter, and checkNotNullFromComponent throws if the
    // parent returns null for either of them.
    BaseActivityMembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(module.getUserSession()));
    BaseActivityMembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(module.getTokenStore()));
    GrantTypePresenterInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private GrantTypeModule activityModule;

    private AppComponent parentComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException unless both grantTypeModule and appComponent were set first.
     */
    public GrantTypeComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, GrantTypeModule.class);
      Preconditions.checkBuilderRequirement(parentComponent, AppComponent.class);
      return new DaggerGrantTypeComponent(activityModule, parentComponent);
    }

    public Builder grantTypeModule(GrantTypeModule activityModule) {
      // checkNotNull rejects a null argument at once, so a null module fails here rather than
      // later at build().
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent parentComponent) {
      this.parentComponent = Preconditions.checkNotNull(parentComponent);
      return this;
    }
  }

  private static class AuthServiceProvider implements Provider<AuthRepository> {
    private final AppComponent module;

    AuthServiceProvider(AppComponent module) {
      this.module = module;
    }

    @Override
    public AuthRepository get() {
      return Preconditions.checkNotNullFromComponent(module.getAuthenticationService());
    }
  }

  private static class UserLoginPrefProvider implements Provider<UserLoginPref> {
    private final AppComponent module;

    UserLoginPrefProvider(AppComponent module) {
      this.module = module;
    }

    @Override
    public UserLoginPref get() {
      return Preconditions.checkNotNullFromComponent(module.getUserCache());
    }
  }
}
