/*
 * Dagger member injector that fills a MissionsPagerFragment's presenter, session and reviewManager
 * fields. The constructor keeps one provider per field. injectMembers asks each provider for a
 * value and writes it straight into the fragment, while the static inject methods each write a
 * single field from a value the caller already holds.
 */
package com.caldabex.android.driver.mission.pager;

import com.caldabex.android.driver.channels.UserSession;
import com.caldabex.android.driver.tracking.ReviewPrompter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets the three injected fields of MissionsPagerFragment, so those fields must stay non-private
 * and visible from this package.
 */
public final class MissionPagerFragmentMembersInjector implements MembersInjector<MissionsPagerFragment> {
  private final Provider<MissionsPagerPresenter> presenterProvider;

  private final Provider<UserSession> sessionProvider;

  private final Provider<ReviewPrompter> reviewManagerProvider;

  public MissionPagerFragmentMembersInjector(Provider<MissionsPagerPresenter> presenterProvider,
      Provider<UserSession> sessionProvider, Provider<ReviewPrompter> reviewManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.sessionProvider = sessionProvider;
    this.reviewManagerProvider = reviewManagerProvider;
  }

  /**
   * Each call asks every provider again, in the order presenter, session, reviewManager, so
   * injecting the same fragment twice replaces all three fields with whatever the providers return
   * that time.
   */
  @Override
  public void injectMembers(MissionsPagerFragment instance) {
    instance.presenter = presenterProvider.get();
    instance.session = sessionProvider.get();
    instance.reviewManager = reviewManagerProvider.get();
  }

  /**
   * The annotation string names the exact target field, and this setter skips the providers and
   * overwrites only that one field.
   */
  @InjectedFieldSignature("com.caldabex.android.driver.mission.pager.MissionsPagerFragment.presenter")
  public static void injectPresenter(MissionsPagerFragment instance,
      MissionsPagerPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.caldabex.android.driver.mission.pager.MissionsPagerFragment.session")
  public static void injectSession(MissionsPagerFragment instance, UserSession session) {
    instance.session = session;
  }

  @InjectedFieldSignature("com.caldabex.android.driver.mission.pager.MissionsPagerFragment.reviewManager")
  public static void injectReviewManager(MissionsPagerFragment instance,
      ReviewPrompter reviewManager) {
    instance.reviewManager = reviewManager;
  }
}
