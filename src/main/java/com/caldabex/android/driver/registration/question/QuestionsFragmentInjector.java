package com.caldabex.android.driver.registration.question;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import f.c;

public final class QuestionsFragmentInjector implements MembersInjector<QuestionsFragment> {
  @InjectedFieldSignature("com.caldabex.android.driver.registration.questions.QuestionsFragment.imageLoader")
  public static void injectImageLoader(QuestionsFragment instance, c imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
