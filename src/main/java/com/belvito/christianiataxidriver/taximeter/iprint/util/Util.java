package com.belvito.christianiataxidriver.taximeter.iprint.util;

/**
 * Lays out receipt lines for a printer that prints a fixed number of characters per line.
 * Every result ends with a line feed.
 */
public class Util {

    /** The text centred in a line of the given width; longer text is cut to the width. */
    public static String center(String text, int width) {
        String value = fit(text, width);
        int left = (width - value.length()) / 2;
        return repeat(' ', left) + value + "\n";
    }

    /** The text cut to the width, centred when asked, else left aligned. */
    public static String fitToThePage(String text, int width, boolean centre) {
        if (centre) return center(text, width);
        return fit(text, width) + "\n";
    }

    /**
     * Name at the left and value at the right of one line; when both don't fit, the value goes on
     * its own right-aligned line below the name.
     */
    public static String nameLeftValueRightJustify(String name, String value, int width) {
        String n = name == null ? "" : name;
        String v = value == null ? "" : value;
        int gap = width - n.length() - v.length();
        if (gap >= 1) {
            return n + repeat(' ', gap) + v + "\n";
        }
        String second = fit(v, width);
        return fit(n, width) + "\n" + repeat(' ', width - second.length()) + second + "\n";
    }

    private static String fit(String text, int width) {
        String value = text == null ? "" : text;
        return value.length() > width ? value.substring(0, width) : value;
    }

    private static String repeat(char c, int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) builder.append(c);
        return builder.toString();
    }
}
