/*
 * Gives typed access to the views of one country-list row rooted in a LinearLayoutCompat: two
 * image views (one of them for a flag), an inner linear container and a text view. inflate builds
 * recycler_item_countries and hands the root to bind. bind looks up four ids below the root in
 * order, and a NullPointerException names the first one missing. When all four are found, the
 * binding holds them as final fields.
 */
package com.zaltano.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltano.driver.R;

public final class RecyclerItemCountriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivCountriesItem;

  @NonNull
  public final AppCompatImageView ivCountriesItemFlag;

  /**
   * An inner container found by id below the root. It shares its type with rootView but is a
   * separate view; getRoot() returns the outer one.
   */
  @NonNull
  public final LinearLayoutCompat linCountriesItem;

  @NonNull
  public final AppCompatTextView tvCountriesItem;

  private RecyclerItemCountriesBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivCountriesItem,
      @NonNull AppCompatImageView ivCountriesItemFlag,
      @NonNull LinearLayoutCompat linCountriesItem, @NonNull AppCompatTextView tvCountriesItem) {
    this.rootView = rootView;
    this.ivCountriesItem = ivCountriesItem;
    this.ivCountriesItemFlag = ivCountriesItemFlag;
    this.linCountriesItem = linCountriesItem;
    this.tvCountriesItem = tvCountriesItem;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemCountriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemCountriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so parent only supplies layout params; attaching happens by addView when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_item_countries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemCountriesBinding bind(@NonNull View rootView) {
    // Records the id of the first missing view so it can be reported.
    int id;
    missingId: {
      // The first lookup that fails decides the reported id. For example, with ivCountriesItemFlag
      // and tvCountriesItem both missing, only ivCountriesItemFlag is named.
      AppCompatImageView ivCountriesItem = ViewBindings.findChildViewById(rootView, R.id.ivCountriesItem);
      if (ivCountriesItem == null) {
        id = R.id.ivCountriesItem;
        break missingId;
      }

      AppCompatImageView ivCountriesItemFlag = ViewBindings.findChildViewById(rootView, R.id.ivCountriesItemFlag);
      if (ivCountriesItemFlag == null) {
        id = R.id.ivCountriesItemFlag;
        break missingId;
      }

      LinearLayoutCompat linCountriesItem = ViewBindings.findChildViewById(rootView, R.id.linCountriesItem);
      if (linCountriesItem == null) {
        id = R.id.linCountriesItem;
        break missingId;
      }

      AppCompatTextView tvCountriesItem = ViewBindings.findChildViewById(rootView, R.id.tvCountriesItem);
      if (tvCountriesItem == null) {
        id = R.id.tvCountriesItem;
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException after all
      // four lookups succeed.
      return new RecyclerItemCountriesBinding((LinearLayoutCompat) rootView, ivCountriesItem,
          ivCountriesItemFlag, linCountriesItem, tvCountriesItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
