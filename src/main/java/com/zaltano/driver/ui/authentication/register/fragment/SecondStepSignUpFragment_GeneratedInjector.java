package com.zaltano.driver.ui.authentication.register.fragment;

public interface SecondStepSignUpFragment_GeneratedInjector {
  /**
   * Injects the members of the given SecondStepSignUpFragment through this method.
   */
  void injectSecondStepSignUpFragment(SecondStepSignUpFragment secondStepSignUpFragment);
}
