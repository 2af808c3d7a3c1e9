/*
 * Holds direct references to the views of the activity_driver_qr layout: a ConstraintLayout root
 * with a CodeScannerView and an AppCompatTextView beneath it. Either inflate overload builds the
 * view tree and hands its root to bind. bind looks up each required child by id and either returns
 * a binding holding all of them or throws, naming the first id it could not find. bind can also be
 * called alone on a tree inflated elsewhere.
 */
package com.zaltano.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.codescanner.CodeScannerView;
import com.zaltano.driver.R;

public final class ActivityDriverQrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CodeScannerView scannerView;

  @NonNull
  public final AppCompatTextView tvBack;

  private ActivityDriverQrBinding(@NonNull ConstraintLayout rootView,
      @NonNull CodeScannerView scannerView, @NonNull AppCompatTextView tvBack) {
    this.rootView = rootView;
    this.scannerView = scannerView;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDriverQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDriverQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, not parent; attaching happens
    // below.
    View root = inflater.inflate(R.layout.activity_driver_qr, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDriverQrBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.scannerView;
      CodeScannerView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      id = R.id.tvBack;
      AppCompatTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      return new ActivityDriverQrBinding((ConstraintLayout) rootView, scannerView, tvBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
