// GENERATED-STANDIN
// Stand-in for io.mpos.core.process.steps.TransactionApiGateway of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.core.process.steps;


public class TransactionApiGateway {
}
