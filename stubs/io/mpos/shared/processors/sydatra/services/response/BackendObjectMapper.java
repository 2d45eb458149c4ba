// GENERATED-STANDIN
// Stand-in for io.mpos.shared.processors.sydatra.services.response.BackendObjectMapper of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.processors.sydatra.services.response;

import com.fasterxml.jackson.databind.ObjectMapper;

public class BackendObjectMapper extends ObjectMapper {
}
