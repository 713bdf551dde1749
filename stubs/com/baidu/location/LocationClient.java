/*
 * Stand-in for the Baidu location SDK (a device service, not served by any registry here). It
 * reports Android's last known location, named by Android's Geocoder when it can, on the main
 * thread; without a known location or the permission it reports null.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class LocationClient {
    private final Context context;
    private BDAbstractLocationListener listener;
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        this.listener = listener;
    }

    public void start() {
        started = true;
        final BDLocation location = locate();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        if (last == null) {
            return null;
        }
        String city = null;
        try {
            List<Address> addresses = new Geocoder(context).getFromLocation(last.getLatitude(), last.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                city = addresses.get(0).getLocality();
            }
        } catch (Exception ignored) {
            // no geocoder on this device: the place stays unnamed
        }
        return new BDLocation(last.getLatitude(), last.getLongitude(), city, null);
    }
}
