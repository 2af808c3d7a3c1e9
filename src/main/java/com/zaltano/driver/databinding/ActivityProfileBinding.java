/*
 * Binds the activity_profile layout, rooted at a ConstraintLayout, to nine typed view fields. The
 * two inflate overloads create the layout without attaching it through the inflater and pass its
 * root to bind. bind resolves each id in declaration order under the root and either builds the
 * binding or throws a NullPointerException naming the first id it could not find. Fields are final
 * and set once in the private constructor, so a binding keeps pointing at the tree it was bound
 * to.
 */
package com.zaltano.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltano.driver.R;

public final class ActivityProfileBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the very view passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * cvProfileOptions, cvProfileOptionsCar and cvProfileOptionsPersonal are separate ids, and all
     * three must exist under the root for bind to succeed.
     */
    @NonNull
    public final CardView cvProfileOptions;

    @NonNull
    public final CardView cvProfileOptionsCar;

    @NonNull
    public final CardView cvProfileOptionsPersonal;

    @NonNull
    public final FrameLayout flProfileContainer;

    /**
     * ibProfileImage is an image button and ivProfileImage an image view; each id must resolve to
     * its own class, so exchanging their ids in the layout makes bind fail with
     * ClassCastException.
     */
    @NonNull
    public final AppCompatImageButton ibProfileImage;

    @NonNull
    public final AppCompatImageView ivProfileImage;

    @NonNull
    public final RelativeLayout rel;

    @NonNull
    public final AppCompatTextView tvProfileOptionsCar;

    @NonNull
    public final AppCompatTextView tvProfileOptionsPersonal;

    /**
     * Reached only from bind, after every argument has passed its null check.
     */
    private ActivityProfileBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cvProfileOptions, @NonNull CardView cvProfileOptionsCar,
            @NonNull CardView cvProfileOptionsPersonal, @NonNull FrameLayout flProfileContainer,
            @NonNull AppCompatImageButton ibProfileImage, @NonNull AppCompatImageView ivProfileImage,
            @NonNull RelativeLayout rel, @NonNull AppCompatTextView tvProfileOptionsCar,
            @NonNull AppCompatTextView tvProfileOptionsPersonal) {
        this.rootView = rootView;
        this.cvProfileOptions = cvProfileOptions;
        this.cvProfileOptionsCar = cvProfileOptionsCar;
        this.cvProfileOptionsPersonal = cvProfileOptionsPersonal;
        this.flProfileContainer = flProfileContainer;
        this.ibProfileImage = ibProfileImage;
        this.ivProfileImage = ivProfileImage;
        this.rel = rel;
        this.tvProfileOptionsCar = tvProfileOptionsCar;
        this.tvProfileOptionsPersonal = tvProfileOptionsPersonal;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false); the returned root has no parent, so the caller must
     * add it or set it as content.
     */
    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the root gets layout params suited to it; the third argument
        // stays false so the returned view is the layout root itself.
        View root = inflater.inflate(R.layout.activity_profile, parent, false);
        // attachToParent true with a null parent fails here on addView; when bind later throws,
        // the root is already attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProfileBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // On success the return inside this block exits the method; any break lands after the
        // block with id unchanged since the failing assignment.
        missingId: {
            id = R.id.cvProfileOptions;
            // The generic return means a view with this id but of another class throws
            // ClassCastException at this assignment instead of reaching the null check.
            CardView cvProfileOptions = ViewBindings.findChildViewById(rootView, id);
            if (cvProfileOptions == null) {
                break missingId;
            }

            id = R.id.cvProfileOptionsCar;
            CardView cvProfileOptionsCar = ViewBindings.findChildViewById(rootView, id);
            if (cvProfileOptionsCar == null) {
                break missingId;
            }

            id = R.id.cvProfileOptionsPersonal;
            CardView cvProfileOptionsPersonal = ViewBindings.findChildViewById(rootView, id);
            if (cvProfileOptionsPersonal == null) {
                break missingId;
            }

            id = R.id.flProfileContainer;
            FrameLayout flProfileContainer = ViewBindings.findChildViewById(rootView, id);
            if (flProfileContainer == null) {
                break missingId;
            }

            id = R.id.ibProfileImage;
            AppCompatImageButton ibProfileImage = ViewBindings.findChildViewById(rootView, id);
            if (ibProfileImage == null) {
                break missingId;
            }

            id = R.id.ivProfileImage;
            AppCompatImageView ivProfileImage = ViewBindings.findChildViewById(rootView, id);
            if (ivProfileImage == null) {
                break missingId;
            }

            id = R.id.rel;
            RelativeLayout rel = ViewBindings.findChildViewById(rootView, id);
            if (rel == null) {
                break missingId;
            }

            id = R.id.tvProfileOptionsCar;
            AppCompatTextView tvProfileOptionsCar = ViewBindings.findChildViewById(rootView, id);
            if (tvProfileOptionsCar == null) {
                break missingId;
            }

            id = R.id.tvProfileOptionsPersonal;
            AppCompatTextView tvProfileOptionsPersonal = ViewBindings.findChildViewById(rootView, id);
            if (tvProfileOptionsPersonal == null) {
                break missingId;
            }

            // The cast on rootView throws ClassCastException when bind is handed a view that is
            // not a ConstraintLayout.
            return new ActivityProfileBinding((ConstraintLayout) rootView, cvProfileOptions,
                    cvProfileOptionsCar, cvProfileOptionsPersonal, flProfileContainer,
                    ibProfileImage, ivProfileImage, rel, tvProfileOptionsCar,
                    tvProfileOptionsPersonal);
        }
        // id still holds the failing lookup. A missing rel, for example, gives "Missing required
        // view with ID: com.zaltano.driver:id/rel".
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing here catches this; it reaches the caller of bind or of either inflate overload.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
