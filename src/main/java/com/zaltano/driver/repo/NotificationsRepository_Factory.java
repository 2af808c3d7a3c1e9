package com.zaltano.driver.repo;

import com.zaltano.driver.network.ServiceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies NotificationsRepository instances to the dependency graph, built from a ServiceApi
 * provider.
 */
public final class NotificationsRepository_Factory implements Factory<NotificationsRepository> {
  private final Provider<ServiceApi> retrofitProvider;

  public NotificationsRepository_Factory(Provider<ServiceApi> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NotificationsRepository get() {
    // A new repository is built on every call; whether the ServiceApi instance is shared depends
    // entirely on the provider's scope.
    return newInstance(retrofitProvider.get());
  }

  public static NotificationsRepository_Factory create(Provider<ServiceApi> retrofitProvider) {
    return new NotificationsRepository_Factory(retrofitProvider);
  }

  public static NotificationsRepository newInstance(ServiceApi retrofit) {
    return new NotificationsRepository(retrofit);
  }
}
