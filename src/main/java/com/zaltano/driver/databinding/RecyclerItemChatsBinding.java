/*
 * Gives typed access to the views of one chat-list row rooted in a CardView: an image held in its
 * own inner card, plus name, message and time text views. inflate creates recycler_item_chats and
 * delegates to bind. bind searches for five ids below the root in a fixed order. If all of them
 * exist it returns a binding that holds them; otherwise it throws a NullPointerException naming
 * the first id it did not find.
 */
package com.zaltano.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltano.driver.R;

public final class RecyclerItemChatsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * An inner card found by its own id below the root, separate from rootView, which is the outer
   * card returned by getRoot().
   */
  @NonNull
  public final CardView cvChatsItemImage;

  @NonNull
  public final AppCompatImageView ivChatsItemImage;

  @NonNull
  public final AppCompatTextView tvChatsItemMessage;

  @NonNull
  public final AppCompatTextView tvChatsItemName;

  @NonNull
  public final AppCompatTextView tvChatsItemTime;

  private RecyclerItemChatsBinding(@NonNull CardView rootView,
      @NonNull CardView cvChatsItemImage, @NonNull AppCompatImageView ivChatsItemImage,
      @NonNull AppCompatTextView tvChatsItemMessage, @NonNull AppCompatTextView tvChatsItemName,
      @NonNull AppCompatTextView tvChatsItemTime) {
    this.rootView = rootView;
    this.cvChatsItemImage = cvChatsItemImage;
    this.ivChatsItemImage = ivChatsItemImage;
    this.tvChatsItemMessage = tvChatsItemMessage;
    this.tvChatsItemName = tvChatsItemName;
    this.tvChatsItemTime = tvChatsItemTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemChatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but not attached; addView runs only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.recycler_item_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemChatsBinding bind(@NonNull View rootView) {
    // Records the id of the first missing view so it can be reported.
    int id;
    // Lookups run as cvChatsItemImage, ivChatsItemImage, tvChatsItemMessage, tvChatsItemName,
    // tvChatsItemTime. If the inner card and the time view are both absent, the exception names
    // only cvChatsItemImage.
    missingId: {
      CardView cvChatsItemImage = ViewBindings.findChildViewById(rootView, R.id.cvChatsItemImage);
      if (cvChatsItemImage == null) {
        id = R.id.cvChatsItemImage;
        break missingId;
      }

      AppCompatImageView ivChatsItemImage = ViewBindings.findChildViewById(rootView, R.id.ivChatsItemImage);
      if (ivChatsItemImage == null) {
        id = R.id.ivChatsItemImage;
        break missingId;
      }

      AppCompatTextView tvChatsItemMessage = ViewBindings.findChildViewById(rootView, R.id.tvChatsItemMessage);
      if (tvChatsItemMessage == null) {
        id = R.id.tvChatsItemMessage;
        break missingId;
      }

      AppCompatTextView tvChatsItemName = ViewBindings.findChildViewById(rootView, R.id.tvChatsItemName);
      if (tvChatsItemName == null) {
        id = R.id.tvChatsItemName;
        break missingId;
      }

      AppCompatTextView tvChatsItemTime = ViewBindings.findChildViewById(rootView, R.id.tvChatsItemTime);
      if (tvChatsItemTime == null) {
        id = R.id.tvChatsItemTime;
        break missingId;
      }

      // The root must be a CardView or this cast throws ClassCastException. It is reached only
      // after all five children are found.
      return new RecyclerItemChatsBinding((CardView) rootView, cvChatsItemImage, ivChatsItemImage,
          tvChatsItemMessage, tvChatsItemName, tvChatsItemTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
