/*
 * Wraps the app_bar_transparent_with_holo_back layout, exposing its toolbar and title text as
 * typed fields so callers avoid id lookups. inflate builds the view tree and hands it to bind.
 * bind checks toolbarTransparent and then tvTitle, and calls the private constructor only when
 * both are found.
 */
package com.zaltano.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltano.driver.R;

public final class AppBarTransparentWithHoloBackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar toolbarTransparent;

  @NonNull
  public final AppCompatTextView tvTitle;

  private AppBarTransparentWithHoloBackBinding(@NonNull RelativeLayout rootView,
      @NonNull Toolbar toolbarTransparent, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.toolbarTransparent = toolbarTransparent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarTransparentWithHoloBackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is created detached and without container-derived layout parameters,
    // so the caller must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarTransparentWithHoloBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by the inflater, so a true attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.app_bar_transparent_with_holo_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarTransparentWithHoloBackBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // If both children are missing, the message names toolbarTransparent, because the block stops
    // at the first failed lookup.
    missingId: {
      id = R.id.toolbarTransparent;
      Toolbar toolbarTransparent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTransparent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AppBarTransparentWithHoloBackBinding((RelativeLayout) rootView, toolbarTransparent,
          tvTitle);
    }
    // getResourceName converts the int id into its package:type/entry name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
