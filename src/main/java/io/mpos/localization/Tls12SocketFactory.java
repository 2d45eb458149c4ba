/*
 * Wraps another SSLSocketFactory so that every SSL socket it creates has only TLSv1.2 enabled.
 * Each createSocket overload delegates and then passes its result through enableTls12, and the
 * cipher-suite queries are passed through unchanged.
 */
package io.mpos.localization;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class Tls12SocketFactory extends SSLSocketFactory {

    /**
     * Exactly one protocol, so setEnabledProtocols turns off every other TLS or SSL version the
     * delegate would allow.
     */
    private static final String[] ENABLED_PROTOCOLS = new String[]{"TLSv1.2"};

    private final SSLSocketFactory delegate;

    /**
     * Package-private, so only code in this package can create the wrapper around a given
     * delegate.
     */
    Tls12SocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    /**
     * A null result or a plain non-SSL socket is returned as it is, and only SSLSocket instances
     * are restricted.
     */
    private Socket enableTls12(Socket socket) {
        if (socket != null && socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(ENABLED_PROTOCOLS);
        }

        return socket;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return enableTls12(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        return enableTls12(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTls12(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls12(delegate.createSocket(address, port, localAddress, localPort));
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // This overload layers TLS over an existing socket; the restriction applies to the new SSL
        // socket returned by the delegate.
        return enableTls12(delegate.createSocket(socket, host, port, autoClose));
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

}
