/*
 * Static helpers for the payment screens. They filter and format receipt lines and amounts, cache
 * an icon typeface and convert dp to pixels. They also style a toolbar and status bar from
 * PaymentSdk's UI customization and map card schemes to logo drawables. setupToolbar reads
 * PaymentSdk.getInstance(), so PaymentSdk.create must have run first.
 */
package com.lordevia.ezpossdk;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;

import com.lordevia.ezmpossdk.R;

import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.transactions.Currency;

import java.math.BigDecimal;
import java.math.RoundingMode;

class PosUtils {

    /**
     * Loaded once by the first getFontAwesomeTypeface call and reused for every later call,
     * whatever context is passed then.
     */
    private static Typeface fontAwesome;

    /**
     * Lines containing "." or "," but not ".." are replaced by highlightedText, or dropped when it
     * is null; other lines are trimmed. Example: lines ["Total 1.00", " Card "] with "X" give
     * "X\nCard". A null array gives "".
     */
    public static String formatLines(String[] lines, String highlightedText) {
        String processedLines = "";

        if (lines == null) return "";

        for (String line : lines) {
            if ((line.contains(".") || line.contains(",")) && !line.contains("..")) {
                if (highlightedText != null) {
                    processedLines += highlightedText + '\n';
                }
            } else {
                processedLines += line.trim() + '\n';
            }
        }
        // Drops the final newline and any leading or trailing whitespace of the joined text.
        processedLines = processedLines.trim();
        return processedLines;
    }

    public static String formatAmount(Currency currency, BigDecimal amount) {
        if (currency == null) return null;
        // CEILING rounds toward positive infinity at two places: 1.231 becomes 1.24 and -1.239
        // becomes -1.23. A null currency returns null; amount must be non-null.
        return currency.toString() + " " + amount.setScale(2, RoundingMode.CEILING);
    }

    public static Typeface getFontAwesomeTypeface(Context context) {
        if (fontAwesome == null) {
            fontAwesome = Typeface.createFromAsset(context.getAssets(), "font/fontawesome-webfont.ttf");
        }
        return fontAwesome;
    }

    /**
     * Scales by the logical display density. With density 2.0, 10 dp gives 20 px.
     */
    public static int dpToPixels(Context context, int dp)
    {
        // Get the screen's density scale
        final float scale = context.getResources().getDisplayMetrics()
                .density;

        // Convert the dps to pixels, based on density scale
        return Math.round(dp * scale);
    }

    /**
     * The back button is installed before setSupportActionBar, and the navigation icon is tinted
     * only after setupBackButton has set it. A null toolbar skips all toolbar styling, but the
     * status bar color is still applied.
     */
    public static void setupToolbar(final AppCompatActivity activity, final Toolbar toolbar) {

        if (toolbar != null) {
            PosUtils.setupBackButton(activity, toolbar);
            activity.setSupportActionBar(toolbar);

            int textColor = PaymentSdk.getInstance().getUiConfiguration().getCustomization().getToolbarTextColor();
            toolbar.setTitleTextColor(textColor);
            Drawable upArrow = toolbar.getNavigationIcon();
            if (upArrow != null) {
                upArrow.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
                toolbar.setNavigationIcon(upArrow);
            }

            int primaryColor = PaymentSdk.getInstance().getUiConfiguration().getCustomization().getPrimaryColor();
            toolbar.setBackgroundColor(primaryColor);
        }

        // Set status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int primaryDarkColor = PaymentSdk.getInstance().getUiConfiguration().getCustomization().getPrimaryDarkColor();
            activity.getWindow().setStatusBarColor(primaryDarkColor);
        }
    }

    /**
     * VISA and VISA_ELECTRON share one logo. Any other scheme returns -1, and so does a null
     * scheme, because switching on null throws and the catch returns -1.
     */
    public static int getSchemeLogo(PaymentDetailsScheme scheme) {
        try {
            switch (scheme) {
                case MASTERCARD:
                    return R.drawable.mpu_mastercard_image;
                case VISA:
                case VISA_ELECTRON:
                    return R.drawable.mpu_visacard_image;
                case AMERICAN_EXPRESS:
                    return R.drawable.mpu_american_express_image;
                case MAESTRO:
                    return R.drawable.mpu_maestro_image;
                default:
                    return -1;
            }
        } catch (Exception ex) {
            return -1;
        }
    }

    /**
     * Clicking the navigation icon uses NavUtils to move to the activity's declared parent within
     * the same task.
     */
    private static void setupBackButton(final AppCompatActivity activity, Toolbar toolbar) {

        toolbar.setNavigationIcon(R.drawable.mpu_toolbar_back_button);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavUtils.navigateUpFromSameTask(activity);
            }
        });
    }
}
