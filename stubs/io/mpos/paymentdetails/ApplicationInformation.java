// Stand-in for io.mpos.paymentdetails.ApplicationInformation of the card-payment SDK core (not in the sources): one card application
// the customer can choose.
package io.mpos.paymentdetails;

public interface ApplicationInformation {
    int getPriority();
    String getApplicationName();
    String getApplicationIdentifier();
}
