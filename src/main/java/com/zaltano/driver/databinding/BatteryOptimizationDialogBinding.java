/*
 * Binds the battery_optimization_dialog layout, a CardView root holding a ViewPager, a TabLayout,
 * a ConstraintLayout and three AppCompatTextView fields, all exposed as public final references.
 * inflate creates the tree and calls bind. bind requires all six children and checks them in the
 * fixed order locationImages, scrollView, tabLayout, tvCancel, tvHeader, tvSettings. The private
 * constructor only stores what bind found, so each field is set once and is never null.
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

public final class BatteryOptimizationDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ViewPager locationImages;

  /**
   * Typed ConstraintLayout; bind fills it from the child whose id is R.id.scrollView.
   */
  @NonNull
  public final ConstraintLayout scrollView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvHeader;

  @NonNull
  public final AppCompatTextView tvSettings;

  private BatteryOptimizationDialogBinding(@NonNull CardView rootView,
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
  public static BatteryOptimizationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the card detached and without parent-derived layout parameters; the caller decides
    // where getRoot() is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryOptimizationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView after inflation, so a true value with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.battery_optimization_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatteryOptimizationDialogBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // Lookups stop at the first null; with tabLayout and tvSettings both absent, the message names
    // tabLayout, since it is checked third and tvSettings sixth.
    missingId: {
      id = R.id.locationImages;
      ViewPager locationImages = ViewBindings.findChildViewById(rootView, id);
      if (locationImages == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ConstraintLayout scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvSettings;
      AppCompatTextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException after all six lookups
      // succeed.
      return new BatteryOptimizationDialogBinding((CardView) rootView, locationImages, scrollView,
          tabLayout, tvCancel, tvHeader, tvSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
