/*
 * Binds the activity_wallet layout to typed fields: a nested app bar binding, a card, a loading
 * container and three text views. The inflate overloads create the tree without attaching it
 * during inflation and hand it to bind. bind checks each required id in turn and builds the nested
 * app bar binding as soon as its view is found. It either returns an instance with every field set
 * or throws naming the missing id.
 */
package com.zaltano.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltano.driver.R;

public final class ActivityWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarTransparentWithHoloBackBinding barLayout;

  @NonNull
  public final AppCompatTextView btnAddBalance;

  @NonNull
  public final CardView cardItems;

  @NonNull
  public final RelativeLayout loadingContainerWallet;

  @NonNull
  public final AppCompatTextView tvCurrentBalance;

  @NonNull
  public final AppCompatTextView tvWalletSallary;

  private ActivityWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarTransparentWithHoloBackBinding barLayout,
      @NonNull AppCompatTextView btnAddBalance, @NonNull CardView cardItems,
      @NonNull RelativeLayout loadingContainerWallet, @NonNull AppCompatTextView tvCurrentBalance,
      @NonNull AppCompatTextView tvWalletSallary) {
    this.rootView = rootView;
    this.barLayout = barLayout;
    this.btnAddBalance = btnAddBalance;
    this.cardItems = cardItems;
    this.loadingContainerWallet = loadingContainerWallet;
    this.tvCurrentBalance = tvCurrentBalance;
    this.tvWalletSallary = tvWalletSallary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent. The root comes back detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView after inflation, rather than letting the inflater attach, keeps
    // root pointing at the layout's own root, which bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.barLayout;
      View barLayout = ViewBindings.findChildViewById(rootView, id);
      if (barLayout == null) {
        break missingId;
      }
      // Built right after barLayout is found, so if a later id is missing this object is discarded
      // along with the partial lookups.
      AppBarTransparentWithHoloBackBinding binding_barLayout = AppBarTransparentWithHoloBackBinding.bind(barLayout);

      id = R.id.btnAddBalance;
      AppCompatTextView btnAddBalance = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBalance == null) {
        break missingId;
      }

      id = R.id.cardItems;
      CardView cardItems = ViewBindings.findChildViewById(rootView, id);
      if (cardItems == null) {
        break missingId;
      }

      id = R.id.loadingContainerWallet;
      RelativeLayout loadingContainerWallet = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainerWallet == null) {
        break missingId;
      }

      id = R.id.tvCurrentBalance;
      AppCompatTextView tvCurrentBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentBalance == null) {
        break missingId;
      }

      id = R.id.tvWalletSallary;
      AppCompatTextView tvWalletSallary = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletSallary == null) {
        break missingId;
      }

      // Arguments follow the constructor order. The root cast fails with a ClassCastException if
      // bind is given a view that is not a ConstraintLayout.
      return new ActivityWalletBinding((ConstraintLayout) rootView, binding_barLayout, btnAddBalance,
          cardItems, loadingContainerWallet, tvCurrentBalance, tvWalletSallary);
    }
    // Reached only by a break. For example, if tvCurrentBalance is absent, the first four lookups
    // pass and the exception names tvCurrentBalance, while tvWalletSallary is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
