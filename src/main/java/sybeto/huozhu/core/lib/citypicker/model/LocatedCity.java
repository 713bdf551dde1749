package sybeto.huozhu.core.lib.citypicker.model;

/**
 * The city the device is in. Where it was located is not kept: the picker only names it.
 */
public class LocatedCity extends City {

    public LocatedCity(String name, String adcode, double latitude, double longitude) {
        super(name, null, adcode);
    }
}
