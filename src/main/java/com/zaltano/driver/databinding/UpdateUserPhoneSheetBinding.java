/*
 * Binds the update_user_phone_sheet layout to typed fields in the same way. inflate builds the
 * tree and passes its root to bind, which resolves six required children by id and hands them,
 * with the root, to the private constructor. The result is either a complete instance with fixed,
 * non-null public fields or a NullPointerException naming the first missing id. The root must be a
 * ConstraintLayout for the final cast to succeed.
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

import com.zaltano.driver.R;

public final class UpdateUserPhoneSheetBinding implements ViewBinding {
  /**
   * Top view returned by getRoot; it is the same view bind was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat codeLayoutOtp;

  @NonNull
  public final AppCompatImageView ivCountryCodeRegister;

  @NonNull
  public final LinearLayoutCompat layMobileData;

  @NonNull
  public final AppCompatEditText phoneEtRegister;

  @NonNull
  public final AppCompatTextView tvCountryCodeRegister;

  @NonNull
  public final AppCompatButton updatePhoneOtop;

  private UpdateUserPhoneSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat codeLayoutOtp,
      @NonNull AppCompatImageView ivCountryCodeRegister,
      @NonNull LinearLayoutCompat layMobileData, @NonNull AppCompatEditText phoneEtRegister,
      @NonNull AppCompatTextView tvCountryCodeRegister, @NonNull AppCompatButton updatePhoneOtop) {
    this.rootView = rootView;
    this.codeLayoutOtp = codeLayoutOtp;
    this.ivCountryCodeRegister = ivCountryCodeRegister;
    this.layMobileData = layMobileData;
    this.phoneEtRegister = phoneEtRegister;
    this.tvCountryCodeRegister = tvCountryCodeRegister;
    this.updatePhoneOtop = updatePhoneOtop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateUserPhoneSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the sheet without a parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateUserPhoneSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the parent only supplies layout params. The root is added
    // afterwards when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.update_user_phone_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A lookup failure in bind surfaces after the root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static UpdateUserPhoneSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null breaks out with id unchanged. So if
    // phoneEtRegister and updatePhoneOtop are both missing, only phoneEtRegister is named.
    missingId: {
      id = R.id.codeLayoutOtp;
      LinearLayoutCompat codeLayoutOtp = ViewBindings.findChildViewById(rootView, id);
      if (codeLayoutOtp == null) {
        break missingId;
      }

      id = R.id.ivCountryCodeRegister;
      AppCompatImageView ivCountryCodeRegister = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryCodeRegister == null) {
        break missingId;
      }

      id = R.id.layMobileData;
      LinearLayoutCompat layMobileData = ViewBindings.findChildViewById(rootView, id);
      if (layMobileData == null) {
        break missingId;
      }

      id = R.id.phoneEtRegister;
      AppCompatEditText phoneEtRegister = ViewBindings.findChildViewById(rootView, id);
      if (phoneEtRegister == null) {
        break missingId;
      }

      id = R.id.tvCountryCodeRegister;
      AppCompatTextView tvCountryCodeRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCodeRegister == null) {
        break missingId;
      }

      id = R.id.updatePhoneOtop;
      AppCompatButton updatePhoneOtop = ViewBindings.findChildViewById(rootView, id);
      if (updatePhoneOtop == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast to ConstraintLayout happens last.
      return new UpdateUserPhoneSheetBinding((ConstraintLayout) rootView, codeLayoutOtp,
          ivCountryCodeRegister, layMobileData, phoneEtRegister, tvCountryCodeRegister,
          updatePhoneOtop);
    }
    // Runs only after a break, and the resource name of the failed id forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
