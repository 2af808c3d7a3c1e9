package com.zaltano.driver.ui.profile.aboutUs;

/**
 * Generated entry point for an activity.
 */
public interface AboutUsActivity_GeneratedInjector {
  /**
   * Injects the dependencies of {@code com.zaltano.driver.ui.profile.aboutUs.AboutUsActivity}
   */
  void injectAboutUsActivity(AboutUsActivity aboutUsActivity);
}
