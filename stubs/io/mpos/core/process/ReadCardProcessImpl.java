// Stand-in for io.mpos.core.process.ReadCardProcessImpl of the card-payment SDK core (not in the sources): a card read on its
// own, outside a transaction. It connects the accessory the parameters name through the accessory module, has its card
// component read a card, disconnects it again and reports each step and its end (with the card it read) through CardProcessState.
package io.mpos.core.process;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.components.AccessoryComponent;
import io.mpos.accessories.components.AccessoryComponentType;
import io.mpos.accessories.components.card.CardComponent;
import io.mpos.accessories.components.card.ReadCardListener;
import io.mpos.accessories.components.card.parameters.ReadCardParameters;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.localization.TextUtils2;
import io.mpos.process.details.CardProcessState;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.provider.AbstractProvider;
import io.mpos.shared.transactionprovider.DefaultAccessoryModule;
import io.mpos.shared.transactionprovider.ProcessTracker;
import io.mpos.transactionprovider.AccessoryConnectListener;
import io.mpos.transactionprovider.AccessoryDisconnectListener2;
import io.mpos.transactionprovider.AccessoryProcess;
import io.mpos.transactionprovider.AccessoryProcessDetails;
import io.mpos.transactionprovider.CardProcess;
import io.mpos.transactionprovider.CardProcessDetailsState;
import io.mpos.transactionprovider.CardProcessDetailsStateDetails;
import io.mpos.transactionprovider.ReadCardProcessListener;
import io.mpos.transactions.CardDetails;

public class ReadCardProcessImpl extends CardProcess {
    private static final String TAG = "ReadCardProcess";

    private DefaultAccessoryModule accessoryModule;
    private ProcessTracker processTracker;
    private AccessoryParameters accessoryParameters;
    private CardProcessState state;
    private volatile CardDetails cardDetails;

    public ReadCardProcessImpl(Object provider, Object accessoryModule, ProcessTracker processTracker, AccessoryParameters accessoryParameters, ReadCardProcessListener listener) {
        this.accessoryModule = (DefaultAccessoryModule) accessoryModule;
        this.processTracker = processTracker;
        this.accessoryParameters = accessoryParameters;
        this.state = new CardProcessState(TAG, this, listener, ((AbstractProvider) provider).getPlatformToolkit().getEventDispatcher());
    }
    protected ReadCardProcessImpl() {
    }

    @Override
    public CardDetails getCardDetails() {
        return cardDetails;
    }

    public void start() {
        processTracker.setCardProcessOngoing(true);
        accessoryModule.connectToAccessory(accessoryParameters, new AccessoryConnectListener() {
            @Override
            public void onStatusChanged(AccessoryProcess process, Accessory accessory, AccessoryProcessDetails details) {
                state.setStateWithMessage(CardProcessDetailsState.CONNECTING_TO_ACCESSORY, CardProcessDetailsStateDetails.CONNECTING_TO_ACCESSORY, details.getInformation());
            }

            @Override
            public void onCompleted(AccessoryProcess process, Accessory accessory, AccessoryProcessDetails details) {
                if (accessory == null) {
                    finish(CardProcessDetailsStateDetails.FAILED, details.getError());
                } else {
                    read(accessory);
                }
            }
        });
    }

    private void read(final Accessory accessory) {
        AccessoryComponent component = accessory.getAccessoryComponent(AccessoryComponentType.CARD);
        if (!(component instanceof CardComponent)) {
            disconnect(accessory, CardProcessDetailsStateDetails.FAILED, new DefaultMposError(ErrorType.ACCESSORY_ERROR, "The accessory has no card reader"));
            return;
        }
        state.setStateWithMessage(CardProcessDetailsState.WAITING_FOR_CARD, CardProcessDetailsStateDetails.WAITING_FOR_CARD,
                TextUtils2.trimAll(TextUtils2.getLocalizationArray(LocalizationPrompt.SWIPE_CARD_WITHOUT_AMOUNT)));
        ((CardComponent) component).readCard(new ReadCardParameters(), new ReadCardListener() {
            @Override
            public void success(CardDetails card) {
                cardDetails = card;
                disconnect(accessory, CardProcessDetailsStateDetails.COMPLETED, null);
            }

            @Override
            public void aborted() {
                disconnect(accessory, CardProcessDetailsStateDetails.ABORTED, null);
            }

            @Override
            public void failure(Object error) {
                disconnect(accessory, CardProcessDetailsStateDetails.FAILED, (MposError) error);
            }
        });
    }

    /** The accessory is let go whatever the read's outcome; the read ends once it is. */
    private void disconnect(Accessory accessory, final CardProcessDetailsStateDetails outcome, final MposError error) {
        accessoryModule.disconnectFromAccessory(accessory, new AccessoryDisconnectListener2() {
            @Override
            public void onCompleted(AccessoryProcess process, Accessory disconnected, AccessoryProcessDetails details) {
                finish(outcome, error);
            }
        });
    }

    private void finish(CardProcessDetailsStateDetails outcome, MposError error) {
        processTracker.setCardProcessOngoing(false);
        if (error != null) {
            state.fail(error);
        } else {
            state.setStateWithMessage(CardProcessDetailsState.valueOf(outcome.name()), outcome, new String[0]);
        }
        state.complete();
    }
}
