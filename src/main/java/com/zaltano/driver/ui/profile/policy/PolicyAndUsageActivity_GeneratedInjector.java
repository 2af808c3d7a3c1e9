package com.zaltano.driver.ui.profile.policy;

/**
 * Generated entry point for an activity.
 */
public interface PolicyAndUsageActivity_GeneratedInjector {
  /**
   * Injects the dependencies of {@code com.zaltano.driver.ui.profile.policy.PolicyAndUsageActivity}
   */
  void injectPolicyAndUsageActivity(PolicyAndUsageActivity policyAndUsageActivity);
}
