// GENERATED-STANDIN
// Stand-in for io.mpos.transactions.Currency of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactions;


public enum Currency {
    UNKNOWN, EUR, AED, AUD, BGN, BRL, CHF, CZK, DKK, GBP, HKD, HRK, HUF, INR, NOK, PLN, RON, SEK, SGD, USD, ZAR;
}
