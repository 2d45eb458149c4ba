/*
 * Registers a new transaction session for the current merchant and reports the connected accessory
 * in a request header. register keeps the accessory details, copies their serial number to an
 * inherited field, and builds the endpoint from the merchant identifier. It then posts a map
 * holding the registration DTO under the key transaction. getHeaderFields reads the stored details
 * when headers are built, so register must run before the request goes out.
 */
package io.mpos.sydatra.services.request;

import io.mpos.accessories.AccessoryDetails;
import io.mpos.internal.processing.EndpointProvider;
import io.mpos.http.service.HttpServiceListener;
import io.mpos.http.service.MerchantAuthenticatedService;
import io.mpos.backend.accessories.AccessoryDetailsFormatter;
import io.mpos.platform.DeviceInformation;
import io.mpos.provider.ProviderMode;
import io.mpos.provider.ProviderOptions;
import io.mpos.shared.processors.sydatra.services.response.DTOConversionHelper;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendTransactionRegistrationDTO;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendTransactionServicesResponseDTO;
import io.mpos.transactions.parameters.TransactionParameters;

import java.util.HashMap;
import java.util.Map;

public class TransactionRegistrationService extends MerchantAuthenticatedService {

    private DTOConversionHelper conversionHelper;
    /**
     * Set by register and read by getHeaderFields; null until register has run.
     */
    private AccessoryDetails accessoryDetails;
    /**
     * Read from the provider options once in the constructor and passed to the helper on every
     * registration.
     */
    private ProviderMode providerMode;

    public TransactionRegistrationService(DeviceInformation deviceInformation,
                                          EndpointProvider endpointProvider,
                                          ProviderOptions providerOptions,
                                          DTOConversionHelper conversionHelper) {
        super(deviceInformation, endpointProvider, providerOptions);
        this.conversionHelper = conversionHelper;
        // providerOptions must be non-null here, or this line throws NullPointerException.
        this.providerMode = providerOptions.getProviderMode();

    }

    public void register(final TransactionParameters transactionParameters, AccessoryDetails accessoryDetails,
                         HttpServiceListener httpServiceListener) {
        this.httpServiceListener = httpServiceListener;
        this.accessoryDetails = accessoryDetails;
        // accessoryDetails must be non-null; a null value throws NullPointerException here, before
        // any request is built.
        this.connectedAccessorySerialNumber = accessoryDetails.getSerialNumber();

        // For merchant identifier M1 the path is merchants/M1/transactionSessions, the same path
        // CreateAndExecuteTransactionService uses but without receipt options.
        String endpoint = String.format("merchants/%s/transactionSessions", getMerchantIdentifier());
        this.setEndPoint(endpoint);

        BackendTransactionRegistrationDTO transactionRegistrationDTO = conversionHelper.createTransactionRegistrationDTOFromTransactionParameters(providerMode, transactionParameters, accessoryDetails);
        // The DTO is nested under a transaction key instead of being posted as the whole body.
        Map<String, Object> map = new HashMap<>();
        map.put("transaction", transactionRegistrationDTO);
        postJson(createServiceUrl(), map, BackendTransactionServicesResponseDTO.class);
    }

    @Override
    protected Map<String, String> getHeaderFields() {
        // adds the connected accessory's details as the reader agent header
        Map<String, String> headerFields = super.getHeaderFields();
        // Uses the details stored by the most recent register call, so the header always describes
        // the accessory of the latest registration.
        headerFields.put("Reader-Agent", AccessoryDetailsFormatter.instance.format(accessoryDetails));
        return headerFields;
    }
}
