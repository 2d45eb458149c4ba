// Stand-in for io.mpos.platform.AssetsLoader of the card-payment SDK core (not in the sources): reads the SDK's bundled resources.
package io.mpos.platform;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class AssetsLoader {
    /** The resource at the path; the plain loader holds none. */
    public InputStream getResourceAsInputStream(String path) throws IOException {
        throw new FileNotFoundException(path);
    }
}
