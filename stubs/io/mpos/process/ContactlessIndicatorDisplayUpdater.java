// Stand-in for io.mpos.process.ContactlessIndicatorDisplayUpdater of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.process;

import io.mpos.paymentdetails.ContactlessIndicatorState;
import io.mpos.transactionprovider.TransactionInformation;

public class ContactlessIndicatorDisplayUpdater extends TransactionInformation {
    public static final ContactlessIndicatorDisplayUpdater WITH_LIGHTS_DISPLAY = new ContactlessIndicatorDisplayUpdater();
    public static final ContactlessIndicatorDisplayUpdater WITHOUT_LIGHTS_DISPLAY = new ContactlessIndicatorDisplayUpdater();
    public ContactlessIndicatorDisplayUpdater(ContactlessIndicatorState state) {
    }
    protected ContactlessIndicatorDisplayUpdater() {
    }
}
