/*
 * Opens a TCP socket to a host and port on its own thread and hands it to a ConnectListener, or
 * reports each failed try as an MposError. On a first connect it makes one attempt with a 5 s
 * timeout. When built after a connection loss it waits 15 s before each attempt and loops until it
 * succeeds or is cancelled. cancel() sets a volatile flag and closes the socket, and run() checks
 * the flag before each try, after the wait and after connecting, to stop early.
 */
package io.mpos.comlinks.tcp.io.thread;

import io.mpos.errors.ErrorType;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Log;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.NoRouteToHostException;
import java.net.Socket;
import java.net.SocketTimeoutException;

public class ConnectThread extends Thread {
    private int attempts;
    /**
     * With connectionLost false, run() stops once attempts reaches this value.
     */
    private final int maxAttempts = 1;
    private boolean connectionLost;
    /**
     * Volatile because cancel() runs on a different thread from run().
     */
    private volatile boolean cancelled;

    private ConnectListener listener;

    private Socket socket;
    private String host;
    private int port;

    public ConnectThread(String host, int port, boolean connectionLost, ConnectListener listener) {
        this.host = host;
        this.port = port;
        this.connectionLost = connectionLost;
        this.listener = listener;
    }

    /**
     * Maps the classified type to an error with a fixed message and attaches the exception; any
     * type other than busy or not-found becomes ACCESSORY_ERROR.
     */
    private void reportError(ErrorType type, Exception e) {
        DefaultMposError error;
        if (type == ErrorType.ACCESSORY_BUSY) {
            error = new DefaultMposError(ErrorType.ACCESSORY_BUSY, "Connecting failed! Accessory is busy/already in use");
        } else if (type == ErrorType.ACCESSORY_NOT_FOUND) {
            error = new DefaultMposError(ErrorType.ACCESSORY_NOT_FOUND, "Connecting failed! Perhaps the device(s) is/are off. You may also want to check if you have specified the right remote and port");
        } else {
            error = new DefaultMposError(ErrorType.ACCESSORY_ERROR, "Connecting failed! There was an error connecting to the device. Check the exception for more information on this.");
        }
        error.add(e);

        listener.onConnectError(error);
    }

    private void notifySocket(Socket socket) {
        listener.onSocketConnected(socket);
    }

    /**
     * Example: a ConnectException whose message contains "refused" gives ACCESSORY_BUSY on a first
     * connect; after a loss it fails this test, and isUnreachable() then makes it
     * ACCESSORY_NOT_FOUND.
     */
    private boolean isConnectionRefused(IOException e) {
        //A refusal is only reported as busy on the first connect, not after a connection loss.
        return e instanceof ConnectException && e.getMessage().contains("refused") && !connectionLost;
    }

    /**
     * Refused, no-route and timed-out connects all count as the device not being reachable.
     */
    private boolean isUnreachable(IOException e) {
        return e instanceof ConnectException || e instanceof NoRouteToHostException || e instanceof SocketTimeoutException;
    }

    /**
     * Closing the socket makes a blocking connect() throw, so run() leaves its try, and the flag
     * stops further attempts.
     */
    public void cancel() {
        this.cancelled = true;

        Log.d("ConnectThread", "ConnectThread#cancel");
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (Exception e) {
            Log.e("ConnectThread", "close() of connect socket failed", e);
        }
    }

    public void run() {
        Log.i("ConnectThread", "BEGIN mConnectThread");
        setName("ConnectThread");

        // Taken once, so the loss log shows seconds since this thread started, including the 15 s
        // waits.
        long startTime = System.currentTimeMillis();

        //Connect to remote device
        while (true) {
            //After a connection loss keep retrying, otherwise stop after maxAttempts.
            if (connectionLost || attempts < maxAttempts) {
                if (cancelled) {
                    //Kill operations and stop trying to connect.
                    return;
                }

                attempts++;

                if (connectionLost) {
                    ThreadHelper.sleep(15000);
                }
                if (connectionLost) {
                    Log.i("ConnectThread", "Trying to connect after a connection loss, device="+host+":"+port+". No signs of life since="+(((System.currentTimeMillis()-startTime)/1000)));
                } else {
                    Log.i("ConnectThread", "Trying to connect. device="+host+":"+port+" attempts=["+attempts+"/"+maxAttempts+"]");
                }
                try {
                    // Catches a cancel made during the 15 s sleep, which cancel() does not
                    // interrupt.
                    if (cancelled) {
                        return;
                    }
                    // A new Socket for each try, kept in the field so that cancel() can close it;
                    // the connect times out after 5000 ms.
                    socket = new Socket();
                    socket.connect(new InetSocketAddress(host, port), 5000);

                    // A cancel that raced with a successful connect closes the new socket instead
                    // of handing it over.
                    if (cancelled) {
                        if (socket != null) {
                            socket.close();
                        }
                        return;
                    }

                    notifySocket(socket);
                    // Each thread hands over at most one socket, and run() ends after doing so.
                    return;
                } catch (IOException e) {

                    ErrorType errorType;

                    if (isConnectionRefused(e)) {
                        errorType = ErrorType.ACCESSORY_BUSY;
                    } else if (isUnreachable(e)) {
                        errorType = ErrorType.ACCESSORY_NOT_FOUND;
                    } else{
                        errorType = ErrorType.ACCESSORY_ERROR;
                    }
                    Log.e("ConnectThread", "connect failed. error type: "+errorType+ ", error="+e.getLocalizedMessage());
                    // Every failed try is reported, so in retry mode the listener gets one error
                    // per attempt, at most one every 15 s.
                    reportError(errorType, e);
                }
            } else {
                // Reached only on a first connect, after its single failed attempt.
                break;
            }
        }


    }
}
