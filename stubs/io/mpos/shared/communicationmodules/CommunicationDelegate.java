// GENERATED-STANDIN
// Stand-in for io.mpos.shared.communicationmodules.CommunicationDelegate of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.communicationmodules;


public class CommunicationDelegate extends Delegate {
}
