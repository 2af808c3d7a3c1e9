/*
 * Binds the dialog_bill_image layout, whose CardView root doubles as the cvBillImage field and
 * holds a PhotoView and a title text view. inflate creates the tree and calls bind. bind casts the
 * root, then requires pvBillImage and tvBillImageTitle in that order, and only then calls the
 * private constructor.
 */
package com.zaltano.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.zaltano.driver.R;

public final class DialogBillImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView; bind assigns the cast root rather than searching for a child.
   */
  @NonNull
  public final CardView cvBillImage;

  @NonNull
  public final PhotoView pvBillImage;

  @NonNull
  public final AppCompatTextView tvBillImageTitle;

  private DialogBillImageBinding(@NonNull CardView rootView, @NonNull CardView cvBillImage,
      @NonNull PhotoView pvBillImage, @NonNull AppCompatTextView tvBillImageTitle) {
    this.rootView = rootView;
    this.cvBillImage = cvBillImage;
    this.pvBillImage = pvBillImage;
    this.tvBillImageTitle = tvBillImageTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBillImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBillImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bill_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBillImageBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    missingId: {
      // This cast comes before every lookup and before id is assigned. A root that is not a
      // CardView fails with ClassCastException rather than the missing-view message, and only the
      // two looked-up ids can ever be reported.
      CardView cvBillImage = (CardView) rootView;

      id = R.id.pvBillImage;
      PhotoView pvBillImage = ViewBindings.findChildViewById(rootView, id);
      if (pvBillImage == null) {
        break missingId;
      }

      id = R.id.tvBillImageTitle;
      AppCompatTextView tvBillImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBillImageTitle == null) {
        break missingId;
      }

      return new DialogBillImageBinding((CardView) rootView, cvBillImage, pvBillImage,
          tvBillImageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
