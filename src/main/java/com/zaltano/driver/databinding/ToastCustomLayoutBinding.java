/*
 * Binds a layout whose root is itself a TextView, so there are no child lookups, and the single
 * field and the root are the same view.
 */
package com.zaltano.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltano.driver.R;

public final class ToastCustomLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvToastMessage;

  private ToastCustomLayoutBinding(@NonNull TextView rootView, @NonNull TextView tvToastMessage) {
    this.rootView = rootView;
    this.tvToastMessage = tvToastMessage;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches through addView only when requested.
    View root = inflater.inflate(R.layout.toast_custom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastCustomLayoutBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" instead of failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field and the root point to the same object, so text set through tvToastMessage changes
    // the root itself. A root of another type throws ClassCastException here.
    TextView tvToastMessage = (TextView) rootView;

    return new ToastCustomLayoutBinding((TextView) rootView, tvToastMessage);
  }
}
