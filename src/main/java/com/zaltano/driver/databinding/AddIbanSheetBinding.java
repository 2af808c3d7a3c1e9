/*
 * Binds the add_iban_sheet layout, which has a LinearLayoutCompat root, to typed fields: one
 * button, a title text view and four editable text fields. inflate builds the tree and passes it
 * to bind. bind checks six ids in order and either returns an instance with every field set or
 * throws naming the first missing id.
 */
package com.zaltano.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltano.driver.R;

public final class AddIbanSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnAddIban;

  /**
   * This field and the next three are editable AppCompatEditText views, so callers read what the
   * user typed through getText.
   */
  @NonNull
  public final AppCompatEditText tvAccountNum;

  @NonNull
  public final AppCompatEditText tvBankName;

  @NonNull
  public final AppCompatEditText tvIbanNum;

  @NonNull
  public final AppCompatEditText tvOwnerName;

  @NonNull
  public final AppCompatTextView tvTitleSheet;

  private AddIbanSheetBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnAddIban, @NonNull AppCompatEditText tvAccountNum,
      @NonNull AppCompatEditText tvBankName, @NonNull AppCompatEditText tvIbanNum,
      @NonNull AppCompatEditText tvOwnerName, @NonNull AppCompatTextView tvTitleSheet) {
    this.rootView = rootView;
    this.btnAddIban = btnAddIban;
    this.tvAccountNum = tvAccountNum;
    this.tvBankName = tvBankName;
    this.tvIbanNum = tvIbanNum;
    this.tvOwnerName = tvOwnerName;
    this.tvTitleSheet = tvTitleSheet;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AddIbanSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned detached and the caller must attach it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddIbanSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. This keeps root as the layout's own root, which bind casts
    // to LinearLayoutCompat, and leaves attaching to addView below.
    View root = inflater.inflate(R.layout.add_iban_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddIbanSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnAddIban;
      AppCompatButton btnAddIban = ViewBindings.findChildViewById(rootView, id);
      if (btnAddIban == null) {
        break missingId;
      }

      id = R.id.tvAccountNum;
      AppCompatEditText tvAccountNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountNum == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      AppCompatEditText tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tvIbanNum;
      AppCompatEditText tvIbanNum = ViewBindings.findChildViewById(rootView, id);
      if (tvIbanNum == null) {
        break missingId;
      }

      id = R.id.tvOwnerName;
      AppCompatEditText tvOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerName == null) {
        break missingId;
      }

      id = R.id.tvTitleSheet;
      AppCompatTextView tvTitleSheet = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSheet == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayoutCompat. Any other root type passed to bind
      // fails here with a ClassCastException.
      return new AddIbanSheetBinding((LinearLayoutCompat) rootView, btnAddIban, tvAccountNum,
          tvBankName, tvIbanNum, tvOwnerName, tvTitleSheet);
    }
    // id still holds the lookup that failed. For example, a missing tvIbanNum is reported after
    // btnAddIban, tvAccountNum and tvBankName pass, and tvOwnerName and tvTitleSheet are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
