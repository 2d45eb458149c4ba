// GENERATED-STANDIN
// Stand-in for io.mpos.card.processing.ProcessingConfigProvider of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.card.processing;


public class ProcessingConfigProvider {
}
