// GENERATED-STANDIN
// Stand-in for io.mpos.platform.AssetsLoader of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.platform;

import java.io.InputStream;

public class AssetsLoader {
    public InputStream getResourceAsInputStream(String p0) {
        return null;
    }
}
