/*
 * Gets a single location from the Baidu SDK. Each requestLocation call makes its own
 * LocationClient, starts it, and stops it in the first callback.
 */
package sybeto.huozhu.core.utils;

import android.app.Activity;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

/**
 * One-shot location through the Baidu location SDK.
 */
public class BdLocationUtil {
    private static final BdLocationUtil INSTANCE = new BdLocationUtil();

    public interface MyLocationListener {
        void myLocation(BDLocation location);
    }

    public static BdLocationUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Hands the next location to the listener once, then stops locating.
     */
    public void requestLocation(Activity activity, final MyLocationListener listener) {
        // Built on the application context, so the client does not hold on to the Activity.
        final LocationClient client = new LocationClient(activity.getApplicationContext());
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // The client is stopped before anything else, so later fixes never reach the
                // listener. A null location ends the request without calling the listener at all.
                client.stop();
                if (location != null) {
                    listener.myLocation(location);
                }
            }
        });
        client.start();
    }
}
