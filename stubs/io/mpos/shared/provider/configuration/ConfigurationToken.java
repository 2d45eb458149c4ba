// Stand-in for io.mpos.shared.provider.configuration.ConfigurationToken of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.provider.configuration;


public class ConfigurationToken {
    public ConfigurationToken(String token) {
    }
    protected ConfigurationToken() {
    }
}
