/*
 * Binds the update_password_activity layout to typed fields. inflate builds the view tree from
 * that layout and hands its root to bind, which looks up each required child by resource id and
 * passes them all, with the root, to the private constructor. Callers get either a fully filled
 * instance whose public fields are fixed for its life, or a NullPointerException naming the first
 * id that was not found. Instances share no state, and each inflate or bind call makes a new one.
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

public final class UpdatePasswordActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is assigned once in the constructor. Because bind rejects any null
   * lookup, each of them is non-null on every instance.
   */
  @NonNull
  public final AppCompatButton btnUpdateNewPassword;

  @NonNull
  public final AppCompatEditText etRegPassword1;

  @NonNull
  public final AppCompatEditText etRegPassword11;

  @NonNull
  public final AppCompatEditText etRegPassword2;

  @NonNull
  public final AppCompatImageView ivLoginLogo;

  @NonNull
  public final AppCompatImageView ivReg1Icon4;

  @NonNull
  public final AppCompatImageView ivReg1Icon44;

  @NonNull
  public final AppCompatImageView ivReg1Icon5;

  @NonNull
  public final RelativeLayout layOldPassword;

  @NonNull
  public final RelativeLayout layPassword1;

  @NonNull
  public final RelativeLayout layPassword2;

  @NonNull
  public final View regView4;

  @NonNull
  public final View regView44;

  @NonNull
  public final View regView5;

  @NonNull
  public final SpinKitView spinKitUpdateNewPassword;

  @NonNull
  public final AppCompatTextView tvLogin2;

  @NonNull
  public final AppCompatTextView tvWelcomeBack;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found. The constructor just stores them and does no checks of its own.
   */
  private UpdatePasswordActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnUpdateNewPassword, @NonNull AppCompatEditText etRegPassword1,
      @NonNull AppCompatEditText etRegPassword11, @NonNull AppCompatEditText etRegPassword2,
      @NonNull AppCompatImageView ivLoginLogo, @NonNull AppCompatImageView ivReg1Icon4,
      @NonNull AppCompatImageView ivReg1Icon44, @NonNull AppCompatImageView ivReg1Icon5,
      @NonNull RelativeLayout layOldPassword, @NonNull RelativeLayout layPassword1,
      @NonNull RelativeLayout layPassword2, @NonNull View regView4, @NonNull View regView44,
      @NonNull View regView5, @NonNull SpinKitView spinKitUpdateNewPassword,
      @NonNull AppCompatTextView tvLogin2, @NonNull AppCompatTextView tvWelcomeBack) {
    this.rootView = rootView;
    this.btnUpdateNewPassword = btnUpdateNewPassword;
    this.etRegPassword1 = etRegPassword1;
    this.etRegPassword11 = etRegPassword11;
    this.etRegPassword2 = etRegPassword2;
    this.ivLoginLogo = ivLoginLogo;
    this.ivReg1Icon4 = ivReg1Icon4;
    this.ivReg1Icon44 = ivReg1Icon44;
    this.ivReg1Icon5 = ivReg1Icon5;
    this.layOldPassword = layOldPassword;
    this.layPassword1 = layPassword1;
    this.layPassword2 = layPassword2;
    this.regView4 = regView4;
    this.regView44 = regView44;
    this.regView5 = regView5;
    this.spinKitUpdateNewPassword = spinKitUpdateNewPassword;
    this.tvLogin2 = tvLogin2;
    this.tvWelcomeBack = tvWelcomeBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdatePasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the tree is built without a parent and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdatePasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach always false and, when asked, adds the root by hand afterwards; passing
    // parent still lets the inflater build layout params for the root. With attachToParent true
    // the parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.update_password_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a lookup fails, the root has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static UpdatePasswordActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out of it with id still set, skipping the
    // constructor call, while finishing all lookups returns from inside. So the code after the
    // block runs only on failure. Lookups go in a fixed order, so with two views missing the
    // earlier one is reported, e.g. btnUpdateNewPassword rather than tvWelcomeBack.
    missingId: {
      id = R.id.btnUpdateNewPassword;
      // findChildViewById returns null rather than throwing when no view with this id is found
      // under rootView, and the null check below relies on that.
      AppCompatButton btnUpdateNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateNewPassword == null) {
        break missingId;
      }

      id = R.id.etRegPassword1;
      AppCompatEditText etRegPassword1 = ViewBindings.findChildViewById(rootView, id);
      if (etRegPassword1 == null) {
        break missingId;
      }

      id = R.id.etRegPassword11;
      AppCompatEditText etRegPassword11 = ViewBindings.findChildViewById(rootView, id);
      if (etRegPassword11 == null) {
        break missingId;
      }

      id = R.id.etRegPassword2;
      AppCompatEditText etRegPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (etRegPassword2 == null) {
        break missingId;
      }

      id = R.id.ivLoginLogo;
      AppCompatImageView ivLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginLogo == null) {
        break missingId;
      }

      id = R.id.ivReg1Icon4;
      AppCompatImageView ivReg1Icon4 = ViewBindings.findChildViewById(rootView, id);
      if (ivReg1Icon4 == null) {
        break missingId;
      }

      id = R.id.ivReg1Icon44;
      AppCompatImageView ivReg1Icon44 = ViewBindings.findChildViewById(rootView, id);
      if (ivReg1Icon44 == null) {
        break missingId;
      }

      id = R.id.ivReg1Icon5;
      AppCompatImageView ivReg1Icon5 = ViewBindings.findChildViewById(rootView, id);
      if (ivReg1Icon5 == null) {
        break missingId;
      }

      id = R.id.layOldPassword;
      RelativeLayout layOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (layOldPassword == null) {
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

      id = R.id.regView4;
      View regView4 = ViewBindings.findChildViewById(rootView, id);
      if (regView4 == null) {
        break missingId;
      }

      id = R.id.regView44;
      View regView44 = ViewBindings.findChildViewById(rootView, id);
      if (regView44 == null) {
        break missingId;
      }

      id = R.id.regView5;
      View regView5 = ViewBindings.findChildViewById(rootView, id);
      if (regView5 == null) {
        break missingId;
      }

      id = R.id.spinKitUpdateNewPassword;
      SpinKitView spinKitUpdateNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (spinKitUpdateNewPassword == null) {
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

      // Reached only when all seventeen child lookups returned non-null; the cast of the root is
      // the last step that can fail.
      return new UpdatePasswordActivityBinding((ConstraintLayout) rootView, btnUpdateNewPassword,
          etRegPassword1, etRegPassword11, etRegPassword2, ivLoginLogo, ivReg1Icon4, ivReg1Icon44,
          ivReg1Icon5, layOldPassword, layPassword1, layPassword2, regView4, regView44, regView5,
          spinKitUpdateNewPassword, tvLogin2, tvWelcomeBack);
    }
    // id still holds the value set just before the failing lookup, and getResourceName turns it
    // into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
