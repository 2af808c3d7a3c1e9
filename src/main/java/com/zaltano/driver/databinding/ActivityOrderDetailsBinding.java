/*
 * Holds direct references to the views that make up the order details screen, so screen code can
 * reach them as final fields instead of searching the view tree each time. A caller either uses
 * one of the inflate methods, which builds the tree from the layout resource and hands its root to
 * bind, or calls bind directly on a tree it already has. bind looks up each id below the root in a
 * fixed order and wraps the included app bar in its own binding. It fails fast with a
 * NullPointerException naming the first id it cannot find. The private constructor runs only after
 * every lookup has returned a view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltano.driver.R;

public final class ActivityOrderDetailsBinding implements ViewBinding {
  /**
   * The top of the tree. getRoot returns it, and bind fills it by casting the view it was given. A
   * root of any other type therefore fails in bind with a ClassCastException before the
   * constructor runs.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the other fields, this is not a view but the binding of the included app bar. It is
   * built by AppBarOrderBinding.bind from the view found under this id.
   */
  @NonNull
  public final AppBarOrderBinding barOrderDetails;

  /**
   * Card containers for the sections of the screen. bind finds each one under the id of the same
   * name. Removing any of them from the layout makes bind throw instead of leaving the field null.
   */
  @NonNull
  public final CardView cvOrderDetailsClient;

  @NonNull
  public final CardView cvOrderDetailsInfoBill;

  @NonNull
  public final CardView cvOrderDetailsInfoBillImage;

  @NonNull
  public final CardView cvOrderDetailsInfoPayment;

  @NonNull
  public final CardView cvOrderDetailsInfoPrice;

  @NonNull
  public final CardView cvOrderDetailsInfoType;

  @NonNull
  public final CardView cvOrderDetailsInfoWeight;

  @NonNull
  public final CardView cvOrderDetailsNegative;

  @NonNull
  public final CardView cvOrderDetailsPoints;

  @NonNull
  public final CardView cvOrderDetailsPositive;

  @NonNull
  public final CardView cvOrderDetailsSeller;

  @NonNull
  public final CardView cvOrderDetailsSellerImage;

  @NonNull
  public final CardView cvOrderDetailsSummary;

  @NonNull
  public final CardView cvOrderNewOffer;

  /**
   * Typed as AppCompatImageView, so the view under each of these ids must be that class or a
   * subclass. Otherwise the assignment in bind throws ClassCastException rather than reaching the
   * missing-id message.
   */
  @NonNull
  public final AppCompatImageView ivOrderDetailsClientCall;

  @NonNull
  public final AppCompatImageView ivOrderDetailsClientWhatsApp;

  @NonNull
  public final AppCompatImageView ivOrderDetailsInfoBill;

  @NonNull
  public final AppCompatImageView ivOrderDetailsInfoBillImage;

  @NonNull
  public final AppCompatImageView ivOrderDetailsInfoPayment;

  @NonNull
  public final AppCompatImageView ivOrderDetailsInfoPrice;

  @NonNull
  public final AppCompatImageView ivOrderDetailsInfoType;

  @NonNull
  public final AppCompatImageView ivOrderDetailsInfoWeight;

  @NonNull
  public final AppCompatImageView ivOrderDetailsPointsEnd;

  @NonNull
  public final AppCompatImageView ivOrderDetailsPointsEndArrow;

  @NonNull
  public final AppCompatImageView ivOrderDetailsPointsStart;

  @NonNull
  public final AppCompatImageView ivOrderDetailsPointsStartArrow;

  @NonNull
  public final AppCompatImageView ivOrderDetailsSellerCall;

  @NonNull
  public final AppCompatImageView ivOrderDetailsSellerChat;

  @NonNull
  public final AppCompatImageView ivOrderDetailsSellerImage;

  /**
   * bind fills this by casting the root rather than by a lookup, so it is the same object as
   * rootView and as the value getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layOrderDetails;

  /**
   * Looked up like the rest and typed RelativeLayout, so the view under this id must be one.
   */
  @NonNull
  public final RelativeLayout rel;

  /**
   * The text views are all required by bind. Taking one out of the layout makes binding fail, so a
   * row that should not show has to stay in the layout with its visibility changed instead.
   */
  @NonNull
  public final AppCompatTextView tvOrderClientMobile;

  @NonNull
  public final AppCompatTextView tvOrderClientName;

  @NonNull
  public final AppCompatTextView tvOrderDetailsBudget;

  @NonNull
  public final AppCompatTextView tvOrderDetailsBudgetValue;

  @NonNull
  public final AppCompatTextView tvOrderDetailsClient;

  @NonNull
  public final AppCompatTextView tvOrderDetailsInfo;

  @NonNull
  public final AppCompatTextView tvOrderDetailsInfoBill;

  @NonNull
  public final AppCompatTextView tvOrderDetailsInfoPrice;

  @NonNull
  public final AppCompatTextView tvOrderDetailsInfoType;

  @NonNull
  public final AppCompatTextView tvOrderDetailsInfoWeight;

  @NonNull
  public final AppCompatTextView tvOrderDetailsNegative;

  @NonNull
  public final AppCompatTextView tvOrderDetailsNewOffer;

  @NonNull
  public final AppCompatTextView tvOrderDetailsPointsEnd;

  @NonNull
  public final AppCompatTextView tvOrderDetailsPointsStart;

  @NonNull
  public final AppCompatTextView tvOrderDetailsPositive;

  @NonNull
  public final AppCompatTextView tvOrderDetailsSeller;

  @NonNull
  public final AppCompatTextView tvOrderDetailsSellerCompany;

  @NonNull
  public final AppCompatTextView tvOrderDetailsSellerName;

  @NonNull
  public final AppCompatTextView tvOrderDetailsSummary;

  @NonNull
  public final AppCompatTextView tvOrderDetailsSummaryAppCommission;

  @NonNull
  public final AppCompatTextView tvOrderDetailsSummaryAppCommissionValue;

  @NonNull
  public final AppCompatTextView tvOrderDetailsSummaryExtra;

  @NonNull
  public final AppCompatTextView tvOrderDetailsSummaryExtraValue;

  @NonNull
  public final AppCompatTextView tvOrderDetailsSummaryShipping;

  @NonNull
  public final AppCompatTextView tvOrderDetailsSummaryShippingValue;

  @NonNull
  public final AppCompatTextView tvOrderDetailsSummaryTotal;

  @NonNull
  public final AppCompatTextView tvOrderDetailsSummaryTotalValue;

  /**
   * These fields ask for plain View, so bind accepts any view type under their ids; only an absent
   * view fails.
   */
  @NonNull
  public final View viewOrderDetailsClientOfferSeparator;

  @NonNull
  public final View viewOrderDetailsPointsEnd;

  @NonNull
  public final View viewOrderDetailsPointsSeparator;

  @NonNull
  public final View viewOrderDetailsPointsStart;

  @NonNull
  public final View viewOrderDetailsSummarySeparator;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each view argument arrives
   * non-null. The parameter order must match the argument list in bind exactly. Many neighbouring
   * parameters share a type, so a swap would still compile but would wire the wrong view to a
   * field.
   */
  private ActivityOrderDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarOrderBinding barOrderDetails, @NonNull CardView cvOrderDetailsClient,
      @NonNull CardView cvOrderDetailsInfoBill, @NonNull CardView cvOrderDetailsInfoBillImage,
      @NonNull CardView cvOrderDetailsInfoPayment, @NonNull CardView cvOrderDetailsInfoPrice,
      @NonNull CardView cvOrderDetailsInfoType, @NonNull CardView cvOrderDetailsInfoWeight,
      @NonNull CardView cvOrderDetailsNegative, @NonNull CardView cvOrderDetailsPoints,
      @NonNull CardView cvOrderDetailsPositive, @NonNull CardView cvOrderDetailsSeller,
      @NonNull CardView cvOrderDetailsSellerImage, @NonNull CardView cvOrderDetailsSummary,
      @NonNull CardView cvOrderNewOffer, @NonNull AppCompatImageView ivOrderDetailsClientCall,
      @NonNull AppCompatImageView ivOrderDetailsClientWhatsApp,
      @NonNull AppCompatImageView ivOrderDetailsInfoBill,
      @NonNull AppCompatImageView ivOrderDetailsInfoBillImage,
      @NonNull AppCompatImageView ivOrderDetailsInfoPayment,
      @NonNull AppCompatImageView ivOrderDetailsInfoPrice,
      @NonNull AppCompatImageView ivOrderDetailsInfoType,
      @NonNull AppCompatImageView ivOrderDetailsInfoWeight,
      @NonNull AppCompatImageView ivOrderDetailsPointsEnd,
      @NonNull AppCompatImageView ivOrderDetailsPointsEndArrow,
      @NonNull AppCompatImageView ivOrderDetailsPointsStart,
      @NonNull AppCompatImageView ivOrderDetailsPointsStartArrow,
      @NonNull AppCompatImageView ivOrderDetailsSellerCall,
      @NonNull AppCompatImageView ivOrderDetailsSellerChat,
      @NonNull AppCompatImageView ivOrderDetailsSellerImage,
      @NonNull ConstraintLayout layOrderDetails, @NonNull RelativeLayout rel,
      @NonNull AppCompatTextView tvOrderClientMobile,
      @NonNull AppCompatTextView tvOrderClientName,
      @NonNull AppCompatTextView tvOrderDetailsBudget,
      @NonNull AppCompatTextView tvOrderDetailsBudgetValue,
      @NonNull AppCompatTextView tvOrderDetailsClient,
      @NonNull AppCompatTextView tvOrderDetailsInfo,
      @NonNull AppCompatTextView tvOrderDetailsInfoBill,
      @NonNull AppCompatTextView tvOrderDetailsInfoPrice,
      @NonNull AppCompatTextView tvOrderDetailsInfoType,
      @NonNull AppCompatTextView tvOrderDetailsInfoWeight,
      @NonNull AppCompatTextView tvOrderDetailsNegative,
      @NonNull AppCompatTextView tvOrderDetailsNewOffer,
      @NonNull AppCompatTextView tvOrderDetailsPointsEnd,
      @NonNull AppCompatTextView tvOrderDetailsPointsStart,
      @NonNull AppCompatTextView tvOrderDetailsPositive,
      @NonNull AppCompatTextView tvOrderDetailsSeller,
      @NonNull AppCompatTextView tvOrderDetailsSellerCompany,
      @NonNull AppCompatTextView tvOrderDetailsSellerName,
      @NonNull AppCompatTextView tvOrderDetailsSummary,
      @NonNull AppCompatTextView tvOrderDetailsSummaryAppCommission,
      @NonNull AppCompatTextView tvOrderDetailsSummaryAppCommissionValue,
      @NonNull AppCompatTextView tvOrderDetailsSummaryExtra,
      @NonNull AppCompatTextView tvOrderDetailsSummaryExtraValue,
      @NonNull AppCompatTextView tvOrderDetailsSummaryShipping,
      @NonNull AppCompatTextView tvOrderDetailsSummaryShippingValue,
      @NonNull AppCompatTextView tvOrderDetailsSummaryTotal,
      @NonNull AppCompatTextView tvOrderDetailsSummaryTotalValue,
      @NonNull View viewOrderDetailsClientOfferSeparator, @NonNull View viewOrderDetailsPointsEnd,
      @NonNull View viewOrderDetailsPointsSeparator, @NonNull View viewOrderDetailsPointsStart,
      @NonNull View viewOrderDetailsSummarySeparator) {
    // Assignments only. No view is checked or changed here, so all validation lives in bind.
    this.rootView = rootView;
    this.barOrderDetails = barOrderDetails;
    this.cvOrderDetailsClient = cvOrderDetailsClient;
    this.cvOrderDetailsInfoBill = cvOrderDetailsInfoBill;
    this.cvOrderDetailsInfoBillImage = cvOrderDetailsInfoBillImage;
    this.cvOrderDetailsInfoPayment = cvOrderDetailsInfoPayment;
    this.cvOrderDetailsInfoPrice = cvOrderDetailsInfoPrice;
    this.cvOrderDetailsInfoType = cvOrderDetailsInfoType;
    this.cvOrderDetailsInfoWeight = cvOrderDetailsInfoWeight;
    this.cvOrderDetailsNegative = cvOrderDetailsNegative;
    this.cvOrderDetailsPoints = cvOrderDetailsPoints;
    this.cvOrderDetailsPositive = cvOrderDetailsPositive;
    this.cvOrderDetailsSeller = cvOrderDetailsSeller;
    this.cvOrderDetailsSellerImage = cvOrderDetailsSellerImage;
    this.cvOrderDetailsSummary = cvOrderDetailsSummary;
    this.cvOrderNewOffer = cvOrderNewOffer;
    this.ivOrderDetailsClientCall = ivOrderDetailsClientCall;
    this.ivOrderDetailsClientWhatsApp = ivOrderDetailsClientWhatsApp;
    this.ivOrderDetailsInfoBill = ivOrderDetailsInfoBill;
    this.ivOrderDetailsInfoBillImage = ivOrderDetailsInfoBillImage;
    this.ivOrderDetailsInfoPayment = ivOrderDetailsInfoPayment;
    this.ivOrderDetailsInfoPrice = ivOrderDetailsInfoPrice;
    this.ivOrderDetailsInfoType = ivOrderDetailsInfoType;
    this.ivOrderDetailsInfoWeight = ivOrderDetailsInfoWeight;
    this.ivOrderDetailsPointsEnd = ivOrderDetailsPointsEnd;
    this.ivOrderDetailsPointsEndArrow = ivOrderDetailsPointsEndArrow;
    this.ivOrderDetailsPointsStart = ivOrderDetailsPointsStart;
    this.ivOrderDetailsPointsStartArrow = ivOrderDetailsPointsStartArrow;
    this.ivOrderDetailsSellerCall = ivOrderDetailsSellerCall;
    this.ivOrderDetailsSellerChat = ivOrderDetailsSellerChat;
    this.ivOrderDetailsSellerImage = ivOrderDetailsSellerImage;
    this.layOrderDetails = layOrderDetails;
    this.rel = rel;
    this.tvOrderClientMobile = tvOrderClientMobile;
    this.tvOrderClientName = tvOrderClientName;
    this.tvOrderDetailsBudget = tvOrderDetailsBudget;
    this.tvOrderDetailsBudgetValue = tvOrderDetailsBudgetValue;
    this.tvOrderDetailsClient = tvOrderDetailsClient;
    this.tvOrderDetailsInfo = tvOrderDetailsInfo;
    this.tvOrderDetailsInfoBill = tvOrderDetailsInfoBill;
    this.tvOrderDetailsInfoPrice = tvOrderDetailsInfoPrice;
    this.tvOrderDetailsInfoType = tvOrderDetailsInfoType;
    this.tvOrderDetailsInfoWeight = tvOrderDetailsInfoWeight;
    this.tvOrderDetailsNegative = tvOrderDetailsNegative;
    this.tvOrderDetailsNewOffer = tvOrderDetailsNewOffer;
    this.tvOrderDetailsPointsEnd = tvOrderDetailsPointsEnd;
    this.tvOrderDetailsPointsStart = tvOrderDetailsPointsStart;
    this.tvOrderDetailsPositive = tvOrderDetailsPositive;
    this.tvOrderDetailsSeller = tvOrderDetailsSeller;
    this.tvOrderDetailsSellerCompany = tvOrderDetailsSellerCompany;
    this.tvOrderDetailsSellerName = tvOrderDetailsSellerName;
    this.tvOrderDetailsSummary = tvOrderDetailsSummary;
    this.tvOrderDetailsSummaryAppCommission = tvOrderDetailsSummaryAppCommission;
    this.tvOrderDetailsSummaryAppCommissionValue = tvOrderDetailsSummaryAppCommissionValue;
    this.tvOrderDetailsSummaryExtra = tvOrderDetailsSummaryExtra;
    this.tvOrderDetailsSummaryExtraValue = tvOrderDetailsSummaryExtraValue;
    this.tvOrderDetailsSummaryShipping = tvOrderDetailsSummaryShipping;
    this.tvOrderDetailsSummaryShippingValue = tvOrderDetailsSummaryShippingValue;
    this.tvOrderDetailsSummaryTotal = tvOrderDetailsSummaryTotal;
    this.tvOrderDetailsSummaryTotalValue = tvOrderDetailsSummaryTotalValue;
    this.viewOrderDetailsClientOfferSeparator = viewOrderDetailsClientOfferSeparator;
    this.viewOrderDetailsPointsEnd = viewOrderDetailsPointsEnd;
    this.viewOrderDetailsPointsSeparator = viewOrderDetailsPointsSeparator;
    this.viewOrderDetailsPointsStart = viewOrderDetailsPointsStart;
    this.viewOrderDetailsSummarySeparator = viewOrderDetailsSummarySeparator;
  }

  /**
   * Implements ViewBinding by returning the view that bind received, so a caller who attaches this
   * root attaches the whole screen tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * For callers without a parent: inflates against a null parent and never attaches. The caller
   * must place the returned root itself, for example as content or inside a container.
   */
  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false means the null parent is never dereferenced on this path.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then binds it. A missing view surfaces as
   * the NullPointerException thrown by bind.
   */
  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when the caller wants attaching. With true,
    // LayoutInflater returns the parent instead of the inflated root, and bind would then search
    // and cast the wrong view. parent is still passed so the root gets layout params created by
    // that parent.
    View root = inflater.inflate(R.layout.activity_order_details, parent, false);
    // When attachToParent is true, parent is dereferenced, so it must be non-null in that case.
    if (attachToParent) {
      // addView with no index appends the root after any children the parent already has.
      parent.addView(root);
    }
    // Binding happens after attaching, so if bind throws, the root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Works on any view tree laid out like this screen, not only one produced by inflate. It does no
   * inflation and keeps no state outside the object it returns.
   */
  @NonNull
  public static ActivityOrderDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below with its id.
    int id;
    // The labelled block lets each failed lookup leave with a single break instead of nesting one
    // if inside another. A full pass returns from inside the block, so falling out of it by break
    // is the only way to reach the throw at the end.
    missingId: {
      // id is set before each lookup and left as is on failure, so after a break it holds the id
      // that was missing. Example: if the app bar, cvOrderDetailsClient, cvOrderDetailsInfoBill
      // and cvOrderDetailsInfoBillImage are found but cvOrderDetailsInfoPayment is not, id equals
      // R.id.cvOrderDetailsInfoPayment at the break. Only that id is reported, even if later views
      // are missing too.
      id = R.id.barOrderDetails;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. It returns null when rootView is not a ViewGroup, so binding a single leaf view
      // fails on this first id.
      View barOrderDetails = ViewBindings.findChildViewById(rootView, id);
      if (barOrderDetails == null) {
        break missingId;
      }
      // Only the returned binding is passed on to the constructor; the raw view found above is not
      // stored in a field of this class.
      AppBarOrderBinding binding_barOrderDetails = AppBarOrderBinding.bind(barOrderDetails);

      // From here on each step repeats the same pattern with a different id and type. Adding a
      // view means adding one such step and threading the new local into the constructor call at
      // the same position as its parameter.
      id = R.id.cvOrderDetailsClient;
      CardView cvOrderDetailsClient = ViewBindings.findChildViewById(rootView, id);
      if (cvOrderDetailsClient == null) {
        break missingId;
      }

      id = R.id.cvOrderDetailsInfoBill;
      CardView cvOrderDetailsInfoBill = ViewBindings.findChildViewById(rootView, id);
      if (cvOrderDetailsInfoBill == null) {
        break missingId;
      }

      id = R.id.cvOrderDetailsInfoBillImage;
      CardView cvOrderDetailsInfoBillImage = ViewBindings.findChildViewById(rootView, id);
      if (cvOrderDetailsInfoBillImage == null) {
        break missingId;
      }

      id = R.id.cvOrderDetailsInfoPayment;
      CardView cvOrderDetailsInfoPayment = ViewBindings.findChildViewById(rootView, id);
      if (cvOrderDetailsInfoPayment == null) {
        break missingId;
      }

      id = R.id.cvOrderDetailsInfoPrice;
      CardView cvOrderDetailsInfoPrice = ViewBindings.findChildViewById(rootView, id);
      if (cvOrderDetailsInfoPrice == null) {
        break missingId;
      }

      id = R.id.cvOrderDetailsInfoType;
      CardView cvOrderDetailsInfoType = ViewBindings.findChildViewById(rootView, id);
      if (cvOrderDetailsInfoType == null) {
        break missingId;
      }

      id = R.id.cvOrderDetailsInfoWeight;
      CardView cvOrderDetailsInfoWeight = ViewBindings.findChildViewById(rootView, id);
      if (cvOrderDetailsInfoWeight == null) {
        break missingId;
      }

      id = R.id.cvOrderDetailsNegative;
      CardView cvOrderDetailsNegative = ViewBindings.findChildViewById(rootView, id);
      if (cvOrderDetailsNegative == null) {
        break missingId;
      }

      id = R.id.cvOrderDetailsPoints;
      CardView cvOrderDetailsPoints = ViewBindings.findChildViewById(rootView, id);
      if (cvOrderDetailsPoints == null) {
        break missingId;
      }

      id = R.id.cvOrderDetailsPositive;
      CardView cvOrderDetailsPositive = ViewBindings.findChildViewById(rootView, id);
      if (cvOrderDetailsPositive == null) {
        break missingId;
      }

      id = R.id.cvOrderDetailsSeller;
      CardView cvOrderDetailsSeller = ViewBindings.findChildViewById(rootView, id);
      if (cvOrderDetailsSeller == null) {
        break missingId;
      }

      id = R.id.cvOrderDetailsSellerImage;
      CardView cvOrderDetailsSellerImage = ViewBindings.findChildViewById(rootView, id);
      if (cvOrderDetailsSellerImage == null) {
        break missingId;
      }

      id = R.id.cvOrderDetailsSummary;
      CardView cvOrderDetailsSummary = ViewBindings.findChildViewById(rootView, id);
      if (cvOrderDetailsSummary == null) {
        break missingId;
      }

      id = R.id.cvOrderNewOffer;
      CardView cvOrderNewOffer = ViewBindings.findChildViewById(rootView, id);
      if (cvOrderNewOffer == null) {
        break missingId;
      }

      // The declared type of each local decides the type check. A view under this id that exists
      // but is not an AppCompatImageView throws ClassCastException at this assignment, before the
      // null test is reached.
      id = R.id.ivOrderDetailsClientCall;
      AppCompatImageView ivOrderDetailsClientCall = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderDetailsClientCall == null) {
        break missingId;
      }

      id = R.id.ivOrderDetailsClientWhatsApp;
      AppCompatImageView ivOrderDetailsClientWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderDetailsClientWhatsApp == null) {
        break missingId;
      }

      id = R.id.ivOrderDetailsInfoBill;
      AppCompatImageView ivOrderDetailsInfoBill = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderDetailsInfoBill == null) {
        break missingId;
      }

      id = R.id.ivOrderDetailsInfoBillImage;
      AppCompatImageView ivOrderDetailsInfoBillImage = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderDetailsInfoBillImage == null) {
        break missingId;
      }

      id = R.id.ivOrderDetailsInfoPayment;
      AppCompatImageView ivOrderDetailsInfoPayment = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderDetailsInfoPayment == null) {
        break missingId;
      }

      id = R.id.ivOrderDetailsInfoPrice;
      AppCompatImageView ivOrderDetailsInfoPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderDetailsInfoPrice == null) {
        break missingId;
      }

      id = R.id.ivOrderDetailsInfoType;
      AppCompatImageView ivOrderDetailsInfoType = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderDetailsInfoType == null) {
        break missingId;
      }

      id = R.id.ivOrderDetailsInfoWeight;
      AppCompatImageView ivOrderDetailsInfoWeight = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderDetailsInfoWeight == null) {
        break missingId;
      }

      id = R.id.ivOrderDetailsPointsEnd;
      AppCompatImageView ivOrderDetailsPointsEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderDetailsPointsEnd == null) {
        break missingId;
      }

      id = R.id.ivOrderDetailsPointsEndArrow;
      AppCompatImageView ivOrderDetailsPointsEndArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderDetailsPointsEndArrow == null) {
        break missingId;
      }

      id = R.id.ivOrderDetailsPointsStart;
      AppCompatImageView ivOrderDetailsPointsStart = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderDetailsPointsStart == null) {
        break missingId;
      }

      id = R.id.ivOrderDetailsPointsStartArrow;
      AppCompatImageView ivOrderDetailsPointsStartArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderDetailsPointsStartArrow == null) {
        break missingId;
      }

      id = R.id.ivOrderDetailsSellerCall;
      AppCompatImageView ivOrderDetailsSellerCall = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderDetailsSellerCall == null) {
        break missingId;
      }

      id = R.id.ivOrderDetailsSellerChat;
      AppCompatImageView ivOrderDetailsSellerChat = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderDetailsSellerChat == null) {
        break missingId;
      }

      id = R.id.ivOrderDetailsSellerImage;
      AppCompatImageView ivOrderDetailsSellerImage = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderDetailsSellerImage == null) {
        break missingId;
      }

      // No lookup and no change to id here: the root itself is cast. id still holds
      // R.id.ivOrderDetailsSellerImage, which does no harm because this step cannot break out. A
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout layOrderDetails = (ConstraintLayout) rootView;

      // Lookups resume after the cast. The order of the steps only decides which id is reported
      // when several are missing; with all views present the result is the same in any order.
      id = R.id.rel;
      RelativeLayout rel = ViewBindings.findChildViewById(rootView, id);
      if (rel == null) {
        break missingId;
      }

      // The text view lookups follow. Each local is typed AppCompatTextView, so a view of another
      // type under the id throws at the assignment, while an absent one breaks to the shared
      // message.
      id = R.id.tvOrderClientMobile;
      AppCompatTextView tvOrderClientMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderClientMobile == null) {
        break missingId;
      }

      id = R.id.tvOrderClientName;
      AppCompatTextView tvOrderClientName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderClientName == null) {
        break missingId;
      }

      id = R.id.tvOrderDetailsBudget;
      AppCompatTextView tvOrderDetailsBudget = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetailsBudget == null) {
        break missingId;
      }

      id = R.id.tvOrderDetailsBudgetValue;
      AppCompatTextView tvOrderDetailsBudgetValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetailsBudgetValue == null) {
        break missingId;
      }

      id = R.id.tvOrderDetailsClient;
      AppCompatTextView tvOrderDetailsClient = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetailsClient == null) {
        break missingId;
      }

      id = R.id.tvOrderDetailsInfo;
      AppCompatTextView tvOrderDetailsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetailsInfo == null) {
        break missingId;
      }

      id = R.id.tvOrderDetailsInfoBill;
      AppCompatTextView tvOrderDetailsInfoBill = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetailsInfoBill == null) {
        break missingId;
      }

      id = R.id.tvOrderDetailsInfoPrice;
      AppCompatTextView tvOrderDetailsInfoPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetailsInfoPrice == null) {
        break missingId;
      }

      id = R.id.tvOrderDetailsInfoType;
      AppCompatTextView tvOrderDetailsInfoType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetailsInfoType == null) {
        break missingId;
      }

      id = R.id.tvOrderDetailsInfoWeight;
      AppCompatTextView tvOrderDetailsInfoWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetailsInfoWeight == null) {
        break missingId;
      }

      id = R.id.tvOrderDetailsNegative;
      AppCompatTextView tvOrderDetailsNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetailsNegative == null) {
        break missingId;
      }

      id = R.id.tvOrderDetailsNewOffer;
      AppCompatTextView tvOrderDetailsNewOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetailsNewOffer == null) {
        break missingId;
      }

      id = R.id.tvOrderDetailsPointsEnd;
      AppCompatTextView tvOrderDetailsPointsEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetailsPointsEnd == null) {
        break missingId;
      }

      id = R.id.tvOrderDetailsPointsStart;
      AppCompatTextView tvOrderDetailsPointsStart = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetailsPointsStart == null) {
        break missingId;
      }

      id = R.id.tvOrderDetailsPositive;
      AppCompatTextView tvOrderDetailsPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetailsPositive == null) {
        break missingId;
      }

      id = R.id.tvOrderDetailsSeller;
      AppCompatTextView tvOrderDetailsSeller = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetailsSeller == null) {
        break missingId;
      }

      id = R.id.tvOrderDetailsSellerCompany;
      AppCompatTextView tvOrderDetailsSellerCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetailsSellerCompany == null) {
        break missingId;
      }

      id = R.id.tvOrderDetailsSellerName;
      AppCompatTextView tvOrderDetailsSellerName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetailsSellerName == null) {
        break missingId;
      }

      id = R.id.tvOrderDetailsSummary;
      AppCompatTextView tvOrderDetailsSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetailsSummary == null) {
        break missingId;
      }

      // Each long summary id is looked up on its own, so a label and its value view can be present
      // or missing independently, and each has its own failure.
      id = R.id.tvOrderDetailsSummaryAppCommission;
      AppCompatTextView tvOrderDetailsSummaryAppCommission = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetailsSummaryAppCommission == null) {
        break missingId;
      }

      id = R.id.tvOrderDetailsSummaryAppCommissionValue;
      AppCompatTextView tvOrderDetailsSummaryAppCommissionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetailsSummaryAppCommissionValue == null) {
        break missingId;
      }

      id = R.id.tvOrderDetailsSummaryExtra;
      AppCompatTextView tvOrderDetailsSummaryExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetailsSummaryExtra == null) {
        break missingId;
      }

      id = R.id.tvOrderDetailsSummaryExtraValue;
      AppCompatTextView tvOrderDetailsSummaryExtraValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetailsSummaryExtraValue == null) {
        break missingId;
      }

      id = R.id.tvOrderDetailsSummaryShipping;
      AppCompatTextView tvOrderDetailsSummaryShipping = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetailsSummaryShipping == null) {
        break missingId;
      }

      id = R.id.tvOrderDetailsSummaryShippingValue;
      AppCompatTextView tvOrderDetailsSummaryShippingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetailsSummaryShippingValue == null) {
        break missingId;
      }

      id = R.id.tvOrderDetailsSummaryTotal;
      AppCompatTextView tvOrderDetailsSummaryTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetailsSummaryTotal == null) {
        break missingId;
      }

      id = R.id.tvOrderDetailsSummaryTotalValue;
      AppCompatTextView tvOrderDetailsSummaryTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetailsSummaryTotalValue == null) {
        break missingId;
      }

      // The last five lookups ask for plain View, so any type of view under these ids passes; only
      // absence fails.
      id = R.id.viewOrderDetailsClientOfferSeparator;
      View viewOrderDetailsClientOfferSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderDetailsClientOfferSeparator == null) {
        break missingId;
      }

      id = R.id.viewOrderDetailsPointsEnd;
      View viewOrderDetailsPointsEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderDetailsPointsEnd == null) {
        break missingId;
      }

      id = R.id.viewOrderDetailsPointsSeparator;
      View viewOrderDetailsPointsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderDetailsPointsSeparator == null) {
        break missingId;
      }

      id = R.id.viewOrderDetailsPointsStart;
      View viewOrderDetailsPointsStart = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderDetailsPointsStart == null) {
        break missingId;
      }

      // Final lookup. If it succeeds, control reaches the return and the throw after the block is
      // skipped.
      id = R.id.viewOrderDetailsSummarySeparator;
      View viewOrderDetailsSummarySeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderDetailsSummarySeparator == null) {
        break missingId;
      }

      // rootView is cast again for the first argument. It is the same object already held in
      // layOrderDetails, so two fields end up referring to one view.
      return new ActivityOrderDetailsBinding((ConstraintLayout) rootView, binding_barOrderDetails,
          cvOrderDetailsClient, cvOrderDetailsInfoBill, cvOrderDetailsInfoBillImage,
          cvOrderDetailsInfoPayment, cvOrderDetailsInfoPrice, cvOrderDetailsInfoType,
          cvOrderDetailsInfoWeight, cvOrderDetailsNegative, cvOrderDetailsPoints,
          cvOrderDetailsPositive, cvOrderDetailsSeller, cvOrderDetailsSellerImage,
          cvOrderDetailsSummary, cvOrderNewOffer, ivOrderDetailsClientCall,
          ivOrderDetailsClientWhatsApp, ivOrderDetailsInfoBill, ivOrderDetailsInfoBillImage,
          ivOrderDetailsInfoPayment, ivOrderDetailsInfoPrice, ivOrderDetailsInfoType,
          ivOrderDetailsInfoWeight, ivOrderDetailsPointsEnd, ivOrderDetailsPointsEndArrow,
          ivOrderDetailsPointsStart, ivOrderDetailsPointsStartArrow, ivOrderDetailsSellerCall,
          ivOrderDetailsSellerChat, ivOrderDetailsSellerImage, layOrderDetails, rel,
          tvOrderClientMobile, tvOrderClientName, tvOrderDetailsBudget, tvOrderDetailsBudgetValue,
          tvOrderDetailsClient, tvOrderDetailsInfo, tvOrderDetailsInfoBill,
          tvOrderDetailsInfoPrice, tvOrderDetailsInfoType, tvOrderDetailsInfoWeight,
          tvOrderDetailsNegative, tvOrderDetailsNewOffer, tvOrderDetailsPointsEnd,
          tvOrderDetailsPointsStart, tvOrderDetailsPositive, tvOrderDetailsSeller,
          tvOrderDetailsSellerCompany, tvOrderDetailsSellerName, tvOrderDetailsSummary,
          tvOrderDetailsSummaryAppCommission, tvOrderDetailsSummaryAppCommissionValue,
          tvOrderDetailsSummaryExtra, tvOrderDetailsSummaryExtraValue, tvOrderDetailsSummaryShipping,
          tvOrderDetailsSummaryShippingValue, tvOrderDetailsSummaryTotal,
          tvOrderDetailsSummaryTotalValue, viewOrderDetailsClientOfferSeparator,
          viewOrderDetailsPointsEnd, viewOrderDetailsPointsSeparator, viewOrderDetailsPointsStart,
          viewOrderDetailsSummarySeparator);
    }
    // This turns the numeric id back into its resource name, in the form
    // "com.zaltano.driver:id/rel", so the message points at the entry in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so code that wants to handle a mismatched layout
    // must catch that type. Only the first missing id is reported per call, so after that view is
    // restored, a later missing view can surface on the next run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
