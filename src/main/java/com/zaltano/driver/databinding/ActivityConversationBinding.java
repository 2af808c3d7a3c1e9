/*
 * Binds the conversation layout: a RecyclerView for messages, a new-message edit text and three
 * image buttons. It also holds the containers layoutSendImage and layoutMapBeforeSend with their
 * remove image views, a MapView, and a loading layout. inflate builds
 * R.layout.activity_conversation, and bind resolves each id in order, returning a binding only
 * when every one is present. Unlike the other fields, linConversation is not looked up: it is the
 * root LinearLayoutCompat itself, so it and getRoot refer to the same object.
 */
package com.zaltano.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.zaltano.driver.R;

public final class ActivityConversationBinding implements ViewBinding {
  /**
   * Same object as linConversation; both come from the one rootView passed to bind.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatEditText etChatNewMessage;

  @NonNull
  public final AppCompatImageView ivBeforeSend;

  @NonNull
  public final AppCompatImageView ivConversationMessages;

  @NonNull
  public final AppCompatImageView ivRemoveImage;

  @NonNull
  public final AppCompatImageView ivRemoveMap;

  @NonNull
  public final RelativeLayout layoutMapBeforeSend;

  @NonNull
  public final RelativeLayout layoutSendImage;

  /**
   * No lookup backs this field; bind assigns it the cast root, so any change to it is also a
   * change to getRoot.
   */
  @NonNull
  public final LinearLayoutCompat linConversation;

  @NonNull
  public final RelativeLayout loadingLayoutAllMessages;

  /**
   * The binding only locates this MapView; nothing here calls its lifecycle methods, which the
   * Maps SDK requires the host to forward for the map to render.
   */
  @NonNull
  public final MapView mapImageViewBeforeSend;

  /**
   * Only the view is provided; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView rvConversationMessages;

  @NonNull
  public final AppCompatImageButton sendMessage;

  @NonNull
  public final AppCompatImageButton takeAttach;

  @NonNull
  public final AppCompatImageButton takeImage;

  /**
   * Private so that bind is the only way to create an instance, with every view argument already
   * null-checked.
   */
  private ActivityConversationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatEditText etChatNewMessage, @NonNull AppCompatImageView ivBeforeSend,
      @NonNull AppCompatImageView ivConversationMessages,
      @NonNull AppCompatImageView ivRemoveImage, @NonNull AppCompatImageView ivRemoveMap,
      @NonNull RelativeLayout layoutMapBeforeSend, @NonNull RelativeLayout layoutSendImage,
      @NonNull LinearLayoutCompat linConversation,
      @NonNull RelativeLayout loadingLayoutAllMessages,
      @NonNull MapView mapImageViewBeforeSend, @NonNull RecyclerView rvConversationMessages,
      @NonNull AppCompatImageButton sendMessage, @NonNull AppCompatImageButton takeAttach,
      @NonNull AppCompatImageButton takeImage) {
    this.rootView = rootView;
    this.etChatNewMessage = etChatNewMessage;
    this.ivBeforeSend = ivBeforeSend;
    this.ivConversationMessages = ivConversationMessages;
    this.ivRemoveImage = ivRemoveImage;
    this.ivRemoveMap = ivRemoveMap;
    this.layoutMapBeforeSend = layoutMapBeforeSend;
    this.layoutSendImage = layoutSendImage;
    this.linConversation = linConversation;
    this.loadingLayoutAllMessages = loadingLayoutAllMessages;
    this.mapImageViewBeforeSend = mapImageViewBeforeSend;
    this.rvConversationMessages = rvConversationMessages;
    this.sendMessage = sendMessage;
    this.takeAttach = takeAttach;
    this.takeImage = takeImage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params; the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the layout root, not the parent, is returned; the parent only
    // supplies layout params before the optional addView.
    View root = inflater.inflate(R.layout.activity_conversation, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConversationBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Checks run in this order and stop at the first miss; for example, with ivRemoveMap and
      // takeImage both absent, only ivRemoveMap appears in the error.
      id = R.id.et_chat_new_message;
      AppCompatEditText etChatNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (etChatNewMessage == null) {
        break missingId;
      }

      id = R.id.ivBeforeSend;
      AppCompatImageView ivBeforeSend = ViewBindings.findChildViewById(rootView, id);
      if (ivBeforeSend == null) {
        break missingId;
      }

      id = R.id.ivConversationMessages;
      AppCompatImageView ivConversationMessages = ViewBindings.findChildViewById(rootView, id);
      if (ivConversationMessages == null) {
        break missingId;
      }

      id = R.id.ivRemoveImage;
      AppCompatImageView ivRemoveImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveImage == null) {
        break missingId;
      }

      id = R.id.ivRemoveMap;
      AppCompatImageView ivRemoveMap = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveMap == null) {
        break missingId;
      }

      id = R.id.layoutMapBeforeSend;
      RelativeLayout layoutMapBeforeSend = ViewBindings.findChildViewById(rootView, id);
      if (layoutMapBeforeSend == null) {
        break missingId;
      }

      id = R.id.layoutSendImage;
      RelativeLayout layoutSendImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendImage == null) {
        break missingId;
      }

      // findChildViewById searches only beneath the root, so the root's own id could never be
      // matched; the root is cast and reused instead, which fails with ClassCastException if the
      // layout root is another type.
      LinearLayoutCompat linConversation = (LinearLayoutCompat) rootView;

      id = R.id.loading_layout_all_messages;
      RelativeLayout loadingLayoutAllMessages = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayoutAllMessages == null) {
        break missingId;
      }

      id = R.id.mapImageViewBeforeSend;
      // The generic lookup is cast to MapView here, so an element of another class under this id
      // fails with ClassCastException instead of returning null.
      MapView mapImageViewBeforeSend = ViewBindings.findChildViewById(rootView, id);
      if (mapImageViewBeforeSend == null) {
        break missingId;
      }

      id = R.id.rvConversationMessages;
      RecyclerView rvConversationMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvConversationMessages == null) {
        break missingId;
      }

      id = R.id.sendMessage;
      AppCompatImageButton sendMessage = ViewBindings.findChildViewById(rootView, id);
      if (sendMessage == null) {
        break missingId;
      }

      id = R.id.takeAttach;
      AppCompatImageButton takeAttach = ViewBindings.findChildViewById(rootView, id);
      if (takeAttach == null) {
        break missingId;
      }

      id = R.id.takeImage;
      AppCompatImageButton takeImage = ViewBindings.findChildViewById(rootView, id);
      if (takeImage == null) {
        break missingId;
      }

      // This cast repeats the one made for linConversation on the same object, so both fields hold
      // one instance.
      return new ActivityConversationBinding((LinearLayoutCompat) rootView, etChatNewMessage,
          ivBeforeSend, ivConversationMessages, ivRemoveImage, ivRemoveMap,
          layoutMapBeforeSend, layoutSendImage, linConversation, loadingLayoutAllMessages,
          mapImageViewBeforeSend, rvConversationMessages, sendMessage, takeAttach, takeImage);
    }
    // id holds the constant of the failed lookup; getResourceName gives its package:id/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
