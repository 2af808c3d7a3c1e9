/*
 * Collects typed references for the contact-us layout. These are an included app bar binding, the
 * edit texts etUserName, phoneEtLogin and etMessageContent, a country-code image and text,
 * LinearLayoutCompat and RelativeLayout wrappers, a loading container, a plain View and the send
 * button. inflate builds R.layout.activity_contact_us and hands the root to bind, which resolves
 * each id in order and turns the bar view into its own nested binding. It returns only once all
 * fourteen lookups succeed; a missing view ends binding with a NullPointerException carrying that
 * view's resource name.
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

import com.zaltano.driver.R;

public final class ActivityContactUsBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding built from the barLayout view, not the view itself; its members are
   * reached through this object.
   */
  @NonNull
  public final AppBarTransparentWithHoloBackBinding barLayout;

  @NonNull
  public final AppCompatButton btnSendContactUs;

  @NonNull
  public final LinearLayoutCompat codeLayoutContact;

  @NonNull
  public final AppCompatEditText etMessageContent;

  @NonNull
  public final AppCompatEditText etUserName;

  @NonNull
  public final AppCompatImageView ivCountryCodeContact;

  @NonNull
  public final AppCompatImageView ivReg1Icon;

  @NonNull
  public final LinearLayoutCompat layMobileData;

  @NonNull
  public final RelativeLayout layUserName;

  @NonNull
  public final RelativeLayout loadingContainerContactUs;

  /**
   * Resolved only beneath this layout's root, so views with the same id in other layouts are never
   * returned here.
   */
  @NonNull
  public final AppCompatEditText phoneEtLogin;

  @NonNull
  public final AppCompatTextView tvContactHint;

  @NonNull
  public final AppCompatTextView tvCountryCodeContact;

  /**
   * Plain View type, so any element class with this id satisfies the lookup.
   */
  @NonNull
  public final View viewReg1;

  /**
   * Private so that bind is the only entry point, and every field is set from a lookup that has
   * already been null-checked.
   */
  private ActivityContactUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarTransparentWithHoloBackBinding barLayout,
      @NonNull AppCompatButton btnSendContactUs, @NonNull LinearLayoutCompat codeLayoutContact,
      @NonNull AppCompatEditText etMessageContent, @NonNull AppCompatEditText etUserName,
      @NonNull AppCompatImageView ivCountryCodeContact, @NonNull AppCompatImageView ivReg1Icon,
      @NonNull LinearLayoutCompat layMobileData, @NonNull RelativeLayout layUserName,
      @NonNull RelativeLayout loadingContainerContactUs, @NonNull AppCompatEditText phoneEtLogin,
      @NonNull AppCompatTextView tvContactHint, @NonNull AppCompatTextView tvCountryCodeContact,
      @NonNull View viewReg1) {
    this.rootView = rootView;
    this.barLayout = barLayout;
    this.btnSendContactUs = btnSendContactUs;
    this.codeLayoutContact = codeLayoutContact;
    this.etMessageContent = etMessageContent;
    this.etUserName = etUserName;
    this.ivCountryCodeContact = ivCountryCodeContact;
    this.ivReg1Icon = ivReg1Icon;
    this.layMobileData = layMobileData;
    this.layUserName = layUserName;
    this.loadingContainerContactUs = loadingContainerContactUs;
    this.phoneEtLogin = phoneEtLogin;
    this.tvContactHint = tvContactHint;
    this.tvCountryCodeContact = tvCountryCodeContact;
    this.viewReg1 = viewReg1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is neither parented nor attached; the caller places the returned getRoot view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout root instead of the parent; the parent
    // only provides layout params, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // The order of checks decides which id is reported: if barLayout and viewReg1 are both
      // missing, the message names barLayout, and nothing after it is looked up.
      id = R.id.barLayout;
      View barLayout = ViewBindings.findChildViewById(rootView, id);
      if (barLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any failure inside it surfaces
      // before btnSendContactUs and the later views are checked.
      AppBarTransparentWithHoloBackBinding binding_barLayout = AppBarTransparentWithHoloBackBinding.bind(barLayout);

      id = R.id.btnSendContactUs;
      AppCompatButton btnSendContactUs = ViewBindings.findChildViewById(rootView, id);
      if (btnSendContactUs == null) {
        break missingId;
      }

      id = R.id.codeLayoutContact;
      LinearLayoutCompat codeLayoutContact = ViewBindings.findChildViewById(rootView, id);
      if (codeLayoutContact == null) {
        break missingId;
      }

      id = R.id.etMessageContent;
      AppCompatEditText etMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (etMessageContent == null) {
        break missingId;
      }

      id = R.id.etUserName;
      AppCompatEditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      // The layout id is spelled iv_country_code_contact while the field is ivCountryCodeContact;
      // tv_country_code_contact below follows the same pattern.
      id = R.id.iv_country_code_contact;
      AppCompatImageView ivCountryCodeContact = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryCodeContact == null) {
        break missingId;
      }

      id = R.id.ivReg1Icon;
      AppCompatImageView ivReg1Icon = ViewBindings.findChildViewById(rootView, id);
      if (ivReg1Icon == null) {
        break missingId;
      }

      id = R.id.layMobileData;
      LinearLayoutCompat layMobileData = ViewBindings.findChildViewById(rootView, id);
      if (layMobileData == null) {
        break missingId;
      }

      id = R.id.layUserName;
      RelativeLayout layUserName = ViewBindings.findChildViewById(rootView, id);
      if (layUserName == null) {
        break missingId;
      }

      id = R.id.loadingContainerContactUs;
      RelativeLayout loadingContainerContactUs = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainerContactUs == null) {
        break missingId;
      }

      id = R.id.phoneEtLogin;
      AppCompatEditText phoneEtLogin = ViewBindings.findChildViewById(rootView, id);
      if (phoneEtLogin == null) {
        break missingId;
      }

      id = R.id.tvContactHint;
      AppCompatTextView tvContactHint = ViewBindings.findChildViewById(rootView, id);
      if (tvContactHint == null) {
        break missingId;
      }

      id = R.id.tv_country_code_contact;
      AppCompatTextView tvCountryCodeContact = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCodeContact == null) {
        break missingId;
      }

      id = R.id.viewReg1;
      View viewReg1 = ViewBindings.findChildViewById(rootView, id);
      if (viewReg1 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails with
      // ClassCastException.
      return new ActivityContactUsBinding((ConstraintLayout) rootView, binding_barLayout,
          btnSendContactUs, codeLayoutContact, etMessageContent, etUserName,
          ivCountryCodeContact, ivReg1Icon, layMobileData, layUserName,
          loadingContainerContactUs, phoneEtLogin, tvContactHint, tvCountryCodeContact, viewReg1);
    }
    // getResourceName turns the failed constant into its package:id/name form, which becomes the
    // tail of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
