/*
 * Binds the third toast layout, a ConstraintLayout root with an image view and two text views, and
 * gives callers typed access to each. Both inflate overloads route through bind. bind checks
 * circleImageView3, then tvCreateAccountFirstNameHeader, then tvToastMessage3, and builds the
 * binding only once all three are found. A missing view makes bind throw a NullPointerException
 * that carries its resource name.
 */
package com.zaltano.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltano.driver.R;

public final class ToastCustomLayout3Binding implements ViewBinding {
  /**
   * Root view, handed back as is by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView circleImageView3;

  @NonNull
  public final AppCompatTextView tvCreateAccountFirstNameHeader;

  @NonNull
  public final AppCompatTextView tvToastMessage3;

  private ToastCustomLayout3Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView circleImageView3,
      @NonNull AppCompatTextView tvCreateAccountFirstNameHeader,
      @NonNull AppCompatTextView tvToastMessage3) {
    this.rootView = rootView;
    this.circleImageView3 = circleImageView3;
    this.tvCreateAccountFirstNameHeader = tvCreateAccountFirstNameHeader;
    this.tvToastMessage3 = tvToastMessage3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastCustomLayout3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastCustomLayout3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView rather than passed to the inflater, so the same
    // root object reaches bind either way.
    View root = inflater.inflate(R.layout.toast_custom_layout3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastCustomLayout3Binding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks here with id naming the absent view. Later views are not searched
    // once one is missing.
    missingId: {
      id = R.id.circleImageView3;
      AppCompatImageView circleImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (circleImageView3 == null) {
        break missingId;
      }

      id = R.id.tvCreateAccountFirstNameHeader;
      // The same ID appears in ToastCustomLayout2Binding, but this lookup stays under this
      // layout's own root.
      AppCompatTextView tvCreateAccountFirstNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateAccountFirstNameHeader == null) {
        break missingId;
      }

      id = R.id.tvToastMessage3;
      AppCompatTextView tvToastMessage3 = ViewBindings.findChildViewById(rootView, id);
      if (tvToastMessage3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new ToastCustomLayout3Binding((ConstraintLayout) rootView, circleImageView3,
          tvCreateAccountFirstNameHeader, tvToastMessage3);
    }
    // Maps the integer ID to its resource name, for example one ending in id/tvToastMessage3, for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
