/*
 * Loads a transaction session by its identifier with a GET request. fetchTransactionSession stores
 * the listener and the caller's accessory serial number on inherited fields, then sets the
 * endpoint from the session identifier and reads a BackendTransactionServicesResponseDTO, pinned
 * to v2.1.
 */
package io.mpos.sydatra.services.request;

import io.mpos.internal.processing.EndpointProvider;
import io.mpos.http.service.HttpServiceListener;
import io.mpos.http.service.MerchantAuthenticatedService;
import io.mpos.platform.DeviceInformation;
import io.mpos.provider.ProviderOptions;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendTransactionServicesResponseDTO;

public final class TransactionSessionService extends MerchantAuthenticatedService {

	public TransactionSessionService(DeviceInformation deviceInformation,
			EndpointProvider endpointProvider, ProviderOptions providerOptions) {
		super(deviceInformation, endpointProvider, providerOptions);
	}

	/**
	 * The serial number is taken as given from the caller, while TransactionRegistrationService
	 * reads it from accessory details.
	 */
	public void fetchTransactionSession(String transactionSessionId, String connectedAccessorySerialNumber, HttpServiceListener httpServiceListener) {
        this.httpServiceListener = httpServiceListener;
        this.connectedAccessorySerialNumber = connectedAccessorySerialNumber;
        // For session S1 the path is transactionSessions/S1, with no merchant identifier or query
        // string.
        String endpoint = String.format("transactionSessions/%s", transactionSessionId);
        this.setEndPoint(endpoint);
        // GET with no body; the session identifier in the path is the only request input besides
        // the stored state.
        getJson(createServiceUrl(), BackendTransactionServicesResponseDTO.class);
    }

    @Override
    protected String getApiVersion() {
        return "v2.1";
    }
}
