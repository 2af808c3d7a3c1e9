/*
 * Binds the views of the dialog_new_offer layout to typed final fields so callers can use them
 * without their own lookups. Either inflate overload builds the view tree and hands it to bind,
 * which resolves each required child by id and constructs the holder. getRoot then returns the
 * outer CardView. Binding is all-or-nothing: one missing id throws instead of producing a holder
 * with empty fields.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltano.driver.R;

public final class DialogNewOfferBinding implements ViewBinding {
  private final CardView rootView;

  public final AppCompatButton btnSendNewOffer;

  /**
   * Holds the same CardView object as the root, because bind fills it by casting rootView rather
   * than by an id lookup.
   */
  public final CardView cvCountries;

  public final CardView cvCountriesConfirm;

  public final AppCompatEditText etNewOffer;

  public final AppCompatTextView tvCountriesTitle;

  private DialogNewOfferBinding(CardView rootView, AppCompatButton btnSendNewOffer,
      CardView cvCountries, CardView cvCountriesConfirm, AppCompatEditText etNewOffer,
      AppCompatTextView tvCountriesTitle) {
    this.rootView = rootView;
    this.btnSendNewOffer = btnSendNewOffer;
    this.cvCountries = cvCountries;
    this.cvCountriesConfirm = cvCountriesConfirm;
    this.etNewOffer = etNewOffer;
    this.tvCountriesTitle = tvCountriesTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so a non-null parent only supplies layout params. The
    // view is then added by hand, which means parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_new_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewOfferBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was missing.
    // For example, an absent etNewOffer leaves id at R.id.etNewOffer, and the message names that
    // resource.
    missingId: {
      id = R.id.btnSendNewOffer;
      AppCompatButton btnSendNewOffer = ViewBindings.findChildViewById(rootView, id);
      if (btnSendNewOffer == null) {
        break missingId;
      }

      // findChildViewById searches the root's children, not the root itself, so the root's own
      // CardView is taken by cast. A root of any other type throws ClassCastException here, after
      // the button check has passed.
      CardView cvCountries = (CardView) rootView;

      id = R.id.cvCountriesConfirm;
      CardView cvCountriesConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cvCountriesConfirm == null) {
        break missingId;
      }

      id = R.id.etNewOffer;
      AppCompatEditText etNewOffer = ViewBindings.findChildViewById(rootView, id);
      if (etNewOffer == null) {
        break missingId;
      }

      id = R.id.tvCountriesTitle;
      AppCompatTextView tvCountriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCountriesTitle == null) {
        break missingId;
      }

      return new DialogNewOfferBinding((CardView) rootView, btnSendNewOffer, cvCountries,
          cvCountriesConfirm, etNewOffer, tvCountriesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
