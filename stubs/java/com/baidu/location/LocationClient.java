/*
 * Plain stand-in for Baidu's LocationClient (a location service), fed from Android's
 * LocationManager: start() delivers to the registered listeners the newest last known location of
 * the enabled providers, or else waits for the first update of one; without a provider or
 * permission it delivers TypeCriteriaException. The address is the Geocoder's, else "lat,lng".
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Fixes come from Android's location providers instead of Baidu's servers, with no API key or
 * network lookup, so the delivered type is only ever 61, 161 or 62, never the server error 167
 * that the library can report.
 */
public class LocationClient {

    private final Context context;
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            manager.removeUpdates(this);
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, android.os.Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
        manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        try {
            Location best = null;
            String live = null;
            for (String provider : manager.getProviders(true)) {
                if (!option.isOpenGps() && LocationManager.GPS_PROVIDER.equals(provider)) {
                    continue;
                }
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
                if (live == null && !LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    live = provider;
                }
            }
            if (best == null && live != null) {
                manager.requestLocationUpdates(live, 0, 0, updates, Looper.getMainLooper());
                return;
            }
            final Location fix = best;
            handler.post(() -> deliver(fix));
        } catch (SecurityException e) {
            handler.post(() -> deliver(null));
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
        manager.removeUpdates(updates);
    }

    private void deliver(Location fix) {
        if (!started) {
            return;
        }
        BDLocation location = fix == null ? new BDLocation(BDLocation.TypeCriteriaException, null)
                : new BDLocation(LocationManager.GPS_PROVIDER.equals(fix.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation, option.isNeedAddress() ? address(fix) : null);
        for (BDAbstractLocationListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
    }

    /**
     * The address comes from Android's Geocoder, or else the coordinates as text, where the
     * library's getAddrStr gives Baidu's own reverse-geocoded address.
     */
    private String address(Location fix) {
        try {
            if (Geocoder.isPresent()) {
                List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (found != null && !found.isEmpty() && found.get(0).getMaxAddressLineIndex() >= 0) {
                    return found.get(0).getAddressLine(0);
                }
            }
        } catch (Exception ignored) {
            // no geocoder answer: the coordinates stand in for the address
        }
        return String.format(Locale.US, "%.6f,%.6f", fix.getLatitude(), fix.getLongitude());
    }
}
