// GENERATED-STANDIN
// Stand-in for io.mpos.platform.SettableLocalizationToolbox of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.platform;

import java.util.Locale;

public class SettableLocalizationToolbox {
    private Locale locale;
    public Locale getLocale() {
        return locale;
    }
}
