package com.zaltano.driver.ui.authentication.login;

public interface LoginActivity_GeneratedInjector {
  /**
   * Injects the members of the given LoginActivity through this method.
   */
  void injectLoginActivity(LoginActivity loginActivity);
}
