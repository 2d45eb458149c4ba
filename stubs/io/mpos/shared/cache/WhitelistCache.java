// Stand-in for io.mpos.shared.cache.WhitelistCache of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.cache;

import io.mpos.shared.processors.sydatra.services.response.dto.BackendWhitelistReaderDTO;
import java.util.List;

public class WhitelistCache {
    public void invalidate() {
    }
    public void put(String p0, List<BackendWhitelistReaderDTO> whitelistReaders) {
    }
}
