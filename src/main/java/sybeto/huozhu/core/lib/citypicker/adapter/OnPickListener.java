package sybeto.huozhu.core.lib.citypicker.adapter;

import sybeto.huozhu.core.lib.citypicker.model.City;

public interface OnPickListener {
    /**
     * A city was tapped; position is its row in the picker.
     */
    void onPick(int position, City data);

    /**
     * The located row was tapped while no city is located: locate again and report it through
     * CityPicker.locateComplete.
     */
    void onLocate();
}
