// Stand-in for io.mpos.internal.processors.sydatra.services.request.facade.BackendServiceFacade of the card-payment SDK core
// (not in the sources): hands the transaction processor a fresh backend service of the bundled io.mpos.sydatra services per call.
package io.mpos.internal.processors.sydatra.services.request.facade;

import io.mpos.backend.transactions.TransactionDetailsRequest;
import io.mpos.internal.processing.EndpointProvider;
import io.mpos.platform.DeviceInformation;
import io.mpos.provider.ProviderOptions;
import io.mpos.shared.offline.TransactionToOfflineTransactionDtoConverter;
import io.mpos.shared.processors.sydatra.services.response.DTOConversionHelper;
import io.mpos.sydatra.services.request.CreateAndExecuteTransactionService;
import io.mpos.sydatra.services.request.DccLookupService;
import io.mpos.sydatra.services.request.ExecuteTransactionService;
import io.mpos.sydatra.services.request.MetricsBatchSubmissionService;
import io.mpos.sydatra.services.request.MetricsService;
import io.mpos.sydatra.services.request.OfflineConfigurationService;
import io.mpos.sydatra.services.request.RefundService;
import io.mpos.sydatra.services.request.TipAdjustService;
import io.mpos.sydatra.services.request.TransactionBatchSubmissionService;
import io.mpos.sydatra.services.request.TransactionCaptureService;
import io.mpos.sydatra.services.request.TransactionFinalizeService;
import io.mpos.sydatra.services.request.TransactionRegistrationService;
import io.mpos.sydatra.services.request.TransactionSessionService;
import io.mpos.sydatra.services.request.VoidService;

public class BackendServiceFacade {
    private final DeviceInformation deviceInformation;
    private final EndpointProvider endpointProvider;
    private final ProviderOptions providerOptions;
    private final DTOConversionHelper conversionHelper;
    private final TransactionToOfflineTransactionDtoConverter offlineConverter;
    public BackendServiceFacade(DeviceInformation deviceInformation, EndpointProvider endpointProvider, ProviderOptions providerOptions,
                                DTOConversionHelper conversionHelper, TransactionToOfflineTransactionDtoConverter offlineConverter) {
        this.deviceInformation = deviceInformation;
        this.endpointProvider = endpointProvider;
        this.providerOptions = providerOptions;
        this.conversionHelper = conversionHelper;
        this.offlineConverter = offlineConverter;
    }
    public TransactionBatchSubmissionService batchSubmissionService() {
        return new TransactionBatchSubmissionService(deviceInformation, endpointProvider, providerOptions, offlineConverter);
    }
    public TransactionCaptureService captureTransactionService() {
        return new TransactionCaptureService(deviceInformation, endpointProvider, providerOptions, conversionHelper);
    }
    public CreateAndExecuteTransactionService createAndExecuteTransactionService() {
        return new CreateAndExecuteTransactionService(deviceInformation, endpointProvider, providerOptions, conversionHelper);
    }
    public DccLookupService dccLookupService() {
        return new DccLookupService(deviceInformation, endpointProvider, providerOptions, conversionHelper);
    }
    public ExecuteTransactionService executeTransactionService() {
        return new ExecuteTransactionService(deviceInformation, endpointProvider, providerOptions, conversionHelper);
    }
    public TransactionFinalizeService finalizeTransactionService() {
        return new TransactionFinalizeService(deviceInformation, endpointProvider, providerOptions.getProviderMode(), conversionHelper);
    }
    public OfflineConfigurationService offlineConfigurationService() {
        return new OfflineConfigurationService(deviceInformation, endpointProvider, providerOptions);
    }
    public RefundService refundTransactionService() {
        return new RefundService(deviceInformation, endpointProvider, providerOptions);
    }
    public TransactionRegistrationService registerTransactionService() {
        return new TransactionRegistrationService(deviceInformation, endpointProvider, providerOptions, conversionHelper);
    }
    public MetricsService sendMetricsService() {
        return new MetricsService(deviceInformation, endpointProvider, providerOptions, conversionHelper);
    }
    public TransactionSessionService sessionLookupService() {
        return new TransactionSessionService(deviceInformation, endpointProvider, providerOptions);
    }
    public MetricsBatchSubmissionService submitMetricsService() {
        return new MetricsBatchSubmissionService(deviceInformation, endpointProvider, providerOptions);
    }
    public TipAdjustService tipAdjustTransactionService() {
        return new TipAdjustService(deviceInformation, endpointProvider, providerOptions, conversionHelper);
    }
    public TransactionDetailsRequest transactionLookupService() {
        return new TransactionDetailsRequest(deviceInformation, endpointProvider, providerOptions);
    }
    public VoidService voidTransactionService() {
        return new VoidService(deviceInformation, endpointProvider, providerOptions.getProviderMode(), conversionHelper);
    }
}
