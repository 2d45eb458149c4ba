// GENERATED-STANDIN
// Stand-in for io.mpos.shared.helper.IntegratorInformationHelper of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.helper;


public class IntegratorInformationHelper {
}
