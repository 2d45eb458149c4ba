package com.belvito.christianiataxidriver.taximeter.mobi.dzs.android.bluetooth;

import android.bluetooth.BluetoothSocket;
import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reading side of a connected SPP socket: how many bytes wait, and those bytes as text (one char
 * per byte). Reads only what has arrived, so it never blocks the caller.
 */
public class BluetoothSppClient {
    private BluetoothSocket socket;
    private InputStream inputStream;
    private boolean lost = false;
    private long connectedAt = 0L;

    public void createConfigure(BluetoothSocket socket) {
        this.socket = socket;
        this.lost = false;
        this.connectedAt = SystemClock.elapsedRealtime();
        try {
            this.inputStream = socket == null ? null : socket.getInputStream();
        } catch (IOException e) {
            this.inputStream = null;
            this.lost = true;
        }
    }

    public boolean isConnect() {
        return socket != null && inputStream != null && !lost && socket.isConnected();
    }

    /** Bytes received and not read yet; 0 when the link is gone. */
    public int getReceiveBufLen() {
        if (inputStream == null) return 0;
        try {
            return inputStream.available();
        } catch (IOException e) {
            lost = true;
            return 0;
        }
    }

    /** The bytes received so far, or null when none wait. */
    public String Receive() {
        int length = getReceiveBufLen();
        if (length <= 0) return null;
        byte[] data = new byte[length];
        try {
            int read = inputStream.read(data, 0, length);
            if (read <= 0) return null;
            return new String(data, 0, read, StandardCharsets.ISO_8859_1);
        } catch (IOException e) {
            lost = true;
            return null;
        }
    }

    /** How long the link has been held, in ms. */
    public long getConnectHoldTime() {
        return connectedAt == 0L ? 0L : SystemClock.elapsedRealtime() - connectedAt;
    }
}
