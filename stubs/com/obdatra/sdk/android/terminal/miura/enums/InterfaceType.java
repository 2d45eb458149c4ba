// Stand-in for the Miura PIN pad library (a device vendor's SDK, not served by any registry): terminal command option.
package com.obdatra.sdk.android.terminal.miura.enums;

public enum InterfaceType { MPI, RPI }
