// Stand-in for the card reader component of the card-payment SDK core's mock accessory (not in the sources): as the mock's read-card
// behaviour (CARD_SWIPED, its only one) says, it asks the mock accessory's card processing module for a card on the magnetic
// stripe and answers with the card's track 2 and number, the way the Miura accessory's ReadCardComponent does.
package io.mpos.mock.components;

import io.mpos.accessories.components.AccessoryComponentType;
import io.mpos.accessories.components.card.CardComponent;
import io.mpos.accessories.components.card.ReadCardListener;
import io.mpos.accessories.components.card.parameters.ReadCardParameters;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule;
import io.mpos.shared.accessories.modules.listener.CardProcessingDetectCardListener;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.paymentdetails.MagstripeInformation;
import io.mpos.transactions.CardDetails;

import java.util.EnumSet;

public class MockCardComponent implements CardComponent {
    private final AbstractPaymentAccessory accessory;
    private ReadCardListener listener;

    public MockCardComponent(AbstractPaymentAccessory accessory) {
        this.accessory = accessory;
    }

    @Override
    public synchronized void abort() {
        ReadCardListener aborted = listener;
        listener = null;
        if (aborted != null) aborted.aborted();
    }

    @Override
    public AccessoryComponentType getType() {
        return AccessoryComponentType.CARD;
    }

    @Override
    public synchronized boolean isBusy() {
        return listener != null;
    }

    @Override
    public synchronized void readCard(ReadCardParameters parameters, ReadCardListener readCardListener) {
        if (listener != null) {
            readCardListener.failure(new DefaultMposError(ErrorType.ACCESSORY_BUSY, "A read card task is ongoing"));
            return;
        }
        listener = readCardListener;
        accessory.getCardProcessingModule().detectCardOnInterface(EnumSet.of(AbstractCardProcessingModule.ActiveInterface.MAGSTRIPE),
                EnumSet.noneOf(AbstractCardProcessingModule.CardProcessingTrait.class), new CardProcessingDetectCardListener() {
                    @Override
                    public void success(PaymentAccessory sender, AbstractCardProcessingModule.CardType type, MagstripeInformation magstripe) {
                        end(new CardDetails(magstripe.getMaskedTrack2(), magstripe.getMaskedAccountNumber()), null);
                    }

                    @Override
                    public void failure(PaymentAccessory sender, MposError error) {
                        end(null, error);
                    }

                    @Override
                    public void cancel(PaymentAccessory sender, AbstractCardProcessingModule.CancelReason reason) {
                        abort();
                    }
                });
    }

    private void end(CardDetails card, MposError error) {
        ReadCardListener ended;
        synchronized (this) {
            ended = listener;
            listener = null;
        }
        if (ended == null) return;
        if (error != null) ended.failure(error);
        else ended.success(card);
    }
}
