// Stand-in for the Baidu map SDK's BitmapDescriptor: remembers the resource id, view or bitmap it was made from.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.view.View;

public final class BitmapDescriptor {
    private int resourceId;
    private View view;
    private Bitmap bitmap;

    BitmapDescriptor(int resourceId, View view, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.view = view;
        this.bitmap = bitmap;
    }

    /** The drawable resource id given to fromResource, or 0. */
    public int getResourceId() {
        return resourceId;
    }

    /** The view given to fromView, or null. */
    public View getView() {
        return view;
    }

    /** The bitmap given to fromBitmap, or null. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Drops what the descriptor holds; the caller's own bitmap is left alone. */
    public void recycle() {
        view = null;
        bitmap = null;
    }
}
