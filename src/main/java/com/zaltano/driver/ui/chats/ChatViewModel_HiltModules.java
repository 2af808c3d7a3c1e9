package com.zaltano.driver.ui.chats;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ChatViewModel_HiltModules {
  private ChatViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key and the KeyModule string are the same fully qualified class name; change both
     * together if the class moves.
     */
    @Binds
    @IntoMap
    @StringKey("com.zaltano.driver.ui.chats.ChatViewModel")
    public abstract ViewModel binds(ChatViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.zaltano.driver.ui.chats.ChatViewModel";
    }
  }
}
