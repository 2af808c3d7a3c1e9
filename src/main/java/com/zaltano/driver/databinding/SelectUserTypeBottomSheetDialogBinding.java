/*
 * Binds the user type sheet, a RelativeLayout root with two LinearLayoutCompat rows. The inflate
 * overloads lead into bind, which resolves both rows by ID and returns the binding, or throws
 * naming the first row it could not find. The XML IDs use underscores while the fields use camel
 * case, so the two names must be matched by hand when editing.
 */
package com.zaltano.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltano.driver.R;

public final class SelectUserTypeBottomSheetDialogBinding implements ViewBinding {
  /**
   * Root of the sheet, returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat regAsDriverCompany;

  @NonNull
  public final LinearLayoutCompat regAsFreelance;

  private SelectUserTypeBottomSheetDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat regAsDriverCompany, @NonNull LinearLayoutCompat regAsFreelance) {
    this.rootView = rootView;
    this.regAsDriverCompany = regAsDriverCompany;
    this.regAsFreelance = regAsFreelance;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectUserTypeBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectUserTypeBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is not attached at inflation time. addView below adds the root only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.select_user_type_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectUserTypeBottomSheetDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so if both rows are missing, the error names reg_as_driver_company.
      id = R.id.reg_as_driver_company;
      LinearLayoutCompat regAsDriverCompany = ViewBindings.findChildViewById(rootView, id);
      if (regAsDriverCompany == null) {
        break missingId;
      }

      id = R.id.reg_as_freelance;
      LinearLayoutCompat regAsFreelance = ViewBindings.findChildViewById(rootView, id);
      if (regAsFreelance == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException if the root view is of another type.
      return new SelectUserTypeBottomSheetDialogBinding((RelativeLayout) rootView,
          regAsDriverCompany, regAsFreelance);
    }
    // Reached only through a break, so id here is always the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
