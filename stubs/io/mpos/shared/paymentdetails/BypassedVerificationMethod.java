// GENERATED-STANDIN
// Stand-in for io.mpos.shared.paymentdetails.BypassedVerificationMethod of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.paymentdetails;


public enum BypassedVerificationMethod {
    PIN;
}
