/*
 * Static helpers for checking for null or empty text and for formatting amounts to two decimals.
 */
package sybeto.huozhu.core.utils;

import java.util.Locale;

public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * Money with two decimals, e.g. 123.456f gives "123.46".
     */
    public static String getTwoDotString(float value) {
        // Locale.US keeps a dot as the decimal separator whatever the device locale is.
        return String.format(Locale.US, "%.2f", value);
    }
}
