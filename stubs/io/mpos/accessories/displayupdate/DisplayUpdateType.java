// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.displayupdate.DisplayUpdateType of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.displayupdate;


public enum DisplayUpdateType {
    TEXT, LIGHTS, PIN;
}
