/*
 * Gives typed, non-null access to the views of the activity_otp layout, whose root is a
 * ScrollView. Both inflate overloads expand the layout without attaching it through the inflater
 * and then pass the root to bind. bind looks up twenty views by id in a fixed order and hands them
 * to the private constructor. An instance is therefore only ever built with every field filled; if
 * any lookup returns null, bind throws instead of returning a partial binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.zaltano.driver.R;

public final class ActivityOtpBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; bind casts the view it receives to ScrollView before it is
     * stored here.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final AppCompatButton btnConfirmCode;

    @NonNull
    public final AppCompatTextView btnResend;

    @NonNull
    public final CircularProgressBar circularProgressBar;

    @NonNull
    public final LinearLayout codeParent;

    /**
     * digit1 through digit4 are four distinct edit fields with their own ids, and bind fails
     * unless all four are present, so code reading them can assume each exists.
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
    public final AppCompatImageView ivLoginLogo;

    @NonNull
    public final AppCompatImageView ivReg1Icon4;

    @NonNull
    public final RelativeLayout layPhone;

    @NonNull
    public final AppCompatTextView loginTv;

    /**
     * Typed as plain View, so bind accepts a view of any class for this id, unlike the typed
     * fields around it.
     */
    @NonNull
    public final View regView4;

    @NonNull
    public final AppCompatTextView resendCodeLabel;

    @NonNull
    public final SpinKitView spinKitConfirmCode;

    @NonNull
    public final AppCompatTextView timerCount;

    @NonNull
    public final ConstraintLayout timercircularLayout;

    @NonNull
    public final AppCompatTextView tvLogin2;

    @NonNull
    public final AppCompatTextView tvPhone;

    @NonNull
    public final AppCompatTextView tvWelcomeBack;

    /**
     * Private, so instances come only from bind, directly or through inflate; it copies references
     * without checks and relies on bind having already rejected every null.
     */
    private ActivityOtpBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton btnConfirmCode,
            @NonNull AppCompatTextView btnResend, @NonNull CircularProgressBar circularProgressBar,
            @NonNull LinearLayout codeParent, @NonNull AppCompatEditText digit1,
            @NonNull AppCompatEditText digit2, @NonNull AppCompatEditText digit3,
            @NonNull AppCompatEditText digit4, @NonNull AppCompatImageView ivLoginLogo,
            @NonNull AppCompatImageView ivReg1Icon4, @NonNull RelativeLayout layPhone,
            @NonNull AppCompatTextView loginTv, @NonNull View regView4,
            @NonNull AppCompatTextView resendCodeLabel, @NonNull SpinKitView spinKitConfirmCode,
            @NonNull AppCompatTextView timerCount, @NonNull ConstraintLayout timercircularLayout,
            @NonNull AppCompatTextView tvLogin2, @NonNull AppCompatTextView tvPhone,
            @NonNull AppCompatTextView tvWelcomeBack) {
        this.rootView = rootView;
        this.btnConfirmCode = btnConfirmCode;
        this.btnResend = btnResend;
        this.circularProgressBar = circularProgressBar;
        this.codeParent = codeParent;
        this.digit1 = digit1;
        this.digit2 = digit2;
        this.digit3 = digit3;
        this.digit4 = digit4;
        this.ivLoginLogo = ivLoginLogo;
        this.ivReg1Icon4 = ivReg1Icon4;
        this.layPhone = layPhone;
        this.loginTv = loginTv;
        this.regView4 = regView4;
        this.resendCodeLabel = resendCodeLabel;
        this.spinKitConfirmCode = spinKitConfirmCode;
        this.timerCount = timerCount;
        this.timercircularLayout = timercircularLayout;
        this.tvLogin2 = tvLogin2;
        this.tvPhone = tvPhone;
        this.tvWelcomeBack = tvWelcomeBack;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the returned root has no parent, so the caller must
     * add it somewhere or set it as content.
     */
    @NonNull
    public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attachToRoot false even when attachToParent is true, because
     * attaching through the inflater would return parent instead of the layout root, and bind
     * needs the layout root to cast to ScrollView.
     */
    @NonNull
    public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_otp, parent, false);
        // Precondition: attachToParent true requires a non-null parent, since parent is
        // dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if it throws for a missing view the root has already been
        // added to parent.
        return bind(root);
    }

    /**
     * Works on any view tree whose root is a ScrollView holding these ids, not only one made by
     * inflate. ViewBindings.findChildViewById searches the root's descendants, not the root
     * itself.
     */
    @NonNull
    public static ActivityOtpBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Labeled block: each failed lookup breaks to the code after the block, leaving id set to
        // that view's id, while the successful path returns from inside, so the throw is reached
        // only on failure. Lookups stop at the first miss, so a layout lacking both digit2 and
        // tvPhone reports only digit2.
        missingId: {
            id = R.id.btnConfirmCode;
            // findChildViewById returns a generic type, so a view with this id but of another
            // class fails with ClassCastException at this assignment rather than reaching the null
            // check.
            AppCompatButton btnConfirmCode = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirmCode == null) {
                break missingId;
            }

            id = R.id.btnResend;
            AppCompatTextView btnResend = ViewBindings.findChildViewById(rootView, id);
            if (btnResend == null) {
                break missingId;
            }

            id = R.id.circularProgressBar;
            CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (circularProgressBar == null) {
                break missingId;
            }

            id = R.id.codeParent;
            LinearLayout codeParent = ViewBindings.findChildViewById(rootView, id);
            if (codeParent == null) {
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

            id = R.id.ivLoginLogo;
            AppCompatImageView ivLoginLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLoginLogo == null) {
                break missingId;
            }

            id = R.id.ivReg1Icon4;
            AppCompatImageView ivReg1Icon4 = ViewBindings.findChildViewById(rootView, id);
            if (ivReg1Icon4 == null) {
                break missingId;
            }

            id = R.id.layPhone;
            RelativeLayout layPhone = ViewBindings.findChildViewById(rootView, id);
            if (layPhone == null) {
                break missingId;
            }

            id = R.id.loginTv;
            AppCompatTextView loginTv = ViewBindings.findChildViewById(rootView, id);
            if (loginTv == null) {
                break missingId;
            }

            id = R.id.regView4;
            View regView4 = ViewBindings.findChildViewById(rootView, id);
            if (regView4 == null) {
                break missingId;
            }

            id = R.id.resendCodeLabel;
            AppCompatTextView resendCodeLabel = ViewBindings.findChildViewById(rootView, id);
            if (resendCodeLabel == null) {
                break missingId;
            }

            id = R.id.spinKitConfirmCode;
            SpinKitView spinKitConfirmCode = ViewBindings.findChildViewById(rootView, id);
            if (spinKitConfirmCode == null) {
                break missingId;
            }

            id = R.id.timerCount;
            AppCompatTextView timerCount = ViewBindings.findChildViewById(rootView, id);
            if (timerCount == null) {
                break missingId;
            }

            id = R.id.timercircularLayout;
            ConstraintLayout timercircularLayout = ViewBindings.findChildViewById(rootView, id);
            if (timercircularLayout == null) {
                break missingId;
            }

            id = R.id.tvLogin2;
            AppCompatTextView tvLogin2 = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin2 == null) {
                break missingId;
            }

            id = R.id.tvPhone;
            AppCompatTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tvWelcomeBack;
            AppCompatTextView tvWelcomeBack = ViewBindings.findChildViewById(rootView, id);
            if (tvWelcomeBack == null) {
                break missingId;
            }

            // The root cast is checked only at run time: a root that is not a ScrollView throws
            // ClassCastException here, after all twenty lookups have succeeded.
            return new ActivityOtpBinding((ScrollView) rootView, btnConfirmCode, btnResend,
                    circularProgressBar, codeParent, digit1, digit2, digit3, digit4, ivLoginLogo,
                    ivReg1Icon4, layPhone, loginTv, regView4, resendCodeLabel, spinKitConfirmCode,
                    timerCount, timercircularLayout, tvLogin2, tvPhone, tvWelcomeBack);
        }
        // getResourceName gives the package:type/entry form. For example, a missing digit3 yields
        // "Missing required view with ID: com.zaltano.driver:id/digit3".
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown rather than returning null, which keeps the @NonNull return; nothing here catches
        // it, so it reaches the caller of bind or inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
