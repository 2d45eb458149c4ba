// Stand-in for io.mpos.shared.paymentdetails.DefaultApplicationInformation of the card-payment SDK core (not in the sources).
package io.mpos.shared.paymentdetails;

import io.mpos.paymentdetails.ApplicationInformation;

/**
 * Holds a priority, name and identifier that are set once in the constructor and never changed.
 */
public class DefaultApplicationInformation implements ApplicationInformation {
    private final int priority;
    private final String applicationName;
    private final String applicationIdentifier;
    public DefaultApplicationInformation(int priority, String applicationName, String applicationIdentifier) {
        this.priority = priority;
        this.applicationName = applicationName;
        this.applicationIdentifier = applicationIdentifier;
    }
    public int getPriority() {
        return priority;
    }
    public String getApplicationName() {
        return applicationName;
    }
    public String getApplicationIdentifier() {
        return applicationIdentifier;
    }
}
