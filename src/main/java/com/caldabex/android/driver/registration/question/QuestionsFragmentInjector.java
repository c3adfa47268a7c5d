/*
 * Gives a QuestionFragment its coil ImageLoader. injectMembers fetches a loader from the stored
 * provider, and the static injectImageLoader writes it into the fragment's imageLoader field.
 */
package com.caldabex.android.driver.registration.question;

import dagger.MembersInjector;
import javax.inject.Provider;
import dagger.internal.InjectedFieldSignature;

import coil.ImageLoader;

public final class QuestionsFragmentInjector implements MembersInjector<QuestionFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;

  public QuestionsFragmentInjector(Provider<ImageLoader> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<QuestionFragment> create(Provider<ImageLoader> imageLoaderProvider) {
    return new QuestionsFragmentInjector(imageLoaderProvider);
  }

  @Override
  public void injectMembers(QuestionFragment instance) {
    // The loader is requested anew at each injection. Whether fragments share one ImageLoader
    // depends on how that type is bound.
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  @InjectedFieldSignature("com.caldabex.android.driver.registration.question.QuestionFragment.imageLoader")
  public static void injectImageLoader(QuestionFragment instance, ImageLoader imageLoader) {
    // The field is written directly, so it must not be made private or the assignment stops
    // compiling.
    instance.imageLoader = imageLoader;
  }
}
