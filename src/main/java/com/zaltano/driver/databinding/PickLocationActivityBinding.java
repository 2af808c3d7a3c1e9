/*
 * Gives typed access to a RelativeLayout-rooted location-picking screen: a container for entering
 * a location, a confirm button, an icon and an included app bar. inflate builds
 * pick_location_activity and bind resolves the views below the root in order. The app bar is found
 * as a plain View and wrapped in an AppBarTransparentWithHoloBackBinding, which is stored in place
 * of the raw view. The first missing id stops binding with a NullPointerException that names it.
 */
package com.zaltano.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltano.driver.R;

public final class PickLocationActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat EnterLocationLayout;

  /**
   * A nested binding rather than a View. It is built by passing the view found under id barLayout
   * to the nested bind, so its views are reached through this object.
   */
  @NonNull
  public final AppBarTransparentWithHoloBackBinding barLayout;

  @NonNull
  public final AppCompatButton btnConfirmLocation;

  @NonNull
  public final AppCompatImageView chooseIcon;

  private PickLocationActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat EnterLocationLayout,
      @NonNull AppBarTransparentWithHoloBackBinding barLayout,
      @NonNull AppCompatButton btnConfirmLocation, @NonNull AppCompatImageView chooseIcon) {
    this.rootView = rootView;
    this.EnterLocationLayout = EnterLocationLayout;
    this.barLayout = barLayout;
    this.btnConfirmLocation = btnConfirmLocation;
    this.chooseIcon = chooseIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickLocationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickLocationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only contributes layout params; addView runs only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pick_location_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickLocationActivityBinding bind(@NonNull View rootView) {
    // Records the id of the first missing view so it can be reported.
    int id;
    missingId: {
      LinearLayoutCompat EnterLocationLayout = ViewBindings.findChildViewById(rootView, R.id.EnterLocationLayout);
      if (EnterLocationLayout == null) {
        id = R.id.EnterLocationLayout;
        break missingId;
      }

      // Kept as a plain View because only the nested binding below needs its concrete type.
      View barLayout = ViewBindings.findChildViewById(rootView, R.id.barLayout);
      if (barLayout == null) {
        id = R.id.barLayout;
        break missingId;
      }
      // Built right after the null check and before btnConfirmLocation is searched, so anything
      // the nested bind throws surfaces ahead of the checks on the later views.
      AppBarTransparentWithHoloBackBinding barLayoutBinding = AppBarTransparentWithHoloBackBinding.bind(barLayout);

      AppCompatButton btnConfirmLocation = ViewBindings.findChildViewById(rootView, R.id.btnConfirmLocation);
      if (btnConfirmLocation == null) {
        id = R.id.btnConfirmLocation;
        break missingId;
      }

      AppCompatImageView chooseIcon = ViewBindings.findChildViewById(rootView, R.id.chooseIcon);
      if (chooseIcon == null) {
        id = R.id.chooseIcon;
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new PickLocationActivityBinding((RelativeLayout) rootView, EnterLocationLayout,
          barLayoutBinding, btnConfirmLocation, chooseIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
