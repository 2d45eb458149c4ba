// GENERATED-STANDIN
// Stand-in for io.mpos.platform.AbstractImageHelper of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.platform;


public class AbstractImageHelper {
}
