package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** Stand-in for play-services-maps' BitmapDescriptor: a marker image, as a resource or a bitmap. */
public final class BitmapDescriptor {

    final int resourceId;
    final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }
}
