/*
 * Brings a connected accessory up to date as a step-by-step process whose state is kept as
 * AccessoryProcessDetails and reported to an accessory update listener through the event
 * dispatcher. start() checks the connection, then checkForUpdate() asks the provider for the
 * update requirement; a non-whitelisted accessory is provisioned first when online, then checked
 * again. The requirement either completes the process or starts an installation, and every ending
 * path goes through notifyCompleted, which detaches the update listener and sends the final
 * details. Abort is only a flag, honoured at the next step.
 */
package io.mpos.process;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryUpdateRequirement;
import io.mpos.accessories.AccessoryUpdateRequirementStatus;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.localization.TextUtils2;
import io.mpos.process.details.ProcessDetailsMapper;
import io.mpos.platform.EventDispatcher;
import io.mpos.provider.Provider;
import io.mpos.provider.listener.AccessoryProvisionListener;
import io.mpos.provider.listener.AccessoryUpdateListener;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Log;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.shared.transactionprovider.DefaultAccessoryModule;
import io.mpos.shared.transactionprovider.StartableAccessoryProcess;
import io.mpos.transactionprovider.AccessoryProcessDetails;
import io.mpos.transactionprovider.AccessoryProcessDetailsState;
import io.mpos.transactionprovider.AccessoryProcessDetailsStateDetails;
import io.mpos.transactions.TransactionMode;

public class UpdateAccessoryProcess implements StartableAccessoryProcess {

    private static final String TAG = "UpdateAccessoryProcess";

    private final DefaultProvider provider;
    private final EventDispatcher eventDispatcher;
    private final DefaultAccessoryModule accessoryModule;
    /**
     * Online mode allows provisioning and installing; offline mode uses the offline requirement
     * check and fails when an update is needed.
     */
    private TransactionMode transactionMode = TransactionMode.ONLINE;
    private Accessory accessory;
    /**
     * Receives status changes and the final result; set to null once completion has been
     * delivered, so later status changes are not sent.
     */
    private io.mpos.transactionprovider.AccessoryUpdateListener statusListener;
    /**
     * Added to the provider in checkForUpdate() and removed in notifyCompleted() or before
     * provisioning, so it only hears the current check or update.
     */
    private AccessoryUpdateListener updateListener = new AccessoryUpdateListener() {

        @Override
        public void onAccessoryCheckUpdateFailure(Accessory accessory, MposError mposError) {
            Log.i(TAG, "acc update check failure " + mposError);

            // A not-whitelisted accessory is provisioned only online: the update listener is
            // detached, and a successful provisioning calls checkForUpdate() again, which
            // re-attaches it. Offline, the error fails the process like any other.
            if (mposError.getErrorType() == ErrorType.ACCESSORY_NOT_WHITELISTED) {
                if (transactionMode == TransactionMode.ONLINE) {
                    // only going to provision if we're online
                    // otherwise fall back to the checkupdate failed message
                    provider.removeAccessoryUpdateListener(this);
                    provisionAccessory();
                    return;
                }
            }
            Log.i(TAG, "accessory checkupdate failure=" + mposError);
            Log.e(TAG, "the error:", mposError.getException());
            fail(mposError);
        }

        @Override
        public void onAccessoryCheckUpdateSuccess(Accessory accessory, AccessoryUpdateRequirement updateRequirement) {
            Log.i(TAG, "acc update check success");

            AccessoryUpdateRequirementStatus updateRequirementStatus = updateRequirement
                .getUpdateRequirementStatus();
            // NO_UPDATE_AVAILABLE completes at once through the update-success path; both
            // update-available statuses, including the grace period, start an installation; other
            // statuses take no step here.
            switch (updateRequirementStatus) {
                case NO_UPDATE_AVAILABLE:
                    onAccessoryUpdateSuccess(accessory);
                    break;
                case UPDATE_AVAILABLE_BUT_IN_GRACE_PERIOD:
                case UPDATE_AVAILABLE_AND_REQUIRED:
                    performUpdate();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onAccessoryUpdateFailure(Accessory accessory, MposError mposError) {
            Log.i(TAG, "accessory update failure" + mposError);
            fail(mposError);
        }

        @Override
        public void onAccessoryUpdateSuccess(Accessory accessory) {
            Log.i(TAG, "accessory update success");
            completeUpdate();
        }
    };
    /**
     * Active only while provisioning; each callback removes it before continuing, so a later
     * provisioning registers it afresh.
     */
    private AccessoryProvisionListener provisionListener = new AccessoryProvisionListener() {

        @Override
        public void onAccessoryProvisionFailure(Accessory accessory, MposError mposError) {
            Log.i(TAG, "accessory provision failed" + mposError);
            provider.removeAccessoryProvisionListener(provisionListener);

            MposError e = mposError;
            // SDK_FEATURE_NOT_ENABLED is reported to the caller as ACCESSORY_NOT_WHITELISTED,
            // keeping the developer info; other errors pass through unchanged.
            if (mposError.getErrorType() == ErrorType.SDK_FEATURE_NOT_ENABLED) {
                e = new DefaultMposError(ErrorType.ACCESSORY_NOT_WHITELISTED, mposError.getDeveloperInfo());
            }
            fail(e);
        }

        @Override
        public void onAccessoryProvisionSuccess(Accessory acc) {
            Log.i(TAG, "accessory provision successful");
            provider.removeAccessoryProvisionListener(provisionListener);
            checkForUpdate();
        }
    };
    /**
     * Latest snapshot of the process; set in the constructor and replaced, not modified, on every
     * state change.
     */
    private AccessoryProcessDetails details;
    /**
     * Set by requestAbort(); the running step is not interrupted, the flag is checked at the start
     * of checkForUpdate, provisionAccessory and performUpdate.
     */
    private boolean abortRequested;

    public UpdateAccessoryProcess(Provider provider, TransactionMode transactionMode, EventDispatcher eventDispatcher, DefaultAccessoryModule accessoryModule, Accessory accessory, io.mpos.transactionprovider.AccessoryUpdateListener accessoryUpdateListener) {
        if (provider == null) {
            throw new IllegalStateException("no provider to work with. You have to create a TransactionProvider first.");
        }
        this.provider = (DefaultProvider) provider;
        this.transactionMode = transactionMode;
        this.eventDispatcher = eventDispatcher;
        this.accessoryModule = accessoryModule;
        this.accessory = accessory;
        this.statusListener = accessoryUpdateListener;
        details = createDetails(AccessoryProcessDetailsStateDetails.INITIALIZED, null);
    }

    private AccessoryProcessDetails createDetails(AccessoryProcessDetailsStateDetails details, MposError error) {
        // The overall state is derived from the detailed state and the messages are localized from
        // the key mapped for it, so one value determines the whole snapshot.
        AccessoryProcessDetailsState state = ProcessDetailsMapper.stateFor(details);

        String[] messages = TextUtils2.getLocalizationArray(ProcessDetailsMapper.messageFor(details));

        return new AccessoryProcessDetailsImpl(state, details, messages, error);
    }

    private void fail(MposError mposError) {
        details = createDetails(AccessoryProcessDetailsStateDetails.FAILED, mposError);
        notifyCompleted(details);
    }

    private void notifyCompleted(AccessoryProcessDetails details) {
        Log.d(TAG, "accessory update completed: " + details);
        // Completed, failed and aborted endings all remove the update listener here, so update
        // callbacks stop reaching a finished process.
        provider.removeAccessoryUpdateListener(updateListener);
        eventDispatcher.fire(() -> fireCompleted(details));
    }

    private void updateState(AccessoryProcessDetailsStateDetails state) {
        details = createDetails(state, null);
        notifyStatusChanged(details);
    }

    private boolean isFinished() {
        if (details != null) {
            // COMPLETED, ABORTED and FAILED are terminal; any other state, such as
            // CHECKING_FOR_UPDATE, counts as running.
            switch (details.getState()) {
                case COMPLETED:
                case ABORTED:
                case FAILED:
                    return true;
            }
        }
        return false;
    }

    private void checkForUpdate() {
        if (abortRequested) {
            abort();
            return;
        }

        Log.i(TAG, "checking for accessory update");
        provider.addAccessoryUpdateListener(updateListener);
        updateState(AccessoryProcessDetailsStateDetails.CHECKING_FOR_UPDATE);

        // The mode selects between the online and offline provider checks; both report to the same
        // update listener.
        if (transactionMode == TransactionMode.ONLINE) {
            provider.checkUpdateRequirementForAccessory(accessory);
        } else {
            provider.checkUpdateRequirementForAccessoryOffline(accessory);
        }
    }

    private void notifyStatusChanged(AccessoryProcessDetails details) {
        Log.d(TAG, "accessory update status changed: " + details);
        if (statusListener != null) {
            eventDispatcher.fire(() -> fireStatusChanged(details));
        }
    }

    private void performUpdate() {
        if (abortRequested) {
            abort();
            return;
        }

        // An update cannot be installed offline, so a required or grace-period update ends the
        // offline process with ACCESSORY_REQUIRES_UPDATE.
        if (transactionMode == TransactionMode.OFFLINE) {
            fail(new DefaultMposError(ErrorType.ACCESSORY_REQUIRES_UPDATE, "The accessory requires an update. Accessory cannot be updated offline"));
            return;
        }
        Log.i(TAG, "updating accessory ");
        updateState(AccessoryProcessDetailsStateDetails.UPDATING_ACCESSORY);
        provider.updateAccessory(accessory);
    }

    private void fireStatusChanged(AccessoryProcessDetails details) {
        statusListener.onStatusChanged(this, accessory, details);
    }

    private void provisionAccessory() {
        if (abortRequested) {
            abort();
            return;
        }

        Log.i(TAG, "provisioning accessory ");

        provider.addAccessoryProvisionListener(provisionListener);
        updateState(AccessoryProcessDetailsStateDetails.PROVISIONING_ACCESSORY);
        provider.provisionAccessory(accessory);
    }

    // runs through the event dispatcher
    private void fireCompleted(AccessoryProcessDetails details) {
        // Sends the final details first as a last status change and then as the completion.
        statusListener.onStatusChanged(this, accessory, details);
        statusListener.onCompleted(this, accessory, details);
        // Cleared after the final events, so status updates arriving later are dropped by the null
        // check in notifyStatusChanged.
        statusListener = null;
    }

    private void abort() {
        details = createDetails(AccessoryProcessDetailsStateDetails.ABORTED, null);
        notifyCompleted(details);
    }

    private void completeUpdate() {
        details = createDetails(AccessoryProcessDetailsStateDetails.COMPLETED, null);
        notifyCompleted(details);
    }

    @Override
    public boolean canBeAborted() {
        // Abort is refused once requested, after a terminal state, and while the accessory is
        // being updated; checking and provisioning can still be aborted.
        if (abortRequested || isFinished()) {
            return false;
        }
        if (details != null) {
            return details.getStateDetails() != AccessoryProcessDetailsStateDetails.UPDATING_ACCESSORY;
        }
        return true;
    }

    @Override
    public AccessoryProcessDetails getDetails() {
        return details;
    }

    @Override
    public boolean requestAbort() {
        if (!canBeAborted()) {
            Log.i(TAG, "Cannot be aborted");
            return false;
        }

        Log.i(TAG, "Abort requested");
        // Only the flag is set; the process ends as ABORTED when it reaches its next step, and
        // true means the request was accepted, not that the process has stopped.
        abortRequested = true;
        return true;
    }

    @Override
    public void start() {

        Log.i(TAG, "Requesting accessory update");

        // An accessory that is not connected fails the process straight away, before any provider
        // listener is attached.
        if (!accessoryModule.isConnected(accessory)) {
            fail(new DefaultMposError(ErrorType.ACCESSORY_NOT_CONNECTED, "no accessory connected to update"));
            return;
        }

        // The module's connected accessory replaces the one given to the constructor for the rest
        // of the process.
        this.accessory = accessoryModule.getConnectedAccessory();
        checkForUpdate();
    }

}
