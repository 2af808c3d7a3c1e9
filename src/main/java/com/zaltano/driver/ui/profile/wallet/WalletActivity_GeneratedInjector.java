package com.zaltano.driver.ui.profile.wallet;

/** Generated Hilt injection interface for {@link WalletActivity}. */
public interface WalletActivity_GeneratedInjector {
  /**
   * Injects dependencies into the given {@link WalletActivity} instance.
   *
   * @param instance the instance to inject dependencies into
   */
  void injectWalletActivity(WalletActivity instance);
}
