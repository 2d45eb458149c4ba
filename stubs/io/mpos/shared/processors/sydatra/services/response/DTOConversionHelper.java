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

/**
 * Every converter in this stub returns null whatever it gets, except the two nested-DTO creators.
 * Those return an empty DTO for a non-null argument and null otherwise. The SDK's helper fills its
 * results from the inputs' contents.
 */
public class DTOConversionHelper {
    public io.mpos.shared.accessories.AdditionalAccessoryCapabilities createAdditionalAccessoryCapabilitiesFromResponseEmbeddedDTO(Object embedded) {
        return null;
    }
    public BackendMetricsDTO createBackendMetricsDTO() {
        return null;
    }
    public BackendCaptureTransactionPayloadDTO createCaptureTransactionPayloadDTOFromTransactionParameters(TransactionParameters transactionParameters) {
        return null;
    }
    public io.mpos.shared.processors.sydatra.services.response.dto.BackendNotifyAccessoryWasUpdatedServicePayloadDTO.ComponentInformationDTO createComponentInformationDTOFromComponentInformation(Object componentInformation) {
        return componentInformation != null ? new io.mpos.shared.processors.sydatra.services.response.dto.BackendNotifyAccessoryWasUpdatedServicePayloadDTO.ComponentInformationDTO() : null;
    }
    public BackendCreateAndExecuteTransactionPayloadDTO createCreateAndExecuteTransactionPayloadDTO(DefaultTransaction transaction, AccountParameters accountParameters) {
        return null;
    }
    public BackendDccRequestDTO createDccLookupDTO(DefaultTransaction transaction) {
        return null;
    }
    public io.mpos.shared.processors.sydatra.services.response.dto.BackendNotifyAccessoryWasUpdatedServicePayloadDTO.EncryptionInformationDTO createEncryptionInformationDTOFromEncryptionInformation(Object encryptionInformation) {
        return encryptionInformation != null ? new io.mpos.shared.processors.sydatra.services.response.dto.BackendNotifyAccessoryWasUpdatedServicePayloadDTO.EncryptionInformationDTO() : null;
    }
    public BackendExecuteTransactionPayloadDTO createExecuteTransactionDTO(DefaultTransaction transaction, AccountParameters accountParameters) {
        return null;
    }
    public MposError createMposError(BackendErrorDTO errorDto) {
        return null;
    }
    public io.mpos.shared.provider.ProcessingOptionsContainer createProcessingOptionsFromProcessingOptionsDTO(ProcessingOptions processingOptions) {
        return null;
    }
    public BackendTipAdjustTransactionPayloadDTO createTipAdjustTransactionPayloadDTOFromTransactionParameters(TransactionParameters transactionParameters) {
        return null;
    }
    public DefaultTransaction createTransactionFromBackendTransactionDTO(Object transactionDto) {
        // This overload passes null as the embedded data, so it also yields null here.
        return createTransactionFromBackendTransactionDTO(transactionDto, null);
    }
    public DefaultTransaction createTransactionFromBackendTransactionDTO(Object transactionDto, Object embedded) {
        return null;
    }
    public DefaultTransaction createTransactionFromBackendTransactionResponseDataDTO(Object responseData) {
        return null;
    }
    public DefaultTransaction createTransactionFromBackendTransactionResponseDataDTO(Object responseData, Object embedded) {
        return null;
    }
    public List<Transaction> createTransactionListFromBackendTransactionListDTO(Object transactionListDto, Object p1) {
        return null;
    }
    public BackendTransactionRegistrationDTO createTransactionRegistrationDTOFromTransactionParameters(ProviderMode mode, TransactionParameters transactionParameters, AccessoryDetails accessoryDetails) {
        return null;
    }
    public BackendVoidFinalizeTransactionPayloadDTO createVoidFinalizeTransactionPayloadDTOForSessionIdentifierTransaction(TransactionStatusDetailsCodes statusDetailsCode) {
        return null;
    }
    public BackendVoidFinalizeTransactionPayloadDTO createVoidFinalizeTransactionPayloadDTOFromTransaction(Transaction transaction, boolean isVoid) {
        return null;
    }
    public Set<WhitelistAccessory> createWhitelistAccessoriesFromBackendWhitelistReadersDTO(List<BackendWhitelistReaderDTO> whitelistReaders) {
        return null;
    }
}
