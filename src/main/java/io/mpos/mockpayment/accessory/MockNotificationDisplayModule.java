/*
 * Mock display module that draws nothing. Each display request schedules a background task that
 * reports success to the given listener with the module's accessory. The task passes the caller's
 * PIN information and text parameters back as received. The timeout-based idle-screen methods do
 * nothing. Null listeners are skipped, so callers may pass none.
 */
package io.mpos.mockpayment.accessory;

import bolts.Task;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.paymentdetails.PinInformation;
import io.mpos.shared.accessories.modules.GenericNotificationDisplayModule;
import io.mpos.shared.accessories.modules.listener.DisplayIdleScreenListener;
import io.mpos.shared.accessories.modules.listener.DisplayPinUpdateListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;

public class MockNotificationDisplayModule extends GenericNotificationDisplayModule {

    public MockNotificationDisplayModule(PaymentAccessory accessory) {
        super(accessory);
    }

    /**
     * No idle-screen timer exists in the mock, so there is nothing to cancel.
     */
    @Override
    public void cancelDisplayIdleScreenAfterTimeout() {

    }

    @Override
    public void displayIdleScreen(DisplayIdleScreenListener listener) {
        // The listener runs on a background task, so it may be called before or after this method
        // returns.
        Task.callInBackground(() -> notifyIdleScreenDisplayed(listener));
    }

    @Override
    public void displayIdleScreenAfterTimeout() {

    }

    /**
     * Returns a Void null only to fit the Callable that Task.callInBackground expects; the other
     * notify helpers follow the same pattern.
     */
    private Void notifyIdleScreenDisplayed(DisplayIdleScreenListener listener) throws Exception {
        if (listener != null) listener.success(mAccessory);
        return null;
    }

    private Void notifyPinUpdate(DisplayPinUpdateListener listener, PinInformation pinUpdateInformation, String[] params) throws Exception {
        if (listener != null) listener.success(mAccessory, pinUpdateInformation, params);
        return null;
    }

    private Void notifyTextDisplayed(GenericOperationSuccessFailureListener<Accessory, String[]> listener, String[] params) throws Exception {
        if (listener != null) listener.onOperationSuccess(mAccessory, params);
        return null;
    }

    @Override
    public void displayPinUpdate(PinInformation pinUpdateInformation, String[] params, DisplayPinUpdateListener listener) {
        Task.callInBackground(() -> notifyPinUpdate(listener, pinUpdateInformation, params));
    }

    @Override
    public void displayText(String[] params, GenericOperationSuccessFailureListener<Accessory, String[]> listener) {
        Task.callInBackground(() -> notifyTextDisplayed(listener, params));
    }


}
