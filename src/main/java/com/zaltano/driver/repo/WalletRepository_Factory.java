package com.zaltano.driver.repo;

import com.zaltano.driver.network.ServiceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies WalletRepository instances to the dependency graph, built from a ServiceApi provider.
 */
public final class WalletRepository_Factory implements Factory<WalletRepository> {
  private final Provider<ServiceApi> retrofitProvider;

  public WalletRepository_Factory(Provider<ServiceApi> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WalletRepository get() {
    // A new repository is built on every call; whether the ServiceApi is shared depends on the
    // provider's scope.
    return newInstance(retrofitProvider.get());
  }

  public static WalletRepository_Factory create(Provider<ServiceApi> retrofitProvider) {
    return new WalletRepository_Factory(retrofitProvider);
  }

  public static WalletRepository newInstance(ServiceApi retrofit) {
    return new WalletRepository(retrofit);
  }
}
