/*
 * Binds the activity_splash layout, whose ConstraintLayout root holds a logo image and an inner
 * ConstraintLayout, to typed fields. inflate builds the tree and passes it to bind, which checks
 * the two child ids and throws naming the first one missing.
 */
package com.zaltano.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltano.driver.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSplashLogo;

  @NonNull
  public final ConstraintLayout laySplashForAnimation;

  /**
   * Set in bind to the root view itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout splashContainer;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSplashLogo,
      @NonNull ConstraintLayout laySplashForAnimation, @NonNull ConstraintLayout splashContainer) {
    this.rootView = rootView;
    this.ivSplashLogo = ivSplashLogo;
    this.laySplashForAnimation = laySplashForAnimation;
    this.splashContainer = splashContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the result is the layout root. The attach, if the caller
    // asks for it, happens through addView.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivSplashLogo;
      AppCompatImageView ivSplashLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashLogo == null) {
        break missingId;
      }

      id = R.id.laySplashForAnimation;
      ConstraintLayout laySplashForAnimation = ViewBindings.findChildViewById(rootView, id);
      if (laySplashForAnimation == null) {
        break missingId;
      }

      // Taken from the root itself by a cast rather than looked up. It therefore has no null check
      // and can fail only with a ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout splashContainer = (ConstraintLayout) rootView;

      return new ActivitySplashBinding((ConstraintLayout) rootView, ivSplashLogo,
          laySplashForAnimation, splashContainer);
    }
    // Only ivSplashLogo or laySplashForAnimation can be reported here, since they are the only
    // lookups that break out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
