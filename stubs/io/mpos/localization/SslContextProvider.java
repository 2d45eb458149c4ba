// GENERATED-STANDIN
// Stand-in for io.mpos.localization.SslContextProvider of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.localization;


public class SslContextProvider {

    public static class SslHolder {
        private Object sslSocketFactory;
        private Object trustManager;
        public SslContextProvider.SslHolder create() {
            return null;
        }
        public Object getSslSocketFactory() {
            return sslSocketFactory;
        }
        public Object getTrustManager() {
            return trustManager;
        }
    }
}
