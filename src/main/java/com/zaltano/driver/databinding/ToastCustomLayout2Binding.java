/*
 * Binds a toast layout with a ConstraintLayout root holding an image view and two text views,
 * exposed as typed fields. The inflate overloads inflate the layout and pass its root to bind.
 * bind resolves circleImageView2, tvCreateAccountFirstNameHeader and tvToastMessage2 in that order
 * and returns a binding only when every one is present. The header field has the same name and ID
 * as in ToastCustomLayout3Binding, but each bind searches only inside its own root, so the two
 * never mix.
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

public final class ToastCustomLayout2Binding implements ViewBinding {
  /**
   * ConstraintLayout root, returned by getRoot and cast from the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView circleImageView2;

  @NonNull
  public final AppCompatTextView tvCreateAccountFirstNameHeader;

  @NonNull
  public final AppCompatTextView tvToastMessage2;

  private ToastCustomLayout2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView circleImageView2,
      @NonNull AppCompatTextView tvCreateAccountFirstNameHeader,
      @NonNull AppCompatTextView tvToastMessage2) {
    this.rootView = rootView;
    this.circleImageView2 = circleImageView2;
    this.tvCreateAccountFirstNameHeader = tvCreateAccountFirstNameHeader;
    this.tvToastMessage2 = tvToastMessage2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastCustomLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastCustomLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. The parent only supplies layout params, and addView attaches the root
    // when requested, before bind runs.
    View root = inflater.inflate(R.layout.toast_custom_layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastCustomLayout2Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends any failed lookup to the message-building lines below with id still
    // set to that view's ID.
    missingId: {
      id = R.id.circleImageView2;
      AppCompatImageView circleImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (circleImageView2 == null) {
        break missingId;
      }

      id = R.id.tvCreateAccountFirstNameHeader;
      // The ID is shared with another layout. Only views under this root are searched, so a match
      // in another layout is never returned here.
      AppCompatTextView tvCreateAccountFirstNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateAccountFirstNameHeader == null) {
        break missingId;
      }

      id = R.id.tvToastMessage2;
      AppCompatTextView tvToastMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvToastMessage2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a ConstraintLayout.
      return new ToastCustomLayout2Binding((ConstraintLayout) rootView, circleImageView2,
          tvCreateAccountFirstNameHeader, tvToastMessage2);
    }
    // For example, a missing message view yields a message ending in id/tvToastMessage2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
