package com.zaltano.driver.app;

/**
 * Entry point that injects dependencies into the {@link AppController} instance.
 */
public interface AppController_GeneratedInjector {
  /**
   * Fills the injected members of the application instance from SingletonC.
   */
  void injectAppController(AppController uncheckedAppController);
}
