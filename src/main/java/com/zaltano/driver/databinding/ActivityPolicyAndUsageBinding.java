/*
 * Binds the activity_policy_and_usage layout, rooted at a ConstraintLayout, to four typed fields,
 * one of which is itself a binding for an included app bar. inflate expands the layout unattached
 * and defers to bind, which looks views up in a fixed order and either constructs the binding or
 * throws naming the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltano.driver.R;

public final class ActivityPolicyAndUsageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds a nested binding rather than a raw view: bind finds the container view by id and wraps
     * it with AppBarTransparentWithHoloBackBinding.bind, so the bar's own child views are reached
     * through this field.
     */
    @NonNull
    public final AppBarTransparentWithHoloBackBinding barLayout;

    @NonNull
    public final AppCompatImageView imageLogo;

    @NonNull
    public final RelativeLayout loadingContainerPolicy;

    @NonNull
    public final AppCompatTextView textPolicy;

    private ActivityPolicyAndUsageBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarTransparentWithHoloBackBinding barLayout,
            @NonNull AppCompatImageView imageLogo, @NonNull RelativeLayout loadingContainerPolicy,
            @NonNull AppCompatTextView textPolicy) {
        this.rootView = rootView;
        this.barLayout = barLayout;
        this.imageLogo = imageLogo;
        this.loadingContainerPolicy = loadingContainerPolicy;
        this.textPolicy = textPolicy;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPolicyAndUsageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPolicyAndUsageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root, not parent; the addView
        // below does the attaching and needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_policy_and_usage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPolicyAndUsageBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Every break jumps past the return to the throw, with id still naming the lookup that
        // failed.
        missingId: {
            id = R.id.barLayout;
            View barLayout = ViewBindings.findChildViewById(rootView, id);
            if (barLayout == null) {
                break missingId;
            }
            // The nested bind runs before id moves on to imageLogo, and any exception it raises
            // propagates straight out of this method, not through the missingId path below.
            AppBarTransparentWithHoloBackBinding binding_barLayout = AppBarTransparentWithHoloBackBinding.bind(barLayout);

            id = R.id.imageLogo;
            AppCompatImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
            if (imageLogo == null) {
                break missingId;
            }

            id = R.id.loadingContainerPolicy;
            RelativeLayout loadingContainerPolicy = ViewBindings.findChildViewById(rootView, id);
            if (loadingContainerPolicy == null) {
                break missingId;
            }

            id = R.id.textPolicy;
            AppCompatTextView textPolicy = ViewBindings.findChildViewById(rootView, id);
            if (textPolicy == null) {
                break missingId;
            }

            // Throws ClassCastException if the root given to bind is not a ConstraintLayout, even
            // when every lookup succeeded.
            return new ActivityPolicyAndUsageBinding((ConstraintLayout) rootView, binding_barLayout,
                    imageLogo, loadingContainerPolicy, textPolicy);
        }
        // Names only the first absent view, for example com.zaltano.driver:id/textPolicy.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
