/*
 * Binds the activity_withdrawal layout to typed fields: a nested app bar binding, two buttons and
 * their container, an editable value field inside its own container, a RecyclerView, several text
 * views, a loading container and a plain view. The inflate overloads create the tree and pass its
 * root to bind, which checks twelve ids in a fixed order. bind returns an instance only when every
 * id is found. Otherwise it throws naming the first missing id, so any instance it returns has all
 * fields non-null.
 */
package com.zaltano.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltano.driver.R;

public final class ActivityWithdrawalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarTransparentWithHoloBackBinding barLayout;

  @NonNull
  public final AppCompatButton btnAddIban;

  @NonNull
  public final AppCompatButton btnConfirmWithdraw;

  @NonNull
  public final LinearLayoutCompat btnsParent;

  @NonNull
  public final AppCompatEditText etValue;

  @NonNull
  public final RelativeLayout loadingContainerWithdrawal;

  /**
   * The RecyclerView is bound here without an adapter or layout manager. Whoever uses this binding
   * must set both before it can show items.
   */
  @NonNull
  public final RecyclerView rvIbans;

  @NonNull
  public final AppCompatTextView tvReg2Icon1;

  @NonNull
  public final AppCompatTextView tvSelectIbanLabel;

  @NonNull
  public final AppCompatTextView tvemptyIbans;

  @NonNull
  public final RelativeLayout valueParent;

  /**
   * Typed only as View, so callers get no subclass methods without their own cast.
   */
  @NonNull
  public final View viewReg1;

  private ActivityWithdrawalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarTransparentWithHoloBackBinding barLayout,
      @NonNull AppCompatButton btnAddIban, @NonNull AppCompatButton btnConfirmWithdraw,
      @NonNull LinearLayoutCompat btnsParent, @NonNull AppCompatEditText etValue,
      @NonNull RelativeLayout loadingContainerWithdrawal, @NonNull RecyclerView rvIbans,
      @NonNull AppCompatTextView tvReg2Icon1, @NonNull AppCompatTextView tvSelectIbanLabel,
      @NonNull AppCompatTextView tvemptyIbans, @NonNull RelativeLayout valueParent,
      @NonNull View viewReg1) {
    this.rootView = rootView;
    this.barLayout = barLayout;
    this.btnAddIban = btnAddIban;
    this.btnConfirmWithdraw = btnConfirmWithdraw;
    this.btnsParent = btnsParent;
    this.etValue = etValue;
    this.loadingContainerWithdrawal = loadingContainerWithdrawal;
    this.rvIbans = rvIbans;
    this.tvReg2Icon1 = tvReg2Icon1;
    this.tvSelectIbanLabel = tvSelectIbanLabel;
    this.tvemptyIbans = tvemptyIbans;
    this.valueParent = valueParent;
    this.viewReg1 = viewReg1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false, so the returned view is the inflated root. A non-null
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.barLayout;
      View barLayout = ViewBindings.findChildViewById(rootView, id);
      if (barLayout == null) {
        break missingId;
      }
      // Created as soon as the bar view is found, before the other eleven lookups, so a later
      // failure leaves this object unused.
      AppBarTransparentWithHoloBackBinding binding_barLayout = AppBarTransparentWithHoloBackBinding.bind(barLayout);

      id = R.id.btnAddIban;
      AppCompatButton btnAddIban = ViewBindings.findChildViewById(rootView, id);
      if (btnAddIban == null) {
        break missingId;
      }

      id = R.id.btnConfirmWithdraw;
      AppCompatButton btnConfirmWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmWithdraw == null) {
        break missingId;
      }

      id = R.id.btnsParent;
      LinearLayoutCompat btnsParent = ViewBindings.findChildViewById(rootView, id);
      if (btnsParent == null) {
        break missingId;
      }

      id = R.id.etValue;
      AppCompatEditText etValue = ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.loadingContainerWithdrawal;
      RelativeLayout loadingContainerWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainerWithdrawal == null) {
        break missingId;
      }

      id = R.id.rvIbans;
      RecyclerView rvIbans = ViewBindings.findChildViewById(rootView, id);
      if (rvIbans == null) {
        break missingId;
      }

      id = R.id.tvReg2Icon1;
      AppCompatTextView tvReg2Icon1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReg2Icon1 == null) {
        break missingId;
      }

      id = R.id.tvSelectIbanLabel;
      AppCompatTextView tvSelectIbanLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectIbanLabel == null) {
        break missingId;
      }

      id = R.id.tvemptyIbans;
      AppCompatTextView tvemptyIbans = ViewBindings.findChildViewById(rootView, id);
      if (tvemptyIbans == null) {
        break missingId;
      }

      id = R.id.valueParent;
      RelativeLayout valueParent = ViewBindings.findChildViewById(rootView, id);
      if (valueParent == null) {
        break missingId;
      }

      // Looked up as a plain View, so the generic call succeeds whatever widget type the layout
      // uses for this id.
      id = R.id.viewReg1;
      View viewReg1 = ViewBindings.findChildViewById(rootView, id);
      if (viewReg1 == null) {
        break missingId;
      }

      // The constructor takes thirteen values in the same order as the lookups above, with the
      // root first. The root cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityWithdrawalBinding((ConstraintLayout) rootView, binding_barLayout,
          btnAddIban, btnConfirmWithdraw, btnsParent, etValue, loadingContainerWithdrawal, rvIbans,
          tvReg2Icon1, tvSelectIbanLabel, tvemptyIbans, valueParent, viewReg1);
    }
    // Worked case: if rvIbans is absent, six lookups pass and id is left at rvIbans's value. The
    // message then ends with its full resource name, and the five later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
