/*
 * Binds the view tree of the fragment_profile_edit layout to an object with one final field per
 * required child view, covering edit boxes, a save button, image views, rows and text views. The
 * two inflate overloads turn the layout into a tree and pass it to bind, and bind can also be
 * called directly on a tree that already exists. bind looks up twenty-six child views by ID and
 * stops at the first missing one with an exception naming it. Otherwise it hands them, with the
 * root, to the private constructor. Nothing is looked up again afterwards, so the fields keep
 * pointing at the views present when bind ran.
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

public final class FragmentProfileEditBinding implements ViewBinding {
  /**
   * Private root of the bound tree, reached through getRoot; it is the view passed to bind, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once, by the constructor, from a view that bind has already found, so
   * it never reads as null while the instance exists. Field names match the IDs searched in bind.
   */
  @NonNull
  public final AppCompatButton btnProfileSave;

  /**
   * The edit-text fields are only located by this class; it neither reads nor writes their text,
   * which is left to whatever code holds the binding.
   */
  @NonNull
  public final AppCompatEditText etEmailUser;

  @NonNull
  public final AppCompatEditText etIdentityNumber;

  @NonNull
  public final AppCompatEditText etProfileCommercial;

  @NonNull
  public final AppCompatEditText etProfileMobile;

  @NonNull
  public final AppCompatEditText etProfileName;

  @NonNull
  public final AppCompatImageView ivEditPassword;

  @NonNull
  public final AppCompatImageView ivProfileCountry;

  @NonNull
  public final AppCompatImageView ivReg1IconEmail;

  @NonNull
  public final AppCompatImageView ivReg1IconIdentity;

  @NonNull
  public final AppCompatImageView ivResedinceUpdate;

  @NonNull
  public final RelativeLayout layEmail;

  @NonNull
  public final RelativeLayout layIdentityNumber;

  @NonNull
  public final LinearLayoutCompat linProfileCommercial;

  @NonNull
  public final LinearLayoutCompat linProfileCompany;

  @NonNull
  public final LinearLayoutCompat linProfileCountry;

  @NonNull
  public final LinearLayoutCompat linProfileNationality;

  @NonNull
  public final LinearLayoutCompat linProfileResidency;

  @NonNull
  public final RelativeLayout rel;

  @NonNull
  public final AppCompatTextView tvProfileCompany;

  @NonNull
  public final AppCompatTextView tvProfileCountry;

  @NonNull
  public final AppCompatTextView tvProfileNationality;

  @NonNull
  public final AppCompatTextView tvProfilePassword;

  @NonNull
  public final AppCompatTextView tvProfileResidency;

  /**
   * Declared as plain View, so the lookup for this ID and for viewRegg12 accepts a view of any
   * class. The typed fields above instead fail on a view of an unrelated class.
   */
  @NonNull
  public final View viewRegg1;

  @NonNull
  public final View viewRegg12;

  /**
   * Only assignments happen here; keeping the constructor private means every instance comes out
   * of bind with all twenty-six views already checked.
   */
  private FragmentProfileEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnProfileSave, @NonNull AppCompatEditText etEmailUser,
      @NonNull AppCompatEditText etIdentityNumber, @NonNull AppCompatEditText etProfileCommercial,
      @NonNull AppCompatEditText etProfileMobile, @NonNull AppCompatEditText etProfileName,
      @NonNull AppCompatImageView ivEditPassword, @NonNull AppCompatImageView ivProfileCountry,
      @NonNull AppCompatImageView ivReg1IconEmail, @NonNull AppCompatImageView ivReg1IconIdentity,
      @NonNull AppCompatImageView ivResedinceUpdate, @NonNull RelativeLayout layEmail,
      @NonNull RelativeLayout layIdentityNumber, @NonNull LinearLayoutCompat linProfileCommercial,
      @NonNull LinearLayoutCompat linProfileCompany,
      @NonNull LinearLayoutCompat linProfileCountry,
      @NonNull LinearLayoutCompat linProfileNationality,
      @NonNull LinearLayoutCompat linProfileResidency, @NonNull RelativeLayout rel,
      @NonNull AppCompatTextView tvProfileCompany, @NonNull AppCompatTextView tvProfileCountry,
      @NonNull AppCompatTextView tvProfileNationality, @NonNull AppCompatTextView tvProfilePassword,
      @NonNull AppCompatTextView tvProfileResidency, @NonNull View viewRegg1,
      @NonNull View viewRegg12) {
    this.rootView = rootView;
    this.btnProfileSave = btnProfileSave;
    this.etEmailUser = etEmailUser;
    this.etIdentityNumber = etIdentityNumber;
    this.etProfileCommercial = etProfileCommercial;
    this.etProfileMobile = etProfileMobile;
    this.etProfileName = etProfileName;
    this.ivEditPassword = ivEditPassword;
    this.ivProfileCountry = ivProfileCountry;
    this.ivReg1IconEmail = ivReg1IconEmail;
    this.ivReg1IconIdentity = ivReg1IconIdentity;
    this.ivResedinceUpdate = ivResedinceUpdate;
    this.layEmail = layEmail;
    this.layIdentityNumber = layIdentityNumber;
    this.linProfileCommercial = linProfileCommercial;
    this.linProfileCompany = linProfileCompany;
    this.linProfileCountry = linProfileCountry;
    this.linProfileNationality = linProfileNationality;
    this.linProfileResidency = linProfileResidency;
    this.rel = rel;
    this.tvProfileCompany = tvProfileCompany;
    this.tvProfileCountry = tvProfileCountry;
    this.tvProfileNationality = tvProfileNationality;
    this.tvProfilePassword = tvProfilePassword;
    this.tvProfileResidency = tvProfileResidency;
    this.viewRegg1 = viewRegg1;
    this.viewRegg12 = viewRegg12;
  }

  /**
   * Returns the ConstraintLayout root, the same object bind received, to satisfy ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root's layout_ attributes produce no layout parameters until
    // the view is added to a container.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, since addView is called on it without a
   * check.
   */
  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater so it can create matching layout parameters, but attach
    // is left false. Inflating with attach set to true returns the parent rather than the layout's
    // root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_profile_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose own class is ConstraintLayout and whose descendants carry these IDs.
   * The search uses ViewBindings.findChildViewById, which looks through the root's children and
   * their descendants but never matches the root itself.
   */
  @NonNull
  public static FragmentProfileEditBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // Breaking out of this labeled block skips the return and lands on the error code after it,
    // with id set to the ID of the lookup that failed. For instance, if every view up to
    // ivReg1IconIdentity is present but ivResedinceUpdate is absent, the message names
    // ivResedinceUpdate.
    missingId: {
      id = R.id.btnProfileSave;
      // The found view is cast to the local's declared type on assignment. A view with this ID but
      // of an unrelated class throws ClassCastException here rather than being reported as
      // missing.
      AppCompatButton btnProfileSave = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileSave == null) {
        break missingId;
      }

      id = R.id.etEmailUser;
      AppCompatEditText etEmailUser = ViewBindings.findChildViewById(rootView, id);
      if (etEmailUser == null) {
        break missingId;
      }

      id = R.id.etIdentityNumber;
      AppCompatEditText etIdentityNumber = ViewBindings.findChildViewById(rootView, id);
      if (etIdentityNumber == null) {
        break missingId;
      }

      id = R.id.etProfileCommercial;
      AppCompatEditText etProfileCommercial = ViewBindings.findChildViewById(rootView, id);
      if (etProfileCommercial == null) {
        break missingId;
      }

      id = R.id.etProfileMobile;
      AppCompatEditText etProfileMobile = ViewBindings.findChildViewById(rootView, id);
      if (etProfileMobile == null) {
        break missingId;
      }

      id = R.id.etProfileName;
      AppCompatEditText etProfileName = ViewBindings.findChildViewById(rootView, id);
      if (etProfileName == null) {
        break missingId;
      }

      id = R.id.ivEditPassword;
      AppCompatImageView ivEditPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivEditPassword == null) {
        break missingId;
      }

      id = R.id.ivProfileCountry;
      AppCompatImageView ivProfileCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileCountry == null) {
        break missingId;
      }

      id = R.id.ivReg1IconEmail;
      AppCompatImageView ivReg1IconEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivReg1IconEmail == null) {
        break missingId;
      }

      id = R.id.ivReg1IconIdentity;
      AppCompatImageView ivReg1IconIdentity = ViewBindings.findChildViewById(rootView, id);
      if (ivReg1IconIdentity == null) {
        break missingId;
      }

      id = R.id.ivResedinceUpdate;
      AppCompatImageView ivResedinceUpdate = ViewBindings.findChildViewById(rootView, id);
      if (ivResedinceUpdate == null) {
        break missingId;
      }

      id = R.id.layEmail;
      RelativeLayout layEmail = ViewBindings.findChildViewById(rootView, id);
      if (layEmail == null) {
        break missingId;
      }

      id = R.id.layIdentityNumber;
      RelativeLayout layIdentityNumber = ViewBindings.findChildViewById(rootView, id);
      if (layIdentityNumber == null) {
        break missingId;
      }

      id = R.id.linProfileCommercial;
      LinearLayoutCompat linProfileCommercial = ViewBindings.findChildViewById(rootView, id);
      if (linProfileCommercial == null) {
        break missingId;
      }

      id = R.id.linProfileCompany;
      LinearLayoutCompat linProfileCompany = ViewBindings.findChildViewById(rootView, id);
      if (linProfileCompany == null) {
        break missingId;
      }

      id = R.id.linProfileCountry;
      LinearLayoutCompat linProfileCountry = ViewBindings.findChildViewById(rootView, id);
      if (linProfileCountry == null) {
        break missingId;
      }

      id = R.id.linProfileNationality;
      LinearLayoutCompat linProfileNationality = ViewBindings.findChildViewById(rootView, id);
      if (linProfileNationality == null) {
        break missingId;
      }

      id = R.id.linProfileResidency;
      LinearLayoutCompat linProfileResidency = ViewBindings.findChildViewById(rootView, id);
      if (linProfileResidency == null) {
        break missingId;
      }

      // The ID rel also appears in the profile layout's binding; lookups are confined to this
      // root's descendants, so the two never mix.
      id = R.id.rel;
      RelativeLayout rel = ViewBindings.findChildViewById(rootView, id);
      if (rel == null) {
        break missingId;
      }

      id = R.id.tvProfileCompany;
      AppCompatTextView tvProfileCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileCompany == null) {
        break missingId;
      }

      id = R.id.tvProfileCountry;
      AppCompatTextView tvProfileCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileCountry == null) {
        break missingId;
      }

      id = R.id.tvProfileNationality;
      AppCompatTextView tvProfileNationality = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileNationality == null) {
        break missingId;
      }

      id = R.id.tvProfilePassword;
      AppCompatTextView tvProfilePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvProfilePassword == null) {
        break missingId;
      }

      id = R.id.tvProfileResidency;
      AppCompatTextView tvProfileResidency = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileResidency == null) {
        break missingId;
      }

      id = R.id.viewRegg1;
      View viewRegg1 = ViewBindings.findChildViewById(rootView, id);
      if (viewRegg1 == null) {
        break missingId;
      }

      id = R.id.viewRegg12;
      View viewRegg12 = ViewBindings.findChildViewById(rootView, id);
      if (viewRegg12 == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups have succeeded. The cast of rootView then throws
      // ClassCastException if the root is not a ConstraintLayout, even though every child was
      // found.
      return new FragmentProfileEditBinding((ConstraintLayout) rootView, btnProfileSave,
          etEmailUser, etIdentityNumber, etProfileCommercial, etProfileMobile, etProfileName,
          ivEditPassword, ivProfileCountry, ivReg1IconEmail, ivReg1IconIdentity, ivResedinceUpdate,
          layEmail, layIdentityNumber, linProfileCommercial, linProfileCompany, linProfileCountry,
          linProfileNationality, linProfileResidency, rel, tvProfileCompany, tvProfileCountry,
          tvProfileNationality, tvProfilePassword, tvProfileResidency, viewRegg1, viewRegg12);
    }
    // getResourceName gives the full name of the missing ID in the form package:id/entry, for
    // example ending in id/viewRegg12 when only the last lookup fails. It throws
    // Resources.NotFoundException itself if the ID is not in the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception means callers never hold a binding with a null field; catching it
    // is the only way to detect a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
