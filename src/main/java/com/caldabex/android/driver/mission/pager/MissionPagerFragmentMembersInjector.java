package com.caldabex.android.driver.mission.pager;

import com.caldabex.android.driver.channels.UserSession;
import com.caldabex.android.driver.tracking.ReviewPrompter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets the three injected fields of MissionPagerFragment, so those fields must stay non-private
 * and visible from this package.
 */
public final class MissionPagerFragmentMembersInjector implements MembersInjector<MissionPagerFragment> {
  private final Provider<MissionsPagerPresenter> presenterProvider;

  private final Provider<UserSession> sessionProvider;

  private final Provider<ReviewPrompter> reviewManagerProvider;

  public MissionPagerFragmentMembersInjector(Provider<MissionsPagerPresenter> presenterProvider,
      Provider<UserSession> sessionProvider, Provider<ReviewPrompter> reviewManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.sessionProvider = sessionProvider;
    this.reviewManagerProvider = reviewManagerProvider;
  }

  @Override
  public void injectMembers(MissionPagerFragment instance) {
    // Each provider is asked once per injection, so whether the fragment gets a new or shared
    // instance depends on how the binding is scoped.
    instance.presenter = presenterProvider.get();
    instance.session = sessionProvider.get();
    instance.reviewManager = reviewManagerProvider.get();
  }

  /**
   * These static setters let a component inject one field at a time; the signature string must
   * name the target field exactly.
   */
  @InjectedFieldSignature("com.caldabex.android.driver.mission.pager.MissionPagerFragment.presenter")
  public static void injectPresenter(MissionPagerFragment instance,
      MissionsPagerPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.caldabex.android.driver.mission.pager.MissionPagerFragment.session")
  public static void injectSession(MissionPagerFragment instance, UserSession session) {
    instance.session = session;
  }

  @InjectedFieldSignature("com.caldabex.android.driver.mission.pager.MissionPagerFragment.reviewManager")
  public static void injectReviewManager(MissionPagerFragment instance,
      ReviewPrompter reviewManager) {
    instance.reviewManager = reviewManager;
  }
}
