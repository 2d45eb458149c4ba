/*
 * Owns a connected socket. Its run() loop reads incoming bytes and passes each chunk to a
 * ConnectedListener, while send() queues writes on a single-thread executor so they run in order,
 * off the caller's thread. End of stream, or a read exception that cancel() did not cause, is
 * reported as a lost connection. cancel() sets a volatile flag and closes the socket, which ends
 * the blocking read. When the loop ends for any reason, the writer is shut down and later sends
 * are rejected and logged.
 */
package io.mpos.comlinks.tcp.io.thread;

import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class ConnectedThread extends Thread {

    private volatile boolean cancelled;
    private ConnectedListener listener;

    private Socket socket;

    private InputStream input;
    private OutputStream output;

    /**
     * One worker, so queued writes go out in the order they were submitted.
     */
    private ExecutorService writer = Executors.newSingleThreadExecutor();

    public ConnectedThread(Socket socket, ConnectedListener listener) {
        Log.d("ConnectedThread", "create ConnectedThread");
        this.socket = socket;
        this.listener = listener;

        InputStream tmpIn = null;
        OutputStream tmpOut = null;

        //Get input and output streams
        try {
            tmpIn = socket.getInputStream();
            tmpOut = socket.getOutputStream();
        } catch (IOException e) {
            Log.e("ConnectedThread", "temp sockets not created", e);
        }

        // If getting the streams failed, these stay null, and the first read in run() throws,
        // which the catch reports as a lost connection unless the thread was cancelled.
        input = tmpIn;
        output = tmpOut;
    }

    private void notifyError(MposError error) {
        listener.onIncomingError(error);
    }
    private  void notifyConnectionLost() {
        listener.onConnectionLost();
    }
    private void notifyData(byte[] data) {
        listener.onIncomingData(data);
    }

    /**
     * Write failures are only logged; the caller is not told and the connection is not marked
     * lost.
     */
    private void write(byte[] data){
        try {
            output.write(data);
        } catch (Exception e) {
            Log.e("ConnectedThread", "Exception during write", e);
        }
    }

    public void cancel() {
        this.cancelled = true;
        Log.d("ConnectedThread", "ConnectedThread#cancel");
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (Exception e) {
            Log.e("ConnectedThread", "close() of connect mSocket failed", e);
        }
    }

    public void send(byte[] data) {
        try {
            // After the read loop ends the executor is shut down, so execute() throws
            // RejectedExecutionException and the data is dropped with a log entry.
            writer.execute(() -> write(data));
        } catch (RejectedExecutionException e) {
            Log.e("ConnectedThread", "Exception during write", e);
        }
    }

    public void run() {
        Log.i("ConnectedThread", "BEGIN mConnectedThread");
        byte[] buffer = new byte[1024];
        int bytes;

        //Keep listening to the InputStream while connected
        try {
            while (true) {

                // Blocks until data arrives, the stream ends, or the socket is closed.
                bytes = input.read(buffer);

                if (bytes == -1) {
                    //End of stream
                    notifyConnectionLost();
                    return;
                }

                if (bytes == 0) {
                    continue;
                } else if (bytes > 1024) {
                    //This is an error
                    notifyError(new DefaultMposError(ErrorType.ACCESSORY_ERROR, "reading from stream yielded incorrect number of bytes: "+bytes));
                    return;
                }

                Log.d("ConnectedThread", "available bytes= " + bytes);

                //Copy data into Packet.
                byte [] data = new byte[bytes];
                // Example: a read of 300 bytes yields a new 300-byte array, so the buffer can be
                // reused on the next read.
                System.arraycopy(buffer, 0, data, 0, bytes);

                // Listener callbacks run on this reader thread.
                notifyData(data);
            }
        } catch (Exception e) {
            // cancel() closes the socket, so the read exception that this causes is not reported
            // as a loss.
            if (cancelled) {
                Log.d("ConnectedThread", "input stream reading is done.");
            } else {
                notifyConnectionLost();
                Log.e("ConnectedThread", "input stream reading is done.", e);
            }
        } finally {
            // Stops new writes from being accepted, while writes already queued still run.
            writer.shutdown();
        }

    }
}
