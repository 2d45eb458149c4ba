/*
 * Checks whether a payment accessory is whitelisted and whether it needs firmware, software,
 * configuration or security updates, then reports the result to an update listener.
 * startUpdateCheck runs beginUpdateCheck on a Bolts task, and from there each step starts the next
 * one from inside an asynchronous callback. The order is: mark the accessory UPDATING, load the
 * whitelist, read the accessory's configuration, verify the whitelisting, evaluate what needs
 * updating, and optionally load or download the offline configuration. Finally reportSuccess or
 * reportFailure sets the accessory back to IDLE. The steps share one
 * DefaultAccessoryUpdateRequirement object that later steps mutate, and they share the lastError
 * and deviceChecksConfiguration fields, which decide at completion whether a configuration read
 * error is fatal.
 */
package io.mpos.accessory.update;

import bolts.Task;

import io.mpos.internal.processing.BaseAccessoryProvider;
import io.mpos.core.flow.configuration.ConfigurationDownloader;
import io.mpos.flow.AbstractFlow;
import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryState;
import io.mpos.accessories.AccessoryType;
import io.mpos.accessories.AccessoryUpdateRequirementComponent;
import io.mpos.accessories.AccessoryUpdateRequirementStatus;
import io.mpos.a.m.workflow.WorkflowContext;
import io.mpos.errors.MposError;
import io.mpos.localization.ResultCallback;
import io.mpos.payment.display.PaymentWorkflowHelper;
import io.mpos.payment.display.text.PaymentTextDisplayer;
import io.mpos.provider.listener.AccessoryUpdateListener;
import io.mpos.shared.accessories.DefaultAccessoryUpdateRequirement;
import io.mpos.shared.accessories.EncryptionDetails;
import io.mpos.shared.accessories.EncryptionDetailsState;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.accessories.modules.listener.SystemGetConfigurationListener;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Log;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.shared.provider.ProcessingOptions;
import io.mpos.shared.provider.WhitelistAccessory;
import io.mpos.shared.provider.configuration.AbstractConfiguration;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.util.Pair;
import io.mpos.shared.workflows.accessory.ConfigurationItem;
import io.mpos.core.storage.ConfigurationStorage;

import java.util.EnumSet;
import java.util.Set;
import java.util.concurrent.Callable;

public class AccessoryUpdateCheckWorkflow extends AbstractFlow {

    private final BaseAccessoryProvider provider;
    protected final AbstractConfiguration whitelistConfiguration;
    protected final AbstractConfiguration offlineConfiguration;
    protected final AbstractPaymentAccessory accessory;
    /**
     * Set only when reading the accessory's configuration fails. It is treated as fatal only when
     * deviceChecksConfiguration is also true.
     */
    protected MposError lastError;
    protected AccessoryUpdateListener updateListener;
    protected final ConfigurationStorage configurationStorage;
    protected PaymentTextDisplayer updateHandler;
    protected PaymentWorkflowHelper stateListener;
    private final ConfigurationDownloader configurationDownloader;
    /**
     * Becomes true when the whitelist entry's update status falls into the default branch of
     * evaluateUpdateStatus, meaning it is neither OK nor INVALID.
     */
    protected boolean deviceChecksConfiguration;

    /**
     * Starts as true, so startUpdateCheck uses the background branch and attaches handleTask as a
     * continuation.
     */
    private boolean runInBackground = true;

    public AccessoryUpdateCheckWorkflow(BaseAccessoryProvider provider, ConfigurationStorage configurationStorage, Configuration whitelistConfiguration, Configuration offlineConfiguration, ConfigurationDownloader configurationDownloader, AbstractPaymentAccessory accessory, WorkflowContext workflowContext, Profiler profiler, PaymentTextDisplayer updateHandler, PaymentWorkflowHelper stateListener) {
        super(workflowContext, profiler);
        this.provider = provider;
        this.configurationStorage = configurationStorage;
        // These casts throw ClassCastException at construction if a Configuration that is not an
        // AbstractConfiguration is passed in.
        this.whitelistConfiguration = (AbstractConfiguration) whitelistConfiguration;
        this.offlineConfiguration = (AbstractConfiguration) offlineConfiguration;
        this.configurationDownloader = configurationDownloader;
        this.accessory = accessory;
        this.updateHandler = updateHandler;
        this.stateListener = stateListener;
    }

    public void startUpdateCheck(AccessoryUpdateListener updateListener) {
        Log.t("AccessoryUpdateCheckWorkflow", "start");
        // The listener is stored before the task starts so that every later callback path can
        // reach it through the field.
        this.updateListener = updateListener;
        final AccessoryUpdateCheckWorkflow flow = this;
        Callable<Void> updateCheckCallable = () -> flow.runUpdateCheck();
        if (!runInBackground) {
            Task.call(updateCheckCallable);
        } else {
            // The continuation runs whether the task succeeds or not. handleTask reports only a
            // cancelled or faulted task; a normal result is reported by reportSuccess or
            // reportFailure from the callback chain.
            Task.callInBackground(updateCheckCallable).continueWith(task -> flow.handleTask(task));
        }
    }

    private Void runUpdateCheck() throws Exception {
        beginUpdateCheck();
        return null;
    }

    /**
     * Only exceptions thrown while runUpdateCheck runs on the task's thread fault the task.
     * Results that arrive later through listener callbacks are reported by those callbacks, so a
     * task that completes normally needs no action here.
     */
    private Object handleTask(Task<Void> task) throws Exception {
        if (task.isCancelled() || task.isFaulted()) {
            reportFailure(new DefaultMposError(task.getError()));
        }
        return null;
    }

    protected void beginUpdateCheck() {
        // Set before any asynchronous step. Each terminal path, reportSuccess and reportFailure,
        // sets the state back to IDLE.
        accessory.propagateAccessoryState(AccessoryState.UPDATING);
        fetchWhitelistAccessories();
    }

    private void fetchWhitelistAccessories() {
        provider.loadWhitelistAccessories(new GenericOperationSuccessFailureListener<BaseAccessoryProvider, Set<WhitelistAccessory>>(){

            @Override
            public void onOperationSuccess(BaseAccessoryProvider validator, Set<WhitelistAccessory> whitelistAccessories) {
                // The whitelist must be stored in the configuration before the later steps run,
                // because verifyWhitelisting looks the accessory up in whitelistConfiguration.
                whitelistConfiguration.setWhitelistAccessories(whitelistAccessories);
                fetchAccessoryConfiguration();
            }

            @Override
            public void onOperationFailure(BaseAccessoryProvider validator, MposError error) {
                // If the whitelist cannot be loaded, the check ends here and none of the later
                // steps run.
                reportFailure(error);
            }

        });
    }

    protected void reportFailure(MposError error) {
        accessory.propagateAccessoryState(AccessoryState.IDLE);

        // Reading the field once into a local means the null check and the call use the same
        // listener reference.
        AccessoryUpdateListener listener = updateListener;
        if (listener != null) {
            listener.onAccessoryCheckUpdateFailure(accessory, error);
        }
    }
    protected void fetchAccessoryConfiguration() {
        accessory.getSystemModule().getConfiguration(new SystemGetConfigurationListener() {
            @Override
            public void success(Accessory accessory, Set<ConfigurationItem> configuration) {
                AccessoryUpdateCheckWorkflow.this.accessory.setCurrentConfiguration(configuration);
                verifyWhitelisting();
            }

            @Override
            public void failure(Accessory accessory, MposError error) {
                // A configuration read error does not stop the check. The error is kept and
                // whitelisting continues. completeUpdateCheck raises it only if the server leaves
                // configuration checking to the device.
                lastError = error;
                verifyWhitelisting();
            }
        });

    }

    protected void verifyWhitelisting() {
        // accessory whitelisted?
        final Pair<Set<WhitelistAccessory>, MposError> whitelistResult = whitelistConfiguration.getWhitelistAccessoryForAccessory(accessory);
        // A non-null error in the pair means the accessory is not whitelisted. The not-whitelisted
        // prompt is shown, and the same error is reported whether or not showing the prompt
        // succeeds, so the listener always gets the whitelist error rather than a prompt error.
        if (whitelistResult.getSecond() != null) {
            stateListener.showPrompt(accessory, new GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt>() {
                @Override
                public void onOperationSuccess(Accessory paymentAccessory, LocalizationPrompt localizationPrompt) {
                    reportFailure(whitelistResult.getSecond());
                }

                @Override
                public void onOperationFailure(Accessory paymentAccessory, MposError error) {
                    reportFailure(whitelistResult.getSecond());
                }
            }, LocalizationPrompt.ACCESSORY_NOT_WHITELISTED);
            return;
        }
        // The first element the set's iterator returns is used. If the error is null but the set
        // is empty, next() throws NoSuchElementException.
        WhitelistAccessory whitelistAccessory = whitelistResult.getFirst().iterator().next();

        getProfiler().setAccessoryIdentifier(whitelistAccessory.getIdentifier());

        // evaluate if accessory is up-to-date
        final DefaultAccessoryUpdateRequirement updateRequirement = new DefaultAccessoryUpdateRequirement(AccessoryUpdateRequirementStatus.NO_UPDATE_AVAILABLE, EnumSet.noneOf(AccessoryUpdateRequirementComponent.class));
        // When the update check is disabled locally, success is reported at once with the empty
        // requirement. This skips the component, encryption and offline-configuration steps, and
        // it ignores any lastError.
        if (!DefaultProvider.getProviderLocalConfiguration().isAccessoryUpdatedCheckEnabled()) {
            Log.t("AccessoryUpdateCheckWorkflow", "Skipping update check.");
            reportSuccess(whitelistAccessory, updateRequirement);
            return;
        }

        evaluateUpdateStatus(updateRequirement, whitelistAccessory);

        // Without the offline transaction feature, the offline configuration is neither loaded nor
        // downloaded.
        if (!whitelistConfiguration.getProcessingOptionsContainer().isFeatureEnabled(ProcessingOptions.Feature.OFFLINE_TRANSACTION_PROCESSING)) {
            Log.i("AccessoryUpdateCheckWorkflow", "offline transactions are not enabled. completing update check");
            completeUpdateCheck(updateRequirement, whitelistAccessory);
            return;
        }

        Log.i("AccessoryUpdateCheckWorkflow", "offline transactions are enabled. evaluating offline configuration");
        evaluateOfflineConfiguration(updateRequirement, whitelistAccessory);
    }

    protected void evaluateUpdateStatus(final DefaultAccessoryUpdateRequirement updateRequirement, WhitelistAccessory whitelistAccessory) {
        // For a PAX_A920, an OK status from the server is rewritten on the whitelist entry itself,
        // so the switch below takes the default branch and the device's own component checks run.
        // Because the entry is later stored on the accessory, the rewritten status is stored with
        // it.
        if (whitelistAccessory.getType() == AccessoryType.PAX_A920 && whitelistAccessory.getUpdateStatus() == WhitelistAccessory.UpdateStatus.OK) {
            whitelistAccessory.setUpdateStatus(WhitelistAccessory.UpdateStatus.DEVICE_PERFORMS_CHECK);
        }

        switch (whitelistAccessory.getUpdateStatus()) {
            // Handles every status other than OK and INVALID. Returning early skips
            // checkEncryptionStatus. verifyWhitelisting still goes on to the offline-configuration
            // steps before completeUpdateCheck reports lastError.
            default:
                Log.t("AccessoryUpdateCheckWorkflow", "device checks configuration itself");
                deviceChecksConfiguration = true;
                if (lastError != null) {
                    // failure will be reported in #completeUpdateCheck
                    return;
                }
                checkComponentUpdates(updateRequirement, whitelistAccessory);
                break;
            case OK:
                Log.t("AccessoryUpdateCheckWorkflow", "response from server indicated that we don't need to update");
                updateRequirement.setAccessoryUpdateRequirementStatus(AccessoryUpdateRequirementStatus.NO_UPDATE_AVAILABLE);
                break;
            case INVALID:
                // For INVALID, the required components come from the accessory's own
                // getComponentsToUpdate list, not from the whitelist entry.
                Log.t("AccessoryUpdateCheckWorkflow", "response from server indicated that we have to update - device says to update the following components: " + accessory.getComponentsToUpdate());
                updateRequirement.setAccessoryUpdateRequirementStatus(AccessoryUpdateRequirementStatus.UPDATE_AVAILABLE_AND_REQUIRED);
                for (AccessoryUpdateRequirementComponent component: accessory.getComponentsToUpdate()) {
                    updateRequirement.addRequiredComponent(component);
                }
                break;
        }

        checkEncryptionStatus(updateRequirement, whitelistAccessory);
    }

    private void checkEncryptionStatus(final DefaultAccessoryUpdateRequirement updateRequirement, final WhitelistAccessory whitelistAccessory) {
        final EncryptionDetails encryptionDetails = accessory.getEncryptionDetails();
        // Accessories that cannot update their keys get no security component from this step,
        // whatever the server's encryption status.
        if (encryptionDetails.getKeyUpdates() == EncryptionDetailsState.NOT_AVAILABLE) {
            Log.t("AccessoryUpdateCheckWorkflow", "This accessory cannot update it's keys");
            return;
        }

        Log.t("AccessoryUpdateCheckWorkflow", "encryption details generic=" + encryptionDetails.getGenericState() + " sred=" + encryptionDetails.getSredState() + " pin=" + encryptionDetails.getPinState());

        // An encryption status other than OK or INVALID matches no case and leaves the requirement
        // unchanged.
        switch (whitelistAccessory.getEncryptionStatus()) {
            case OK:
                checkEncryptionState(updateRequirement, whitelistAccessory, encryptionDetails);
                break;
            case INVALID:
                Log.d("AccessoryUpdateCheckWorkflow", "check resulted in a required security update");
                updateRequirement.addRequiredComponent(AccessoryUpdateRequirementComponent.SECURITY);
                updateRequirement.setAccessoryUpdateRequirementStatus(AccessoryUpdateRequirementStatus.UPDATE_AVAILABLE_AND_REQUIRED);
                break;

        }
    }

    /**
     * Sred, pin and generic are each checked separately. A state that is available but not READY
     * requires SECURITY only if the server lists that encryption as required. For example, if sred
     * is not READY but the required set is just {PIN}, sred adds nothing. Several failing checks
     * add the same SECURITY component and set the same status each time.
     */
    private void checkEncryptionState(DefaultAccessoryUpdateRequirement updateRequirement, WhitelistAccessory whitelistAccessory, EncryptionDetails encryptionDetails) {
        EnumSet<WhitelistAccessory.RequiredEncryption> requiredEncryptions = whitelistAccessory.getRequiredEncryption();
        Log.t("AccessoryUpdateCheckWorkflow", "Required encryption from server=" + requiredEncryptions);
        if (encryptionDetails.getSredState() != EncryptionDetailsState.NOT_AVAILABLE) {
            if (encryptionDetails.getSredState() != EncryptionDetailsState.READY && requiredEncryptions.contains(WhitelistAccessory.RequiredEncryption.SRED)) {
                Log.d("AccessoryUpdateCheckWorkflow", "check resulted in a required security update (sred)");
                updateRequirement.addRequiredComponent(AccessoryUpdateRequirementComponent.SECURITY);
                updateRequirement.setAccessoryUpdateRequirementStatus(AccessoryUpdateRequirementStatus.UPDATE_AVAILABLE_AND_REQUIRED);
            } else {
                Log.t("AccessoryUpdateCheckWorkflow", "Encryption (sred) is up to date.");
            }
        }
        if (encryptionDetails.getPinState() != EncryptionDetailsState.NOT_AVAILABLE) {
            if (encryptionDetails.getPinState() != EncryptionDetailsState.READY && requiredEncryptions.contains(WhitelistAccessory.RequiredEncryption.PIN)) {
                Log.d("AccessoryUpdateCheckWorkflow", "check resulted in a required security update (pin)");
                updateRequirement.addRequiredComponent(AccessoryUpdateRequirementComponent.SECURITY);
                updateRequirement.setAccessoryUpdateRequirementStatus(AccessoryUpdateRequirementStatus.UPDATE_AVAILABLE_AND_REQUIRED);
            } else {
                Log.t("AccessoryUpdateCheckWorkflow", "Encryption (pin) is up to date.");
            }
        }
        if (encryptionDetails.getGenericState() != EncryptionDetailsState.NOT_AVAILABLE) {
            if (encryptionDetails.getGenericState() != EncryptionDetailsState.READY && requiredEncryptions.contains(WhitelistAccessory.RequiredEncryption.GENERIC)) {
                Log.d("AccessoryUpdateCheckWorkflow", "check resulted in a required security update (generic)");
                updateRequirement.addRequiredComponent(AccessoryUpdateRequirementComponent.SECURITY);
                updateRequirement.setAccessoryUpdateRequirementStatus(AccessoryUpdateRequirementStatus.UPDATE_AVAILABLE_AND_REQUIRED);
            } else {
                Log.t("AccessoryUpdateCheckWorkflow", "Encryption (generic) is up to date.");
            }
        }
    }

    /**
     * The checks apply in cascade: a firmware update also requires SOFTWARE and CONFIGURATION, and
     * a software update also requires CONFIGURATION. For example, if only firmwareUpdateRequired
     * is true, the result is FIRMWARE, SOFTWARE and CONFIGURATION with status
     * UPDATE_AVAILABLE_AND_REQUIRED.
     */
    private void checkComponentUpdates(DefaultAccessoryUpdateRequirement updateRequirement, WhitelistAccessory whitelistAccessory) {
        if (accessory.firmwareUpdateRequired(whitelistAccessory)) {
            Log.d("AccessoryUpdateCheckWorkflow", "check resulted in a required firmware update");
            updateRequirement.addRequiredComponent(AccessoryUpdateRequirementComponent.FIRMWARE);
            updateRequirement.addRequiredComponent(AccessoryUpdateRequirementComponent.SOFTWARE);
            updateRequirement.addRequiredComponent(AccessoryUpdateRequirementComponent.CONFIGURATION);
            updateRequirement.setAccessoryUpdateRequirementStatus(AccessoryUpdateRequirementStatus.UPDATE_AVAILABLE_AND_REQUIRED);
        } else {
            Log.t("AccessoryUpdateCheckWorkflow", "firmware is up to date");
        }

        if (accessory.softwareUpdateRequired(whitelistAccessory)) {
            Log.d("AccessoryUpdateCheckWorkflow", "check resulted in a required software update");
            updateRequirement.addRequiredComponent(AccessoryUpdateRequirementComponent.SOFTWARE);
            updateRequirement.addRequiredComponent(AccessoryUpdateRequirementComponent.CONFIGURATION);
            updateRequirement.setAccessoryUpdateRequirementStatus(AccessoryUpdateRequirementStatus.UPDATE_AVAILABLE_AND_REQUIRED);
        } else {
            Log.t("AccessoryUpdateCheckWorkflow", "software is up to date");
        }

        if (accessory.configurationUpdateRequired(whitelistAccessory)) {
            Log.d("AccessoryUpdateCheckWorkflow", "check resulted in a required configuration update");
            updateRequirement.addRequiredComponent(AccessoryUpdateRequirementComponent.CONFIGURATION);
            updateRequirement.setAccessoryUpdateRequirementStatus(AccessoryUpdateRequirementStatus.UPDATE_AVAILABLE_AND_REQUIRED);
        } else {
            Log.t("AccessoryUpdateCheckWorkflow", "config is up to date");
        }
    }

    private void evaluateOfflineConfiguration(final DefaultAccessoryUpdateRequirement updateRequirement, WhitelistAccessory whitelistAccessory) {
        Log.d("AccessoryUpdateCheckWorkflow", "evaluating offline configuration");
        // An offline configuration that is not yet configured is first loaded from storage.
        // loadOfflineConfiguration then makes the same up-to-date decision that this method makes
        // below.
        if (!offlineConfiguration.isConfigured()) {
            loadOfflineConfiguration(updateRequirement, whitelistAccessory);
            return;
        }

        // The offline configuration is downloaded only when some device update was found. With
        // NO_UPDATE_AVAILABLE, the configuration already held is kept.
        if (updateRequirement.getUpdateRequirementStatus() == AccessoryUpdateRequirementStatus.NO_UPDATE_AVAILABLE) {
            Log.t("AccessoryUpdateCheckWorkflow", "offline configuration is up to date");
            completeUpdateCheck(updateRequirement, whitelistAccessory);
            return;
        }

        downloadOfflineConfiguration(updateRequirement, whitelistAccessory);
    }

    private void loadOfflineConfiguration(final DefaultAccessoryUpdateRequirement updateRequirement, final WhitelistAccessory whitelistAccessory) {
        Log.d("AccessoryUpdateCheckWorkflow", "loading offline configuration from storage");
        // If storage is unavailable, the check completes without loading or downloading an offline
        // configuration.
        if (!configurationStorage.isAvailable()) {
            Log.i("AccessoryUpdateCheckWorkflow", "Storage unavailable. Not downloading/updating offline config");
            completeUpdateCheck(updateRequirement, whitelistAccessory);
            return;
        }

        configurationStorage.getOfflineConfigurationLoader().load(new ResultCallback<Configuration>() {
            @Override
            public void onSuccess(Configuration configuration) {
                // The stored configuration is copied into offlineConfiguration before deciding, so
                // it is configured even if a download follows.
                offlineConfiguration.setWith(configuration);
                if (updateRequirement.getUpdateRequirementStatus() == AccessoryUpdateRequirementStatus.NO_UPDATE_AVAILABLE) {
                    Log.t("AccessoryUpdateCheckWorkflow", "offline configuration is up to date");
                    completeUpdateCheck(updateRequirement, whitelistAccessory);
                } else {
                    Log.t("AccessoryUpdateCheckWorkflow", "check resulted in offline configuration update");
                    downloadOfflineConfiguration(updateRequirement, whitelistAccessory);
                }
            }

            @Override
            public void onFailure(MposError reason) {
                Log.t("AccessoryUpdateCheckWorkflow", "offline configuration not present. check resulted in offline configuration update");
                // A failed load, for example when nothing is stored yet, leads to a download
                // rather than to a failure of the check.
                downloadOfflineConfiguration(updateRequirement, whitelistAccessory);
            }
        });
    }

    private void downloadOfflineConfiguration(final DefaultAccessoryUpdateRequirement updateRequirement, final WhitelistAccessory whitelistAccessory) {
        Log.t("AccessoryUpdateCheckWorkflow", "check resulted in offline configuration update");
        // Both outcomes go on to completeUpdateCheck, so a failed download of the offline
        // configuration never fails the update check.
        configurationDownloader.download(new ResultCallback<Configuration>() {
            @Override
            public void onSuccess(Configuration configuration) {
                Log.t("AccessoryUpdateCheckWorkflow", "offline configuration updated");
                completeUpdateCheck(updateRequirement, whitelistAccessory);
                return;
            }

            @Override
            public void onFailure(MposError reason) {
                Log.t("AccessoryUpdateCheckWorkflow", "offline configuration update failed");
                completeUpdateCheck(updateRequirement, whitelistAccessory);
            }
        });


    }

    private void completeUpdateCheck(DefaultAccessoryUpdateRequirement updateRequirement, WhitelistAccessory whitelistAccessory) {
        // report failure when device checks configuration for itself
        if (deviceChecksConfiguration && lastError != null) {
            reportFailure(lastError);
            return;
        }

        Log.t("AccessoryUpdateCheckWorkflow", "update requirements=" + updateRequirement);
        reportSuccess(whitelistAccessory, updateRequirement);
    }

    protected void reportSuccess(WhitelistAccessory whitelistAccessory, DefaultAccessoryUpdateRequirement updateRequirement) {
        // The whitelist entry and the requirement are stored on the accessory before the state
        // goes to IDLE and before the listener is called. Anything reacting to either event can
        // therefore read them from the accessory.
        this.getProfiler().setAccessoryIdentifier(whitelistAccessory.getIdentifier());
        accessory.setWhitelistAccessory(whitelistAccessory);
        accessory.setUpdateRequirement(updateRequirement);

        accessory.propagateAccessoryState(AccessoryState.IDLE);

        AccessoryUpdateListener listener = updateListener;
        if (listener != null) {
            listener.onAccessoryCheckUpdateSuccess(accessory, updateRequirement);
        }
    }

}
