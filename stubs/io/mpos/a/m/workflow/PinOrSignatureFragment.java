// GENERATED-STANDIN
// Stand-in for io.mpos.a.m.workflow.PinOrSignatureFragment of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.a.m.workflow;


public class PinOrSignatureFragment {
}
