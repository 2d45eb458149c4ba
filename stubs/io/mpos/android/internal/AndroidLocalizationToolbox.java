// Stand-in for io.mpos.android.internal.AndroidLocalizationToolbox of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.android.internal;

import android.content.Context;
import io.mpos.platform.SettableLocalizationToolbox;
import io.mpos.shared.helper.IntegratorInformationHelper;

public class AndroidLocalizationToolbox extends SettableLocalizationToolbox {
    public AndroidLocalizationToolbox(Context context, IntegratorInformationHelper integratorInformationHelper) {
    }
    protected AndroidLocalizationToolbox() {
    }
}
