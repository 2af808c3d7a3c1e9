/*
 * Binds the activity_register layout, rooted at a ConstraintLayout, to thirteen typed view fields,
 * including an inner ScrollView and a SpinKitView. inflate creates the layout detached and passes
 * its root to bind. bind looks up each id below the root in field order, stops at the first absent
 * one and throws with its resource name, and otherwise builds the binding through the private
 * constructor. An instance therefore exists only when every listed view was found.
 */
package com.zaltano.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zaltano.driver.R;

public final class ActivityRegisterBinding implements ViewBinding {
    /**
     * Reached through getRoot; the root is a ConstraintLayout even though the layout also holds a
     * ScrollView, which is exposed separately as parentLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView backIV;

    @NonNull
    public final AppCompatTextView btnSignInFromRegister;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final AppCompatImageView imageHolder;

    @NonNull
    public final AppCompatImageView imageHolder2;

    @NonNull
    public final LinearLayoutCompat laySignIn;

    /**
     * Typed as plain View, so bind accepts a view of any class for this id.
     */
    @NonNull
    public final View lineView;

    @NonNull
    public final AppCompatImageView logoImage;

    /**
     * A ScrollView found among the root's descendants; since findChildViewById never returns the
     * root itself, this is always a different object from getRoot.
     */
    @NonNull
    public final ScrollView parentLayout;

    /**
     * Declared as SpinKitView, so the view with this id must be of that class or bind fails with
     * ClassCastException when assigning it.
     */
    @NonNull
    public final SpinKitView relProgress;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final AppCompatTextView tvNoAccount;

    @NonNull
    public final AppCompatTextView tvStep1;

    /**
     * Stores references exactly as given; every argument comes from a lookup in bind that was
     * checked for null.
     */
    private ActivityRegisterBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView backIV, @NonNull AppCompatTextView btnSignInFromRegister,
            @NonNull FrameLayout frameLayout, @NonNull AppCompatImageView imageHolder,
            @NonNull AppCompatImageView imageHolder2, @NonNull LinearLayoutCompat laySignIn,
            @NonNull View lineView, @NonNull AppCompatImageView logoImage,
            @NonNull ScrollView parentLayout, @NonNull SpinKitView relProgress,
            @NonNull AppCompatTextView secondText, @NonNull AppCompatTextView tvNoAccount,
            @NonNull AppCompatTextView tvStep1) {
        this.rootView = rootView;
        this.backIV = backIV;
        this.btnSignInFromRegister = btnSignInFromRegister;
        this.frameLayout = frameLayout;
        this.imageHolder = imageHolder;
        this.imageHolder2 = imageHolder2;
        this.laySignIn = laySignIn;
        this.lineView = lineView;
        this.logoImage = logoImage;
        this.parentLayout = parentLayout;
        this.relProgress = relProgress;
        this.secondText = secondText;
        this.tvNoAccount = tvNoAccount;
        this.tvStep1 = tvStep1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false); the result is detached and gets no layout
     * params from a parent.
     */
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the result is the layout's own root, which bind
        // casts to ConstraintLayout; attaching through the inflater would return parent instead.
        View root = inflater.inflate(R.layout.activity_register, parent, false);
        // attachToParent true with a null parent fails here on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing view throws only after the root has already
        // joined parent.
        return bind(root);
    }

    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Labeled block: a null lookup breaks to the code after the block, skipping the return,
        // and id still holds the failing view's id. The lookup order decides which absent view is
        // reported when several are missing.
        missingId: {
            id = R.id.backIV;
            AppCompatImageView backIV = ViewBindings.findChildViewById(rootView, id);
            if (backIV == null) {
                break missingId;
            }

            id = R.id.btnSignInFromRegister;
            AppCompatTextView btnSignInFromRegister = ViewBindings.findChildViewById(rootView, id);
            if (btnSignInFromRegister == null) {
                break missingId;
            }

            id = R.id.frameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.imageHolder;
            AppCompatImageView imageHolder = ViewBindings.findChildViewById(rootView, id);
            if (imageHolder == null) {
                break missingId;
            }

            id = R.id.imageHolder2;
            AppCompatImageView imageHolder2 = ViewBindings.findChildViewById(rootView, id);
            if (imageHolder2 == null) {
                break missingId;
            }

            id = R.id.laySignIn;
            LinearLayoutCompat laySignIn = ViewBindings.findChildViewById(rootView, id);
            if (laySignIn == null) {
                break missingId;
            }

            id = R.id.lineView;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.logoImage;
            AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.parentLayout;
            ScrollView parentLayout = ViewBindings.findChildViewById(rootView, id);
            if (parentLayout == null) {
                break missingId;
            }

            id = R.id.relProgress;
            SpinKitView relProgress = ViewBindings.findChildViewById(rootView, id);
            if (relProgress == null) {
                break missingId;
            }

            id = R.id.secondText;
            AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.tvNoAccount;
            AppCompatTextView tvNoAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvNoAccount == null) {
                break missingId;
            }

            id = R.id.tvStep1;
            AppCompatTextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
            if (tvStep1 == null) {
                break missingId;
            }

            // The cast is on the root, not on a looked-up child, so a layout whose root is some
            // other class fails here with ClassCastException even though all thirteen views were
            // found.
            return new ActivityRegisterBinding((ConstraintLayout) rootView, backIV,
                    btnSignInFromRegister, frameLayout, imageHolder, imageHolder2, laySignIn,
                    lineView, logoImage, parentLayout, relProgress, secondText, tvNoAccount,
                    tvStep1);
        }
        // Converts the numeric id to package:type/entry. For example, a missing tvStep1 gives
        // "Missing required view with ID: com.zaltano.driver:id/tvStep1".
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing here catches this; it reaches the caller of bind or of either inflate overload.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
