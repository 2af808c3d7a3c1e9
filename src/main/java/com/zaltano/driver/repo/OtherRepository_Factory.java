package com.zaltano.driver.repo;

import com.zaltano.driver.network.ServiceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies OtherRepository instances to the dependency graph, built from a ServiceApi provider.
 */
public final class OtherRepository_Factory implements Factory<OtherRepository> {
  private final Provider<ServiceApi> retrofitProvider;

  public OtherRepository_Factory(Provider<ServiceApi> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OtherRepository get() {
    // A new repository is built on every call; whether the ServiceApi is shared depends on the
    // provider's scope.
    return newInstance(retrofitProvider.get());
  }

  public static OtherRepository_Factory create(Provider<ServiceApi> retrofitProvider) {
    return new OtherRepository_Factory(retrofitProvider);
  }

  public static OtherRepository newInstance(ServiceApi retrofit) {
    return new OtherRepository(retrofit);
  }
}
