/*
 * Holds typed references to the views of the about-us layout so a screen can reach them without
 * doing its own lookups. Both inflate overloads build the view tree from
 * R.layout.activity_about_us and pass its root to bind. bind finds each required view in a fixed
 * order and either returns a fully populated binding or throws, naming the first id it could not
 * find. getRoot hands back the layout's root ConstraintLayout.
 */
package com.zaltano.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltano.driver.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the included app bar: bind finds the barLayout view and passes it to that binding's own
   * bind, so this field holds a nested binding rather than the raw view.
   */
  @NonNull
  public final AppBarTransparentWithHoloBackBinding barLayout;

  @NonNull
  public final AppCompatImageView imageLogo;

  @NonNull
  public final RelativeLayout loadingContainerAbout;

  @NonNull
  public final AppCompatTextView textAbout;

  private ActivityAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarTransparentWithHoloBackBinding barLayout,
      @NonNull AppCompatImageView imageLogo, @NonNull RelativeLayout loadingContainerAbout,
      @NonNull AppCompatTextView textAbout) {
    this.rootView = rootView;
    this.barLayout = barLayout;
    this.imageLogo = imageLogo;
    this.loadingContainerAbout = loadingContainerAbout;
    this.textAbout = textAbout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; the
    // caller adds it wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attachToParent is true, because inflating with true
    // would return the parent instead of the layout root; the parent only supplies layout params
    // here, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.barLayout;
      View barLayout = ViewBindings.findChildViewById(rootView, id);
      if (barLayout == null) {
        break missingId;
      }
      AppBarTransparentWithHoloBackBinding binding_barLayout = AppBarTransparentWithHoloBackBinding.bind(barLayout);

      id = R.id.imageLogo;
      AppCompatImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.loadingContainerAbout;
      RelativeLayout loadingContainerAbout = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainerAbout == null) {
        break missingId;
      }

      id = R.id.textAbout;
      AppCompatTextView textAbout = ViewBindings.findChildViewById(rootView, id);
      if (textAbout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, binding_barLayout, imageLogo,
          loadingContainerAbout, textAbout);
    }
    // Example: if only textAbout is absent, id still holds R.id.textAbout, getResourceName returns
    // the package:id/textAbout form, and the message is "Missing required view with ID: " followed
    // by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
