/*
 * Sets the presenter field of an UploadDocumentsFragment. injectMembers obtains an
 * UploadDocumentsPresenter from the stored provider, and the static injectPresenter assigns it.
 */
package com.caldabex.android.driver.registration.steps.onboarding.uploadDocuments;

import dagger.MembersInjector;
import javax.inject.Provider;
import dagger.internal.InjectedFieldSignature;

public final class UploadRegistrationDocumentsFragmentInjector implements MembersInjector<UploadDocumentsFragment> {
  private final Provider<UploadDocumentsPresenter> presenterProvider;

  public UploadRegistrationDocumentsFragmentInjector(Provider<UploadDocumentsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UploadDocumentsFragment> create(Provider<UploadDocumentsPresenter> presenterProvider) {
    return new UploadRegistrationDocumentsFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UploadDocumentsFragment instance) {
    // The provider is consulted on each call, so injecting twice performs two lookups and the
    // second result replaces the first in the field.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.caldabex.android.driver.registration.steps.onboarding.uploadDocuments.UploadDocumentsFragment.presenter")
  public static void injectPresenter(UploadDocumentsFragment instance,
      UploadDocumentsPresenter presenter) {
    // The field is written directly, so it must remain non-private and accessible from this
    // package.
    instance.presenter = presenter;
  }
}
