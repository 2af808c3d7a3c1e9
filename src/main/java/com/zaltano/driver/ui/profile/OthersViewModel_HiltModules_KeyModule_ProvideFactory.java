package com.zaltano.driver.ui.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OthersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OthersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from KeyModule.provide() throws here instead of being added to the key set, so every
    // contributed key is non-null.
    return Preconditions.checkNotNullFromProvides(OthersViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OthersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OthersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
