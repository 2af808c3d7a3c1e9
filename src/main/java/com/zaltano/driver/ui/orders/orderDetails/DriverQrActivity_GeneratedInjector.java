package com.zaltano.driver.ui.orders.orderDetails;

/**
 * Generated entry point for an activity.
 */
public interface DriverQrActivity_GeneratedInjector {
  /**
   * Injects the dependencies of
   * {@code com.zaltano.driver.ui.orders.orderDetails.DriverQrActivity}
   */
  void injectDriverQrActivity(DriverQrActivity driverQrActivity);
}
