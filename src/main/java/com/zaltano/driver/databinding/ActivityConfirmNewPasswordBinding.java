/*
 * Gives typed access to the fourteen views of the confirm-new-password layout: two edit texts with
 * their RelativeLayout wrappers, image views, plain View elements, a save button, a SpinKitView
 * and several text views. inflate builds the tree from R.layout.activity_confirm_new_password and
 * delegates to bind. bind checks each required id in declaration order and returns a binding only
 * when all are present. Callers therefore get either every reference non-null or an exception
 * naming the first missing id.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zaltano.driver.R;

public final class ActivityConfirmNewPasswordBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSaveNewPassword;

  @NonNull
  public final AppCompatEditText etRegPassword1;

  @NonNull
  public final AppCompatEditText etRegPassword2;

  @NonNull
  public final AppCompatImageView ivLoginLogo;

  @NonNull
  public final AppCompatImageView ivReg1Icon4;

  @NonNull
  public final AppCompatImageView ivReg1Icon5;

  @NonNull
  public final RelativeLayout layPassword1;

  @NonNull
  public final RelativeLayout layPassword2;

  @NonNull
  public final AppCompatTextView loginTv;

  /**
   * Typed as plain View, so the lookup accepts any element with this id whatever its class;
   * regView5 is handled the same way.
   */
  @NonNull
  public final View regView4;

  @NonNull
  public final View regView5;

  @NonNull
  public final SpinKitView spinKitConfirmNewPassword;

  @NonNull
  public final AppCompatTextView tvLogin2;

  @NonNull
  public final AppCompatTextView tvWelcomeBack;

  /**
   * Private so that bind is the only way to create an instance; each of the fourteen views reaches
   * here only after its null check has passed.
   */
  private ActivityConfirmNewPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSaveNewPassword, @NonNull AppCompatEditText etRegPassword1,
      @NonNull AppCompatEditText etRegPassword2, @NonNull AppCompatImageView ivLoginLogo,
      @NonNull AppCompatImageView ivReg1Icon4, @NonNull AppCompatImageView ivReg1Icon5,
      @NonNull RelativeLayout layPassword1, @NonNull RelativeLayout layPassword2,
      @NonNull AppCompatTextView loginTv, @NonNull View regView4, @NonNull View regView5,
      @NonNull SpinKitView spinKitConfirmNewPassword, @NonNull AppCompatTextView tvLogin2,
      @NonNull AppCompatTextView tvWelcomeBack) {
    this.rootView = rootView;
    this.btnSaveNewPassword = btnSaveNewPassword;
    this.etRegPassword1 = etRegPassword1;
    this.etRegPassword2 = etRegPassword2;
    this.ivLoginLogo = ivLoginLogo;
    this.ivReg1Icon4 = ivReg1Icon4;
    this.ivReg1Icon5 = ivReg1Icon5;
    this.layPassword1 = layPassword1;
    this.layPassword2 = layPassword2;
    this.loginTv = loginTv;
    this.regView4 = regView4;
    this.regView5 = regView5;
    this.spinKitConfirmNewPassword = spinKitConfirmNewPassword;
    this.tvLogin2 = tvLogin2;
    this.tvWelcomeBack = tvWelcomeBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither sets layout params from a container nor attaches the root; the caller decides where
    // the returned getRoot view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here: passing true would make inflate return the parent rather than
    // the layout root. The parent only supplies layout params, and the addView below attaches the
    // root when asked.
    View root = inflater.inflate(R.layout.activity_confirm_new_password, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmNewPasswordBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so with both
      // btnSaveNewPassword and tvWelcomeBack absent, the error names only btnSaveNewPassword.
      id = R.id.btnSaveNewPassword;
      AppCompatButton btnSaveNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveNewPassword == null) {
        break missingId;
      }

      // The layout id is spelled et_reg_password1 while the field is etRegPassword1, so a search
      // for one spelling will not find the other.
      id = R.id.et_reg_password1;
      AppCompatEditText etRegPassword1 = ViewBindings.findChildViewById(rootView, id);
      if (etRegPassword1 == null) {
        break missingId;
      }

      id = R.id.et_reg_password2;
      AppCompatEditText etRegPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (etRegPassword2 == null) {
        break missingId;
      }

      id = R.id.ivLoginLogo;
      AppCompatImageView ivLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginLogo == null) {
        break missingId;
      }

      // The id styles are mixed: iv_reg1_icon4 uses underscores while its neighbour ivReg1Icon5
      // does not, and each R constant must match the layout's spelling exactly.
      id = R.id.iv_reg1_icon4;
      AppCompatImageView ivReg1Icon4 = ViewBindings.findChildViewById(rootView, id);
      if (ivReg1Icon4 == null) {
        break missingId;
      }

      id = R.id.ivReg1Icon5;
      AppCompatImageView ivReg1Icon5 = ViewBindings.findChildViewById(rootView, id);
      if (ivReg1Icon5 == null) {
        break missingId;
      }

      id = R.id.layPassword1;
      RelativeLayout layPassword1 = ViewBindings.findChildViewById(rootView, id);
      if (layPassword1 == null) {
        break missingId;
      }

      id = R.id.layPassword2;
      RelativeLayout layPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (layPassword2 == null) {
        break missingId;
      }

      id = R.id.loginTv;
      AppCompatTextView loginTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTv == null) {
        break missingId;
      }

      id = R.id.regView4;
      View regView4 = ViewBindings.findChildViewById(rootView, id);
      if (regView4 == null) {
        break missingId;
      }

      id = R.id.regView5;
      View regView5 = ViewBindings.findChildViewById(rootView, id);
      if (regView5 == null) {
        break missingId;
      }

      id = R.id.spinKit_confirm_new_password;
      // The generic lookup is cast to SpinKitView at this assignment, so an element of another
      // class under this id fails with ClassCastException rather than returning null.
      SpinKitView spinKitConfirmNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (spinKitConfirmNewPassword == null) {
        break missingId;
      }

      id = R.id.tvLogin2;
      AppCompatTextView tvLogin2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin2 == null) {
        break missingId;
      }

      id = R.id.tvWelcomeBack;
      AppCompatTextView tvWelcomeBack = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeBack == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, the same type that getRoot
      // returns.
      return new ActivityConfirmNewPasswordBinding((ConstraintLayout) rootView,
          btnSaveNewPassword, etRegPassword1, etRegPassword2, ivLoginLogo, ivReg1Icon4,
          ivReg1Icon5, layPassword1, layPassword2, loginTv, regView4, regView5,
          spinKitConfirmNewPassword, tvLogin2, tvWelcomeBack);
    }
    // id still holds the constant of the lookup that failed; getResourceName turns it into the
    // package:id/name form that is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
