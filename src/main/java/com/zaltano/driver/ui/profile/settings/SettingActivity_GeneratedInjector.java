package com.zaltano.driver.ui.profile.settings;

/**
 * Generated entry point for an activity.
 */
public interface SettingActivity_GeneratedInjector {
  /**
   * Injects the dependencies of {@code com.zaltano.driver.ui.profile.settings.SettingActivity}
   */
  void injectSettingActivity(SettingActivity settingActivity);
}
