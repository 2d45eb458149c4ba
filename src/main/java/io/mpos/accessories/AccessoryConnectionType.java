/*
 * Lists the ways an accessory may be connected, UNKNOWN included.
 */
package io.mpos.accessories;

public enum AccessoryConnectionType {
    UNKNOWN,

    BONJOUR,
    EXTERNAL_ACCESSORY,
    TCP,
    AUDIO_JACK,
    SERIAL_PORT,
    INTEGRATED

}
