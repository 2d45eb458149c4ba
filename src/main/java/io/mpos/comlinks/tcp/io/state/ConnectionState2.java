package io.mpos.comlinks.tcp.io.state;

/**
 * DefaultTcpIo uses every value here except CONNECTED_BUSY.
 */
public enum ConnectionState2 {

    /** Used to describe the state of the connection if it is not communicating */
    IDLE,
    /** Used to describe the state of the connection if it is connecting to a device */
    CONNECTING,
    /** Used to describe the state of the connection if it is connected to a device */
    CONNECTED,
    /** Used to describe the state of the connection if it is connected to a busy device */
    CONNECTED_BUSY,
    /** Used to describe the state of the connection if it is connected to a not available device */
    CONNECTED_UNAVAILABLE,
    /** Used to describe the state of the connection if it is disconnecting from a device */
    DISCONNECTING,
    /** Used to describe the state of the connection if it disconnected from a device */
    DISCONNECTED;

    /**
     * Each caller gets its own array and may change it without affecting other callers.
     */
    public static ConnectionState2[] copyValues() {
        return values().clone();
    }
}
