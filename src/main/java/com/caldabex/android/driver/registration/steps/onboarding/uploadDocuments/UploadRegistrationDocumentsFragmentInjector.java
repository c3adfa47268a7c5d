package com.caldabex.android.driver.registration.steps.onboarding.uploadDocuments;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

public final class UploadRegistrationDocumentsFragmentInjector implements MembersInjector<UploadDocumentsFragment> {
  @InjectedFieldSignature("com.caldabex.android.driver.registration.steps.onboarding.uploadDocuments.UploadDocumentsFragment.presenter")
  public static void injectPresenter(UploadDocumentsFragment instance,
      UploadDocumentsPresenter presenter) {
    // Direct field write: presenter must stay non-private, and any value injected earlier is
    // replaced without checks.
    instance.presenter = presenter;
  }
}
