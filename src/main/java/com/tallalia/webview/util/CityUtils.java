/*
 * Looks up the device's province, city and district. start either reuses the last known location
 * of the first enabled provider (network before GPS) or asks that provider for one update on the
 * main looper. onLocationChanged then reverse-geocodes on a worker thread and posts the optional
 * callback to the main thread. The three names live in static fields, so every instance writes the
 * same values and the static getters return whatever the latest lookup left ("" before any). The
 * instance must stay referenced while an update is pending, because the location manager calls it
 * back.
 */
package com.tallalia.webview.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tallalia.webview.ReaderApplication;

import java.util.List;
import java.util.Locale;

/**
 * The device's city and district, from the system location service and the geocoder. Results
 * are kept for the process; the default city is the one the server's IP lookup gave.
 */
public class CityUtils implements LocationListener {

    public interface LocationCallback {
        void onLocated();
    }

    /**
     * Static, so one lookup serves the whole process and the values outlive the instance that
     * found them.
     */
    private static String province = "";
    private static String city = "";
    private static String district = "";
    /**
     * The application context, so a pending update does not keep an activity alive.
     */
    private final Context context;
    private LocationCallback callback;
    /**
     * True only while a single update has been requested and not yet delivered.
     */
    private boolean started;

    public CityUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationCallback(LocationCallback callback) {
        this.callback = callback;
    }

    public boolean isStarted() {
        return started;
    }

    /** One location fix from the network or GPS provider (needs the location permission). */
    @SuppressLint("MissingPermission")
    public void start() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return;
        }
        try {
            // Only the first enabled provider is tried: if network is enabled but has no cached
            // fix, GPS is not asked. With neither enabled nothing happens and the callback never
            // fires.
            for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
                if (lm.isProviderEnabled(provider)) {
                    Location last = lm.getLastKnownLocation(provider);
                    if (last != null) {
                        // A cached fix is used at once, so started never becomes true on this
                        // path.
                        onLocationChanged(last);
                        return;
                    }
                    started = true;
                    lm.requestSingleUpdate(provider, this, Looper.getMainLooper());
                    return;
                }
            }
        } catch (SecurityException ignored) {
            // A missing location permission ends the attempt without a callback.
            started = false;
        }
    }

    public void startLocation() {
        start();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Cleared here for both the cached fix and the requested one.
        started = false;
        // The geocoder asks the network: look up off the main thread, report back on it.
        new Thread(() -> {
            try {
                // Only the best match is requested, with names in the Chinese locale.
                List<Address> list = new Geocoder(context, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    Address a = list.get(0);
                    province = a.getAdminArea() == null ? "" : a.getAdminArea();
                    // When the geocoder gives no locality, the province stands in as the city.
                    city = a.getLocality() == null ? province : a.getLocality();
                    district = a.getSubLocality() == null ? "" : a.getSubLocality();
                }
            } catch (Exception ignored) {
            }
            // This runs even when the lookup failed or found nothing; the previous names are then
            // kept, and callers are still notified.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (callback != null) {
                    callback.onLocated();
                }
            });
        }).start();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    public static String getCity() {
        return city;
    }

    public static String getOwnCity() {
        return city;
    }

    public static String getLocationCity() {
        return city;
    }

    public static String getLocationDistrict() {
        return district;
    }

    /** Province, city and district joined, to look a column name up in. */
    public static String getCityNames() {
        // Plain concatenation with no separator, where missing parts are "", e.g. province P, city
        // C and no district give "PC".
        return province + city + district;
    }

    public static String getCityName() {
        return getCityNames();
    }

    public static String getDefaultCity() {
        // Falls back to "" while the application instance or its city field is not set.
        ReaderApplication app = ReaderApplication.getInstace();
        return app == null || app.city == null ? "" : app.city;
    }
}
