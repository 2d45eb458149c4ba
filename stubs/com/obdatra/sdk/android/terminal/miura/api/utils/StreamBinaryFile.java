// Stand-in for the Miura PIN pad library (a device vendor's SDK, not served by any registry): writes a file to the terminal in blocks, reporting progress.
package com.obdatra.sdk.android.terminal.miura.api.utils;

import com.obdatra.sdk.android.terminal.miura.MpiClient;
import com.obdatra.sdk.android.terminal.miura.enums.InterfaceType;
import com.obdatra.sdk.android.terminal.miura.enums.SelectFileMode;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public final class StreamBinaryFile {
    public interface ProgressCallback { void onProgress(int bytesWritten); }

    private StreamBinaryFile() {}

    public static boolean streamBinaryFile(MpiClient client, InterfaceType interfaceType, String fileName, InputStream input, ProgressCallback callback) {
        if (client.selectFile(interfaceType, SelectFileMode.Truncate, fileName) < 0) return false;
        byte[] buffer = new byte[1024];
        int total = 0;
        try {
            int n;
            while ((n = input.read(buffer)) > 0) {
                if (!client.streamBinary(interfaceType, false, Arrays.copyOf(buffer, n), 0, n, 100)) return false;
                total += n;
                if (callback != null) callback.onProgress(total);
            }
        } catch (IOException e) {
            return false;
        }
        return true;
    }
}
