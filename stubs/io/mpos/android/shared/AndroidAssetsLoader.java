// GENERATED-STANDIN
// Stand-in for io.mpos.android.shared.AndroidAssetsLoader of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.android.shared;

import android.content.Context;
import io.mpos.platform.AssetsLoader;

public class AndroidAssetsLoader extends AssetsLoader {
    public AndroidAssetsLoader(Context p0) {
    }
    protected AndroidAssetsLoader() {
    }
}
