// Stand-in for io.mpos.android.internal.AndroidSdkInformation of the card-payment SDK core (not in the sources): the build and
// version of the bundled io.mpos.android library, as its BuildConfig names them.
package io.mpos.android.internal;

import io.mpos.android.BuildConfig;
import io.mpos.platform.SdkInformation;

public class AndroidSdkInformation extends SdkInformation {
    public AndroidSdkInformation() {
        super(BuildConfig.BUILD, BuildConfig.VERSION_NUMBER);
    }
}
