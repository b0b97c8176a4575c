// Stand-in for the Baidu map SDK's MapView: a plain FrameLayout that draws no map; it owns one BaiduMap and shows each shown info window's label as a clickable child view.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.IdentityHashMap;
import java.util.Map;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final Map<InfoWindow, View> infoWindowViews = new IdentityHashMap<>();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** No map is drawn, so there is nothing to resume. */
    public void onResume() {
    }

    /** No map is drawn, so there is nothing to release. */
    public void onDestroy() {
    }

    /**
     * Adds the label as a child: the view given to fromView itself, otherwise an ImageView of the
     * resource or bitmap. Clicking it calls the info window's click listener.
     */
    void addInfoWindowView(final InfoWindow infoWindow) {
        View label = null;
        BitmapDescriptor descriptor = infoWindow.getBitmapDescriptor();
        if (descriptor != null && descriptor.getView() != null) {
            label = descriptor.getView();
            if (label.getParent() instanceof ViewGroup) {
                ((ViewGroup) label.getParent()).removeView(label);
            }
        } else {
            ImageView image = new ImageView(getContext());
            if (descriptor != null && descriptor.getBitmap() != null) {
                image.setImageBitmap(descriptor.getBitmap());
            } else if (descriptor != null && descriptor.getResourceId() != 0) {
                image.setImageResource(descriptor.getResourceId());
            }
            label = image;
        }
        final InfoWindow.OnInfoWindowClickListener listener = infoWindow.getOnInfoWindowClickListener();
        if (listener != null) {
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onInfoWindowClick();
                }
            });
        }
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        infoWindowViews.put(infoWindow, label);
    }

    void removeInfoWindowView(InfoWindow infoWindow) {
        View label = infoWindowViews.remove(infoWindow);
        if (label != null) {
            removeView(label);
        }
    }
}
