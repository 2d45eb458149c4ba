// GENERATED-STANDIN
// Stand-in for io.mpos.paymentdetails.ApplicationInformation of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.paymentdetails;


public class ApplicationInformation {
}
