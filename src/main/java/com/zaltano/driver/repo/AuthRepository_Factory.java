package com.zaltano.driver.repo;

import com.zaltano.driver.network.ServiceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies AuthRepository instances to the dependency graph, built from a ServiceApi provider.
 */
public final class AuthRepository_Factory implements Factory<AuthRepository> {
  private final Provider<ServiceApi> retrofitProvider;

  public AuthRepository_Factory(Provider<ServiceApi> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthRepository get() {
    // A new repository is built on every call; whether the ServiceApi is shared depends on the
    // provider's scope.
    return newInstance(retrofitProvider.get());
  }

  public static AuthRepository_Factory create(Provider<ServiceApi> retrofitProvider) {
    return new AuthRepository_Factory(retrofitProvider);
  }

  public static AuthRepository newInstance(ServiceApi retrofit) {
    return new AuthRepository(retrofit);
  }
}
