/*
 * Builds an Accept-Language value from the default locale followed by its bare language, such as
 * "en_US,en".
 */
package com.lordevia.ezcorelib.eezee.utils;

import java.util.Locale;

public class LocaleUtils {

    private LocaleUtils() {
    }

    public static String getAcceptLanguage() {
        return Locale.getDefault().toString() + "," + Locale.getDefault().getLanguage();
    }
}
