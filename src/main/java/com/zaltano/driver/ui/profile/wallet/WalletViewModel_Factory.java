package com.zaltano.driver.ui.profile.wallet;

import androidx.lifecycle.SavedStateHandle;

import com.zaltano.driver.repo.WalletRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletViewModel_Factory implements Factory<WalletViewModel> {
  private final Provider<WalletRepository> repoProvider;

  private final Provider<SavedStateHandle> assistedProvider;

  public WalletViewModel_Factory(Provider<WalletRepository> repoProvider,
      Provider<SavedStateHandle> assistedProvider) {
    this.repoProvider = repoProvider;
    this.assistedProvider = assistedProvider;
  }

  @Override
  public WalletViewModel get() {
    // Each call reads both providers anew, so every get() builds a separate WalletViewModel.
    return newInstance(repoProvider.get(), assistedProvider.get());
  }

  public static WalletViewModel_Factory create(Provider<WalletRepository> repoProvider,
      Provider<SavedStateHandle> assistedProvider) {
    return new WalletViewModel_Factory(repoProvider, assistedProvider);
  }

  /**
   * Builds directly from the supplied values without the providers; get() delegates here so
   * construction stays in one place.
   */
  public static WalletViewModel newInstance(WalletRepository repo, SavedStateHandle assisted) {
    return new WalletViewModel(repo, assisted);
  }
}
