package com.zaltano.driver.ui.authentication;

import androidx.lifecycle.SavedStateHandle;

import com.zaltano.driver.repo.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  private final Provider<AuthRepository> repoProvider;

  private final Provider<SavedStateHandle> assistedProvider;

  /**
   * Keeps providers rather than instances, so nothing is resolved until get() runs.
   */
  public AuthViewModel_Factory(Provider<AuthRepository> repoProvider,
      Provider<SavedStateHandle> assistedProvider) {
    this.repoProvider = repoProvider;
    this.assistedProvider = assistedProvider;
  }

  @Override
  public AuthViewModel get() {
    // Both providers are read on each call, so every AuthViewModel receives its own lookup of the
    // repository and SavedStateHandle.
    return newInstance(repoProvider.get(), assistedProvider.get());
  }

  public static AuthViewModel_Factory create(Provider<AuthRepository> repoProvider,
      Provider<SavedStateHandle> assistedProvider) {
    return new AuthViewModel_Factory(repoProvider, assistedProvider);
  }

  public static AuthViewModel newInstance(AuthRepository repo, SavedStateHandle assisted) {
    return new AuthViewModel(repo, assisted);
  }
}
