package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for play-services-maps' Polyline: a line the map keeps until it is removed or cleared. */
public final class Polyline {

    private final List<Polyline> map;
    private final List<LatLng> points;
    private final int color;
    private final float width;

    public Polyline(List<Polyline> map, PolylineOptions options) {
        this.map = map;
        this.points = new ArrayList<>(options.getPoints());
        this.color = options.getColor();
        this.width = options.getWidth();
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void remove() {
        map.remove(this);
    }
}
