package com.belvito.christianiataxidriver.taximeter.iprint;

import android.content.Context;

/**
 * ESC/POS print-mode commands of the receipt printer (ESC ! n).
 * Font types: 1 small, 2 normal, 3 bold and double height; anything else is normal.
 */
public class FontSettings {
    private final Context context;

    public FontSettings(Context context) {
        this.context = context;
    }

    public byte[] setFontType(int fontType) {
        byte mode;
        switch (fontType) {
            case 1:
                mode = 0x01;
                break;
            case 3:
                mode = 0x18;
                break;
            default:
                mode = 0x00;
                break;
        }
        return new byte[]{27, 33, mode};
    }
}
