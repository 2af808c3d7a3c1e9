package com.zaltano.driver.ui.profile.contactUs;

/**
 * Generated entry point for an activity.
 */
public interface ContactUsActivity_GeneratedInjector {
  /**
   * Injects the dependencies of {@code com.zaltano.driver.ui.profile.contactUs.ContactUsActivity}
   */
  void injectContactUsActivity(ContactUsActivity contactUsActivity);
}
