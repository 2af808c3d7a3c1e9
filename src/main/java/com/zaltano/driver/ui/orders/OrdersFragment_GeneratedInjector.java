package com.zaltano.driver.ui.orders;

/**
 * Generated entry point for a fragment.
 */
public interface OrdersFragment_GeneratedInjector {
  /**
   * Injects the dependencies of {@code com.zaltano.driver.ui.orders.OrdersFragment}
   */
  void injectOrdersFragment(
      OrdersFragment ordersFragment);
}
