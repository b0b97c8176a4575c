/*
 * Finds the device position off the main thread and publishes the outcome on the default EventBus.
 * getLocation starts a thread, lastLocation picks the newest last-known fix among enabled
 * providers, and Geocoder turns that fix into a LocationBean. A call posts either that bean or the
 * failure constant, so subscribers listen for both types.
 */
package com.dorromex.fangchan.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.dorromex.fangchan.util.Constants;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Locale;

/**
 * 定位: LocationManager 取得位置, Geocoder 取得城市, 结果以 LocationBean 发出,
 * 没有位置时发出 Constants.LOCATION_REQUEST.ON_FAILED
 */
public class LocationHelper {
    private static LocationHelper locationHelper;

    public static LocationHelper getInstance() {
        if (locationHelper == null) {
            locationHelper = new LocationHelper();
        }
        return locationHelper;
    }

    public void getLocation(Context context) {
        // Only the application context goes into the thread, so the thread keeps no reference to
        // the calling activity.
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays the failure constant unless a fix and a non-empty geocoder result both
                // arrive; any exception, such as a missing location permission or a geocoder I/O
                // error, also leaves it unchanged.
                Object result = Constants.LOCATION_REQUEST.ON_FAILED;
                try {
                    Location location = lastLocation(appContext);
                    if (location != null) {
                        List<Address> addresses = new Geocoder(appContext, Locale.CHINA)
                                .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (addresses != null && !addresses.isEmpty()) {
                            Address address = addresses.get(0);
                            result = new LocationBean(address.getAdminArea(), address.getLocality(), address.getSubLocality(),
                                    location.getLatitude(), location.getLongitude());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Posted from this background thread; each subscriber's thread mode decides where
                // it receives the event.
                EventBus.getDefault().post(result);
            }
        }).start();
    }

    private Location lastLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            // Keeps the fix with the latest getTime; the result is null when no enabled provider
            // has a last-known location.
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
