package com.zaltano.driver.ui.profile.updateProfile;

/**
 * Generated entry point for an activity.
 */
public interface ProfileActivity_GeneratedInjector {
  /**
   * Injects the dependencies of
   * {@code com.zaltano.driver.ui.profile.updateProfile.ProfileActivity}
   */
  void injectProfileActivity(ProfileActivity profileActivity);
}
