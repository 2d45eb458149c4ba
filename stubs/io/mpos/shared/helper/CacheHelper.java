// Stand-in for io.mpos.shared.helper.CacheHelper of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.helper;

import java.io.File;

public class CacheHelper {
    private static final CacheHelper INSTANCE = new CacheHelper();
    public static CacheHelper getInstance() {
        return INSTANCE;
    }
    /** A folder for the cached item under the temporary directory. */
    public File getLocation(Object filename) {
        File folder = new File(System.getProperty("java.io.tmpdir"), "mpos-cache");
        folder.mkdirs();
        return new File(folder, String.valueOf(filename));
    }
}
