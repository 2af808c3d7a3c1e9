/*
 * The setters only store values, and initiatePopupWithGlide reads them once to build the dialog,
 * so they must come first; viewPopup does nothing until that has run. Full screen sets both window
 * sizes to MATCH_PARENT, overriding the width and height.
 */
package com.ceylonlabs.imageviewpopup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Stand-in for com.ceylonlabs:imageviewpopup's ImagePopup: a dialog showing one image, loaded by
 * Glide, with a close icon.
 */
public class ImagePopup {

    private final Context context;
    private int windowWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int windowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int backgroundColor = Color.BLACK;
    private boolean fullScreen;
    private boolean hideCloseIcon;
    private Dialog dialog;

    public ImagePopup(Context context) {
        this.context = context;
    }

    public void setWindowWidth(int windowWidth) {
        this.windowWidth = windowWidth;
    }

    public void setWindowHeight(int windowHeight) {
        this.windowHeight = windowHeight;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setHideCloseIcon(boolean hideCloseIcon) {
        this.hideCloseIcon = hideCloseIcon;
    }

    /** Builds the popup around the image at the URL or path. */
    public void initiatePopupWithGlide(String imageUrl) {
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(backgroundColor);
        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        frame.addView(image, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        Glide.with(context).load(imageUrl).into(image);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (!hideCloseIcon) {
            ImageView close = new ImageView(context);
            close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            close.setOnClickListener(v -> dialog.dismiss());
            frame.addView(close, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        dialog.setContentView(frame);
        int match = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setLayout(fullScreen ? match : windowWidth, fullScreen ? match : windowHeight);
    }

    public void viewPopup() {
        if (dialog != null) {
            dialog.show();
        }
    }
}
