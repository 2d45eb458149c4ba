/*
 * Concatenates the given text parts into one SpannableStringBuilder and styles the whole result
 * with a single bold, italic or color span.
 */
package com.lordevia.ezcorelib.utils;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * helper class used for applying spans to parts of strings
 */
public class ColorUtils {

    public static CharSequence bold(CharSequence... charSequences) {
        return buildSpannedText(charSequences, new StyleSpan(Typeface.BOLD));
    }

    public static CharSequence italic(CharSequence... charSequences) {
        return buildSpannedText(charSequences, new StyleSpan(Typeface.ITALIC));
    }

    public static CharSequence color(int color, CharSequence... charSequences) {
        return buildSpannedText(charSequences, new ForegroundColorSpan(color));
    }

    /**
     * Each span object is first attached at a zero-length point, before any text is added. After
     * appending, setting that same span again moves it to cover the full length instead of adding
     * a second copy.
     */
    private static CharSequence buildSpannedText(CharSequence[] charSequences, Object... spans) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();

        applySpans(spannable, spans);

        for (CharSequence charSequence : charSequences) {
            spannable.append(charSequence);
        }

        applySpansToRange(spannable, spans);

        return spannable;
    }

    private static void applySpans(Spannable spannable, Object[] spans) {
        for (Object span : spans) {
            spannable.setSpan(span, 0, 0, Spannable.SPAN_MARK_MARK);
        }
    }

    private static void applySpansToRange(Spannable spannable, Object[] spans) {
        final int length = spannable.length();
        for (Object span : spans) {
            // EXCLUSIVE_EXCLUSIVE keeps text that callers append later unstyled. With no text at
            // all, the span is removed, so the result carries no span.
            if (length > 0) {
                spannable.setSpan(span, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannable.removeSpan(span);
            }
        }
    }
}
