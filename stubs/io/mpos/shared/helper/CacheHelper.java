// GENERATED-STANDIN
// Stand-in for io.mpos.shared.helper.CacheHelper of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.helper;

import java.io.File;

public class CacheHelper {
    public static CacheHelper getInstance() {
        return null;
    }
    public File getLocation(Object p0) {
        return null;
    }
}
