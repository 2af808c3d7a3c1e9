/*
 * Gives typed, non-null references to the views of the fragment_first_step_sign_up layout, so
 * callers skip repeated id lookups and casts. The one-argument inflate delegates to the
 * three-argument inflate. That method inflates the layout, optionally adds it to a parent and
 * hands the root to bind, which is the only caller of the private constructor. bind looks up each
 * required child by id in a fixed order and throws with the name of the first id it cannot find,
 * so any binding it returns has every field set. All fields are final and filled once, so they
 * reflect the view tree as it was when bind ran.
 */
package com.zaltano.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zaltano.driver.R;

public final class FragmentFirstStepSignUpBinding implements ViewBinding {
  /**
   * Top of the inflated layout and the value getRoot returns. bind gets it by casting the view it
   * receives, not by an id lookup, because ViewBindings.findChildViewById searches only the
   * children of the view it is given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field from here on is final and assigned once in the constructor. It holds
   * the view that bind found under rootView by the id of the same name, so callers may change the
   * views themselves but cannot swap a reference for another view.
   */
  @NonNull
  public final AppCompatTextView btnNext;

  @NonNull
  public final LinearLayoutCompat codeLayout;

  @NonNull
  public final AppCompatEditText etBirthDay;

  @NonNull
  public final AppCompatEditText etBirthDayHijry;

  @NonNull
  public final AppCompatEditText etCompanyFirstStep;

  @NonNull
  public final AppCompatEditText etEmailUser;

  @NonNull
  public final AppCompatEditText etIdentityNumber;

  @NonNull
  public final AppCompatEditText etNationality;

  @NonNull
  public final AppCompatEditText etRegPassword1;

  @NonNull
  public final AppCompatEditText etRegPassword2;

  @NonNull
  public final AppCompatEditText etResidence;

  @NonNull
  public final AppCompatEditText etUserName;

  /**
   * Found by R.id.iv_country_code_register. The other ids in this layout already match their field
   * names, but this snake_case id is turned into the camelCase field name.
   */
  @NonNull
  public final AppCompatImageView ivCountryCodeRegister;

  @NonNull
  public final AppCompatImageView ivOCRCall;

  @NonNull
  public final AppCompatImageView ivReg1Icon;

  @NonNull
  public final AppCompatImageView ivReg1Icon2;

  @NonNull
  public final AppCompatImageView ivReg1Icon3;

  @NonNull
  public final AppCompatImageView ivReg1Icon33;

  @NonNull
  public final AppCompatImageView ivReg1Icon333;

  @NonNull
  public final AppCompatImageView ivReg1Icon3333;

  @NonNull
  public final AppCompatImageView ivReg1Icon4;

  @NonNull
  public final AppCompatImageView ivReg1Icon5;

  @NonNull
  public final AppCompatImageView ivReg1IconEmail;

  @NonNull
  public final AppCompatImageView ivReg1IconIdentity;

  @NonNull
  public final RelativeLayout layBirth;

  @NonNull
  public final RelativeLayout layBirthHijri;

  @NonNull
  public final RelativeLayout layEmail;

  @NonNull
  public final RelativeLayout layIdentityNumber;

  @NonNull
  public final LinearLayoutCompat layMobileData;

  @NonNull
  public final RelativeLayout layNationality;

  @NonNull
  public final RelativeLayout layPassword1;

  @NonNull
  public final RelativeLayout layPassword2;

  @NonNull
  public final RelativeLayout layResidence;

  @NonNull
  public final RelativeLayout laySelectCompany;

  @NonNull
  public final RelativeLayout layUserName;

  @NonNull
  public final AppCompatEditText phoneEtRegister;

  /**
   * Typed only as View, so whatever widget the layout holds under this id passes bind's lookup
   * without a ClassCastException; the same holds for regView5 and the viewReg fields below.
   */
  @NonNull
  public final View regView4;

  @NonNull
  public final View regView5;

  /**
   * A progress indicator view from the SpinKit library. Because it is typed as SpinKitView, the
   * layout must hold that class or a subclass under this id, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final SpinKitView spinKitFirstStep;

  @NonNull
  public final AppCompatTextView tvCountryCodeRegister;

  @NonNull
  public final View viewReg1;

  @NonNull
  public final View viewReg2;

  @NonNull
  public final View viewReg3;

  @NonNull
  public final View viewReg33;

  @NonNull
  public final View viewReg333;

  @NonNull
  public final View viewReg3333;

  @NonNull
  public final View viewRegg1;

  @NonNull
  public final View viewRegg12;

  /**
   * Called only from bind, after every lookup has succeeded, so no argument is null. Many
   * parameters share a type (AppCompatEditText, AppCompatImageView, RelativeLayout, plain View),
   * so the argument order in bind must match this list exactly. Swapping two of the same type
   * still compiles but leaves fields pointing at the wrong views.
   */
  private FragmentFirstStepSignUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnNext, @NonNull LinearLayoutCompat codeLayout,
      @NonNull AppCompatEditText etBirthDay, @NonNull AppCompatEditText etBirthDayHijry,
      @NonNull AppCompatEditText etCompanyFirstStep, @NonNull AppCompatEditText etEmailUser,
      @NonNull AppCompatEditText etIdentityNumber, @NonNull AppCompatEditText etNationality,
      @NonNull AppCompatEditText etRegPassword1, @NonNull AppCompatEditText etRegPassword2,
      @NonNull AppCompatEditText etResidence, @NonNull AppCompatEditText etUserName,
      @NonNull AppCompatImageView ivCountryCodeRegister, @NonNull AppCompatImageView ivOCRCall,
      @NonNull AppCompatImageView ivReg1Icon, @NonNull AppCompatImageView ivReg1Icon2,
      @NonNull AppCompatImageView ivReg1Icon3, @NonNull AppCompatImageView ivReg1Icon33,
      @NonNull AppCompatImageView ivReg1Icon333, @NonNull AppCompatImageView ivReg1Icon3333,
      @NonNull AppCompatImageView ivReg1Icon4, @NonNull AppCompatImageView ivReg1Icon5,
      @NonNull AppCompatImageView ivReg1IconEmail, @NonNull AppCompatImageView ivReg1IconIdentity,
      @NonNull RelativeLayout layBirth, @NonNull RelativeLayout layBirthHijri,
      @NonNull RelativeLayout layEmail, @NonNull RelativeLayout layIdentityNumber,
      @NonNull LinearLayoutCompat layMobileData, @NonNull RelativeLayout layNationality,
      @NonNull RelativeLayout layPassword1, @NonNull RelativeLayout layPassword2,
      @NonNull RelativeLayout layResidence, @NonNull RelativeLayout laySelectCompany,
      @NonNull RelativeLayout layUserName, @NonNull AppCompatEditText phoneEtRegister,
      @NonNull View regView4, @NonNull View regView5, @NonNull SpinKitView spinKitFirstStep,
      @NonNull AppCompatTextView tvCountryCodeRegister, @NonNull View viewReg1,
      @NonNull View viewReg2, @NonNull View viewReg3, @NonNull View viewReg33,
      @NonNull View viewReg333, @NonNull View viewReg3333, @NonNull View viewRegg1,
      @NonNull View viewRegg12) {
    // Only stores the references; no lookups or checks happen here, so the non-null guarantee
    // rests entirely on bind.
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.codeLayout = codeLayout;
    this.etBirthDay = etBirthDay;
    this.etBirthDayHijry = etBirthDayHijry;
    this.etCompanyFirstStep = etCompanyFirstStep;
    this.etEmailUser = etEmailUser;
    this.etIdentityNumber = etIdentityNumber;
    this.etNationality = etNationality;
    this.etRegPassword1 = etRegPassword1;
    this.etRegPassword2 = etRegPassword2;
    this.etResidence = etResidence;
    this.etUserName = etUserName;
    this.ivCountryCodeRegister = ivCountryCodeRegister;
    this.ivOCRCall = ivOCRCall;
    this.ivReg1Icon = ivReg1Icon;
    this.ivReg1Icon2 = ivReg1Icon2;
    this.ivReg1Icon3 = ivReg1Icon3;
    this.ivReg1Icon33 = ivReg1Icon33;
    this.ivReg1Icon333 = ivReg1Icon333;
    this.ivReg1Icon3333 = ivReg1Icon3333;
    this.ivReg1Icon4 = ivReg1Icon4;
    this.ivReg1Icon5 = ivReg1Icon5;
    this.ivReg1IconEmail = ivReg1IconEmail;
    this.ivReg1IconIdentity = ivReg1IconIdentity;
    this.layBirth = layBirth;
    this.layBirthHijri = layBirthHijri;
    this.layEmail = layEmail;
    this.layIdentityNumber = layIdentityNumber;
    this.layMobileData = layMobileData;
    this.layNationality = layNationality;
    this.layPassword1 = layPassword1;
    this.layPassword2 = layPassword2;
    this.layResidence = layResidence;
    this.laySelectCompany = laySelectCompany;
    this.layUserName = layUserName;
    this.phoneEtRegister = phoneEtRegister;
    this.regView4 = regView4;
    this.regView5 = regView5;
    this.spinKitFirstStep = spinKitFirstStep;
    this.tvCountryCodeRegister = tvCountryCodeRegister;
    this.viewReg1 = viewReg1;
    this.viewReg2 = viewReg2;
    this.viewReg3 = viewReg3;
    this.viewReg33 = viewReg33;
    this.viewReg333 = viewReg333;
    this.viewReg3333 = viewReg3333;
    this.viewRegg1 = viewRegg1;
    this.viewRegg12 = viewRegg12;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the same root
   * object bind received without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. With a null parent the inflater has nothing to
   * build layout params from, so the root's layout_ attributes from the XML are dropped.
   */
  @NonNull
  public static FragmentFirstStepSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstStepSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always false for attachToRoot, so the inflater uses parent only to build
    // layout params from the root's XML attributes. Attaching, if asked, happens in the next step
    // through addView, and attachToParent true with a null parent throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.fragment_first_step_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach and searches only below root, so attaching does not change which
    // views it finds.
    return bind(root);
  }

  /**
   * Precondition: rootView must be the root of this layout, a ConstraintLayout with every required
   * id somewhere beneath it. A missing id ends in the NullPointerException below. A view of the
   * wrong class under an id, or a root that is not a ConstraintLayout, ends in ClassCastException
   * instead.
   */
  @NonNull
  public static FragmentFirstStepSignUpBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Labelled block used as a forward jump: each break skips the return at its end and lands on
    // the throw after it, giving the method a single failure path.
    missingId: {
      // Each step sets id before its lookup, so whichever lookup fails, id already names that
      // view. Lookups run in field order and stop at the first miss: if both etEmailUser and
      // viewReg1 are absent, only etEmailUser is reported.
      id = R.id.btnNext;
      // findChildViewById is generic, so its result is cast to AppCompatTextView on assignment,
      // and a view of another class under btnNext throws ClassCastException here rather than the
      // missing-view error. If rootView is not a ViewGroup, findChildViewById returns null and
      // btnNext is the id reported.
      AppCompatTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.codeLayout;
      LinearLayoutCompat codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.etBirthDay;
      AppCompatEditText etBirthDay = ViewBindings.findChildViewById(rootView, id);
      if (etBirthDay == null) {
        break missingId;
      }

      id = R.id.etBirthDayHijry;
      AppCompatEditText etBirthDayHijry = ViewBindings.findChildViewById(rootView, id);
      if (etBirthDayHijry == null) {
        break missingId;
      }

      id = R.id.etCompanyFirstStep;
      AppCompatEditText etCompanyFirstStep = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyFirstStep == null) {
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

      id = R.id.etNationality;
      AppCompatEditText etNationality = ViewBindings.findChildViewById(rootView, id);
      if (etNationality == null) {
        break missingId;
      }

      id = R.id.etRegPassword1;
      AppCompatEditText etRegPassword1 = ViewBindings.findChildViewById(rootView, id);
      if (etRegPassword1 == null) {
        break missingId;
      }

      id = R.id.etRegPassword2;
      AppCompatEditText etRegPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (etRegPassword2 == null) {
        break missingId;
      }

      id = R.id.etResidence;
      AppCompatEditText etResidence = ViewBindings.findChildViewById(rootView, id);
      if (etResidence == null) {
        break missingId;
      }

      id = R.id.etUserName;
      AppCompatEditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.iv_country_code_register;
      AppCompatImageView ivCountryCodeRegister = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryCodeRegister == null) {
        break missingId;
      }

      id = R.id.ivOCRCall;
      AppCompatImageView ivOCRCall = ViewBindings.findChildViewById(rootView, id);
      if (ivOCRCall == null) {
        break missingId;
      }

      id = R.id.ivReg1Icon;
      AppCompatImageView ivReg1Icon = ViewBindings.findChildViewById(rootView, id);
      if (ivReg1Icon == null) {
        break missingId;
      }

      id = R.id.ivReg1Icon2;
      AppCompatImageView ivReg1Icon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivReg1Icon2 == null) {
        break missingId;
      }

      id = R.id.ivReg1Icon3;
      AppCompatImageView ivReg1Icon3 = ViewBindings.findChildViewById(rootView, id);
      if (ivReg1Icon3 == null) {
        break missingId;
      }

      id = R.id.ivReg1Icon33;
      AppCompatImageView ivReg1Icon33 = ViewBindings.findChildViewById(rootView, id);
      if (ivReg1Icon33 == null) {
        break missingId;
      }

      id = R.id.ivReg1Icon333;
      AppCompatImageView ivReg1Icon333 = ViewBindings.findChildViewById(rootView, id);
      if (ivReg1Icon333 == null) {
        break missingId;
      }

      id = R.id.ivReg1Icon3333;
      AppCompatImageView ivReg1Icon3333 = ViewBindings.findChildViewById(rootView, id);
      if (ivReg1Icon3333 == null) {
        break missingId;
      }

      id = R.id.ivReg1Icon4;
      AppCompatImageView ivReg1Icon4 = ViewBindings.findChildViewById(rootView, id);
      if (ivReg1Icon4 == null) {
        break missingId;
      }

      id = R.id.ivReg1Icon5;
      AppCompatImageView ivReg1Icon5 = ViewBindings.findChildViewById(rootView, id);
      if (ivReg1Icon5 == null) {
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

      // Layout containers are looked up the same way as the inputs and are just as required, so
      // removing one from the XML fails bind at its id.
      id = R.id.layBirth;
      RelativeLayout layBirth = ViewBindings.findChildViewById(rootView, id);
      if (layBirth == null) {
        break missingId;
      }

      id = R.id.layBirthHijri;
      RelativeLayout layBirthHijri = ViewBindings.findChildViewById(rootView, id);
      if (layBirthHijri == null) {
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

      id = R.id.layMobileData;
      LinearLayoutCompat layMobileData = ViewBindings.findChildViewById(rootView, id);
      if (layMobileData == null) {
        break missingId;
      }

      id = R.id.layNationality;
      RelativeLayout layNationality = ViewBindings.findChildViewById(rootView, id);
      if (layNationality == null) {
        break missingId;
      }

      id = R.id.layPassword1;
      RelativeLayout layPassword1 = ViewBindings.findChildViewById(rootView, id);
      if (layPassword1 == null) {
        break missingId;
      }

      id = R.id.layPassword2;
      RelativeLayout layPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (layPassword2 == null) {
        break missingId;
      }

      id = R.id.layResidence;
      RelativeLayout layResidence = ViewBindings.findChildViewById(rootView, id);
      if (layResidence == null) {
        break missingId;
      }

      id = R.id.laySelectCompany;
      RelativeLayout laySelectCompany = ViewBindings.findChildViewById(rootView, id);
      if (laySelectCompany == null) {
        break missingId;
      }

      id = R.id.layUserName;
      RelativeLayout layUserName = ViewBindings.findChildViewById(rootView, id);
      if (layUserName == null) {
        break missingId;
      }

      id = R.id.phoneEtRegister;
      AppCompatEditText phoneEtRegister = ViewBindings.findChildViewById(rootView, id);
      if (phoneEtRegister == null) {
        break missingId;
      }

      id = R.id.regView4;
      View regView4 = ViewBindings.findChildViewById(rootView, id);
      if (regView4 == null) {
        break missingId;
      }

      id = R.id.regView5;
      View regView5 = ViewBindings.findChildViewById(rootView, id);
      if (regView5 == null) {
        break missingId;
      }

      id = R.id.spinKitFirstStep;
      SpinKitView spinKitFirstStep = ViewBindings.findChildViewById(rootView, id);
      if (spinKitFirstStep == null) {
        break missingId;
      }

      id = R.id.tvCountryCodeRegister;
      AppCompatTextView tvCountryCodeRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCodeRegister == null) {
        break missingId;
      }

      id = R.id.viewReg1;
      View viewReg1 = ViewBindings.findChildViewById(rootView, id);
      if (viewReg1 == null) {
        break missingId;
      }

      id = R.id.viewReg2;
      View viewReg2 = ViewBindings.findChildViewById(rootView, id);
      if (viewReg2 == null) {
        break missingId;
      }

      id = R.id.viewReg3;
      View viewReg3 = ViewBindings.findChildViewById(rootView, id);
      if (viewReg3 == null) {
        break missingId;
      }

      id = R.id.viewReg33;
      View viewReg33 = ViewBindings.findChildViewById(rootView, id);
      if (viewReg33 == null) {
        break missingId;
      }

      id = R.id.viewReg333;
      View viewReg333 = ViewBindings.findChildViewById(rootView, id);
      if (viewReg333 == null) {
        break missingId;
      }

      id = R.id.viewReg3333;
      View viewReg3333 = ViewBindings.findChildViewById(rootView, id);
      if (viewReg3333 == null) {
        break missingId;
      }

      id = R.id.viewRegg1;
      View viewRegg1 = ViewBindings.findChildViewById(rootView, id);
      if (viewRegg1 == null) {
        break missingId;
      }

      // Last required lookup; the binding is built only after it succeeds.
      id = R.id.viewRegg12;
      View viewRegg12 = ViewBindings.findChildViewById(rootView, id);
      if (viewRegg12 == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only here, after every child lookup. A
      // root of another type that has all the ids therefore still ends in ClassCastException
      // rather than the missing-view error.
      return new FragmentFirstStepSignUpBinding((ConstraintLayout) rootView, btnNext, codeLayout,
          etBirthDay, etBirthDayHijry, etCompanyFirstStep, etEmailUser, etIdentityNumber,
          etNationality, etRegPassword1, etRegPassword2, etResidence, etUserName,
          ivCountryCodeRegister, ivOCRCall, ivReg1Icon, ivReg1Icon2, ivReg1Icon3, ivReg1Icon33,
          ivReg1Icon333, ivReg1Icon3333, ivReg1Icon4, ivReg1Icon5, ivReg1IconEmail,
          ivReg1IconIdentity, layBirth, layBirthHijri, layEmail, layIdentityNumber, layMobileData,
          layNationality, layPassword1, layPassword2, layResidence, laySelectCompany, layUserName,
          phoneEtRegister, regView4, regView5, spinKitFirstStep, tvCountryCodeRegister, viewReg1,
          viewReg2, viewReg3, viewReg33, viewReg333, viewReg3333, viewRegg1, viewRegg12);
    }
    // Reached only through a break, so id holds the id of the lookup that failed. getResourceName
    // gives "package:type/entry"; a missing btnNext gives "Missing required view with ID:
    // com.zaltano.driver:id/btnNext".
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing in this class catches this unchecked exception, so inflate passes it on to its
    // caller unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
