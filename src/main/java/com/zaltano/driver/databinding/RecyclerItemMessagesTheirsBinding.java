/*
 * Gives typed access to the views of one message row rooted in a LinearLayoutCompat: an image
 * view, a round profile image, a Google Maps MapView and a message text. inflate builds
 * recycler_item_messages_theirs and delegates to bind. bind resolves four ids below the root in a
 * fixed order and stops at the first one missing, throwing a NullPointerException with its
 * resource name. Once built, the binding's fields never change.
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
import com.jackandphantom.circularimageview.CircleImage;
import com.zaltano.driver.R;

public final class RecyclerItemMessagesTheirsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivMessageImageOther;

  /**
   * Typed as CircleImage from the circularimageview library, so the layout must declare that class
   * under this id or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImage ivMessagesTheirsImage;

  /**
   * Like any Google Maps MapView, it needs lifecycle calls forwarded by its host before it draws
   * anything; this binding only keeps the reference.
   */
  @NonNull
  public final MapView mapImageViewOther;

  @NonNull
  public final AppCompatTextView tvMessagesTheirsMessage;

  private RecyclerItemMessagesTheirsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivMessageImageOther,
      @NonNull CircleImage ivMessagesTheirsImage, @NonNull MapView mapImageViewOther,
      @NonNull AppCompatTextView tvMessagesTheirsMessage) {
    this.rootView = rootView;
    this.ivMessageImageOther = ivMessageImageOther;
    this.ivMessagesTheirsImage = ivMessagesTheirsImage;
    this.mapImageViewOther = mapImageViewOther;
    this.tvMessagesTheirsMessage = tvMessagesTheirsMessage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemMessagesTheirsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemMessagesTheirsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; addView attaches the root when attachToParent is true,
    // and a null parent then fails.
    View root = inflater.inflate(R.layout.recycler_item_messages_theirs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemMessagesTheirsBinding bind(@NonNull View rootView) {
    // Records the id of the first missing view so it can be reported.
    int id;
    missingId: {
      // Checked order is ivMessageImageOther, ivMessagesTheirsImage, mapImageViewOther,
      // tvMessagesTheirsMessage. If both map and text are missing, only mapImageViewOther is
      // named.
      AppCompatImageView ivMessageImageOther = ViewBindings.findChildViewById(rootView, R.id.ivMessageImageOther);
      if (ivMessageImageOther == null) {
        id = R.id.ivMessageImageOther;
        break missingId;
      }

      CircleImage ivMessagesTheirsImage = ViewBindings.findChildViewById(rootView, R.id.ivMessagesTheirsImage);
      if (ivMessagesTheirsImage == null) {
        id = R.id.ivMessagesTheirsImage;
        break missingId;
      }

      MapView mapImageViewOther = ViewBindings.findChildViewById(rootView, R.id.mapImageViewOther);
      if (mapImageViewOther == null) {
        id = R.id.mapImageViewOther;
        break missingId;
      }

      AppCompatTextView tvMessagesTheirsMessage = ViewBindings.findChildViewById(rootView, R.id.tvMessagesTheirsMessage);
      if (tvMessagesTheirsMessage == null) {
        id = R.id.tvMessagesTheirsMessage;
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException after the
      // four lookups pass.
      return new RecyclerItemMessagesTheirsBinding((LinearLayoutCompat) rootView,
          ivMessageImageOther, ivMessagesTheirsImage, mapImageViewOther, tvMessagesTheirsMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
