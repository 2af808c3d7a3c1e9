/*
 * Binds the attachment sheet layout, whose CardView root holds an image view and two
 * LinearLayoutCompat rows, and exposes all three as typed fields. The inflate overloads inflate
 * the layout and pass its root to bind. bind looks up ivImage, llSendImage and llSendLocation in
 * that order and builds the binding only when all three exist. The first absent ID stops the
 * lookup and is named in a NullPointerException.
 */
package com.zaltano.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltano.driver.R;

public final class SelectAttatchmentSheetBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the view it is given to this type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final LinearLayoutCompat llSendImage;

  @NonNull
  public final LinearLayoutCompat llSendLocation;

  private SelectAttatchmentSheetBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivImage, @NonNull LinearLayoutCompat llSendImage,
      @NonNull LinearLayoutCompat llSendLocation) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.llSendImage = llSendImage;
    this.llSendLocation = llSendLocation;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectAttatchmentSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectAttatchmentSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params, and attaching happens separately through
    // addView.
    View root = inflater.inflate(R.layout.select_attatchment_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectAttatchmentSheetBinding bind(@NonNull View rootView) {
    int id;
    // If llSendImage is missing, the break leaves id equal to R.id.llSendImage, and llSendLocation
    // is never searched for.
    missingId: {
      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.llSendImage;
      LinearLayoutCompat llSendImage = ViewBindings.findChildViewById(rootView, id);
      if (llSendImage == null) {
        break missingId;
      }

      id = R.id.llSendLocation;
      LinearLayoutCompat llSendLocation = ViewBindings.findChildViewById(rootView, id);
      if (llSendLocation == null) {
        break missingId;
      }

      // A root that is not a CardView fails here with ClassCastException after all lookups
      // succeed.
      return new SelectAttatchmentSheetBinding((CardView) rootView, ivImage, llSendImage,
          llSendLocation);
    }
    // Converts the failing ID into its resource name so the exception names the view rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
