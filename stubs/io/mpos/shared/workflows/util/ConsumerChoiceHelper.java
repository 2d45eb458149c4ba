// GENERATED-STANDIN
// Stand-in for io.mpos.shared.workflows.util.ConsumerChoiceHelper of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.workflows.util;

import io.mpos.shared.provider.ProcessingOptions.Behavior;
import io.mpos.shared.transactions.DefaultTransaction;
import java.util.EnumSet;

public class ConsumerChoiceHelper {
    public static String getConsumerChoiceFooterText(DefaultTransaction p0) {
        return null;
    }
    public static boolean isConsumerChoiceEnabled(EnumSet<Behavior> p0, DefaultTransaction p1) {
        return false;
    }
}
