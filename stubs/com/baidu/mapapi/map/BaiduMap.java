// Stand-in for the Baidu map SDK's BaiduMap: keeps the map status, the overlays (markers) and the shown info windows, whose labels its MapView shows as child views.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    /** Called when the user taps a marker; returning true consumes the tap. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView mapView;
    private final List<Overlay> overlays = new ArrayList<>();
    private final List<InfoWindow> infoWindows = new ArrayList<>();
    private MapStatus mapStatus = new MapStatus(null, 12f, 0f, 0f);
    private OnMarkerClickListener onMarkerClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update != null) {
            mapStatus = update.applyTo(mapStatus);
        }
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    /** Adds the overlay built from the options; MarkerOptions give a Marker. */
    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlays.add(overlay);
        return overlay;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> optionsList) {
        List<Overlay> added = new ArrayList<>();
        for (OverlayOptions options : optionsList) {
            added.add(addOverlay(options));
        }
        return added;
    }

    /** Removes every overlay and info window. Safe after MapView.onDestroy. */
    public void clear() {
        overlays.clear();
        hideInfoWindow();
    }

    /** Shows the info window and hides the others. */
    public void showInfoWindow(InfoWindow infoWindow) {
        showInfoWindow(infoWindow, true);
    }

    /** Shows the info window; with isHideOthers false the ones already shown stay. */
    public void showInfoWindow(InfoWindow infoWindow, boolean isHideOthers) {
        if (isHideOthers) {
            hideInfoWindow();
        }
        if (infoWindows.contains(infoWindow)) {
            infoWindows.remove(infoWindow);
            mapView.removeInfoWindowView(infoWindow);
        }
        infoWindows.add(infoWindow);
        mapView.addInfoWindowView(infoWindow);
    }

    /** Hides every shown info window. */
    public void hideInfoWindow() {
        for (InfoWindow infoWindow : infoWindows) {
            mapView.removeInfoWindowView(infoWindow);
        }
        infoWindows.clear();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    /** The markers now on the map, in the order added. */
    public List<Marker> getMarkers() {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }
}
