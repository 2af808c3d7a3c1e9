package com.zaltano.driver.ui.authentication.register.fragment;

public interface FirstStepSignUpFragment_GeneratedInjector {
  /**
   * Injects the members of the given FirstStepSignUpFragment through this method.
   */
  void injectFirstStepSignUpFragment(FirstStepSignUpFragment firstStepSignUpFragment);
}
