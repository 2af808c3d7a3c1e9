package com.zaltano.driver.repo;

import com.zaltano.driver.network.ServiceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies OrdersRepository instances to the dependency graph, built from a ServiceApi provider.
 */
public final class OrdersRepository_Factory implements Factory<OrdersRepository> {
  private final Provider<ServiceApi> retrofitProvider;

  public OrdersRepository_Factory(Provider<ServiceApi> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OrdersRepository get() {
    // A new repository is built on every call; whether the ServiceApi is shared depends on the
    // provider's scope.
    return newInstance(retrofitProvider.get());
  }

  public static OrdersRepository_Factory create(Provider<ServiceApi> retrofitProvider) {
    return new OrdersRepository_Factory(retrofitProvider);
  }

  public static OrdersRepository newInstance(ServiceApi retrofit) {
    return new OrdersRepository(retrofit);
  }
}
