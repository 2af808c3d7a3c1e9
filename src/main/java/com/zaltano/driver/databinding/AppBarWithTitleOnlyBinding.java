/*
 * Wraps the app_bar_with_title_only layout, whose RelativeLayout root is exposed twice, as
 * getRoot() and as the toolBarLayout field, alongside a toolbar and its title text. inflate
 * produces the tree and passes it to bind. bind casts the root first, then looks up toolbarTitle
 * and tvToolbarTitle in that order before calling the private constructor.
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

public final class AppBarWithTitleOnlyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root here instead of looking up a child, so
   * both references point at one view.
   */
  @NonNull
  public final RelativeLayout toolBarLayout;

  @NonNull
  public final Toolbar toolbarTitle;

  @NonNull
  public final AppCompatTextView tvToolbarTitle;

  private AppBarWithTitleOnlyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout toolBarLayout, @NonNull Toolbar toolbarTitle,
      @NonNull AppCompatTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.toolBarLayout = toolBarLayout;
    this.toolbarTitle = toolbarTitle;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarWithTitleOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarWithTitleOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_bar_with_title_only, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarWithTitleOnlyBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    RelativeLayout toolBarLayout = (RelativeLayout) rootView;

    // The cast above runs before any lookup, so a root of the wrong type fails with
    // ClassCastException before any missing child is checked.
    int id;
    missingId: {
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

      return new AppBarWithTitleOnlyBinding((RelativeLayout) rootView, toolBarLayout, toolbarTitle,
          tvToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
