/*
 * Stand-in for the Baidu location SDK (a device service, not served by any registry here): a
 * located place, with the members the app calls.
 */
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String city;
    private final String adCode;

    public BDLocation(double latitude, double longitude, String city, String adCode) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.adCode = adCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getAdCode() {
        return adCode;
    }
}
