package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** Stand-in for play-services-maps' CameraUpdate: a move of a map's camera. */
public final class CameraUpdate {

    interface Move {
        CameraPosition from(GoogleMap map, CameraPosition current);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
