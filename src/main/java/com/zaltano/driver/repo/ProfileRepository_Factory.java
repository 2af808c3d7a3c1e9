package com.zaltano.driver.repo;

import com.zaltano.driver.network.ServiceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies ProfileRepository instances to the dependency graph, built from a ServiceApi provider.
 */
public final class ProfileRepository_Factory implements Factory<ProfileRepository> {
  private final Provider<ServiceApi> retrofitProvider;

  public ProfileRepository_Factory(Provider<ServiceApi> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProfileRepository get() {
    // A new repository is built on every call; whether the ServiceApi is shared depends on the
    // provider's scope.
    return newInstance(retrofitProvider.get());
  }

  public static ProfileRepository_Factory create(Provider<ServiceApi> retrofitProvider) {
    return new ProfileRepository_Factory(retrofitProvider);
  }

  public static ProfileRepository newInstance(ServiceApi retrofit) {
    return new ProfileRepository(retrofit);
  }
}
