package com.zaltano.driver.ui.chats;

public interface ConversationActivity_GeneratedInjector {
  /**
   * Injects the members of the given ConversationActivity through this method.
   */
  void injectConversationActivity(ConversationActivity conversationActivity);
}
