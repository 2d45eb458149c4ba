// Stand-in for io.mpos.transactions.CardDetails of the card-payment SDK core (not in the sources): what a card read gives: the
// card's track 2 as the terminal hands it over and its masked number.
package io.mpos.transactions;


public class CardDetails {
    private final String track2;
    private final String maskedCardNumber;

    public CardDetails(String track2, String maskedCardNumber) {
        this.track2 = track2;
        this.maskedCardNumber = maskedCardNumber;
    }
    public String getTrack2() {
        return track2;
    }
    public String getMaskedCardNumber() {
        return maskedCardNumber;
    }
}
