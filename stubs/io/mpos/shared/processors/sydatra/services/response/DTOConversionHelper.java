// Stand-in for io.mpos.shared.processors.sydatra.services.response.DTOConversionHelper of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.processors.sydatra.services.response;

import io.mpos.accessories.AccessoryDetails;
import io.mpos.errors.MposError;
import io.mpos.provider.ProviderMode;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendCaptureTransactionPayloadDTO;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendCreateAndExecuteTransactionPayloadDTO;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendDccRequestDTO;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendErrorDTO;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendExecuteTransactionPayloadDTO;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendMetricsDTO;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendTipAdjustTransactionPayloadDTO;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendTransactionRegistrationDTO;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendTransactionResponseDataDTO;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendVoidFinalizeTransactionPayloadDTO;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendWhitelistReaderDTO;
import io.mpos.shared.provider.ProcessingOptions;
import io.mpos.shared.provider.WhitelistAccessory;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.account.AccountParameters;
import io.mpos.transactions.parameters.TransactionParameters;
import java.util.List;
import java.util.Set;

public class DTOConversionHelper {
    public io.mpos.shared.accessories.AdditionalAccessoryCapabilities createAdditionalAccessoryCapabilitiesFromResponseEmbeddedDTO(Object p0) {
        return null;
    }
    public BackendMetricsDTO createBackendMetricsDTO() {
        return null;
    }
    public BackendCaptureTransactionPayloadDTO createCaptureTransactionPayloadDTOFromTransactionParameters(TransactionParameters p0) {
        return null;
    }
    public io.mpos.shared.processors.sydatra.services.response.dto.BackendNotifyAccessoryWasUpdatedServicePayloadDTO.ComponentInformationDTO createComponentInformationDTOFromComponentInformation(Object p0) {
        return p0 != null ? new io.mpos.shared.processors.sydatra.services.response.dto.BackendNotifyAccessoryWasUpdatedServicePayloadDTO.ComponentInformationDTO() : null;
    }
    public BackendCreateAndExecuteTransactionPayloadDTO createCreateAndExecuteTransactionPayloadDTO(DefaultTransaction p0, AccountParameters p1) {
        return null;
    }
    public BackendDccRequestDTO createDccLookupDTO(DefaultTransaction p0) {
        return null;
    }
    public io.mpos.shared.processors.sydatra.services.response.dto.BackendNotifyAccessoryWasUpdatedServicePayloadDTO.EncryptionInformationDTO createEncryptionInformationDTOFromEncryptionInformation(Object p0) {
        return p0 != null ? new io.mpos.shared.processors.sydatra.services.response.dto.BackendNotifyAccessoryWasUpdatedServicePayloadDTO.EncryptionInformationDTO() : null;
    }
    public BackendExecuteTransactionPayloadDTO createExecuteTransactionDTO(DefaultTransaction p0, AccountParameters p1) {
        return null;
    }
    public MposError createMposError(BackendErrorDTO p0) {
        return null;
    }
    public io.mpos.shared.provider.ProcessingOptionsContainer createProcessingOptionsFromProcessingOptionsDTO(ProcessingOptions p0) {
        return null;
    }
    public BackendTipAdjustTransactionPayloadDTO createTipAdjustTransactionPayloadDTOFromTransactionParameters(TransactionParameters p0) {
        return null;
    }
    public DefaultTransaction createTransactionFromBackendTransactionDTO(Object p0) {
        return createTransactionFromBackendTransactionDTO(p0, null);
    }
    public DefaultTransaction createTransactionFromBackendTransactionDTO(Object p0, Object p1) {
        return null;
    }
    public DefaultTransaction createTransactionFromBackendTransactionResponseDataDTO(Object p0) {
        return null;
    }
    public DefaultTransaction createTransactionFromBackendTransactionResponseDataDTO(Object p0, Object p1) {
        return null;
    }
    public List<Transaction> createTransactionListFromBackendTransactionListDTO(Object p0, Object p1) {
        return null;
    }
    public BackendTransactionRegistrationDTO createTransactionRegistrationDTOFromTransactionParameters(ProviderMode p0, TransactionParameters p1, AccessoryDetails p2) {
        return null;
    }
    public BackendVoidFinalizeTransactionPayloadDTO createVoidFinalizeTransactionPayloadDTOForSessionIdentifierTransaction(TransactionStatusDetailsCodes p0) {
        return null;
    }
    public BackendVoidFinalizeTransactionPayloadDTO createVoidFinalizeTransactionPayloadDTOFromTransaction(Transaction p0, boolean p1) {
        return null;
    }
    public Set<WhitelistAccessory> createWhitelistAccessoriesFromBackendWhitelistReadersDTO(List<BackendWhitelistReaderDTO> p0) {
        return null;
    }
}
