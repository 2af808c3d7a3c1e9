/*
 * Binds the views of the fragment_second_step_sign_up layout to typed final fields, so callers
 * reach each view without repeated findViewById calls. There are two ways in: inflate the layout
 * with one of the inflate methods, or pass an already inflated root to bind. Both end in bind. It
 * looks up every required child by id in a fixed order and then hands them all to the private
 * constructor. If a lookup returns null, bind stops at that view and throws with its resource
 * name, so an instance exists only when every child was found and the root is a ConstraintLayout.
 */
package com.zaltano.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zaltano.driver.R;

/**
 * Implements ViewBinding so generic code can call getRoot without knowing this layout. The class
 * is final and its only constructor is private, so instances come only from bind or from the
 * inflate methods that call it.
 */
public final class FragmentSecondStepSignUpBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed through getRoot, whose return type is narrowed
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is final, set once by the constructor, and non-null, because bind
   * refuses to construct the binding when any lookup comes back null.
   */
  @NonNull
  public final ConstraintLayout appParent;

  @NonNull
  public final ConstraintLayout backCarParent;

  @NonNull
  public final AppCompatTextView btnRegister;

  @NonNull
  public final ConstraintLayout carInsuranceParent;

  /**
   * Declared as AppCompatTextView, and bind looks it up with that type, so only text view methods
   * are available on it without a cast.
   */
  @NonNull
  public final AppCompatTextView carPlateParent;

  @NonNull
  public final RelativeLayout carSecondaryTypeParent;

  @NonNull
  public final RelativeLayout carTypeParent;

  /**
   * digit1 through digit4, and letter1 through letter3 further down, are separate edit texts
   * looked up one by one; code that needs their combined text must read and join each field
   * itself.
   */
  @NonNull
  public final AppCompatEditText digit1;

  @NonNull
  public final AppCompatEditText digit2;

  @NonNull
  public final AppCompatEditText digit3;

  @NonNull
  public final AppCompatEditText digit4;

  @NonNull
  public final AppCompatEditText etCarSecondaryType;

  @NonNull
  public final AppCompatEditText etCarType;

  @NonNull
  public final AppCompatEditText etEmailUser;

  @NonNull
  public final ConstraintLayout frontCarParent;

  @NonNull
  public final AppCompatImageView ivProfileBack;

  @NonNull
  public final AppCompatImageView ivProfileForm;

  @NonNull
  public final AppCompatImageView ivProfileFront;

  @NonNull
  public final AppCompatImageView ivProfileInsurance;

  @NonNull
  public final AppCompatImageView ivProfileLicense;

  @NonNull
  public final AppCompatImageView ivReg1IconEmail;

  @NonNull
  public final AppCompatImageView ivReg2Icon2;

  @NonNull
  public final AppCompatImageView ivReg2Icon22;

  @NonNull
  public final AppCompatImageView ivReg2Icon3;

  @NonNull
  public final AppCompatImageView ivWorkingCard;

  @NonNull
  public final RelativeLayout layEmail;

  @NonNull
  public final AppCompatEditText letter1;

  @NonNull
  public final AppCompatEditText letter2;

  @NonNull
  public final AppCompatEditText letter3;

  @NonNull
  public final ConstraintLayout licenseParent;

  @NonNull
  public final LinearLayout parentImages;

  @NonNull
  public final LinearLayout plateLayout;

  @NonNull
  public final RelativeLayout plateTypeParent;

  /**
   * SpinKitView comes from the spinkit library imported above, so this binding needs that library
   * at compile and run time.
   */
  @NonNull
  public final SpinKitView spinKitSecondStep;

  @NonNull
  public final AppCompatTextView tvPlatCarType;

  @NonNull
  public final AppCompatTextView tvProfileForm;

  @NonNull
  public final AppCompatTextView tvProfileFront;

  @NonNull
  public final AppCompatTextView tvProfileLicense;

  /**
   * viewReg2, viewReg22, viewReg3 and viewRegg1 are typed as plain View, so only View methods can
   * be called on them without a cast.
   */
  @NonNull
  public final View viewReg2;

  @NonNull
  public final View viewReg22;

  @NonNull
  public final View viewReg3;

  @NonNull
  public final View viewRegg1;

  @NonNull
  public final ConstraintLayout workingCardParent;

  /**
   * Only stores references and performs no lookups or checks; it relies on bind to pass non-null
   * views in the same order as the parameter list.
   */
  private FragmentSecondStepSignUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appParent, @NonNull ConstraintLayout backCarParent,
      @NonNull AppCompatTextView btnRegister, @NonNull ConstraintLayout carInsuranceParent,
      @NonNull AppCompatTextView carPlateParent, @NonNull RelativeLayout carSecondaryTypeParent,
      @NonNull RelativeLayout carTypeParent, @NonNull AppCompatEditText digit1,
      @NonNull AppCompatEditText digit2, @NonNull AppCompatEditText digit3,
      @NonNull AppCompatEditText digit4, @NonNull AppCompatEditText etCarSecondaryType,
      @NonNull AppCompatEditText etCarType, @NonNull AppCompatEditText etEmailUser,
      @NonNull ConstraintLayout frontCarParent, @NonNull AppCompatImageView ivProfileBack,
      @NonNull AppCompatImageView ivProfileForm, @NonNull AppCompatImageView ivProfileFront,
      @NonNull AppCompatImageView ivProfileInsurance, @NonNull AppCompatImageView ivProfileLicense,
      @NonNull AppCompatImageView ivReg1IconEmail, @NonNull AppCompatImageView ivReg2Icon2,
      @NonNull AppCompatImageView ivReg2Icon22, @NonNull AppCompatImageView ivReg2Icon3,
      @NonNull AppCompatImageView ivWorkingCard, @NonNull RelativeLayout layEmail,
      @NonNull AppCompatEditText letter1, @NonNull AppCompatEditText letter2,
      @NonNull AppCompatEditText letter3, @NonNull ConstraintLayout licenseParent,
      @NonNull LinearLayout parentImages, @NonNull LinearLayout plateLayout,
      @NonNull RelativeLayout plateTypeParent, @NonNull SpinKitView spinKitSecondStep,
      @NonNull AppCompatTextView tvPlatCarType, @NonNull AppCompatTextView tvProfileForm,
      @NonNull AppCompatTextView tvProfileFront, @NonNull AppCompatTextView tvProfileLicense,
      @NonNull View viewReg2, @NonNull View viewReg22, @NonNull View viewReg3,
      @NonNull View viewRegg1, @NonNull ConstraintLayout workingCardParent) {
    this.rootView = rootView;
    this.appParent = appParent;
    this.backCarParent = backCarParent;
    this.btnRegister = btnRegister;
    this.carInsuranceParent = carInsuranceParent;
    this.carPlateParent = carPlateParent;
    this.carSecondaryTypeParent = carSecondaryTypeParent;
    this.carTypeParent = carTypeParent;
    this.digit1 = digit1;
    this.digit2 = digit2;
    this.digit3 = digit3;
    this.digit4 = digit4;
    this.etCarSecondaryType = etCarSecondaryType;
    this.etCarType = etCarType;
    this.etEmailUser = etEmailUser;
    this.frontCarParent = frontCarParent;
    this.ivProfileBack = ivProfileBack;
    this.ivProfileForm = ivProfileForm;
    this.ivProfileFront = ivProfileFront;
    this.ivProfileInsurance = ivProfileInsurance;
    this.ivProfileLicense = ivProfileLicense;
    this.ivReg1IconEmail = ivReg1IconEmail;
    this.ivReg2Icon2 = ivReg2Icon2;
    this.ivReg2Icon22 = ivReg2Icon22;
    this.ivReg2Icon3 = ivReg2Icon3;
    this.ivWorkingCard = ivWorkingCard;
    this.layEmail = layEmail;
    this.letter1 = letter1;
    this.letter2 = letter2;
    this.letter3 = letter3;
    this.licenseParent = licenseParent;
    this.parentImages = parentImages;
    this.plateLayout = plateLayout;
    this.plateTypeParent = plateTypeParent;
    this.spinKitSecondStep = spinKitSecondStep;
    this.tvPlatCarType = tvPlatCarType;
    this.tvProfileForm = tvProfileForm;
    this.tvProfileFront = tvProfileFront;
    this.tvProfileLicense = tvProfileLicense;
    this.viewReg2 = viewReg2;
    this.viewReg22 = viewReg22;
    this.viewReg3 = viewReg3;
    this.viewRegg1 = viewRegg1;
    this.workingCardParent = workingCardParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view that was passed to bind, or created by inflate, so the caller
    // attaches or returns that one view for the whole layout.
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout parameters from a container;
   * the caller must add it to a parent or return it.
   */
  @NonNull
  public static FragmentSecondStepSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent requires a non-null parent, because parent.addView is called
   * on it directly.
   */
  @NonNull
  public static FragmentSecondStepSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving LayoutInflater the parent with attachToRoot set to false lets it build layout
    // parameters for the root from the parent's type. It still does not add the root, so the
    // explicit addView below adds it at most once.
    View root = inflater.inflate(R.layout.fragment_second_step_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation goes through the same checks as binding an existing view, so a layout lacking a
    // required child fails here rather than later when that field is used.
    return bind(root);
  }

  /**
   * Accepts a view that is already inflated; rootView must be this layout's ConstraintLayout root,
   * or the cast before construction throws ClassCastException.
   */
  @NonNull
  public static FragmentSecondStepSignUpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The labeled block lets each failed lookup jump past the return with break, straight to the
    // error code after the block. A complete run returns from inside it, and id always holds the
    // id of the lookup last attempted.
    missingId: {
      id = R.id.appParent;
      // findChildViewById is generic, so assigning its result casts the found view to the declared
      // type. A view with the right id but an incompatible class throws ClassCastException here
      // instead of returning null.
      ConstraintLayout appParent = ViewBindings.findChildViewById(rootView, id);
      if (appParent == null) {
        break missingId;
      }

      id = R.id.backCarParent;
      ConstraintLayout backCarParent = ViewBindings.findChildViewById(rootView, id);
      if (backCarParent == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      AppCompatTextView btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.carInsuranceParent;
      ConstraintLayout carInsuranceParent = ViewBindings.findChildViewById(rootView, id);
      if (carInsuranceParent == null) {
        break missingId;
      }

      id = R.id.carPlateParent;
      AppCompatTextView carPlateParent = ViewBindings.findChildViewById(rootView, id);
      if (carPlateParent == null) {
        break missingId;
      }

      id = R.id.carSecondaryTypeParent;
      RelativeLayout carSecondaryTypeParent = ViewBindings.findChildViewById(rootView, id);
      if (carSecondaryTypeParent == null) {
        break missingId;
      }

      id = R.id.carTypeParent;
      RelativeLayout carTypeParent = ViewBindings.findChildViewById(rootView, id);
      if (carTypeParent == null) {
        break missingId;
      }

      id = R.id.digit1;
      AppCompatEditText digit1 = ViewBindings.findChildViewById(rootView, id);
      if (digit1 == null) {
        break missingId;
      }

      id = R.id.digit2;
      AppCompatEditText digit2 = ViewBindings.findChildViewById(rootView, id);
      if (digit2 == null) {
        break missingId;
      }

      // For example, if digit3 is absent from the layout, the lookups from appParent through
      // digit2 succeed and the break below leaves id equal to R.id.digit3, so the exception names
      // digit3.
      id = R.id.digit3;
      AppCompatEditText digit3 = ViewBindings.findChildViewById(rootView, id);
      if (digit3 == null) {
        break missingId;
      }

      id = R.id.digit4;
      AppCompatEditText digit4 = ViewBindings.findChildViewById(rootView, id);
      if (digit4 == null) {
        break missingId;
      }

      id = R.id.etCarSecondaryType;
      AppCompatEditText etCarSecondaryType = ViewBindings.findChildViewById(rootView, id);
      if (etCarSecondaryType == null) {
        break missingId;
      }

      id = R.id.etCarType;
      AppCompatEditText etCarType = ViewBindings.findChildViewById(rootView, id);
      if (etCarType == null) {
        break missingId;
      }

      id = R.id.etEmailUser;
      AppCompatEditText etEmailUser = ViewBindings.findChildViewById(rootView, id);
      if (etEmailUser == null) {
        break missingId;
      }

      id = R.id.frontCarParent;
      ConstraintLayout frontCarParent = ViewBindings.findChildViewById(rootView, id);
      if (frontCarParent == null) {
        break missingId;
      }

      id = R.id.ivProfileBack;
      AppCompatImageView ivProfileBack = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileBack == null) {
        break missingId;
      }

      id = R.id.ivProfileForm;
      AppCompatImageView ivProfileForm = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileForm == null) {
        break missingId;
      }

      id = R.id.ivProfileFront;
      AppCompatImageView ivProfileFront = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileFront == null) {
        break missingId;
      }

      id = R.id.ivProfileInsurance;
      AppCompatImageView ivProfileInsurance = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileInsurance == null) {
        break missingId;
      }

      id = R.id.ivProfileLicense;
      AppCompatImageView ivProfileLicense = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileLicense == null) {
        break missingId;
      }

      id = R.id.ivReg1IconEmail;
      AppCompatImageView ivReg1IconEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivReg1IconEmail == null) {
        break missingId;
      }

      id = R.id.ivReg2Icon2;
      AppCompatImageView ivReg2Icon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivReg2Icon2 == null) {
        break missingId;
      }

      id = R.id.ivReg2Icon22;
      AppCompatImageView ivReg2Icon22 = ViewBindings.findChildViewById(rootView, id);
      if (ivReg2Icon22 == null) {
        break missingId;
      }

      id = R.id.ivReg2Icon3;
      AppCompatImageView ivReg2Icon3 = ViewBindings.findChildViewById(rootView, id);
      if (ivReg2Icon3 == null) {
        break missingId;
      }

      id = R.id.ivWorkingCard;
      AppCompatImageView ivWorkingCard = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkingCard == null) {
        break missingId;
      }

      id = R.id.layEmail;
      RelativeLayout layEmail = ViewBindings.findChildViewById(rootView, id);
      if (layEmail == null) {
        break missingId;
      }

      id = R.id.letter1;
      AppCompatEditText letter1 = ViewBindings.findChildViewById(rootView, id);
      if (letter1 == null) {
        break missingId;
      }

      id = R.id.letter2;
      AppCompatEditText letter2 = ViewBindings.findChildViewById(rootView, id);
      if (letter2 == null) {
        break missingId;
      }

      id = R.id.letter3;
      AppCompatEditText letter3 = ViewBindings.findChildViewById(rootView, id);
      if (letter3 == null) {
        break missingId;
      }

      id = R.id.licenseParent;
      ConstraintLayout licenseParent = ViewBindings.findChildViewById(rootView, id);
      if (licenseParent == null) {
        break missingId;
      }

      id = R.id.parentImages;
      LinearLayout parentImages = ViewBindings.findChildViewById(rootView, id);
      if (parentImages == null) {
        break missingId;
      }

      id = R.id.plateLayout;
      LinearLayout plateLayout = ViewBindings.findChildViewById(rootView, id);
      if (plateLayout == null) {
        break missingId;
      }

      id = R.id.plateTypeParent;
      RelativeLayout plateTypeParent = ViewBindings.findChildViewById(rootView, id);
      if (plateTypeParent == null) {
        break missingId;
      }

      // Looked up as SpinKitView, so the view with this id in the layout must be that class or a
      // subclass.
      id = R.id.spinKitSecondStep;
      SpinKitView spinKitSecondStep = ViewBindings.findChildViewById(rootView, id);
      if (spinKitSecondStep == null) {
        break missingId;
      }

      id = R.id.tvPlatCarType;
      AppCompatTextView tvPlatCarType = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatCarType == null) {
        break missingId;
      }

      id = R.id.tvProfileForm;
      AppCompatTextView tvProfileForm = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileForm == null) {
        break missingId;
      }

      id = R.id.tvProfileFront;
      AppCompatTextView tvProfileFront = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileFront == null) {
        break missingId;
      }

      id = R.id.tvProfileLicense;
      AppCompatTextView tvProfileLicense = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileLicense == null) {
        break missingId;
      }

      id = R.id.viewReg2;
      View viewReg2 = ViewBindings.findChildViewById(rootView, id);
      if (viewReg2 == null) {
        break missingId;
      }

      id = R.id.viewReg22;
      View viewReg22 = ViewBindings.findChildViewById(rootView, id);
      if (viewReg22 == null) {
        break missingId;
      }

      id = R.id.viewReg3;
      View viewReg3 = ViewBindings.findChildViewById(rootView, id);
      if (viewReg3 == null) {
        break missingId;
      }

      id = R.id.viewRegg1;
      View viewRegg1 = ViewBindings.findChildViewById(rootView, id);
      if (viewRegg1 == null) {
        break missingId;
      }

      // The last lookup in the chain; reaching the constructor call below means every earlier
      // check passed.
      id = R.id.workingCardParent;
      ConstraintLayout workingCardParent = ViewBindings.findChildViewById(rootView, id);
      if (workingCardParent == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all lookups succeed, so a missing child is
      // reported before a wrong root type would be.
      return new FragmentSecondStepSignUpBinding((ConstraintLayout) rootView, appParent,
          backCarParent, btnRegister, carInsuranceParent, carPlateParent, carSecondaryTypeParent,
          carTypeParent, digit1, digit2, digit3, digit4, etCarSecondaryType, etCarType, etEmailUser,
          frontCarParent, ivProfileBack, ivProfileForm, ivProfileFront, ivProfileInsurance,
          ivProfileLicense, ivReg1IconEmail, ivReg2Icon2, ivReg2Icon22, ivReg2Icon3, ivWorkingCard,
          layEmail, letter1, letter2, letter3, licenseParent, parentImages, plateLayout,
          plateTypeParent, spinKitSecondStep, tvPlatCarType, tvProfileForm, tvProfileFront,
          tvProfileLicense, viewReg2, viewReg22, viewReg3, viewRegg1, workingCardParent);
    }
    // Reached only through a break, so id is the first view in lookup order that was not found;
    // getResourceName turns that numeric id into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with the view's name in the message, so a layout that lacks a required id
    // cannot produce a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
