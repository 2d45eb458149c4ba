/*
 * Persists one SDK Configuration under a single fixed key in a StorageTable of
 * LocalConfigurationDto records, converting between Configuration and the DTO on write and read.
 * Each public method logs, then runs its private worker on a Bolts background thread and chains
 * FailureContinuation with continueWith, so the callback is invoked from that background thread
 * rather than the caller's. The workers catch StorageException themselves and report it through
 * toMposError and callback.onFailure. Any other exception escapes the worker, faults the task and
 * is handed to the continuation instead.
 */
package io.mpos.storage;

import bolts.Task;

import io.mpos.localization.ResultCallback;
import io.mpos.core.persistence.StorageException;
import io.mpos.core.persistence.StorageRecord;
import io.mpos.core.persistence.StorageResult;
import io.mpos.core.persistence.StorageTable;
import io.mpos.backend.accessories.FailureContinuation;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Log;
import io.mpos.shared.offline.ConfigurationDtoToConfigurationConverter;
import io.mpos.shared.offline.ConfigurationToConfigurationDtoConverter;
import io.mpos.shared.offline.dto.LocalConfigurationDto;
import io.mpos.shared.processors.sydatra.services.response.DTOConversionHelper;
import io.mpos.shared.provider.configuration.Configuration;

public class DefaultConfigurationStorage implements ConfigurationStorage {

    private final StorageTable<LocalConfigurationDto> storage;
    private final ConfigurationToConfigurationDtoConverter configurationToDtoConverter;
    private final ConfigurationDtoToConfigurationConverter dtoToConfigurationConverter;

    /**
     * Both converters share the one DTOConversionHelper created here; the table is the only
     * collaborator supplied from outside.
     */
    public DefaultConfigurationStorage(StorageTable<LocalConfigurationDto> storageTable) {
        this.storage = storageTable;
        DTOConversionHelper dtoConversionHelper = new DTOConversionHelper();
        this.configurationToDtoConverter = new ConfigurationToConfigurationDtoConverter(dtoConversionHelper);
        this.dtoToConfigurationConverter = new ConfigurationDtoToConfigurationConverter(dtoConversionHelper);
    }

    @Override
    public void getConfiguration(final ResultCallback<Configuration> callback) {
        Log.i("ConfigStorage", "getConfiguration");
        // callInBackground returns at once, and continueWith runs after the worker finishes,
        // whether it returned or threw, so exceptions other than StorageException still reach the
        // continuation.
        Task.callInBackground(() -> fetchConfiguration(callback)).continueWith(
                FailureContinuation.forResultCallback("Get configuration", callback));
    }

    @Override
    public void setConfiguration(final Configuration configuration, final ResultCallback<Void> callback) {
        Log.i("ConfigStorage", "setConfiguration");
        Task.callInBackground(() -> insertConfiguration(configuration, callback)).continueWith(
                FailureContinuation.forResultCallback("Set configuration", callback));
    }

    @Override
    public void deleteConfiguration(final ResultCallback<Void> callback) {
        Log.i("ConfigStorage", "deleteConfiguration");
        Task.callInBackground(() -> removeConfiguration(callback)).continueWith(
                FailureContinuation.forResultCallback("Delete configuration", callback));
    }

    /**
     * Maps storage error codes to SDK errors: INVALID_PARAMETER becomes PARAMETER_INVALID and
     * NOT_FOUND becomes SDK_CONFIGURATION_MISSING, so a NOT_FOUND from the table is reported as a
     * missing configuration; every other code wraps the exception itself.
     */
    private MposError toMposError(StorageException e) {
        switch (e.getCode()) {
            case INVALID_PARAMETER:
                return new DefaultMposError(ErrorType.PARAMETER_INVALID, e.getMessage());
            case NOT_FOUND:
                return new DefaultMposError(ErrorType.SDK_CONFIGURATION_MISSING, e.getMessage());
            default:
                return new DefaultMposError(e);
        }
    }

    private Void insertConfiguration(Configuration configuration, ResultCallback callback) throws Exception {
        try {
            LocalConfigurationDto dto = configurationToDtoConverter.createConfigurationDto(configuration);
            final StorageRecord<LocalConfigurationDto> dtoRecord = new StorageRecord(dto);
            // The key must match the one used by removeConfiguration and fetchConfiguration;
            // changing it in only one place would leave stored configurations unreachable.
            storage.put("configuration", dtoRecord);
            // Success is reported only after put returns without throwing.
            callback.onSuccess(null);
        } catch (StorageException e) {
            Log.d("ConfigStorage", "insert failed:" + e.getMessage());
            callback.onFailure(toMposError(e));
        }
        return null;
    }

    private Void removeConfiguration(ResultCallback callback) throws Exception {
        try {
            storage.delete("configuration");
            callback.onSuccess(null);
        } catch (StorageException e) {
            Log.d("ConfigStorage", "delete failed:" + e.getMessage());
            callback.onFailure(toMposError(e));
        }
        return null;
    }

    private Void fetchConfiguration(ResultCallback callback) throws Exception {
        try {
            // If fetch throws with code NOT_FOUND, the callback receives
            // SDK_CONFIGURATION_MISSING; conversion errors that are not a StorageException bypass
            // this catch and go to the continuation.
            final StorageResult<LocalConfigurationDto> result = storage.fetch("configuration");

            // Convert into a configuration
            Configuration configuration = dtoToConfigurationConverter.createConfiguration(
                    result.getRecord().getValue());

            callback.onSuccess(configuration);
        } catch (StorageException e) {
            Log.d("ConfigStorage", "insert failed:" + e.getMessage());
            callback.onFailure(toMposError(e));
        }
        return null;
    }

}
