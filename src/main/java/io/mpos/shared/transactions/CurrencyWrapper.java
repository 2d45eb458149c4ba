/*
 * Looks up currency metadata from a JSON asset loaded once into a static map and formats amounts
 * for a currency in a given locale. The constructors and currencyForIsoNumber call init first, so
 * any of them triggers the load. formatAmount sets the fraction digits from the currency's
 * exponent; the other format methods add a symbol or ISO code, or keep only the digits.
 */
package io.mpos.shared.transactions;

import io.mpos.errors.ErrorType;
import io.mpos.errors.MposRuntimeException;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.AssetsHandler;
import io.mpos.transactions.Currency;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Map;

/**
 * Reads available currency data from the currencies.json asset.
 */
public class CurrencyWrapper {

    /*
     * CONSTANTS
     */

    private static final String CURRENCY_ASSET_REFERENCE = "generic/currencies.json";

    /**
     * STATIC VARIABLES
     */

    private static Map<io.mpos.transactions.Currency, CurrencyData> AVAILABLE_CURRENCY_METADATA;

    /*
     * VARIABLES
     */

    private final io.mpos.transactions.Currency currency;
    /**
     * Never null after construction: the constructor throws when the currency has no entry.
     */
    private final CurrencyData currencyMetadata;

    /**
     * Used only for the decimal and grouping symbols in formatAmount; the single-argument
     * constructor takes the JVM default locale.
     */
    private final Locale locale;

    public CurrencyWrapper(io.mpos.transactions.Currency currency) {
        this(currency, Locale.getDefault());
    }

    public CurrencyWrapper(io.mpos.transactions.Currency currency, Locale locale) {
        // Runs before the null check, so the asset is loaded even when construction then fails.
        init();
        if (currency == null) {
            throw new MposRuntimeException(new DefaultMposError(ErrorType.INTERNAL_INCONSISTENCY, "Trying to create currency metadata without valid reference"));
        }

        this.currency = currency;

        currencyMetadata = AVAILABLE_CURRENCY_METADATA.get(currency);

        this.locale = locale;

        if (currencyMetadata == null) {
            throw new MposRuntimeException(new DefaultMposError(ErrorType.INTERNAL_INCONSISTENCY, "No currency information available for " + currency.name()));
        }
    }

    /*
     * STATIC PUBLIC METHODS
     */

    public static io.mpos.transactions.Currency currencyForIsoNumber(int currencyIsoNumber) {
        // Returns the key of the first entry whose ISO number matches, in the map's iteration
        // order, or UNKNOWN if none does.
        init();
        for (Map.Entry<io.mpos.transactions.Currency, CurrencyData> currencyEntry : AVAILABLE_CURRENCY_METADATA.entrySet()) {
            CurrencyData currencyData = currencyEntry.getValue();

            if (currencyData.isoNumber == currencyIsoNumber) {
                return currencyEntry.getKey();
            }
        }

        return Currency.UNKNOWN;
    }

    /**
     * Synchronized so that concurrent first calls do not load the asset twice.
     */
    synchronized static void init() throws MposRuntimeException {
        if (AVAILABLE_CURRENCY_METADATA == null) {
            AVAILABLE_CURRENCY_METADATA = AssetsHandler.getInstance().mapJSONAssetGeneric(CURRENCY_ASSET_REFERENCE, Currency.class, CurrencyData.class);
        }
    }

    /*
     * PUBLIC METHODS
     */

    public String formatAmount(BigDecimal amount) {
        // The exponent fixes both the minimum and maximum fraction digits. With exponent 2 and
        // Locale.US, 1234.565 rounds HALF_UP to "1,234.57"; with exponent 0, 12.5 gives "13".
        int exponent = getExponent();
        DecimalFormat decimalFormat = new DecimalFormat();
        DecimalFormatSymbols decimalFormatSymbols = DecimalFormatSymbols.getInstance(locale);
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        decimalFormat.setMinimumFractionDigits(exponent);
        decimalFormat.setMaximumFractionDigits(exponent);
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        decimalFormat.setGroupingUsed(true);

        return decimalFormat.format(amount);
    }

    /**
     * With no symbol the ISO code follows the amount, as in "1,234.57 EUR"; with a symbol such as
     * "$" it goes in front, separated by a space: "$ 1,234.57".
     */
    public String formatAmountAndCurrency(BigDecimal amount) {
        String amountString = formatAmount(amount);

        if (getSymbol() == null) {
            amountString += " ";
            amountString += getIsoCode();
        } else {
            amountString = getSymbol() + " " + amountString;
        }

        return amountString;
    }

    /**
     * Drops every non-digit character, including grouping, decimal and minus signs. So "1,234.57"
     * and a German "1.234,57" both become "123457", and "-5.00" becomes "500".
     */
    public String formatAmountOnlyDigits(BigDecimal amount) {
        return formatAmount(amount).replaceAll("[^0-9]", "");
    }

    public int getExponent() {
        return currencyMetadata.exponent;
    }

    public String getIsoCode() {
        return currency.name();
    }

    public int getIsoNumber() {
        return currencyMetadata.isoNumber;
    }

    public Locale getLocale() {
        return locale;
    }

    public String getName() {
        return currencyMetadata.name;
    }

    public String getSymbol() {
        return currencyMetadata.symbol;
    }

    // For data structures
    public static class CurrencyData {
        /**
         * Number of fraction digits that formatAmount shows.
         */
        public int exponent;

        public int isoNumber;

        public String name;

        /**
         * May be null, in which case formatAmountAndCurrency falls back to the ISO code.
         */
        public String symbol;
    }
}
