// GENERATED-STANDIN
// Stand-in for io.mpos.core.flow.configuration.ConfigurationDownloader of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.core.flow.configuration;

import io.mpos.localization.ResultCallback;

public class ConfigurationDownloader {
    public Object download(Object p0) {
        return null;
    }
}
