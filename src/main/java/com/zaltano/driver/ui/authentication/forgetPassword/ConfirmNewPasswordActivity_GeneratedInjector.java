package com.zaltano.driver.ui.authentication.forgetPassword;

public interface ConfirmNewPasswordActivity_GeneratedInjector {
  /**
   * Injects the members of the given ConfirmNewPasswordActivity through this method.
   */
  void injectConfirmNewPasswordActivity(ConfirmNewPasswordActivity confirmNewPasswordActivity);
}
