package com.zaltano.driver.ui.authentication.otp;

public interface OtpActivity_GeneratedInjector {
  /**
   * Injects the members of the given OtpActivity through this method.
   */
  void injectOtpActivity(OtpActivity otpActivity);
}
