package com.google.android.gms.maps;

import android.content.Context;

/** Stand-in for play-services-maps' MapsInitializer: the stand-in maps need no setup. */
public final class MapsInitializer {

    private MapsInitializer() {
    }

    /** Returns 0, success. */
    public static int initialize(Context context) {
        return 0;
    }
}
