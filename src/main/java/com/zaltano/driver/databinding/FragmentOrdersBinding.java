/*
 * Gives typed, non-null references to the views of the fragment_orders layout, whose root is a
 * SwipeRefreshLayout. Calls flow from inflate to the three-argument inflate, then to bind and the
 * private constructor. bind checks required ids in a fixed order and throws, naming the first one
 * missing. Unlike the child fields, swipeRefresh is not looked up: it is the root itself, so it
 * and getRoot() return the same object.
 */
package com.zaltano.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zaltano.driver.R;

public final class FragmentOrdersBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final CardView cvOrdersOptions;

  @NonNull
  public final CardView cvOrdersOptionsActive;

  @NonNull
  public final CardView cvOrdersOptionsFinished;

  @NonNull
  public final AppCompatImageView ivOrders;

  @NonNull
  public final RelativeLayout rel;

  @NonNull
  public final RecyclerView rvOrders;

  @NonNull
  public final SpinKitView scOrders;

  /**
   * Same object as rootView, so setting a listener or refresh state on it or on getRoot() has the
   * same effect.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppCompatTextView tvOrdersOptionsActive;

  @NonNull
  public final AppCompatTextView tvOrdersOptionsFinished;

  private FragmentOrdersBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull CardView cvOrdersOptions, @NonNull CardView cvOrdersOptionsActive,
      @NonNull CardView cvOrdersOptionsFinished, @NonNull AppCompatImageView ivOrders,
      @NonNull RelativeLayout rel, @NonNull RecyclerView rvOrders, @NonNull SpinKitView scOrders,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull AppCompatTextView tvOrdersOptionsActive,
      @NonNull AppCompatTextView tvOrdersOptionsFinished) {
    this.rootView = rootView;
    this.cvOrdersOptions = cvOrdersOptions;
    this.cvOrdersOptionsActive = cvOrdersOptionsActive;
    this.cvOrdersOptionsFinished = cvOrdersOptionsFinished;
    this.ivOrders = ivOrders;
    this.rel = rel;
    this.rvOrders = rvOrders;
    this.scOrders = scOrders;
    this.swipeRefresh = swipeRefresh;
    this.tvOrdersOptionsActive = tvOrdersOptionsActive;
    this.tvOrdersOptionsFinished = tvOrdersOptionsFinished;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params; attaching happens separately, and attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the SwipeRefreshLayout at the top of fragment_orders; otherwise the cast
   * further down throws ClassCastException.
   */
  @NonNull
  public static FragmentOrdersBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups stop at the first miss, so only one missing id is ever reported, and id always
      // holds that view's id when the block is left.
      id = R.id.cvOrdersOptions;
      CardView cvOrdersOptions = ViewBindings.findChildViewById(rootView, id);
      if (cvOrdersOptions == null) {
        break missingId;
      }

      id = R.id.cvOrdersOptionsActive;
      CardView cvOrdersOptionsActive = ViewBindings.findChildViewById(rootView, id);
      if (cvOrdersOptionsActive == null) {
        break missingId;
      }

      id = R.id.cvOrdersOptionsFinished;
      CardView cvOrdersOptionsFinished = ViewBindings.findChildViewById(rootView, id);
      if (cvOrdersOptionsFinished == null) {
        break missingId;
      }

      id = R.id.ivOrders;
      AppCompatImageView ivOrders = ViewBindings.findChildViewById(rootView, id);
      if (ivOrders == null) {
        break missingId;
      }

      id = R.id.rel;
      RelativeLayout rel = ViewBindings.findChildViewById(rootView, id);
      if (rel == null) {
        break missingId;
      }

      id = R.id.rvOrders;
      RecyclerView rvOrders = ViewBindings.findChildViewById(rootView, id);
      if (rvOrders == null) {
        break missingId;
      }

      id = R.id.scOrders;
      SpinKitView scOrders = ViewBindings.findChildViewById(rootView, id);
      if (scOrders == null) {
        break missingId;
      }

      // No lookup here: ViewBindings.findChildViewById searches only the children of rootView,
      // never rootView itself, so the root is taken by a cast. A root of another type fails with
      // ClassCastException at this point, before the last two lookups run.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tvOrdersOptionsActive;
      AppCompatTextView tvOrdersOptionsActive = ViewBindings.findChildViewById(rootView, id);
      if (tvOrdersOptionsActive == null) {
        break missingId;
      }

      id = R.id.tvOrdersOptionsFinished;
      AppCompatTextView tvOrdersOptionsFinished = ViewBindings.findChildViewById(rootView, id);
      if (tvOrdersOptionsFinished == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as swipeRefresh, so both fields refer to one
      // view.
      return new FragmentOrdersBinding((SwipeRefreshLayout) rootView, cvOrdersOptions,
          cvOrdersOptionsActive, cvOrdersOptionsFinished, ivOrders, rel, rvOrders, scOrders,
          swipeRefresh, tvOrdersOptionsActive, tvOrdersOptionsFinished);
    }
    // For example, a layout without rvOrders fails with "Missing required view with ID:
    // com.zaltano.driver:id/rvOrders".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
