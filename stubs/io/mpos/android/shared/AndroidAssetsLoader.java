// Stand-in for io.mpos.android.shared.AndroidAssetsLoader of the card-payment SDK core (not in the sources): the SDK's resources from
// the app's assets.
package io.mpos.android.shared;

import android.content.Context;
import io.mpos.platform.AssetsLoader;
import java.io.IOException;
import java.io.InputStream;

public class AndroidAssetsLoader extends AssetsLoader {
    private final Context context;
    public AndroidAssetsLoader(Context context) {
        this.context = context;
    }
    @Override
    public InputStream getResourceAsInputStream(String path) throws IOException {
        if (context == null) {
            return super.getResourceAsInputStream(path);
        }
        return context.getAssets().open(path);
    }
}
