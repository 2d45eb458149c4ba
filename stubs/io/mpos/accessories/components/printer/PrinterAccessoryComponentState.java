// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.components.printer.PrinterAccessoryComponentState of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.components.printer;


public enum PrinterAccessoryComponentState {
    NORMAL;
}
