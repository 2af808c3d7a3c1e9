/*
 * Gives typed access to the views of one message row rooted in a LinearLayoutCompat: an image
 * view, a Google Maps MapView, a message text and a seen label. inflate builds
 * recycler_item_messages_mine and passes its root to bind. bind looks up the four views below the
 * root in order and throws a NullPointerException naming the first one absent. The binding only
 * holds references and does not configure any view.
 */
package com.zaltano.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.zaltano.driver.R;

public final class RecyclerItemMessagesMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivMessageImageMe;

  /**
   * A Google Maps MapView only renders once its host forwards lifecycle calls such as onCreate and
   * onResume to it; the binding holds the view but forwards nothing.
   */
  @NonNull
  public final MapView mapImageViewMe;

  @NonNull
  public final AppCompatTextView tvMessagesMineMessage;

  @NonNull
  public final AppCompatTextView tvMessagesMineSeen;

  private RecyclerItemMessagesMineBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivMessageImageMe, @NonNull MapView mapImageViewMe,
      @NonNull AppCompatTextView tvMessagesMineMessage,
      @NonNull AppCompatTextView tvMessagesMineSeen) {
    this.rootView = rootView;
    this.ivMessageImageMe = ivMessageImageMe;
    this.mapImageViewMe = mapImageViewMe;
    this.tvMessagesMineMessage = tvMessagesMineMessage;
    this.tvMessagesMineSeen = tvMessagesMineSeen;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemMessagesMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemMessagesMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only; the root is attached by addView when attachToParent is
    // true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.recycler_item_messages_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemMessagesMineBinding bind(@NonNull View rootView) {
    // Records the id of the first missing view so it can be reported.
    int id;
    missingId: {
      AppCompatImageView ivMessageImageMe = ViewBindings.findChildViewById(rootView, R.id.ivMessageImageMe);
      if (ivMessageImageMe == null) {
        id = R.id.ivMessageImageMe;
        break missingId;
      }

      // Typed as MapView, so a different widget class declared under id mapImageViewMe throws
      // ClassCastException on this assignment.
      MapView mapImageViewMe = ViewBindings.findChildViewById(rootView, R.id.mapImageViewMe);
      if (mapImageViewMe == null) {
        id = R.id.mapImageViewMe;
        break missingId;
      }

      AppCompatTextView tvMessagesMineMessage = ViewBindings.findChildViewById(rootView, R.id.tvMessagesMineMessage);
      if (tvMessagesMineMessage == null) {
        id = R.id.tvMessagesMineMessage;
        break missingId;
      }

      AppCompatTextView tvMessagesMineSeen = ViewBindings.findChildViewById(rootView, R.id.tvMessagesMineSeen);
      if (tvMessagesMineSeen == null) {
        id = R.id.tvMessagesMineSeen;
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException once every
      // child has been found.
      return new RecyclerItemMessagesMineBinding((LinearLayoutCompat) rootView, ivMessageImageMe,
          mapImageViewMe, tvMessagesMineMessage, tvMessagesMineSeen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
