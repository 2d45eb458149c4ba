// Stand-in for io.mpos.android.shared.AndroidAssetsLoader of the card-payment SDK core (not in the sources): the SDK's resources from
// the app's assets.
package io.mpos.android.shared;

import android.content.Context;
import io.mpos.platform.AssetsLoader;
import java.io.IOException;
import java.io.InputStream;

public class AndroidAssetsLoader extends AssetsLoader {
    private final Context context;
    public AndroidAssetsLoader(Context p0) {
        this.context = p0;
    }
    @Override
    public InputStream getResourceAsInputStream(String p0) throws IOException {
        if (context == null) {
            return super.getResourceAsInputStream(p0);
        }
        return context.getAssets().open(p0);
    }
}
