package com.caldabex.android.driver.registration.question;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import coil.ImageLoader;

public final class QuestionsFragmentInjector implements MembersInjector<QuestionFragment> {
  @InjectedFieldSignature("com.caldabex.android.driver.registration.question.QuestionFragment.imageLoader")
  public static void injectImageLoader(QuestionFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
