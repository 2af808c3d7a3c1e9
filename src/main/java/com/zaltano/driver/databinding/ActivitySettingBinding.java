/*
 * Binds the activity_setting layout, which has a ConstraintLayout root, to typed fields: a nested
 * app bar binding, two cards, a loading container, a switch and a text view. The inflate overloads
 * build the view tree and pass it to bind. bind checks each required id in a fixed order and stops
 * at the first one missing by throwing with its resource name. The app bar is exposed not as a
 * view but as its own binding object, built from the child found under barLayout.
 */
package com.zaltano.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltano.driver.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the included app bar layout, so its inner views are reached through this object rather
   * than directly from this class.
   */
  @NonNull
  public final AppBarTransparentWithHoloBackBinding barLayout;

  @NonNull
  public final CardView cardItems;

  @NonNull
  public final CardView cardItems2;

  @NonNull
  public final RelativeLayout loadingContainerSetting;

  @NonNull
  public final SwitchCompat rbNotification;

  @NonNull
  public final AppCompatTextView tvLanguage;

  private ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarTransparentWithHoloBackBinding barLayout, @NonNull CardView cardItems,
      @NonNull CardView cardItems2, @NonNull RelativeLayout loadingContainerSetting,
      @NonNull SwitchCompat rbNotification, @NonNull AppCompatTextView tvLanguage) {
    this.rootView = rootView;
    this.barLayout = barLayout;
    this.cardItems = cardItems;
    this.cardItems2 = cardItems2;
    this.loadingContainerSetting = loadingContainerSetting;
    this.rbNotification = rbNotification;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, which leaves the caller to attach the root, as an
    // activity does when it sets the root as its content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root that bind needs. With
    // a non-null parent, the inflater still uses that parent to create layout params.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.barLayout;
      View barLayout = ViewBindings.findChildViewById(rootView, id);
      if (barLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as barLayout is found, so its own lookups run before
      // the remaining ids here are checked. If a later id is missing, this object is simply
      // dropped.
      AppBarTransparentWithHoloBackBinding binding_barLayout = AppBarTransparentWithHoloBackBinding.bind(barLayout);

      id = R.id.cardItems;
      CardView cardItems = ViewBindings.findChildViewById(rootView, id);
      if (cardItems == null) {
        break missingId;
      }

      id = R.id.cardItems2;
      CardView cardItems2 = ViewBindings.findChildViewById(rootView, id);
      if (cardItems2 == null) {
        break missingId;
      }

      id = R.id.loadingContainerSetting;
      RelativeLayout loadingContainerSetting = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainerSetting == null) {
        break missingId;
      }

      id = R.id.rbNotification;
      SwitchCompat rbNotification = ViewBindings.findChildViewById(rootView, id);
      if (rbNotification == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      AppCompatTextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      return new ActivitySettingBinding((ConstraintLayout) rootView, binding_barLayout, cardItems,
          cardItems2, loadingContainerSetting, rbNotification, tvLanguage);
    }
    // id holds the last id assigned before the break, which is the one whose lookup returned null.
    // getResourceName turns that id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
