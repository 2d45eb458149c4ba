// GENERATED-STANDIN
// Stand-in for io.mpos.android.internal.AndroidImageHelper of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.android.internal;

import io.mpos.platform.AbstractImageHelper;

public class AndroidImageHelper extends AbstractImageHelper {
}
