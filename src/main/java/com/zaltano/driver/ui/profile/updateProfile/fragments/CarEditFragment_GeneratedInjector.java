package com.zaltano.driver.ui.profile.updateProfile.fragments;

/**
 * Generated entry point for a fragment.
 */
public interface CarEditFragment_GeneratedInjector {
  /**
   * Injects the dependencies of
   * {@code com.zaltano.driver.ui.profile.updateProfile.fragments.CarEditFragment}
   */
  void injectCarEditFragment(
      CarEditFragment carEditFragment);
}
