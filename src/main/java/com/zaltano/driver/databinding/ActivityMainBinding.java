/*
 * Binds the activity_main layout, a LinearLayoutCompat root, to a BottomNavigationView, two
 * CardViews, a FrameLayout, an image button, an image view and two text views, plus the root again
 * as linMain. inflate creates the tree, using parent only for layout params, and optionally adds
 * it to parent; bind then resolves each child id in turn. bind either returns a fully populated
 * binding or throws a NullPointerException naming the first id with no matching view.
 */
package com.zaltano.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zaltano.driver.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * getRoot returns this field; bind stores the same root object here and in linMain.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final BottomNavigationView bnvMainNavigation;

  @NonNull
  public final CardView cvMainNotifications;

  @NonNull
  public final CardView cvMainNotificationsBadge;

  @NonNull
  public final FrameLayout flMainContainer;

  @NonNull
  public final AppCompatImageButton ibMainNotifications;

  @NonNull
  public final AppCompatImageView ivMainTitle;

  @NonNull
  public final LinearLayoutCompat linMain;

  @NonNull
  public final AppCompatTextView tvMainNotificationsBadge;

  @NonNull
  public final AppCompatTextView tvMainTitle;

  private ActivityMainBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull BottomNavigationView bnvMainNavigation, @NonNull CardView cvMainNotifications,
      @NonNull CardView cvMainNotificationsBadge, @NonNull FrameLayout flMainContainer,
      @NonNull AppCompatImageButton ibMainNotifications, @NonNull AppCompatImageView ivMainTitle,
      @NonNull LinearLayoutCompat linMain, @NonNull AppCompatTextView tvMainNotificationsBadge,
      @NonNull AppCompatTextView tvMainTitle) {
    this.rootView = rootView;
    this.bnvMainNavigation = bnvMainNavigation;
    this.cvMainNotifications = cvMainNotifications;
    this.cvMainNotificationsBadge = cvMainNotificationsBadge;
    this.flMainContainer = flMainContainer;
    this.ibMainNotifications = ibMainNotifications;
    this.ivMainTitle = ivMainTitle;
    this.linMain = linMain;
    this.tvMainNotificationsBadge = tvMainNotificationsBadge;
    this.tvMainTitle = tvMainTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; with true, inflate would return
    // parent, and the cast in bind would apply to the wrong view.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.bnvMainNavigation;
      // The generic result is cast by assignment, so a view with this id but some other class
      // throws ClassCastException instead of taking the break path.
      BottomNavigationView bnvMainNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bnvMainNavigation == null) {
        // Leaves the labeled block with id still set to this lookup, which the code after the
        // block turns into the error message.
        break missingId;
      }

      id = R.id.cvMainNotifications;
      CardView cvMainNotifications = ViewBindings.findChildViewById(rootView, id);
      if (cvMainNotifications == null) {
        break missingId;
      }

      id = R.id.cvMainNotificationsBadge;
      CardView cvMainNotificationsBadge = ViewBindings.findChildViewById(rootView, id);
      if (cvMainNotificationsBadge == null) {
        break missingId;
      }

      id = R.id.flMainContainer;
      FrameLayout flMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMainContainer == null) {
        break missingId;
      }

      id = R.id.ibMainNotifications;
      AppCompatImageButton ibMainNotifications = ViewBindings.findChildViewById(rootView, id);
      if (ibMainNotifications == null) {
        break missingId;
      }

      id = R.id.ivMainTitle;
      AppCompatImageView ivMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivMainTitle == null) {
        break missingId;
      }

      // linMain is the root itself rather than a child found by id, so it cannot trigger the error
      // path; a root that is not a LinearLayoutCompat throws ClassCastException here.
      LinearLayoutCompat linMain = (LinearLayoutCompat) rootView;

      id = R.id.tvMainNotificationsBadge;
      AppCompatTextView tvMainNotificationsBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvMainNotificationsBadge == null) {
        break missingId;
      }

      id = R.id.tvMainTitle;
      AppCompatTextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view.
      return new ActivityMainBinding((LinearLayoutCompat) rootView, bnvMainNavigation,
          cvMainNotifications, cvMainNotificationsBadge, flMainContainer, ibMainNotifications,
          ivMainTitle, linMain, tvMainNotificationsBadge, tvMainTitle);
    }
    // getResourceName yields a package:id/entry name, so a layout lacking flMainContainer, with
    // the three earlier ids present, gives a message ending in id/flMainContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
