// Stand-in for io.mpos.shared.workflows.util.ConsumerChoiceHelper of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.workflows.util;

import io.mpos.shared.provider.ProcessingOptions.Behavior;
import io.mpos.shared.transactions.DefaultTransaction;
import java.util.EnumSet;

public class ConsumerChoiceHelper {
    public static String getConsumerChoiceFooterText(DefaultTransaction transaction) {
        return null;
    }
    public static boolean isConsumerChoiceEnabled(EnumSet<Behavior> accessoryBehaviors, DefaultTransaction transaction) {
        return false;
    }
}
