// Stand-in for io.mpos.shared.helper.LogCallback of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.helper;

import io.mpos.shared.helper.Log.LogMessage;

public class LogCallback {
    public void newLogMessage(LogMessage logMessage) {
    }
}
