/*
 * Holds typed references to the views of one notification card: an icon, a date, a description and
 * a click-to-show label. inflate builds notif_item and passes its root to bind. bind takes the
 * root itself as cardItems and looks up the four child views in order. The first child that is
 * absent is reported by its resource name in a NullPointerException.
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

public final class NotifItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Always the same object as rootView. bind assigns it from the root itself instead of searching
   * below the root.
   */
  @NonNull
  public final CardView cardItems;

  @NonNull
  public final AppCompatImageView ivNotifications;

  @NonNull
  public final AppCompatTextView tvClickToShow;

  @NonNull
  public final AppCompatTextView tvNotificationDate;

  @NonNull
  public final AppCompatTextView tvNotificationDescription;

  private NotifItemBinding(@NonNull CardView rootView, @NonNull CardView cardItems,
      @NonNull AppCompatImageView ivNotifications, @NonNull AppCompatTextView tvClickToShow,
      @NonNull AppCompatTextView tvNotificationDate,
      @NonNull AppCompatTextView tvNotificationDescription) {
    this.rootView = rootView;
    this.cardItems = cardItems;
    this.ivNotifications = ivNotifications;
    this.tvClickToShow = tvClickToShow;
    this.tvNotificationDate = tvNotificationDate;
    this.tvNotificationDescription = tvNotificationDescription;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false so parent only supplies layout params; the root is attached by addView only
    // when asked, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.notif_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifItemBinding bind(@NonNull View rootView) {
    // Records the id of the first missing view so it can be reported.
    int id;
    missingId: {
      // Cast with no lookup and no null check, so a root that is not a CardView throws
      // ClassCastException here, before any child is searched.
      CardView cardItems = (CardView) rootView;

      // Children are checked in this order: ivNotifications, tvClickToShow, tvNotificationDate,
      // tvNotificationDescription. With the first and last both absent, only ivNotifications is
      // reported.
      AppCompatImageView ivNotifications = ViewBindings.findChildViewById(rootView, R.id.ivNotifications);
      if (ivNotifications == null) {
        id = R.id.ivNotifications;
        break missingId;
      }

      AppCompatTextView tvClickToShow = ViewBindings.findChildViewById(rootView, R.id.tvClickToShow);
      if (tvClickToShow == null) {
        id = R.id.tvClickToShow;
        break missingId;
      }

      AppCompatTextView tvNotificationDate = ViewBindings.findChildViewById(rootView, R.id.tvNotificationDate);
      if (tvNotificationDate == null) {
        id = R.id.tvNotificationDate;
        break missingId;
      }

      AppCompatTextView tvNotificationDescription = ViewBindings.findChildViewById(rootView, R.id.tvNotificationDescription);
      if (tvNotificationDescription == null) {
        id = R.id.tvNotificationDescription;
        break missingId;
      }

      // The first two arguments are the same view, cast twice, so getRoot() and cardItems return
      // one object.
      return new NotifItemBinding((CardView) rootView, cardItems, ivNotifications, tvClickToShow,
          tvNotificationDate, tvNotificationDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
