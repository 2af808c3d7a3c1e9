package com.zaltano.driver.ui.orders;

/**
 * Generated entry point for a fragment.
 */
public interface HomeFragment_GeneratedInjector {
  /**
   * Injects the dependencies of {@code com.zaltano.driver.ui.orders.HomeFragment}
   */
  void injectHomeFragment(
      HomeFragment homeFragment);
}
