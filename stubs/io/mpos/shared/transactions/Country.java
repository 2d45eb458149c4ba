// Stand-in for io.mpos.shared.transactions.Country of the card-payment SDK core (not in the sources): ISO 3166 alpha-2 country codes,
// the keys of the SDK's country asset.
package io.mpos.shared.transactions;

public enum Country {
    AT, BE, CH, CZ, DE, DK, ES, FI, FR, GB, IE, IT, LU, NL, NO, PL, PT, SE, US
}
