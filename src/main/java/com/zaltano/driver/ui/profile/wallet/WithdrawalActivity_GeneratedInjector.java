package com.zaltano.driver.ui.profile.wallet;

/** Generated Hilt injection interface for {@link WithdrawalActivity}. */
public interface WithdrawalActivity_GeneratedInjector {
  /**
   * Injects dependencies into the given {@link WithdrawalActivity} instance.
   *
   * @param instance the instance to inject dependencies into
   */
  void injectWithdrawalActivity(WithdrawalActivity instance);
}
