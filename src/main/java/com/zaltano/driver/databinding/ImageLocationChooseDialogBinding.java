/*
 * Binds the views of a card-rooted dialog with a camera option and a gallery option, so callers
 * get typed references instead of looking views up by id. Either inflate method builds the
 * image_location_choose_dialog layout and hands its root to bind. bind looks up the guideline,
 * parentCamera and parentGallery below the root, then either returns a binding that holds all
 * three or throws, naming the first id it could not find. Every field is final and is set once by
 * the private constructor.
 */
package com.zaltano.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltano.driver.R;

public final class ImageLocationChooseDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts whatever view it is given to CardView, so a root of
   * another type fails with ClassCastException once all three children are found.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout parentCamera;

  @NonNull
  public final LinearLayout parentGallery;

  /**
   * Private, so instances come only from bind, and only after every view has been found non-null.
   */
  private ImageLocationChooseDialogBinding(@NonNull CardView rootView,
      @NonNull Guideline guideline, @NonNull LinearLayout parentCamera,
      @NonNull LinearLayout parentGallery) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.parentCamera = parentCamera;
    this.parentGallery = parentGallery;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageLocationChooseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to LayoutInflater.inflate, so parent only supplies layout params; attaching, when
   * asked for, is done by the explicit addView. Passing true with a null parent fails at that
   * addView call.
   */
  @NonNull
  public static ImageLocationChooseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_location_choose_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageLocationChooseDialogBinding bind(@NonNull View rootView) {
    // Records the id of the first missing view so it can be reported.
    int id;
    missingId: {
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
      if (guideline == null) {
        id = R.id.guideline;
        break missingId;
      }

      LinearLayout parentCamera = ViewBindings.findChildViewById(rootView, R.id.parentCamera);
      if (parentCamera == null) {
        id = R.id.parentCamera;
        break missingId;
      }

      LinearLayout parentGallery = ViewBindings.findChildViewById(rootView, R.id.parentGallery);
      if (parentGallery == null) {
        id = R.id.parentGallery;
        break missingId;
      }

      // Reached only when all three lookups returned a view.
      return new ImageLocationChooseDialogBinding((CardView) rootView, guideline, parentCamera,
          parentGallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
