package com.zaltano.driver.ui.notifications;

import androidx.lifecycle.SavedStateHandle;

import com.zaltano.driver.repo.NotificationsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsViewModel_Factory implements Factory<NotificationsViewModel> {
  private final Provider<NotificationsRepository> repoProvider;

  private final Provider<SavedStateHandle> assistedProvider;

  public NotificationsViewModel_Factory(Provider<NotificationsRepository> repoProvider,
      Provider<SavedStateHandle> assistedProvider) {
    this.repoProvider = repoProvider;
    this.assistedProvider = assistedProvider;
  }

  @Override
  public NotificationsViewModel get() {
    // Both providers are queried on every call and a new view model is built each time; nothing
    // here caches the result.
    return newInstance(repoProvider.get(), assistedProvider.get());
  }

  public static NotificationsViewModel_Factory create(
      Provider<NotificationsRepository> repoProvider,
      Provider<SavedStateHandle> assistedProvider) {
    return new NotificationsViewModel_Factory(repoProvider, assistedProvider);
  }

  /**
   * Static path that skips the providers, so callers must supply the repository and handle
   * themselves.
   */
  public static NotificationsViewModel newInstance(NotificationsRepository repo,
      SavedStateHandle assisted) {
    return new NotificationsViewModel(repo, assisted);
  }
}
