/*
 * Shows a city list in a full-screen dialog whose settings live on one shared CityPicker. Callers
 * chain the setters, then call show(), which needs the fragment manager to be set. PickerDialog
 * reads those settings each time it fills its list, so values stay from one show to the next until
 * they are replaced. Rows and their labels are built side by side: the located row at position 0,
 * then the hot cities, then assets/cities.json. locateComplete refills an open list with the new
 * location.
 */
package sybeto.huozhu.core.lib.citypicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import sybeto.huozhu.core.lib.citypicker.adapter.OnPickListener;
import sybeto.huozhu.core.lib.citypicker.model.City;
import sybeto.huozhu.core.lib.citypicker.model.LocatedCity;

/**
 * City picker: a full-screen list with the located city first, then the hot cities, then every
 * city of assets/cities.json. Tapping a city hands it to the OnPickListener and closes the picker.
 */
public class CityPicker {
    /**
     * The state a successful locate passes to locateComplete; any other value counts as failure.
     */
    public static final int LOCATE_SUCCESS = 132;
    /**
     * There is one shared instance, so setters called for one picker carry over to the next.
     */
    private static final CityPicker INSTANCE = new CityPicker();

    private FragmentManager fragmentManager;
    private boolean animation;
    private int animationStyle;
    private LocatedCity locatedCity;
    private boolean showProvince;
    private List<City> hotCities = new ArrayList<>();
    private OnPickListener listener;
    private PickerDialog dialog;

    public static CityPicker getInstance() {
        return INSTANCE;
    }

    public CityPicker setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public CityPicker enableAnimation(boolean enable) {
        this.animation = enable;
        return this;
    }

    public CityPicker setAnimationStyle(int style) {
        this.animationStyle = style;
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity city) {
        this.locatedCity = city;
        return this;
    }

    /**
     * Whether each row names the province before the city.
     */
    public CityPicker setShowPriceCity(boolean show) {
        this.showProvince = show;
        return this;
    }

    public CityPicker setHotCities(List<City> cities) {
        this.hotCities = cities;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        dialog = new PickerDialog();
        dialog.show(fragmentManager, "CityPicker");
    }

    /**
     * Puts a newly located city at the top; a state other than LOCATE_SUCCESS keeps the row asking
     * to locate again.
     */
    public void locateComplete(LocatedCity city, int state) {
        // On failure the located city is cleared, so row 0 goes back to asking for a new locate.
        locatedCity = state == LOCATE_SUCCESS ? city : null;
        // The dialog is null until the first show; a later show rebuilds from the stored location
        // anyway.
        if (dialog != null) {
            dialog.fill();
        }
    }

    public static class PickerDialog extends DialogFragment {
        /**
         * Reads the shared picker rather than a copy, so settings changed after the dialog is
         * created apply on its next fill.
         */
        private final CityPicker picker = getInstance();
        private final List<City> rows = new ArrayList<>();
        private ListView list;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Context context = getActivity();
            Dialog dialog = new Dialog(context, android.R.style.Theme_Material_Light_NoActionBar);
            list = new ListView(context);
            list.setBackgroundColor(Color.WHITE);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes rows the same way it indexes the adapter's labels,
                    // because fill builds both lists in the same order.
                    City city = rows.get(position);
                    // Only the placeholder located row has no name; tapping it asks for a new
                    // location and keeps the picker open.
                    if (city.getCity_name() == null) {
                        picker.listener.onLocate();
                        return;
                    }
                    // The position counts every row: with the located row and two hot cities, the
                    // first city of cities.json is position 3.
                    picker.listener.onPick(position, city);
                    dismiss();
                }
            });
            dialog.setContentView(list);
            // The window fills the screen; the style given through setAnimationStyle applies only
            // when enableAnimation(true) was called.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            if (picker.animation) {
                dialog.getWindow().setWindowAnimations(picker.animationStyle);
            }
            fill();
            return dialog;
        }

        void fill() {
            // Cleared so that a refill after locateComplete replaces the rows instead of appending
            // to them.
            rows.clear();
            List<String> names = new ArrayList<>();
            LocatedCity located = picker.locatedCity;
            // When nothing is located, a placeholder with no name stands in, so row 0 is the
            // located row in every case.
            rows.add(located != null ? located : new LocatedCity(null, null, 0, 0));
            names.add(located != null && located.getCity_name() != null
                    ? "当前定位：" + located.getCity_name() : "定位失败，点击重新定位");
            rows.addAll(picker.hotCities);
            for (City city : picker.hotCities) {
                names.add("热门：" + city.getCity_name());
            }
            try {
                // The JSON file is read and parsed on each fill; if it is missing or malformed,
                // the list keeps only the located row and the hot rows.
                List<City> all = new Gson().fromJson(City.getFromAssets(getActivity(), "cities.json"),
                        new TypeToken<List<City>>() {
                        }.getType());
                rows.addAll(all);
                for (City city : all) {
                    // With showProvince on, each label joins the province and the city with a
                    // space.
                    names.add(picker.showProvince ? city.getProvince() + " " + city.getCity_name() : city.getCity_name());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        }
    }
}
