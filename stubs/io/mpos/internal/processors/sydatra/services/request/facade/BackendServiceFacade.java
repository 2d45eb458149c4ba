// GENERATED-STANDIN
// Stand-in for io.mpos.internal.processors.sydatra.services.request.facade.BackendServiceFacade of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.internal.processors.sydatra.services.request.facade;


public class BackendServiceFacade {
    public Object batchSubmissionService() {
        return null;
    }
    public Object captureTransactionService() {
        return null;
    }
    public Object createAndExecuteTransactionService() {
        return null;
    }
    public Object dccLookupService() {
        return null;
    }
    public Object executeTransactionService() {
        return null;
    }
    public Object finalizeTransactionService() {
        return null;
    }
    public Object offlineConfigurationService() {
        return null;
    }
    public Object refundTransactionService() {
        return null;
    }
    public Object registerTransactionService() {
        return null;
    }
    public Object sendMetricsService() {
        return null;
    }
    public Object sessionLookupService() {
        return null;
    }
    public Object submitMetricsService() {
        return null;
    }
    public Object tipAdjustTransactionService() {
        return null;
    }
    public Object transactionLookupService() {
        return null;
    }
    public Object voidTransactionService() {
        return null;
    }
}
