/*
 * Binds the dialog_countries layout: a CardView root, exposed both through getRoot() and as
 * cvCountries, that contains a button, a second CardView, a RecyclerView and a title text view.
 * inflate produces the tree and hands it to bind. bind checks btnCountriesConfirm, casts the root,
 * then checks cvCountriesConfirm, rvCountries and tvCountriesTitle. The binding is built only when
 * all four lookups succeed.
 */
package com.zaltano.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltano.driver.R;

public final class DialogCountriesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnCountriesConfirm;

  /**
   * Alias of rootView, not a looked-up child; cvCountriesConfirm is the separate card found by id.
   */
  @NonNull
  public final CardView cvCountries;

  @NonNull
  public final CardView cvCountriesConfirm;

  @NonNull
  public final RecyclerView rvCountries;

  @NonNull
  public final AppCompatTextView tvCountriesTitle;

  private DialogCountriesBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton btnCountriesConfirm, @NonNull CardView cvCountries,
      @NonNull CardView cvCountriesConfirm, @NonNull RecyclerView rvCountries,
      @NonNull AppCompatTextView tvCountriesTitle) {
    this.rootView = rootView;
    this.btnCountriesConfirm = btnCountriesConfirm;
    this.cvCountries = cvCountries;
    this.cvCountriesConfirm = cvCountriesConfirm;
    this.rvCountries = rvCountries;
    this.tvCountriesTitle = tvCountriesTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCountriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout parameters here; attaching is left to addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_countries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCountriesBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btnCountriesConfirm;
      AppCompatButton btnCountriesConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnCountriesConfirm == null) {
        break missingId;
      }

      // The cast sits between lookups, so a missing btnCountriesConfirm is reported before a wrong
      // root type is detected. If the button exists and the root is not a CardView,
      // ClassCastException is thrown before the remaining lookups.
      CardView cvCountries = (CardView) rootView;

      id = R.id.cvCountriesConfirm;
      CardView cvCountriesConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cvCountriesConfirm == null) {
        break missingId;
      }

      id = R.id.rvCountries;
      RecyclerView rvCountries = ViewBindings.findChildViewById(rootView, id);
      if (rvCountries == null) {
        break missingId;
      }

      // Checked last, so its id appears in the message only when every earlier lookup and the cast
      // succeeded.
      id = R.id.tvCountriesTitle;
      AppCompatTextView tvCountriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCountriesTitle == null) {
        break missingId;
      }

      return new DialogCountriesBinding((CardView) rootView, btnCountriesConfirm, cvCountries,
          cvCountriesConfirm, rvCountries, tvCountriesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
