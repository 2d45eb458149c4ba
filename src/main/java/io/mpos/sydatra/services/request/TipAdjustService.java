/*
 * Adjusts the tip on an existing transaction with one POST. tipAdjust stores the listener and
 * builds the endpoint from the referenced transaction identifier plus the locale's receipt
 * options. It has the injected helper turn the transaction parameters into a
 * BackendTipAdjustTransactionPayloadDTO, then posts it and expects a
 * BackendTransactionInBodyServicesResponseDTO.
 */
package io.mpos.sydatra.services.request;

import io.mpos.internal.processing.EndpointProvider;
import io.mpos.http.service.HttpServiceListener;
import io.mpos.http.service.MerchantAuthenticatedService;
import io.mpos.backend.accessories.ReceiptOptionsBuilder;
import io.mpos.platform.DeviceInformation;
import io.mpos.provider.ProviderOptions;
import io.mpos.shared.processors.sydatra.services.response.DTOConversionHelper;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendTipAdjustTransactionPayloadDTO;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendTransactionInBodyServicesResponseDTO;
import io.mpos.transactions.parameters.TransactionParameters;

import java.util.Locale;

public class TipAdjustService extends MerchantAuthenticatedService {

    /**
     * Turns the transaction parameters into the tip adjust payload; set once in the constructor.
     */
    private DTOConversionHelper conversionHelper;

    public TipAdjustService(DeviceInformation deviceInformation,
                            EndpointProvider endpointProvider,
                            ProviderOptions providerOptions,
                            DTOConversionHelper conversionHelper) {
        super(deviceInformation, endpointProvider, providerOptions);
        this.conversionHelper = conversionHelper;
    }

    public void tipAdjust(TransactionParameters transactionParameters, Locale locale,
                          HttpServiceListener httpServiceListener) {
        // Replaces the listener of any earlier call on this instance.
        this.httpServiceListener = httpServiceListener;
        // A fresh builder per call, made from the base object mapper.
        ReceiptOptionsBuilder queryBuilder = new ReceiptOptionsBuilder(getObjectMapper());

        // For referenced transaction T1 the endpoint is transactions/T1/tipAdjust? followed by the
        // locale's receipt options.
        String endpoint = String.format("transactions/%s/tipAdjust?%s", transactionParameters.getReferencedTransactionIdentifier(), queryBuilder.buildOptionsFor(locale));
        this.setEndPoint(endpoint);

        BackendTipAdjustTransactionPayloadDTO backendTipAdjustTransactionPayloadDTO = this.conversionHelper.createTipAdjustTransactionPayloadDTOFromTransactionParameters(transactionParameters);
        // The response type is the in-body variant, the same one refund and capture use, not the
        // session response type.
        postJson(createServiceUrl(), backendTipAdjustTransactionPayloadDTO, BackendTransactionInBodyServicesResponseDTO.class);
    }

}
