package com.zaltano.driver.ui.chats;

public interface ChatsFragment_GeneratedInjector {
  /**
   * Injects the members of the given ChatsFragment through this method.
   */
  void injectChatsFragment(ChatsFragment chatsFragment);
}
