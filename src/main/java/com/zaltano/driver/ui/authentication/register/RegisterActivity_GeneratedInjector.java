package com.zaltano.driver.ui.authentication.register;

public interface RegisterActivity_GeneratedInjector {
  /**
   * Injects the members of the given RegisterActivity through this method.
   */
  void injectRegisterActivity(RegisterActivity registerActivity);
}
