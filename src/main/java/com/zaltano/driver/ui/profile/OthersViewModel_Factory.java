package com.zaltano.driver.ui.profile;

import androidx.lifecycle.SavedStateHandle;

import com.zaltano.driver.repo.OtherRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OthersViewModel_Factory implements Factory<OthersViewModel> {
  private final Provider<OtherRepository> repoProvider;

  private final Provider<SavedStateHandle> assistedProvider;

  public OthersViewModel_Factory(Provider<OtherRepository> repoProvider,
      Provider<SavedStateHandle> assistedProvider) {
    this.repoProvider = repoProvider;
    this.assistedProvider = assistedProvider;
  }

  @Override
  public OthersViewModel get() {
    // Each call builds a separate view model and asks both providers again, so no instance is
    // reused across calls.
    return newInstance(repoProvider.get(), assistedProvider.get());
  }

  public static OthersViewModel_Factory create(Provider<OtherRepository> repoProvider,
      Provider<SavedStateHandle> assistedProvider) {
    return new OthersViewModel_Factory(repoProvider, assistedProvider);
  }

  /**
   * Bypasses the providers; the repository and handle are passed straight to the constructor as
   * given.
   */
  public static OthersViewModel newInstance(OtherRepository repo, SavedStateHandle assisted) {
    return new OthersViewModel(repo, assisted);
  }
}
