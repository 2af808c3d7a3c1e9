package com.zaltano.driver.repo;

import com.zaltano.driver.network.ServiceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies ChatsRepository instances to the dependency graph, built from a ServiceApi provider.
 */
public final class ChatsRepository_Factory implements Factory<ChatsRepository> {
  private final Provider<ServiceApi> retrofitProvider;

  public ChatsRepository_Factory(Provider<ServiceApi> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChatsRepository get() {
    // A new repository is built on every call; whether the ServiceApi is shared depends on the
    // provider's scope.
    return newInstance(retrofitProvider.get());
  }

  public static ChatsRepository_Factory create(Provider<ServiceApi> retrofitProvider) {
    return new ChatsRepository_Factory(retrofitProvider);
  }

  public static ChatsRepository newInstance(ServiceApi retrofit) {
    return new ChatsRepository(retrofit);
  }
}
