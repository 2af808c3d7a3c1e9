package com.zaltano.driver.ui.profile.updateProfile;

/**
 * Generated entry point for an activity.
 */
public interface UpdatePasswordActivity_GeneratedInjector {
  /**
   * Injects the dependencies of
   * {@code com.zaltano.driver.ui.profile.updateProfile.UpdatePasswordActivity}
   */
  void injectUpdatePasswordActivity(
      UpdatePasswordActivity updatePasswordActivity);
}
