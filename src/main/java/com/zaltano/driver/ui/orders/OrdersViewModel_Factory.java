package com.zaltano.driver.ui.orders;

import com.zaltano.driver.repo.OrdersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrdersViewModel_Factory implements Factory<OrdersViewModel> {
  private final Provider<OrdersRepository> repoProvider;

  public OrdersViewModel_Factory(Provider<OrdersRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public OrdersViewModel get() {
    // A new view model is built on every call, and the repository is fetched from the provider
    // each time as well.
    return newInstance(repoProvider.get());
  }

  public static OrdersViewModel_Factory create(Provider<OrdersRepository> repoProvider) {
    return new OrdersViewModel_Factory(repoProvider);
  }

  public static OrdersViewModel newInstance(OrdersRepository repo) {
    return new OrdersViewModel(repo);
  }
}
