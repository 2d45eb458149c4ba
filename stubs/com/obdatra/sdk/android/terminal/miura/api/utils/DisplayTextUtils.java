// Stand-in for the Miura PIN pad library (a device vendor's SDK, not served by any registry): centres text lines for the terminal's display.
package com.obdatra.sdk.android.terminal.miura.api.utils;

public final class DisplayTextUtils {
    public static final int LINE_WIDTH = 21;
    private DisplayTextUtils() {}

    public static String getCenteredText(String text) {
        StringBuilder sb = new StringBuilder();
        for (String line : text.split("\n", -1)) {
            if (sb.length() > 0) sb.append('\n');
            int pad = Math.max(0, (LINE_WIDTH - line.length()) / 2);
            for (int i = 0; i < pad; i++) sb.append(' ');
            sb.append(line);
        }
        return sb.toString();
    }
}
