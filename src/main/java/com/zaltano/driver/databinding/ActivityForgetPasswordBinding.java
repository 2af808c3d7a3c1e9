/*
 * Binds the activity_forget_password layout to typed fields: a ConstraintLayout root holding a
 * button, an edit text, two image views, four text views, two LinearLayoutCompat containers and a
 * SpinKitView. inflate builds the tree without attaching it to the parent, then bind looks up the
 * eleven child ids in a fixed order and stores each view in a public final field. The first id
 * that finds no view ends the lookups and is reported by resource name in a NullPointerException,
 * so a returned binding has every field set.
 */
package com.zaltano.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zaltano.driver.R;

public final class ActivityForgetPasswordBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object as the view passed to
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnForget;

  @NonNull
  public final LinearLayoutCompat codeLayout;

  @NonNull
  public final AppCompatImageView ivCountryCodeForget;

  @NonNull
  public final AppCompatImageView ivLoginLogo;

  @NonNull
  public final LinearLayoutCompat layLoginData;

  @NonNull
  public final AppCompatTextView loginTv;

  @NonNull
  public final AppCompatEditText phoneEtLogin;

  @NonNull
  public final SpinKitView spinKitForgetPassword;

  @NonNull
  public final AppCompatTextView tvCountryCodeForget;

  @NonNull
  public final AppCompatTextView tvLogin2;

  @NonNull
  public final AppCompatTextView tvWelcomeBack;

  private ActivityForgetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnForget, @NonNull LinearLayoutCompat codeLayout,
      @NonNull AppCompatImageView ivCountryCodeForget, @NonNull AppCompatImageView ivLoginLogo,
      @NonNull LinearLayoutCompat layLoginData, @NonNull AppCompatTextView loginTv,
      @NonNull AppCompatEditText phoneEtLogin, @NonNull SpinKitView spinKitForgetPassword,
      @NonNull AppCompatTextView tvCountryCodeForget, @NonNull AppCompatTextView tvLogin2,
      @NonNull AppCompatTextView tvWelcomeBack) {
    this.rootView = rootView;
    this.btnForget = btnForget;
    this.codeLayout = codeLayout;
    this.ivCountryCodeForget = ivCountryCodeForget;
    this.ivLoginLogo = ivLoginLogo;
    this.layLoginData = layLoginData;
    this.loginTv = loginTv;
    this.phoneEtLogin = phoneEtLogin;
    this.spinKitForgetPassword = spinKitForgetPassword;
    this.tvCountryCodeForget = tvCountryCodeForget;
    this.tvLogin2 = tvLogin2;
    this.tvWelcomeBack = tvWelcomeBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout params declared on the root are not applied, and the root is left
   * unattached.
   */
  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than parent, which is what
    // bind expects; attaching happens below only when asked.
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with null, this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.btnForget;
      // findChildViewById searches rootView's children for the id. Its generic result is cast by
      // assignment, so a view with this id but another class throws ClassCastException instead of
      // returning null.
      AppCompatButton btnForget = ViewBindings.findChildViewById(rootView, id);
      if (btnForget == null) {
        // Breaking the label skips the return below and lands on the error path with id still
        // naming this view.
        break missingId;
      }

      id = R.id.codeLayout;
      LinearLayoutCompat codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.ivCountryCodeForget;
      AppCompatImageView ivCountryCodeForget = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryCodeForget == null) {
        break missingId;
      }

      id = R.id.ivLoginLogo;
      AppCompatImageView ivLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginLogo == null) {
        break missingId;
      }

      id = R.id.layLoginData;
      LinearLayoutCompat layLoginData = ViewBindings.findChildViewById(rootView, id);
      if (layLoginData == null) {
        break missingId;
      }

      id = R.id.loginTv;
      AppCompatTextView loginTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTv == null) {
        break missingId;
      }

      id = R.id.phoneEtLogin;
      AppCompatEditText phoneEtLogin = ViewBindings.findChildViewById(rootView, id);
      if (phoneEtLogin == null) {
        break missingId;
      }

      id = R.id.spinKitForgetPassword;
      SpinKitView spinKitForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (spinKitForgetPassword == null) {
        break missingId;
      }

      id = R.id.tvCountryCodeForget;
      AppCompatTextView tvCountryCodeForget = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCodeForget == null) {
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

      // Reached only after all eleven lookups succeeded; the cast requires the inflated root to be
      // a ConstraintLayout.
      return new ActivityForgetPasswordBinding((ConstraintLayout) rootView, btnForget, codeLayout,
          ivCountryCodeForget, ivLoginLogo, layLoginData, loginTv, phoneEtLogin,
          spinKitForgetPassword, tvCountryCodeForget, tvLogin2, tvWelcomeBack);
    }
    // getResourceName turns the int id into a name of the form package:id/entry, for example one
    // ending in id/btnForget when the first lookup failed. Only that first absent id is reported,
    // even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
