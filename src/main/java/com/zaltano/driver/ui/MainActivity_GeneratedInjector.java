package com.zaltano.driver.ui;

public interface MainActivity_GeneratedInjector {
  /**
   * Injects the members of the given MainActivity through this method.
   */
  void injectMainActivity(MainActivity mainActivity);
}
