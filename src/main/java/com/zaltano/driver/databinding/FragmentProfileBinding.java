/*
 * Wraps the view tree of the fragment_profile layout in an object whose final fields point
 * straight at its named child views, so callers avoid repeated lookups. Either inflate overload
 * builds the tree from the layout and hands it to bind, and bind also accepts a tree built
 * elsewhere. bind finds twenty child views by ID under the root and fails on the first that is
 * absent. Otherwise it passes them, with the root, to the private constructor. After construction
 * the instance holds no other state and its fields never change, so views swapped into the tree
 * later are not reflected here.
 */
package com.zaltano.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.jackandphantom.circularimageview.CircleImage;
import com.zaltano.driver.R;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * The root of the tree, kept private and exposed only through getRoot; bind casts the view it
   * receives to ConstraintLayout before it is stored here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the view found under the root by the ID of the same name. The
   * constructor is reached only once every lookup in bind has succeeded, so none of these fields
   * is null.
   */
  @NonNull
  public final CircleImage CIProfile;

  @NonNull
  public final AppCompatImageView IVAbout;

  @NonNull
  public final AppCompatImageView IVPolicy;

  @NonNull
  public final AppCompatImageView IVPrivacy;

  @NonNull
  public final AppCompatImageView IVSetting;

  @NonNull
  public final AppCompatImageView IVWallet;

  @NonNull
  public final AppCompatImageView IVpersonal;

  @NonNull
  public final RelativeLayout aboutUsLayoutItem;

  @NonNull
  public final RelativeLayout contactUsLayoutItem;

  @NonNull
  public final LinearLayoutCompat offferLayoutForBG;

  @NonNull
  public final RelativeLayout personalInfoLayoutItem;

  @NonNull
  public final RelativeLayout policyLayoutItem;

  @NonNull
  public final RelativeLayout rel;

  @NonNull
  public final RelativeLayout settingLayoutItem;

  @NonNull
  public final SpinKitView skvProfileLogout;

  @NonNull
  public final SpinKitView spinKitProfile;

  @NonNull
  public final AppCompatTextView tvPoints;

  @NonNull
  public final AppCompatTextView tvProfileLogout;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final RelativeLayout walletLayoutItem;

  /**
   * Only stores its arguments; being private, it can be reached only through bind, which has
   * already checked that each argument was found.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImage CIProfile,
      @NonNull AppCompatImageView IVAbout, @NonNull AppCompatImageView IVPolicy,
      @NonNull AppCompatImageView IVPrivacy, @NonNull AppCompatImageView IVSetting,
      @NonNull AppCompatImageView IVWallet, @NonNull AppCompatImageView IVpersonal,
      @NonNull RelativeLayout aboutUsLayoutItem, @NonNull RelativeLayout contactUsLayoutItem,
      @NonNull LinearLayoutCompat offferLayoutForBG, @NonNull RelativeLayout personalInfoLayoutItem,
      @NonNull RelativeLayout policyLayoutItem, @NonNull RelativeLayout rel,
      @NonNull RelativeLayout settingLayoutItem, @NonNull SpinKitView skvProfileLogout,
      @NonNull SpinKitView spinKitProfile, @NonNull AppCompatTextView tvPoints,
      @NonNull AppCompatTextView tvProfileLogout, @NonNull AppCompatTextView tvUserName,
      @NonNull RelativeLayout walletLayoutItem) {
    this.rootView = rootView;
    this.CIProfile = CIProfile;
    this.IVAbout = IVAbout;
    this.IVPolicy = IVPolicy;
    this.IVPrivacy = IVPrivacy;
    this.IVSetting = IVSetting;
    this.IVWallet = IVWallet;
    this.IVpersonal = IVpersonal;
    this.aboutUsLayoutItem = aboutUsLayoutItem;
    this.contactUsLayoutItem = contactUsLayoutItem;
    this.offferLayoutForBG = offferLayoutForBG;
    this.personalInfoLayoutItem = personalInfoLayoutItem;
    this.policyLayoutItem = policyLayoutItem;
    this.rel = rel;
    this.settingLayoutItem = settingLayoutItem;
    this.skvProfileLogout = skvProfileLogout;
    this.spinKitProfile = spinKitProfile;
    this.tvPoints = tvPoints;
    this.tvProfileLogout = tvProfileLogout;
    this.tvUserName = tvUserName;
    this.walletLayoutItem = walletLayoutItem;
  }

  /**
   * Returns the stored root, which is the same object bind received, as the ViewBinding interface
   * requires.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no layout parameters until something
    // adds the view to a container.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it without
   * a check.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout parameters, but attach stays
    // false. With true, LayoutInflater.inflate would return the parent rather than the layout's
    // root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout holding the required IDs, not only one
   * inflated here. Lookups use ViewBindings.findChildViewById, which searches the root's children
   * and their descendants but never matches the root itself.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and landing on the
    // error code below, with id still holding the ID being searched. For example, if CIProfile is
    // found but IVAbout is not, id is R.id.IVAbout when the block is left.
    missingId: {
      id = R.id.CIProfile;
      // The result is cast to the local's declared type on assignment. A view that has this ID but
      // belongs to an unrelated class therefore throws ClassCastException here instead of taking
      // the missing-view path.
      CircleImage CIProfile = ViewBindings.findChildViewById(rootView, id);
      if (CIProfile == null) {
        break missingId;
      }

      id = R.id.IVAbout;
      AppCompatImageView IVAbout = ViewBindings.findChildViewById(rootView, id);
      if (IVAbout == null) {
        break missingId;
      }

      id = R.id.IVPolicy;
      AppCompatImageView IVPolicy = ViewBindings.findChildViewById(rootView, id);
      if (IVPolicy == null) {
        break missingId;
      }

      id = R.id.IVPrivacy;
      AppCompatImageView IVPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (IVPrivacy == null) {
        break missingId;
      }

      id = R.id.IVSetting;
      AppCompatImageView IVSetting = ViewBindings.findChildViewById(rootView, id);
      if (IVSetting == null) {
        break missingId;
      }

      id = R.id.IVWallet;
      AppCompatImageView IVWallet = ViewBindings.findChildViewById(rootView, id);
      if (IVWallet == null) {
        break missingId;
      }

      id = R.id.IVpersonal;
      AppCompatImageView IVpersonal = ViewBindings.findChildViewById(rootView, id);
      if (IVpersonal == null) {
        break missingId;
      }

      id = R.id.aboutUsLayoutItem;
      RelativeLayout aboutUsLayoutItem = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsLayoutItem == null) {
        break missingId;
      }

      id = R.id.contactUsLayoutItem;
      RelativeLayout contactUsLayoutItem = ViewBindings.findChildViewById(rootView, id);
      if (contactUsLayoutItem == null) {
        break missingId;
      }

      id = R.id.offferLayoutForBG;
      LinearLayoutCompat offferLayoutForBG = ViewBindings.findChildViewById(rootView, id);
      if (offferLayoutForBG == null) {
        break missingId;
      }

      id = R.id.personalInfoLayoutItem;
      RelativeLayout personalInfoLayoutItem = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoLayoutItem == null) {
        break missingId;
      }

      id = R.id.policyLayoutItem;
      RelativeLayout policyLayoutItem = ViewBindings.findChildViewById(rootView, id);
      if (policyLayoutItem == null) {
        break missingId;
      }

      id = R.id.rel;
      RelativeLayout rel = ViewBindings.findChildViewById(rootView, id);
      if (rel == null) {
        break missingId;
      }

      id = R.id.settingLayoutItem;
      RelativeLayout settingLayoutItem = ViewBindings.findChildViewById(rootView, id);
      if (settingLayoutItem == null) {
        break missingId;
      }

      id = R.id.skvProfileLogout;
      SpinKitView skvProfileLogout = ViewBindings.findChildViewById(rootView, id);
      if (skvProfileLogout == null) {
        break missingId;
      }

      // This is the one lookup in this method whose ID, spin_kit_profile, differs from its field
      // name spinKitProfile; renaming either side means updating this line to match.
      id = R.id.spin_kit_profile;
      SpinKitView spinKitProfile = ViewBindings.findChildViewById(rootView, id);
      if (spinKitProfile == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      AppCompatTextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tvProfileLogout;
      AppCompatTextView tvProfileLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileLogout == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.walletLayoutItem;
      RelativeLayout walletLayoutItem = ViewBindings.findChildViewById(rootView, id);
      if (walletLayoutItem == null) {
        break missingId;
      }

      // Reached only when all twenty lookups have succeeded. The cast then throws
      // ClassCastException if the root is not a ConstraintLayout, so a tree with the right
      // children under another root type still fails, only after all the searches.
      return new FragmentProfileBinding((ConstraintLayout) rootView, CIProfile, IVAbout, IVPolicy,
          IVPrivacy, IVSetting, IVWallet, IVpersonal, aboutUsLayoutItem, contactUsLayoutItem,
          offferLayoutForBG, personalInfoLayoutItem, policyLayoutItem, rel, settingLayoutItem,
          skvProfileLogout, spinKitProfile, tvPoints, tvProfileLogout, tvUserName,
          walletLayoutItem);
    }
    // Turns the numeric ID into its full resource name in the form package:id/entry for the
    // message; for example, a missing tvPoints gives a name ending in id/tvPoints. getResourceName
    // itself throws Resources.NotFoundException if the ID is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a binding
    // with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
