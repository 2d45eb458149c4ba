/*
 * Looks up country metadata (currency, ISO number, name) for a Country value in a map loaded once
 * from a JSON asset. The static map is filled lazily by init, which both the constructor and the
 * static lookups call first, so any entry point triggers the load.
 */
package io.mpos.shared.transactions;

import io.mpos.errors.ErrorType;
import io.mpos.errors.MposRuntimeException;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.AssetsHandler;
import io.mpos.transactions.Currency;

import java.util.Map;

/**
 * Reads available country data from the countries.json asset.
 */
public class CountryWrapper {

    /*
     * CONSTANTS
     */

    private static final String COUNTRY_ASSET_REFERENCE = "generic/countries.json";

    /*
     * STATIC VARIABLES
     */

    private static Map<Country, CountryData> AVAILABLE_COUNTRY_METADATA;

    /*
     * VARIABLES
     */

    private Country country;
    /**
     * Never null after construction: the constructor throws when the country has no entry.
     */
    private CountryData countryMetadata;

    /*
     * CONSTRUCTORS
     */

    public CountryWrapper(Country country) {
        // Runs before the null check, so the asset is loaded even when the call then fails on a
        // null country.
        init();
        if (country == null) {
            throw new MposRuntimeException(new DefaultMposError(ErrorType.INTERNAL_INCONSISTENCY, "Trying to create country metdata without valid reference"));
        }

        this.country = country;

        countryMetadata = AVAILABLE_COUNTRY_METADATA.get(country);

        if (countryMetadata == null) {
            throw new MposRuntimeException(new DefaultMposError(ErrorType.INTERNAL_INCONSISTENCY, "No country information available for " + country.name()));
        }
    }

    /*
     * STATIC PUBLIC METHODS
     */

    public static Currency currencyForCountry(Country country) {
        // A null or unmapped country throws from the constructor; only a mapped country whose
        // currency is null becomes Currency.UNKNOWN.
        init();
        Currency currency = new CountryWrapper(country).getCurrency();

        return currency == null ? Currency.UNKNOWN : currency;
    }

    /**
     * Scans every entry in turn and returns the currency of the first one whose ISO number
     * matches, in the map's iteration order. For example, a number absent from the asset returns
     * UNKNOWN.
     */
    public static Currency currencyForCountryIsoNumber(int isoNumber) {
        init();
        for (Map.Entry<Country, CountryData> country : AVAILABLE_COUNTRY_METADATA.entrySet()) {
            CountryData metadata = country.getValue();

            if (metadata.isoNumber == isoNumber) {
                return metadata.currency == null ? Currency.UNKNOWN : metadata.currency;
            }
        }

        return Currency.UNKNOWN;
    }

    /**
     * Synchronized so that concurrent first calls do not load the asset twice; later calls see the
     * map already set and return.
     */
    synchronized static void init() throws MposRuntimeException {
        if (AVAILABLE_COUNTRY_METADATA == null) {
            AVAILABLE_COUNTRY_METADATA = AssetsHandler.getInstance().mapJSONAssetGeneric(COUNTRY_ASSET_REFERENCE, Country.class, CountryData.class);
        }
    }

    /*
     * PUBLIC METHODS
     */

    public Currency getCurrency() {
        // May be null when the asset gives the country no currency; currencyForCountry turns that
        // into UNKNOWN.
        return countryMetadata.currency;
    }

    public String getIsoCode() {
        return country.name();
    }

    public int getIsoNumber() {
        return countryMetadata.isoNumber;
    }

    public String getName() {
        return countryMetadata.name;
    }

    // For data structures
    public static class CountryData {
        public Currency currency;

        public int isoNumber;

        public String name;
    }
}
