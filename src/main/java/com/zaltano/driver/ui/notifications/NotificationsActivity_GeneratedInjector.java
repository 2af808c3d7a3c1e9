package com.zaltano.driver.ui.notifications;

/**
 * Generated entry point for an activity.
 */
public interface NotificationsActivity_GeneratedInjector {
  /**
   * Injects the dependencies of {@code com.zaltano.driver.ui.notifications.NotificationsActivity}
   */
  void injectNotificationsActivity(
      NotificationsActivity notificationsActivity);
}
