package sybeto.huozhu.core.lib.citypicker.model;

/**
 * The city the device is in, with where it was located.
 */
public class LocatedCity extends City {
    private final double latitude;
    private final double longitude;

    public LocatedCity(String name, String adcode, double latitude, double longitude) {
        super(name, null, adcode);
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
