package com.zaltano.driver.ui.authentication.forgetPassword;

public interface ForgetPasswordActivity_GeneratedInjector {
  /**
   * Injects the members of the given ForgetPasswordActivity through this method.
   */
  void injectForgetPasswordActivity(ForgetPasswordActivity forgetPasswordActivity);
}
