// GENERATED-STANDIN
// Stand-in for io.mpos.mock.defaults.MockConfigurationProvider of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.mock.defaults;

import io.mpos.mock.MockConfiguration;
import io.mpos.mock.MockConfiguration.GatewayProvisioningBehavior;
import io.mpos.mock.MockConfiguration.WhitelistBehavior;
import java.math.BigDecimal;

public class MockConfigurationProvider {
    public BigDecimal amount;
    private Object delayShort;
    private GatewayProvisioningBehavior gatewayProvisioningBehavior;
    private WhitelistBehavior whitelistBehavior;
    public static MockConfiguration TRIGGER_AMOUNT_12_34() {
        return null;
    }
    public static MockConfiguration getConfiguration() {
        return null;
    }
    public Object getDelayShort() {
        return delayShort;
    }
    public GatewayProvisioningBehavior getGatewayProvisioningBehavior() {
        return gatewayProvisioningBehavior;
    }
    public WhitelistBehavior getWhitelistBehavior() {
        return whitelistBehavior;
    }
}
