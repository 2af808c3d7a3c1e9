/*
 * Binds the activity_notifications layout, whose SwipeRefreshLayout root also fills swipeRefresh,
 * to an included app-bar layout, an image view, a RelativeLayout, a RecyclerView and a
 * SpinKitView. inflate hands the inflated root to bind, which looks up children by id in order and
 * throws a NullPointerException naming the first absent one. The app bar is found as a plain View
 * and passed to AppBarTransparentWithHoloBackBinding.bind, so the nested binding is built before
 * the remaining lookups.
 */
package com.zaltano.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zaltano.driver.R;

public final class ActivityNotificationsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * A nested binding object for the view found under id barLayout, not a view itself.
   */
  @NonNull
  public final AppBarTransparentWithHoloBackBinding barLayout;

  @NonNull
  public final AppCompatImageView ivNotificationsEmpty;

  @NonNull
  public final RelativeLayout relNotificationsLoader;

  @NonNull
  public final RecyclerView rvNotifications;

  @NonNull
  public final SpinKitView scNotifications;

  /**
   * Same object as rootView and getRoot.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private ActivityNotificationsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppBarTransparentWithHoloBackBinding barLayout,
      @NonNull AppCompatImageView ivNotificationsEmpty,
      @NonNull RelativeLayout relNotificationsLoader, @NonNull RecyclerView rvNotifications,
      @NonNull SpinKitView scNotifications, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.barLayout = barLayout;
    this.ivNotificationsEmpty = ivNotificationsEmpty;
    this.relNotificationsLoader = relNotificationsLoader;
    this.rvNotifications = rvNotifications;
    this.scNotifications = scNotifications;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind casts to
    // SwipeRefreshLayout; with true it would return parent.
    View root = inflater.inflate(R.layout.activity_notifications, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.barLayout;
      // Looked up as a plain View because only its id is checked here; the nested bind call below
      // takes it from there.
      View barLayout = ViewBindings.findChildViewById(rootView, id);
      if (barLayout == null) {
        break missingId;
      }
      // Runs before the later lookups, so any exception the nested bind throws surfaces before
      // ivNotificationsEmpty and the rest are checked.
      AppBarTransparentWithHoloBackBinding binding_barLayout = AppBarTransparentWithHoloBackBinding.bind(barLayout);

      id = R.id.ivNotificationsEmpty;
      AppCompatImageView ivNotificationsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationsEmpty == null) {
        break missingId;
      }

      id = R.id.relNotificationsLoader;
      RelativeLayout relNotificationsLoader = ViewBindings.findChildViewById(rootView, id);
      if (relNotificationsLoader == null) {
        break missingId;
      }

      id = R.id.rvNotifications;
      RecyclerView rvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rvNotifications == null) {
        break missingId;
      }

      id = R.id.scNotifications;
      SpinKitView scNotifications = ViewBindings.findChildViewById(rootView, id);
      if (scNotifications == null) {
        break missingId;
      }

      // The root itself, not a searched child; a root of another class throws ClassCastException.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new ActivityNotificationsBinding((SwipeRefreshLayout) rootView, binding_barLayout,
          ivNotificationsEmpty, relNotificationsLoader, rvNotifications, scNotifications,
          swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
