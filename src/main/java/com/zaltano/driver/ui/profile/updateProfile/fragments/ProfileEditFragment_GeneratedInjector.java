package com.zaltano.driver.ui.profile.updateProfile.fragments;

/**
 * Generated entry point for a fragment.
 */
public interface ProfileEditFragment_GeneratedInjector {
  /**
   * Injects the dependencies of
   * {@code com.zaltano.driver.ui.profile.updateProfile.fragments.ProfileEditFragment}
   */
  void injectProfileEditFragment(
      ProfileEditFragment profileEditFragment);
}
