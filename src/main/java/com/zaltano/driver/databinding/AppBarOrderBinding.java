/*
 * Inflates or wraps the app_bar_order layout and exposes its back icon, back frame, toolbar and
 * title text as typed fields. Both inflate overloads end in bind, which resolves each required
 * child by id and only then calls the private constructor, so every instance holds four non-null
 * child views. getRoot returns the RelativeLayout passed to bind, and bind's exception names the
 * first id it failed to find.
 */
package com.zaltano.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltano.driver.R;

public final class AppBarOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivToolbarBack;

  @NonNull
  public final FrameLayout layToolbarBack;

  @NonNull
  public final Toolbar toolbarTitle;

  @NonNull
  public final AppCompatTextView tvToolbarTitle;

  private AppBarOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivToolbarBack, @NonNull FrameLayout layToolbarBack,
      @NonNull Toolbar toolbarTitle, @NonNull AppCompatTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.ivToolbarBack = ivToolbarBack;
    this.layToolbarBack = layToolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given layout parameters from a
    // container, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent only lets the inflater build layout parameters for
    // that container. If attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.app_bar_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarOrderBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // The first null result breaks out of the block; e.g. if ivToolbarBack exists but
    // layToolbarBack does not, id holds R.id.layToolbarBack when the exception is built and later
    // children are never checked.
    missingId: {
      id = R.id.ivToolbarBack;
      AppCompatImageView ivToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarBack == null) {
        break missingId;
      }

      id = R.id.layToolbarBack;
      FrameLayout layToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (layToolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      Toolbar toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      AppCompatTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even after all
      // four children were found.
      return new AppBarOrderBinding((RelativeLayout) rootView, ivToolbarBack, layToolbarBack,
          toolbarTitle, tvToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
