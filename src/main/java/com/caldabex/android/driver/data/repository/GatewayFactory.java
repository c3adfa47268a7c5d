/*
 * get draws one value from each of its two providers, the mapping-layer repository first and the
 * role second, and passes both to newInstance. newInstance calls the constructor, so each call
 * yields a new MissionRepositoryImpl.
 */
package com.caldabex.android.driver.data.repository;

import com.caldabex.android.driver.api.v1.role.DriverRole;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Two classes named MissionRepositoryImpl meet here. The one in this package is returned, and it
 * is fed the one from data.mapping plus a DriverRole.
 */
public final class GatewayFactory implements Factory<MissionRepositoryImpl> {
  /**
   * The name is fully qualified because, in this file, the simple name MissionRepositoryImpl
   * already means the class in this package.
   */
  private final Provider<com.caldabex.android.driver.data.mapping.MissionRepositoryImpl> provider;

  private final Provider<DriverRole> roleProvider;

  public GatewayFactory(
      Provider<com.caldabex.android.driver.data.mapping.MissionRepositoryImpl> provider,
      Provider<DriverRole> roleProvider) {
    this.provider = provider;
    this.roleProvider = roleProvider;
  }

  @Override
  public MissionRepositoryImpl get() {
    return newInstance(provider.get(), roleProvider.get());
  }

  public static GatewayFactory create(
      Provider<com.caldabex.android.driver.data.mapping.MissionRepositoryImpl> provider,
      Provider<DriverRole> roleProvider) {
    return new GatewayFactory(provider, roleProvider);
  }

  /**
   * The parameter type is written out in full for the same reason, while the unqualified return
   * type is the local class.
   */
  public static MissionRepositoryImpl newInstance(
      com.caldabex.android.driver.data.mapping.MissionRepositoryImpl missionRepository,
      DriverRole driverRole) {
    return new MissionRepositoryImpl(missionRepository, driverRole);
  }
}
