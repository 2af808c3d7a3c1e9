package com.zaltano.driver.ui.orders.orderDetails;

/**
 * Generated entry point for an activity.
 */
public interface OrderDetailsActivity_GeneratedInjector {
  /**
   * Injects the dependencies of
   * {@code com.zaltano.driver.ui.orders.orderDetails.OrderDetailsActivity}
   */
  void injectOrderDetailsActivity(OrderDetailsActivity orderDetailsActivity);
}
