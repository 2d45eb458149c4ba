// GENERATED-STANDIN
// Stand-in for io.mpos.platform.AssetsLoader of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.platform;


public class AssetsLoader {
    public Object getResourceAsInputStream(String p0) {
        return null;
    }
}
