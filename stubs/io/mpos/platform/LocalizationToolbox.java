// GENERATED-STANDIN
// Stand-in for io.mpos.platform.LocalizationToolbox of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.platform;


public class LocalizationToolbox {
}
