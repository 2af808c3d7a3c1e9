/*
 * Binds the fragment_car_edit layout: it inflates or accepts a view tree and looks up 35 required
 * child views by id, each into its own typed public final field. The outer ScrollView is held
 * separately and is reachable only through getRoot. Both inflate overloads end in bind, and bind
 * is the only caller of the private constructor, so every instance has all fields filled. If any
 * id is absent, bind stops at the first one in field order and throws, naming that id. No other
 * state is kept, and nothing is updated after construction.
 */
package com.zaltano.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zaltano.driver.R;

/**
 * Every view field is final and set once, so a binding never changes which views it points to. If
 * the layout is inflated again, a new binding has to be created for it.
 */
public final class FragmentCarEditBinding implements ViewBinding {
  /**
   * Private and typed as ScrollView; it is exposed only through getRoot. It is the same object
   * that was passed into bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnCarSave;

  @NonNull
  public final AppCompatTextView carPlateParent;

  /**
   * digit1 through digit4 and letter1 through letter3 are separate AppCompatEditText fields, each
   * resolved by its own id. Nothing here groups, orders or validates their contents.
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
  public final AppCompatEditText etEmailUser;

  /**
   * Each of the six ivCar image views is looked up independently of the tvCar text view with the
   * matching suffix further down. Removing one from the layout fails the whole bind, not just that
   * pair.
   */
  @NonNull
  public final AppCompatImageView ivCarBack;

  @NonNull
  public final AppCompatImageView ivCarCard;

  @NonNull
  public final AppCompatImageView ivCarForm;

  @NonNull
  public final AppCompatImageView ivCarFront;

  @NonNull
  public final AppCompatImageView ivCarInsurance;

  @NonNull
  public final AppCompatImageView ivCarLicense;

  @NonNull
  public final AppCompatImageView ivReg1IconEmail;

  @NonNull
  public final AppCompatImageView ivReg2Icon22;

  /**
   * Typed as RelativeLayout, so the layout must declare exactly that class, or a subclass, under
   * this id.
   */
  @NonNull
  public final RelativeLayout layEmail;

  @NonNull
  public final AppCompatEditText letter1;

  @NonNull
  public final AppCompatEditText letter2;

  @NonNull
  public final AppCompatEditText letter3;

  @NonNull
  public final LinearLayoutCompat linCarTypeMain;

  @NonNull
  public final LinearLayoutCompat linCarTypeSub;

  @NonNull
  public final LinearLayout plateLayout;

  @NonNull
  public final RelativeLayout plateTypeParent;

  /**
   * Typed as the SpinKit library view, so the layout must declare that class under this id.
   * Otherwise the assignment in bind fails with ClassCastException rather than the missing-view
   * exception.
   */
  @NonNull
  public final SpinKitView spinKitSecondUpdate;

  @NonNull
  public final AppCompatTextView tvCarBack;

  @NonNull
  public final AppCompatTextView tvCarCard;

  @NonNull
  public final AppCompatTextView tvCarForm;

  @NonNull
  public final AppCompatTextView tvCarFront;

  @NonNull
  public final AppCompatTextView tvCarInsurance;

  @NonNull
  public final AppCompatTextView tvCarLicense;

  @NonNull
  public final AppCompatTextView tvCarTypeMain;

  @NonNull
  public final AppCompatTextView tvCarTypeSub;

  @NonNull
  public final AppCompatTextView tvPlatCarType;

  /**
   * viewReg22 and viewRegg1 are typed as plain View, so any view class in the layout satisfies
   * them; bind checks only that they exist.
   */
  @NonNull
  public final View viewReg22;

  @NonNull
  public final View viewRegg1;

  /**
   * Private, so instances come only from bind, which passes 36 arguments in field order. Swapping
   * two arguments of the same type would still compile and would silently point a field at the
   * wrong view.
   */
  private FragmentCarEditBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton btnCarSave,
      @NonNull AppCompatTextView carPlateParent, @NonNull AppCompatEditText digit1,
      @NonNull AppCompatEditText digit2, @NonNull AppCompatEditText digit3,
      @NonNull AppCompatEditText digit4, @NonNull AppCompatEditText etEmailUser,
      @NonNull AppCompatImageView ivCarBack, @NonNull AppCompatImageView ivCarCard,
      @NonNull AppCompatImageView ivCarForm, @NonNull AppCompatImageView ivCarFront,
      @NonNull AppCompatImageView ivCarInsurance, @NonNull AppCompatImageView ivCarLicense,
      @NonNull AppCompatImageView ivReg1IconEmail, @NonNull AppCompatImageView ivReg2Icon22,
      @NonNull RelativeLayout layEmail, @NonNull AppCompatEditText letter1,
      @NonNull AppCompatEditText letter2, @NonNull AppCompatEditText letter3,
      @NonNull LinearLayoutCompat linCarTypeMain, @NonNull LinearLayoutCompat linCarTypeSub,
      @NonNull LinearLayout plateLayout, @NonNull RelativeLayout plateTypeParent,
      @NonNull SpinKitView spinKitSecondUpdate, @NonNull AppCompatTextView tvCarBack,
      @NonNull AppCompatTextView tvCarCard, @NonNull AppCompatTextView tvCarForm,
      @NonNull AppCompatTextView tvCarFront, @NonNull AppCompatTextView tvCarInsurance,
      @NonNull AppCompatTextView tvCarLicense, @NonNull AppCompatTextView tvCarTypeMain,
      @NonNull AppCompatTextView tvCarTypeSub, @NonNull AppCompatTextView tvPlatCarType,
      @NonNull View viewReg22, @NonNull View viewRegg1) {
    this.rootView = rootView;
    this.btnCarSave = btnCarSave;
    this.carPlateParent = carPlateParent;
    this.digit1 = digit1;
    this.digit2 = digit2;
    this.digit3 = digit3;
    this.digit4 = digit4;
    this.etEmailUser = etEmailUser;
    this.ivCarBack = ivCarBack;
    this.ivCarCard = ivCarCard;
    this.ivCarForm = ivCarForm;
    this.ivCarFront = ivCarFront;
    this.ivCarInsurance = ivCarInsurance;
    this.ivCarLicense = ivCarLicense;
    this.ivReg1IconEmail = ivReg1IconEmail;
    this.ivReg2Icon22 = ivReg2Icon22;
    this.layEmail = layEmail;
    this.letter1 = letter1;
    this.letter2 = letter2;
    this.letter3 = letter3;
    this.linCarTypeMain = linCarTypeMain;
    this.linCarTypeSub = linCarTypeSub;
    this.plateLayout = plateLayout;
    this.plateTypeParent = plateTypeParent;
    this.spinKitSecondUpdate = spinKitSecondUpdate;
    this.tvCarBack = tvCarBack;
    this.tvCarCard = tvCarCard;
    this.tvCarForm = tvCarForm;
    this.tvCarFront = tvCarFront;
    this.tvCarInsurance = tvCarInsurance;
    this.tvCarLicense = tvCarLicense;
    this.tvCarTypeMain = tvCarTypeMain;
    this.tvCarTypeSub = tvCarTypeSub;
    this.tvPlatCarType = tvPlatCarType;
    this.viewReg22 = viewReg22;
    this.viewRegg1 = viewRegg1;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until some code
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater, so parent is used only for layout params. When
    // attachToParent is true, the following addView needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_car_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree goes through the same checks as any view passed to bind directly.
    return bind(root);
  }

  @NonNull
  public static FragmentCarEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break jumps straight to the exception below, with id holding the last id that was tried.
    // The return inside the block is therefore the only way out without throwing.
    missingId: {
      // Lookups run in field order, so if several ids are missing, only the first is reported. For
      // example, with both btnCarSave and tvCarBack absent, the message names btnCarSave.
      id = R.id.btnCarSave;
      AppCompatButton btnCarSave = ViewBindings.findChildViewById(rootView, id);
      if (btnCarSave == null) {
        break missingId;
      }

      id = R.id.carPlateParent;
      AppCompatTextView carPlateParent = ViewBindings.findChildViewById(rootView, id);
      if (carPlateParent == null) {
        break missingId;
      }

      id = R.id.digit1;
      // findChildViewById is generic, so a view of the wrong class under a correct id passes the
      // null check but throws ClassCastException at this assignment.
      AppCompatEditText digit1 = ViewBindings.findChildViewById(rootView, id);
      if (digit1 == null) {
        break missingId;
      }

      id = R.id.digit2;
      AppCompatEditText digit2 = ViewBindings.findChildViewById(rootView, id);
      if (digit2 == null) {
        break missingId;
      }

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

      id = R.id.etEmailUser;
      AppCompatEditText etEmailUser = ViewBindings.findChildViewById(rootView, id);
      if (etEmailUser == null) {
        break missingId;
      }

      id = R.id.ivCarBack;
      AppCompatImageView ivCarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCarBack == null) {
        break missingId;
      }

      id = R.id.ivCarCard;
      AppCompatImageView ivCarCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCarCard == null) {
        break missingId;
      }

      id = R.id.ivCarForm;
      AppCompatImageView ivCarForm = ViewBindings.findChildViewById(rootView, id);
      if (ivCarForm == null) {
        break missingId;
      }

      id = R.id.ivCarFront;
      AppCompatImageView ivCarFront = ViewBindings.findChildViewById(rootView, id);
      if (ivCarFront == null) {
        break missingId;
      }

      id = R.id.ivCarInsurance;
      AppCompatImageView ivCarInsurance = ViewBindings.findChildViewById(rootView, id);
      if (ivCarInsurance == null) {
        break missingId;
      }

      id = R.id.ivCarLicense;
      AppCompatImageView ivCarLicense = ViewBindings.findChildViewById(rootView, id);
      if (ivCarLicense == null) {
        break missingId;
      }

      id = R.id.ivReg1IconEmail;
      AppCompatImageView ivReg1IconEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivReg1IconEmail == null) {
        break missingId;
      }

      id = R.id.ivReg2Icon22;
      AppCompatImageView ivReg2Icon22 = ViewBindings.findChildViewById(rootView, id);
      if (ivReg2Icon22 == null) {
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

      id = R.id.linCarTypeMain;
      LinearLayoutCompat linCarTypeMain = ViewBindings.findChildViewById(rootView, id);
      if (linCarTypeMain == null) {
        break missingId;
      }

      id = R.id.linCarTypeSub;
      LinearLayoutCompat linCarTypeSub = ViewBindings.findChildViewById(rootView, id);
      if (linCarTypeSub == null) {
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

      id = R.id.spinKitSecondUpdate;
      // Lookups search the root's descendants; the root ScrollView itself is never matched here.
      SpinKitView spinKitSecondUpdate = ViewBindings.findChildViewById(rootView, id);
      if (spinKitSecondUpdate == null) {
        break missingId;
      }

      id = R.id.tvCarBack;
      AppCompatTextView tvCarBack = ViewBindings.findChildViewById(rootView, id);
      if (tvCarBack == null) {
        break missingId;
      }

      id = R.id.tvCarCard;
      AppCompatTextView tvCarCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCarCard == null) {
        break missingId;
      }

      id = R.id.tvCarForm;
      AppCompatTextView tvCarForm = ViewBindings.findChildViewById(rootView, id);
      if (tvCarForm == null) {
        break missingId;
      }

      id = R.id.tvCarFront;
      AppCompatTextView tvCarFront = ViewBindings.findChildViewById(rootView, id);
      if (tvCarFront == null) {
        break missingId;
      }

      id = R.id.tvCarInsurance;
      AppCompatTextView tvCarInsurance = ViewBindings.findChildViewById(rootView, id);
      if (tvCarInsurance == null) {
        break missingId;
      }

      id = R.id.tvCarLicense;
      AppCompatTextView tvCarLicense = ViewBindings.findChildViewById(rootView, id);
      if (tvCarLicense == null) {
        break missingId;
      }

      id = R.id.tvCarTypeMain;
      AppCompatTextView tvCarTypeMain = ViewBindings.findChildViewById(rootView, id);
      if (tvCarTypeMain == null) {
        break missingId;
      }

      id = R.id.tvCarTypeSub;
      AppCompatTextView tvCarTypeSub = ViewBindings.findChildViewById(rootView, id);
      if (tvCarTypeSub == null) {
        break missingId;
      }

      id = R.id.tvPlatCarType;
      AppCompatTextView tvPlatCarType = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatCarType == null) {
        break missingId;
      }

      id = R.id.viewReg22;
      View viewReg22 = ViewBindings.findChildViewById(rootView, id);
      if (viewReg22 == null) {
        break missingId;
      }

      id = R.id.viewRegg1;
      View viewRegg1 = ViewBindings.findChildViewById(rootView, id);
      if (viewRegg1 == null) {
        break missingId;
      }

      // Reached only after all 35 lookups succeed. Unlike the dialog binding, the root cast comes
      // last, so a root of the wrong type shows up only after every child has been found.
      return new FragmentCarEditBinding((ScrollView) rootView, btnCarSave, carPlateParent, digit1,
          digit2, digit3, digit4, etEmailUser, ivCarBack, ivCarCard, ivCarForm, ivCarFront,
          ivCarInsurance, ivCarLicense, ivReg1IconEmail, ivReg2Icon22, layEmail, letter1, letter2,
          letter3, linCarTypeMain, linCarTypeSub, plateLayout, plateTypeParent, spinKitSecondUpdate,
          tvCarBack, tvCarCard, tvCarForm, tvCarFront, tvCarInsurance, tvCarLicense, tvCarTypeMain,
          tvCarTypeSub, tvPlatCarType, viewReg22, viewRegg1);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // runs only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a binding with unset fields and
    // need no null checks on them.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
