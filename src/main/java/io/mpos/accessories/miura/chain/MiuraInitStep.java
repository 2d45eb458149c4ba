/*
 * Two constants, IMPORT then INITIALIZE; ordinal and values follow this order.
 */
package io.mpos.accessories.miura.chain;

public enum MiuraInitStep {
    IMPORT,
    INITIALIZE,
}
