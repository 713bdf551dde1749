/*
 * Holds a city's name, province and code as Gson fills them from assets/cities.json. The class is
 * Serializable, so a picked city can be put in an Intent or Bundle. getFromAssets is the reader
 * the picker uses for that file.
 */
package sybeto.huozhu.core.lib.citypicker.model;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

/**
 * A city of the picker's list (assets/cities.json), with its administrative code.
 */
public class City implements Serializable {
    private String city_name;
    private String province;
    private String adcode;

    public City(String city_name, String province, String adcode) {
        this.city_name = city_name;
        this.province = province;
        this.adcode = adcode;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getProvince() {
        return province;
    }

    public String getAdcode() {
        return adcode;
    }

    /**
     * The whole text of an asset file.
     */
    public static String getFromAssets(Context context, String fileName) throws IOException {
        // Throws IOException when the asset does not exist; the stream is closed in finally either
        // way.
        InputStream in = context.getAssets().open(fileName);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads 4 KB at a time until read returns 0 or -1, then decodes all the bytes as UTF-8
            // at once, so multi-byte characters split across chunks stay intact.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
