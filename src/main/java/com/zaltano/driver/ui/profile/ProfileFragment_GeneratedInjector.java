package com.zaltano.driver.ui.profile;

/**
 * Generated entry point for a fragment.
 */
public interface ProfileFragment_GeneratedInjector {
  /**
   * Injects the dependencies of {@code com.zaltano.driver.ui.profile.ProfileFragment}
   */
  void injectProfileFragment(
      ProfileFragment profileFragment);
}
