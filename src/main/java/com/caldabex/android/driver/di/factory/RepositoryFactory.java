/*
 * Dagger Factory that hands an OkHttpClient, resolved from its provider at get() time, to
 * NetworkModule.provideDocumentDownloader and rejects a null result with NullPointerException.
 */
package com.caldabex.android.driver.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import com.caldabex.android.driver.network.api.DocumentDownloader;

/**
 * Supplies DocumentDownloader from the module's provideDocumentDownloader. It receives the OkHttpClient from
 * its provider, the same type RetrofitClientFactory provides.
 */
public final class RepositoryFactory implements Factory<DocumentDownloader> {
  private final NetworkModule module;

  /**
   * Called only inside get(), so constructing this factory builds no client.
   */
  private final Provider<OkHttpClient> okHttpClient;

  public RepositoryFactory(NetworkModule module, Provider<OkHttpClient> okHttpClient) {
    this.module = module;
    this.okHttpClient = okHttpClient;
  }

  public static RepositoryFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClient) {
    return new RepositoryFactory(module, okHttpClient);
  }

  /**
   * Static form for callers that already hold an OkHttpClient.
   */
  public static DocumentDownloader proxyProvideRepository(NetworkModule instance,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideDocumentDownloader(okHttpClient));
  }

  @Override
  public DocumentDownloader get() {
    // Each call fetches a client and asks the module again; no downloader is cached.
    return proxyProvideRepository(module, okHttpClient.get());
  }
}
