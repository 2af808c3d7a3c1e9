/*
 * Gives typed access to the views of a card-rooted dialog that holds a ViewPager, a TabLayout and
 * three text views for a header, a cancel action and a settings action. inflate builds the
 * location_permission_dialog layout and passes its root to bind. bind looks up six views below the
 * root in a fixed order and stops at the first one that is absent, throwing a NullPointerException
 * that names it. On success, every field is assigned once and never changes.
 */
package com.zaltano.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zaltano.driver.R;

public final class LocationPermissionDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ViewPager locationImages;

  /**
   * Looked up by id scrollView and typed as ConstraintLayout. If the layout declares that id on a
   * different widget class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout scrollView;

  /**
   * Bound from id tab_layout, the only view here whose id differs from its field name, so a search
   * by field name will not find it in the layout.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvHeader;

  @NonNull
  public final AppCompatTextView tvSettings;

  private LocationPermissionDialogBinding(@NonNull CardView rootView,
      @NonNull ViewPager locationImages, @NonNull ConstraintLayout scrollView,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvHeader, @NonNull AppCompatTextView tvSettings) {
    this.rootView = rootView;
    this.locationImages = locationImages;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.tvCancel = tvCancel;
    this.tvHeader = tvHeader;
    this.tvSettings = tvSettings;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent is used only for layout params, then adds the root by
    // hand when attachToParent is true. That flag needs a non-null parent.
    View root = inflater.inflate(R.layout.location_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationPermissionDialogBinding bind(@NonNull View rootView) {
    // Records the id of the first missing view so it can be reported.
    int id;
    // The lookup order decides which id gets reported when several views are missing. For example,
    // if both tvCancel and tvSettings are absent, tvCancel fails first and is the only one named.
    missingId: {
      ViewPager locationImages = ViewBindings.findChildViewById(rootView, R.id.locationImages);
      if (locationImages == null) {
        id = R.id.locationImages;
        break missingId;
      }

      ConstraintLayout scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
      if (scrollView == null) {
        id = R.id.scrollView;
        break missingId;
      }

      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
      if (tabLayout == null) {
        id = R.id.tab_layout;
        break missingId;
      }

      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, R.id.tvCancel);
      if (tvCancel == null) {
        id = R.id.tvCancel;
        break missingId;
      }

      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, R.id.tvHeader);
      if (tvHeader == null) {
        id = R.id.tvHeader;
        break missingId;
      }

      AppCompatTextView tvSettings = ViewBindings.findChildViewById(rootView, R.id.tvSettings);
      if (tvSettings == null) {
        id = R.id.tvSettings;
        break missingId;
      }

      // The root must be a CardView; any other type throws ClassCastException here, after all six
      // lookups have passed.
      return new LocationPermissionDialogBinding((CardView) rootView, locationImages, scrollView,
          tabLayout, tvCancel, tvHeader, tvSettings);
    }
    // getResourceName yields the full name, e.g. com.zaltano.driver:id/tvSettings, which the
    // exception message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
