package com.google.android.gms.maps.model;

import java.util.List;

/** Stand-in for play-services-maps' Marker: a point the map keeps until it is removed or cleared. */
public final class Marker {

    private final List<Marker> map;
    private LatLng position;
    private final BitmapDescriptor icon;
    private float rotation;
    private Object tag;

    /**
     * The real Marker has no public constructor; markers come from the map's addMarker.
     */
    public Marker(List<Marker> map, MarkerOptions options) {
        this.map = map;
        this.position = options.getPosition();
        this.icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void remove() {
        map.remove(this);
    }
}
