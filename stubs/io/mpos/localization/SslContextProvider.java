// Stand-in for io.mpos.localization.SslContextProvider of the card-payment SDK core (not in the sources): the TLS socket factory
// and trust manager the HTTP client uses; the SDK's pinned certificates are not in the tree, so the platform's trust store is used.
package io.mpos.localization;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslContextProvider {
    public static class SslHolder {
        private final SSLSocketFactory sslSocketFactory;
        private final X509TrustManager trustManager;
        private SslHolder(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
            this.sslSocketFactory = sslSocketFactory;
            this.trustManager = trustManager;
        }
        public static SslHolder create() throws KeyStoreException, CertificateException, IOException, KeyManagementException, NoSuchAlgorithmException {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            X509TrustManager trustManager = null;
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) manager;
                }
            }
            if (trustManager == null) {
                throw new KeyStoreException("no X509 trust manager");
            }
            SSLContext context = SSLContext.getInstance("TLSv1.2");
            context.init(null, new TrustManager[]{trustManager}, null);
            return new SslHolder(context.getSocketFactory(), trustManager);
        }
        public SSLSocketFactory getSslSocketFactory() {
            return sslSocketFactory;
        }
        public X509TrustManager getTrustManager() {
            return trustManager;
        }
    }
}
