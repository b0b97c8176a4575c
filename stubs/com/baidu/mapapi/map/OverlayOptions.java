// Stand-in for the Baidu map SDK's OverlayOptions: the description from which BaiduMap builds an Overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    OverlayOptions() {
    }

    /** Builds the overlay that BaiduMap keeps for these options. */
    abstract Overlay createOverlay();
}
