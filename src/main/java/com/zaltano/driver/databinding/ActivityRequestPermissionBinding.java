/*
 * Holds typed references to the views of the activity_request_permission layout: a RelativeLayout
 * root with an icon, title and message text, and a LinearLayout holding two buttons. Either
 * inflate overload builds the view tree and hands its root to bind. bind looks up each required
 * child by id in a fixed order. It either returns an instance with every field set or throws
 * naming the first id that is missing. The fields are final, so each one keeps pointing at the
 * view that existed when bind ran.
 */
package com.zaltano.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltano.driver.R;

public final class ActivityRequestPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout locButtons;

  @NonNull
  public final AppCompatImageView locIcon;

  @NonNull
  public final AppCompatTextView locMessageText;

  @NonNull
  public final AppCompatButton locNegativeButton;

  @NonNull
  public final AppCompatButton locOkButton;

  @NonNull
  public final AppCompatTextView locTitleText;

  private ActivityRequestPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout locButtons, @NonNull AppCompatImageView locIcon,
      @NonNull AppCompatTextView locMessageText, @NonNull AppCompatButton locNegativeButton,
      @NonNull AppCompatButton locOkButton, @NonNull AppCompatTextView locTitleText) {
    this.rootView = rootView;
    this.locButtons = locButtons;
    this.locIcon = locIcon;
    this.locMessageText = locMessageText;
    this.locNegativeButton = locNegativeButton;
    this.locOkButton = locOkButton;
    this.locTitleText = locTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRequestPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root has no parent and no container layout
    // params, and the caller must attach it itself, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequestPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout's own root, which is what
    // bind expects. When a parent is given, it only supplies layout params. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_request_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRequestPermissionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.locButtons;
      LinearLayout locButtons = ViewBindings.findChildViewById(rootView, id);
      if (locButtons == null) {
        break missingId;
      }

      id = R.id.locIcon;
      AppCompatImageView locIcon = ViewBindings.findChildViewById(rootView, id);
      if (locIcon == null) {
        break missingId;
      }

      id = R.id.locMessageText;
      AppCompatTextView locMessageText = ViewBindings.findChildViewById(rootView, id);
      if (locMessageText == null) {
        break missingId;
      }

      id = R.id.locNegativeButton;
      AppCompatButton locNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (locNegativeButton == null) {
        break missingId;
      }

      id = R.id.locOkButton;
      AppCompatButton locOkButton = ViewBindings.findChildViewById(rootView, id);
      if (locOkButton == null) {
        break missingId;
      }

      id = R.id.locTitleText;
      AppCompatTextView locTitleText = ViewBindings.findChildViewById(rootView, id);
      if (locTitleText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. If bind is given a view of another
      // type, it fails here with a ClassCastException, after all six lookups have succeeded.
      return new ActivityRequestPermissionBinding((RelativeLayout) rootView, locButtons, locIcon,
          locMessageText, locNegativeButton, locOkButton, locTitleText);
    }
    // This is reached only through a break, so id still holds the lookup that returned null. For
    // example, a layout without locOkButton is reported by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
