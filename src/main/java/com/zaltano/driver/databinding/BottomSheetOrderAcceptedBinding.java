/*
 * Binds the bottom_sheet_order_accepted layout, whose CardView root contains two further
 * CardViews, two image views and three text views, each exposed as a public final field. Both
 * inflate overloads lead to bind, which looks up all seven children in field order and throws on
 * the first absent one. Only a full set reaches the private constructor. The object keeps nothing
 * but these view references, so a binding belongs to the one view tree it was built from.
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

public final class BottomSheetOrderAcceptedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Looked up by id as a child, so it is a different CardView object from the root returned by
   * getRoot().
   */
  @NonNull
  public final CardView cvOrderAcceptedFollow;

  @NonNull
  public final CardView cvOrderAcceptedImage;

  @NonNull
  public final AppCompatImageView ivOrderAcceptedCheck;

  @NonNull
  public final AppCompatImageView ivOrderAcceptedImage;

  @NonNull
  public final AppCompatTextView tvOrderAcceptedFollow;

  @NonNull
  public final AppCompatTextView tvOrderAcceptedHint1;

  @NonNull
  public final AppCompatTextView tvOrderAcceptedHint2;

  /**
   * Private so that an instance can be created only by bind, after every lookup has succeeded; the
   * arguments are stored unchanged.
   */
  private BottomSheetOrderAcceptedBinding(@NonNull CardView rootView,
      @NonNull CardView cvOrderAcceptedFollow, @NonNull CardView cvOrderAcceptedImage,
      @NonNull AppCompatImageView ivOrderAcceptedCheck,
      @NonNull AppCompatImageView ivOrderAcceptedImage,
      @NonNull AppCompatTextView tvOrderAcceptedFollow,
      @NonNull AppCompatTextView tvOrderAcceptedHint1,
      @NonNull AppCompatTextView tvOrderAcceptedHint2) {
    this.rootView = rootView;
    this.cvOrderAcceptedFollow = cvOrderAcceptedFollow;
    this.cvOrderAcceptedImage = cvOrderAcceptedImage;
    this.ivOrderAcceptedCheck = ivOrderAcceptedCheck;
    this.ivOrderAcceptedImage = ivOrderAcceptedImage;
    this.tvOrderAcceptedFollow = tvOrderAcceptedFollow;
    this.tvOrderAcceptedHint1 = tvOrderAcceptedHint1;
    this.tvOrderAcceptedHint2 = tvOrderAcceptedHint2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetOrderAcceptedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no attachment and no layout parameters from a container; the caller must
    // add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOrderAcceptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater size the root for that container
    // without attaching it. addView then attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_order_accepted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetOrderAcceptedBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // Seven lookups run in field order; e.g. if only tvOrderAcceptedHint1 and tvOrderAcceptedHint2
    // are absent, six lookups run and the exception names tvOrderAcceptedHint1.
    missingId: {
      id = R.id.cvOrderAcceptedFollow;
      CardView cvOrderAcceptedFollow = ViewBindings.findChildViewById(rootView, id);
      if (cvOrderAcceptedFollow == null) {
        break missingId;
      }

      id = R.id.cvOrderAcceptedImage;
      CardView cvOrderAcceptedImage = ViewBindings.findChildViewById(rootView, id);
      if (cvOrderAcceptedImage == null) {
        break missingId;
      }

      id = R.id.ivOrderAcceptedCheck;
      AppCompatImageView ivOrderAcceptedCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderAcceptedCheck == null) {
        break missingId;
      }

      id = R.id.ivOrderAcceptedImage;
      AppCompatImageView ivOrderAcceptedImage = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderAcceptedImage == null) {
        break missingId;
      }

      id = R.id.tvOrderAcceptedFollow;
      AppCompatTextView tvOrderAcceptedFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAcceptedFollow == null) {
        break missingId;
      }

      id = R.id.tvOrderAcceptedHint1;
      AppCompatTextView tvOrderAcceptedHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAcceptedHint1 == null) {
        break missingId;
      }

      id = R.id.tvOrderAcceptedHint2;
      AppCompatTextView tvOrderAcceptedHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAcceptedHint2 == null) {
        break missingId;
      }

      return new BottomSheetOrderAcceptedBinding((CardView) rootView, cvOrderAcceptedFollow,
          cvOrderAcceptedImage, ivOrderAcceptedCheck, ivOrderAcceptedImage, tvOrderAcceptedFollow,
          tvOrderAcceptedHint1, tvOrderAcceptedHint2);
    }
    // getResourceName turns the id of the failed lookup into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
