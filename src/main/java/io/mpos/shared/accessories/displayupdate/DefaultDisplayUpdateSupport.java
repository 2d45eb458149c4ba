/*
 * Adapts an accessory to the display-update interface by picking a contactless-indicator
 * TransactionInformation from the accessory's payment features. The constructor takes the
 * accessory, and it is cast to PaymentAccessory each time the indicator is picked. equals and
 * hashCode compare the accessory and transaction fields together.
 */
package io.mpos.shared.accessories.displayupdate;

import io.mpos.process.ContactlessIndicatorDisplayUpdater;
import io.mpos.accessories.Accessory;
import io.mpos.accessories.displayupdate.DisplayUpdateSupport;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.accessories.payment.PaymentAccessoryFeatures;
import io.mpos.transactionprovider.TransactionInformation;
import io.mpos.transactions.Transaction;

public class DefaultDisplayUpdateSupport implements DisplayUpdateSupport {

    Accessory mAccessory;
    Transaction mTransaction;

    public DefaultDisplayUpdateSupport(Accessory accessory) {
        mAccessory = accessory;
    }

    @Override
    public Accessory getAccessory() {
        return mAccessory;
    }

    @Override
    public TransactionInformation getTransactionInformation() {
        // The result is WITH_LIGHTS_DISPLAY exactly when the accessory's feature set contains
        // NO_LIGHTS_DISPLAY, and WITHOUT_LIGHTS_DISPLAY otherwise.
        if (needsLightsDisplay()) {
            return ContactlessIndicatorDisplayUpdater.WITH_LIGHTS_DISPLAY;
        } else {
            return ContactlessIndicatorDisplayUpdater.WITHOUT_LIGHTS_DISPLAY;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DefaultDisplayUpdateSupport)) return false;

        DefaultDisplayUpdateSupport that = (DefaultDisplayUpdateSupport) o;

        if (mAccessory != null ? !mAccessory.equals(that.mAccessory) : that.mAccessory != null)
            return false;
        return !(mTransaction != null ? !mTransaction.equals(that.mTransaction) : that.mTransaction != null);

    }

    @Override
    public int hashCode() {
        // Null-safe hash of both fields, in the same order that equals compares them; an accessory
        // hashing to 7 with a null transaction gives 31 * 7 + 0 = 217.
        int result = mAccessory != null ? mAccessory.hashCode() : 0;
        result = 31 * result + (mTransaction != null ? mTransaction.hashCode() : 0);
        return result;
    }

    boolean needsLightsDisplay() {
        // The cast throws ClassCastException for an accessory that is not a PaymentAccessory, so
        // only payment accessories work with the constructor.
        return ((PaymentAccessory) mAccessory).getPaymentAccessoryFeatures().contains(PaymentAccessoryFeatures.NO_LIGHTS_DISPLAY);
    }
}
