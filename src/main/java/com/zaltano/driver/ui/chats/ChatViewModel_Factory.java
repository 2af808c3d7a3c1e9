package com.zaltano.driver.ui.chats;

import androidx.lifecycle.SavedStateHandle;

import com.zaltano.driver.repo.ChatsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatViewModel_Factory implements Factory<ChatViewModel> {
  private final Provider<ChatsRepository> repoProvider;

  private final Provider<SavedStateHandle> assistedProvider;

  /**
   * Keeps providers rather than instances, so nothing is resolved until get() runs.
   */
  public ChatViewModel_Factory(Provider<ChatsRepository> repoProvider,
      Provider<SavedStateHandle> assistedProvider) {
    this.repoProvider = repoProvider;
    this.assistedProvider = assistedProvider;
  }

  @Override
  public ChatViewModel get() {
    // Both providers are read on each call, so every ChatViewModel receives its own lookup of the
    // repository and SavedStateHandle.
    return newInstance(repoProvider.get(), assistedProvider.get());
  }

  public static ChatViewModel_Factory create(Provider<ChatsRepository> repoProvider,
      Provider<SavedStateHandle> assistedProvider) {
    return new ChatViewModel_Factory(repoProvider, assistedProvider);
  }

  public static ChatViewModel newInstance(ChatsRepository repo, SavedStateHandle assisted) {
    return new ChatViewModel(repo, assisted);
  }
}
