/*
 * Holds the views of one order row so callers reach its eleven child views through typed final
 * fields instead of repeated lookups. Both inflate overloads end in bind, which looks up each
 * child by resource ID in a fixed order and passes them all to the private constructor. As a
 * result, an instance exists only when the whole set was found. getRoot returns the outer
 * CardView. If the inflated layout lacks any of the listed IDs, bind throws rather than returning
 * a partly filled binding.
 */
package com.zaltano.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltano.driver.R;

public final class RecyclerItemOrdersBinding implements ViewBinding {
  /**
   * Outer CardView of the row. It is private and reached only through getRoot, and is separate
   * from the two inner CardView fields below.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvOrdersItemImage;

  @NonNull
  public final CardView cvOrdersItemStatus;

  @NonNull
  public final AppCompatImageView ivOrdersItemImage;

  @NonNull
  public final AppCompatImageView ivOrdersItemPayment;

  @NonNull
  public final AppCompatTextView tvOrdersItemEnd;

  @NonNull
  public final AppCompatTextView tvOrdersItemNumber;

  @NonNull
  public final AppCompatTextView tvOrdersItemPayment;

  @NonNull
  public final AppCompatTextView tvOrdersItemStart;

  @NonNull
  public final AppCompatTextView tvOrdersItemStatus;

  @NonNull
  public final AppCompatTextView tvOrdersItemTime;

  @NonNull
  public final View viewOrdersItemSeparator;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private RecyclerItemOrdersBinding(@NonNull CardView rootView, @NonNull CardView cvOrdersItemImage,
      @NonNull CardView cvOrdersItemStatus, @NonNull AppCompatImageView ivOrdersItemImage,
      @NonNull AppCompatImageView ivOrdersItemPayment, @NonNull AppCompatTextView tvOrdersItemEnd,
      @NonNull AppCompatTextView tvOrdersItemNumber, @NonNull AppCompatTextView tvOrdersItemPayment,
      @NonNull AppCompatTextView tvOrdersItemStart, @NonNull AppCompatTextView tvOrdersItemStatus,
      @NonNull AppCompatTextView tvOrdersItemTime, @NonNull View viewOrdersItemSeparator) {
    this.rootView = rootView;
    this.cvOrdersItemImage = cvOrdersItemImage;
    this.cvOrdersItemStatus = cvOrdersItemStatus;
    this.ivOrdersItemImage = ivOrdersItemImage;
    this.ivOrdersItemPayment = ivOrdersItemPayment;
    this.tvOrdersItemEnd = tvOrdersItemEnd;
    this.tvOrdersItemNumber = tvOrdersItemNumber;
    this.tvOrdersItemPayment = tvOrdersItemPayment;
    this.tvOrdersItemStart = tvOrdersItemStart;
    this.tvOrdersItemStatus = tvOrdersItemStatus;
    this.tvOrdersItemTime = tvOrdersItemTime;
    this.viewOrdersItemSeparator = viewOrdersItemSeparator;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the XML layout params of the root are not resolved against any
    // container and the row is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested. The parent only supplies
    // layout params here, and the explicit addView below does the attaching, so bind runs on the
    // same root in both cases.
    View root = inflater.inflate(R.layout.recycler_item_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemOrdersBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, when a lookup fails and control breaks out of the
    // block, id still holds the ID of the view that was missing.
    int id;
    // Labeled block: a null lookup breaks to the error path after it. The block otherwise ends in
    // a return, so the error path is reached only through a break.
    missingId: {
      id = R.id.cvOrdersItemImage;
      // Searches below rootView for the ID. The first missing view ends the search, so IDs after
      // it are not checked and only that one is reported.
      CardView cvOrdersItemImage = ViewBindings.findChildViewById(rootView, id);
      if (cvOrdersItemImage == null) {
        break missingId;
      }

      id = R.id.cvOrdersItemStatus;
      CardView cvOrdersItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (cvOrdersItemStatus == null) {
        break missingId;
      }

      id = R.id.ivOrdersItemImage;
      AppCompatImageView ivOrdersItemImage = ViewBindings.findChildViewById(rootView, id);
      if (ivOrdersItemImage == null) {
        break missingId;
      }

      id = R.id.ivOrdersItemPayment;
      AppCompatImageView ivOrdersItemPayment = ViewBindings.findChildViewById(rootView, id);
      if (ivOrdersItemPayment == null) {
        break missingId;
      }

      id = R.id.tvOrdersItemEnd;
      AppCompatTextView tvOrdersItemEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvOrdersItemEnd == null) {
        break missingId;
      }

      id = R.id.tvOrdersItemNumber;
      AppCompatTextView tvOrdersItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrdersItemNumber == null) {
        break missingId;
      }

      id = R.id.tvOrdersItemPayment;
      AppCompatTextView tvOrdersItemPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvOrdersItemPayment == null) {
        break missingId;
      }

      id = R.id.tvOrdersItemStart;
      AppCompatTextView tvOrdersItemStart = ViewBindings.findChildViewById(rootView, id);
      if (tvOrdersItemStart == null) {
        break missingId;
      }

      id = R.id.tvOrdersItemStatus;
      AppCompatTextView tvOrdersItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrdersItemStatus == null) {
        break missingId;
      }

      id = R.id.tvOrdersItemTime;
      AppCompatTextView tvOrdersItemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrdersItemTime == null) {
        break missingId;
      }

      id = R.id.viewOrdersItemSeparator;
      View viewOrdersItemSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewOrdersItemSeparator == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a root that is not a CardView, even
      // if every child was found.
      return new RecyclerItemOrdersBinding((CardView) rootView, cvOrdersItemImage,
          cvOrdersItemStatus, ivOrdersItemImage, ivOrdersItemPayment, tvOrdersItemEnd,
          tvOrdersItemNumber, tvOrdersItemPayment, tvOrdersItemStart, tvOrdersItemStatus,
          tvOrdersItemTime, viewOrdersItemSeparator);
    }
    // Turns the int ID into its resource name for the message. For example, a missing time view
    // gives a message ending in id/tvOrdersItemTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
