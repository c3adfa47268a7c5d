/*
 * Sets the analytics tracker field of a MainBurgerFragment of any view binding type B.
 * injectMembers takes one tracker from the provider and hands it to the static
 * injectFirebaseAnalyticsTracker, which only assigns the field. B plays no part at run time and
 * only keeps the fragment's type exact.
 */
package com.caldabex.android.driver.home;

import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.analytics.AnalyticsTracker;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BaseNavFragmentMembersInjector<B extends ViewBinding> implements MembersInjector<MainBurgerFragment<B>> {
  private final Provider<AnalyticsTracker> firebaseAnalyticsTrackerProvider;

  public BaseNavFragmentMembersInjector(
      Provider<AnalyticsTracker> firebaseAnalyticsTrackerProvider) {
    this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
  }

  @Override
  public void injectMembers(MainBurgerFragment<B> instance) {
    injectFirebaseAnalyticsTracker(instance, firebaseAnalyticsTrackerProvider.get());
  }

  @InjectedFieldSignature("com.caldabex.android.driver.home.MainBurgerFragment.firebaseAnalyticsTracker")
  public static <B extends ViewBinding> void injectFirebaseAnalyticsTracker(
      MainBurgerFragment<B> instance, AnalyticsTracker firebaseAnalyticsTracker) {
    // Public and static, so other code can set the field without building an injector or a
    // provider.
    instance.firebaseAnalyticsTracker = firebaseAnalyticsTracker;
  }
}
