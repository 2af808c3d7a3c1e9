/*
 * Binds the activity_login layout to typed fields: a button, two edit texts, an image view, two
 * text views, three LinearLayoutCompat rows, a RelativeLayout and a SpinKitView, all under a
 * ConstraintLayout root. inflate produces the tree and passes its root to bind, which fetches
 * children by id one after another. bind aborts on the first absent id with a NullPointerException
 * that names it. The root itself also fills the layLogin field, so layLogin and getRoot return the
 * same object.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zaltano.driver.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Same object as layLogin; getRoot narrows ViewBinding's return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final AppCompatEditText etLoginMobile;

  @NonNull
  public final AppCompatEditText etLoginPassword;

  @NonNull
  public final AppCompatImageView ivLoginCountry;

  /**
   * Not looked up by id: bind fills it with the root view, so it never refers to a nested layout.
   */
  @NonNull
  public final ConstraintLayout layLogin;

  @NonNull
  public final LinearLayoutCompat linLoginCountry;

  @NonNull
  public final LinearLayoutCompat linLoginRegister;

  @NonNull
  public final LinearLayoutCompat llPasswordLogin;

  @NonNull
  public final RelativeLayout rel;

  @NonNull
  public final SpinKitView skvLogin;

  @NonNull
  public final AppCompatTextView tvLoginCountry;

  @NonNull
  public final AppCompatTextView tvLoginForgetPassword;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnLogin, @NonNull AppCompatEditText etLoginMobile,
      @NonNull AppCompatEditText etLoginPassword, @NonNull AppCompatImageView ivLoginCountry,
      @NonNull ConstraintLayout layLogin, @NonNull LinearLayoutCompat linLoginCountry,
      @NonNull LinearLayoutCompat linLoginRegister, @NonNull LinearLayoutCompat llPasswordLogin,
      @NonNull RelativeLayout rel, @NonNull SpinKitView skvLogin,
      @NonNull AppCompatTextView tvLoginCountry, @NonNull AppCompatTextView tvLoginForgetPassword) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etLoginMobile = etLoginMobile;
    this.etLoginPassword = etLoginPassword;
    this.ivLoginCountry = ivLoginCountry;
    this.layLogin = layLogin;
    this.linLoginCountry = linLoginCountry;
    this.linLoginRegister = linLoginRegister;
    this.llPasswordLogin = llPasswordLogin;
    this.rel = rel;
    this.skvLogin = skvLogin;
    this.tvLoginCountry = tvLoginCountry;
    this.tvLoginForgetPassword = tvLoginForgetPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout params declared on the root are not applied until the view is added
   * somewhere.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent produce layout params for the root, while
    // inflate still returns the root rather than parent, which bind requires.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since addView on null throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.btnLogin;
      // Lookups run in a fixed order; if several ids are absent, only the first, here btnLogin, is
      // reported.
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        // Jumps past the return to the error path while id still holds R.id.btnLogin.
        break missingId;
      }

      id = R.id.etLoginMobile;
      AppCompatEditText etLoginMobile = ViewBindings.findChildViewById(rootView, id);
      if (etLoginMobile == null) {
        break missingId;
      }

      id = R.id.etLoginPassword;
      AppCompatEditText etLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPassword == null) {
        break missingId;
      }

      id = R.id.ivLoginCountry;
      AppCompatImageView ivLoginCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginCountry == null) {
        break missingId;
      }

      // layLogin is the root itself, so no id search is done and no break is possible for it; a
      // root of another class throws ClassCastException here.
      ConstraintLayout layLogin = (ConstraintLayout) rootView;

      id = R.id.linLoginCountry;
      LinearLayoutCompat linLoginCountry = ViewBindings.findChildViewById(rootView, id);
      if (linLoginCountry == null) {
        break missingId;
      }

      id = R.id.linLoginRegister;
      LinearLayoutCompat linLoginRegister = ViewBindings.findChildViewById(rootView, id);
      if (linLoginRegister == null) {
        break missingId;
      }

      id = R.id.llPasswordLogin;
      LinearLayoutCompat llPasswordLogin = ViewBindings.findChildViewById(rootView, id);
      if (llPasswordLogin == null) {
        break missingId;
      }

      id = R.id.rel;
      // The assignment casts the generic result, so a view with id rel that is not a
      // RelativeLayout fails with ClassCastException rather than reaching the null check.
      RelativeLayout rel = ViewBindings.findChildViewById(rootView, id);
      if (rel == null) {
        break missingId;
      }

      id = R.id.skvLogin;
      SpinKitView skvLogin = ViewBindings.findChildViewById(rootView, id);
      if (skvLogin == null) {
        break missingId;
      }

      id = R.id.tvLoginCountry;
      AppCompatTextView tvLoginCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginCountry == null) {
        break missingId;
      }

      id = R.id.tvLoginForgetPassword;
      AppCompatTextView tvLoginForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginForgetPassword == null) {
        break missingId;
      }

      return new ActivityLoginBinding((ConstraintLayout) rootView, btnLogin, etLoginMobile,
          etLoginPassword, ivLoginCountry, layLogin, linLoginCountry, linLoginRegister,
          llPasswordLogin, rel, skvLogin, tvLoginCountry, tvLoginForgetPassword);
    }
    // Converts the int id into its package:id/entry resource name for the message, for example one
    // ending in id/skvLogin if that view was the first absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
