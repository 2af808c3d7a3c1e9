/*
 * A CameraUpdate maps this map and its current camera to a new camera: moveCamera applies it at
 * once, animateCamera on the next main-looper turn. Bounds fitting and tap positions depend on the
 * view given to attach and on its screen density. Markers and polylines are given the list that
 * holds them.
 */
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for play-services-maps' GoogleMap. Nothing is drawn: the map keeps its markers,
 * polylines, camera and settings, reports camera-idle after each camera move, and turns a tap on its
 * view into a map click at the tapped point (Web Mercator, 256 dp tiles).
 */
public final class GoogleMap {

    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), MIN_ZOOM);
    private int mapType = MAP_TYPE_NORMAL;
    private MapStyleOptions mapStyle;
    private OnMapClickListener onMapClickListener;
    private OnCameraIdleListener onCameraIdleListener;
    private View view;

    GoogleMap() {
    }

    void attach(View view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines, options);
        polylines.add(polyline);
        return polyline;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.move.from(this, cameraPosition);
        handler.post(this::cameraIdle);
    }

    /** The camera arrives once the main looper runs; there is no animation to watch. */
    public void animateCamera(CameraUpdate update) {
        handler.post(() -> {
            cameraPosition = update.move.from(this, cameraPosition);
            cameraIdle();
        });
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    /** Takes the style if it is a JSON array, as map styles are. */
    public boolean setMapStyle(MapStyleOptions style) {
        try {
            if (style != null) {
                new JSONArray(style.getJson());
            }
            mapStyle = style;
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    private void cameraIdle() {
        if (onCameraIdleListener != null) {
            onCameraIdleListener.onCameraIdle();
        }
    }

    void click(float x, float y) {
        if (onMapClickListener == null) {
            return;
        }
        double world = worldPixels(cameraPosition.zoom);
        double worldX = worldX(cameraPosition.target.longitude) + (x - view.getWidth() / 2.0) / world;
        double worldY = worldY(cameraPosition.target.latitude) + (y - view.getHeight() / 2.0) / world;
        onMapClickListener.onMapClick(new LatLng(latitude(worldY), worldX * 360 - 180));
    }

    /** The zoom at which the bounds fill the view less the padding; the given zoom while the view has no size. */
    float zoomToFit(LatLngBounds bounds, int padding, float zoom) {
        int width = view == null ? 0 : view.getWidth() - 2 * padding;
        int height = view == null ? 0 : view.getHeight() - 2 * padding;
        // Before layout, or when the padding leaves no room, the current zoom is kept; the real
        // map throws IllegalStateException for a bounds update while its size is zero.
        if (width <= 0 || height <= 0) {
            return zoom;
        }
        double spanX = worldX(bounds.northeast.longitude) - worldX(bounds.southwest.longitude);
        double spanY = worldY(bounds.southwest.latitude) - worldY(bounds.northeast.latitude);
        double fit = Math.min(width / (spanX * worldPixels(0)), height / (spanY * worldPixels(0)));
        return (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, Math.log(fit) / Math.log(2)));
    }

    // Web Mercator: the whole world runs from 0 to 1 on each axis.
    private double worldPixels(float zoom) {
        float density = view == null ? 1f : view.getResources().getDisplayMetrics().density;
        return 256 * density * Math.pow(2, zoom);
    }

    private static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double latitude(double worldY) {
        return 360 * Math.atan(Math.exp((0.5 - worldY) * 2 * Math.PI)) / Math.PI - 90;
    }
}
