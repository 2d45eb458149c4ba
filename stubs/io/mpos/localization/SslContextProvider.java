// GENERATED-STANDIN
// Stand-in for io.mpos.localization.SslContextProvider of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.localization;


public class SslContextProvider {

    public static class SslHolder {
        public SslContextProvider.SslHolder create() {
            return null;
        }
        public Object getSslSocketFactory() {
            return null;
        }
        public Object getTrustManager() {
            return null;
        }
    }
}
