// GENERATED-STANDIN
// Stand-in for io.mpos.android.internal.AndroidSdkInformation of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.android.internal;

import io.mpos.platform.SdkInformation;

public class AndroidSdkInformation extends SdkInformation {
}
