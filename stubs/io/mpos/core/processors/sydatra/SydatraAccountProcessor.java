// Stand-in for io.mpos.core.processors.sydatra.SydatraAccountProcessor of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.core.processors.sydatra;

import io.mpos.internal.processing.EndpointProvider;
import io.mpos.platform.AssetsLoader;
import io.mpos.platform.DeviceInformation;
import io.mpos.provider.ProviderMode;
import io.mpos.shared.processors.AbstractAccountProcessor;

public class SydatraAccountProcessor extends AbstractAccountProcessor {
    public SydatraAccountProcessor(DeviceInformation deviceInformation, EndpointProvider endpointProvider, AssetsLoader assetsLoader, ProviderMode providerMode) {
    }
    protected SydatraAccountProcessor() {
    }
}
