/*
 * Binds the bottom_sheet_order_finished layout: a CardView root containing another CardView, an
 * image view and three text views, each exposed as a public final field once found. inflate builds
 * the tree and delegates to bind. bind resolves the five children in declaration order and stops
 * at the first missing one, reporting it by resource name. When all five are found, it passes them
 * with the cast root to the private constructor.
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

public final class BottomSheetOrderFinishedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Found by id among the root's children, so it is a separate CardView object from getRoot().
   */
  @NonNull
  public final CardView cvOrderFinishedHome;

  @NonNull
  public final AppCompatImageView ivOrderFinishedImage;

  @NonNull
  public final AppCompatTextView tvOrderFinishedHint1;

  @NonNull
  public final AppCompatTextView tvOrderFinishedHint2;

  @NonNull
  public final AppCompatTextView tvOrderFinishedHome;

  private BottomSheetOrderFinishedBinding(@NonNull CardView rootView,
      @NonNull CardView cvOrderFinishedHome, @NonNull AppCompatImageView ivOrderFinishedImage,
      @NonNull AppCompatTextView tvOrderFinishedHint1,
      @NonNull AppCompatTextView tvOrderFinishedHint2,
      @NonNull AppCompatTextView tvOrderFinishedHome) {
    this.rootView = rootView;
    this.cvOrderFinishedHome = cvOrderFinishedHome;
    this.ivOrderFinishedImage = ivOrderFinishedImage;
    this.tvOrderFinishedHint1 = tvOrderFinishedHint1;
    this.tvOrderFinishedHint2 = tvOrderFinishedHint2;
    this.tvOrderFinishedHome = tvOrderFinishedHome;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetOrderFinishedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so nothing is attached and the root's layout parameters are not
    // generated from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOrderFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; attaching happens through addView below so it can be
    // skipped, and a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_order_finished, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetOrderFinishedBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // For instance, if ivOrderFinishedImage is absent, the block breaks after two lookups with id
    // equal to R.id.ivOrderFinishedImage, and the three text views are never checked.
    missingId: {
      id = R.id.cvOrderFinishedHome;
      CardView cvOrderFinishedHome = ViewBindings.findChildViewById(rootView, id);
      if (cvOrderFinishedHome == null) {
        break missingId;
      }

      id = R.id.ivOrderFinishedImage;
      AppCompatImageView ivOrderFinishedImage = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderFinishedImage == null) {
        break missingId;
      }

      id = R.id.tvOrderFinishedHint1;
      AppCompatTextView tvOrderFinishedHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderFinishedHint1 == null) {
        break missingId;
      }

      id = R.id.tvOrderFinishedHint2;
      AppCompatTextView tvOrderFinishedHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderFinishedHint2 == null) {
        break missingId;
      }

      id = R.id.tvOrderFinishedHome;
      AppCompatTextView tvOrderFinishedHome = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderFinishedHome == null) {
        break missingId;
      }

      // ClassCastException results here if the bound root is not a CardView, even though every
      // child lookup succeeded.
      return new BottomSheetOrderFinishedBinding((CardView) rootView, cvOrderFinishedHome,
          ivOrderFinishedImage, tvOrderFinishedHint1, tvOrderFinishedHint2, tvOrderFinishedHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
