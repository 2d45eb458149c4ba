/*
 * Simulates a receipt printer. Each print request runs on a Bolts background task that sleeps for
 * the configured short delay. It then reports success, a paper error or a cover error to
 * listeners, depending on the printer behavior in the shared mock configuration. startPrinting
 * notifies only the listeners registered through addListener, while printReceipt also notifies the
 * listener passed with that call. State is fixed, isBusy is always false and abort does nothing,
 * so several simulated prints can run at the same time.
 */
package io.mpos.mock.components;

import bolts.Task;

import io.mpos.accessories.components.AccessoryComponentType;
import io.mpos.accessories.components.printer.PrinterAccessoryComponent;
import io.mpos.accessories.components.printer.PrinterAccessoryComponentState;
import io.mpos.accessories.components.printer.ReceiptPrintingListener;
import io.mpos.errors.ErrorType;
import io.mpos.mock.defaults.MockConfigurationProvider;
import io.mpos.mock.MockConfiguration;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.transactions.receipts.Receipt;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MockPrinterAccessoryComponent implements PrinterAccessoryComponent {
    /**
     * A copy-on-write list lets addListener run while a background print iterates the list,
     * without a ConcurrentModificationException.
     */
    private List<ReceiptPrintingListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * The configuration object is fetched once when the component is created; its delay and
     * behavior getters are read again on every print.
     */
    private MockConfiguration configuration = MockConfigurationProvider.getConfiguration();

    private Void simulatePrinting(Receipt receipt) throws Exception {
        return simulatePrinting(receipt, listeners);
    }

    /**
     * Sleeps first, then gives every target the same outcome. A behavior outside the three cases
     * notifies no one. An exception thrown by a listener ends the loop early and is held by the
     * background task, not thrown to the caller.
     */
    private Void simulatePrinting(Receipt receipt, List<ReceiptPrintingListener> targets) throws Exception {
        Thread.sleep(configuration.getDelayShort());
        switch (configuration.getPrinterAccessoryComponentBehavior()) {
            case NORMAL:
                for (ReceiptPrintingListener listener : targets) {
                    listener.success(receipt);
                }
                break;
            case EMPTY_PAPER:
                for (ReceiptPrintingListener listener : targets) {
                    listener.failure(receipt, new DefaultMposError(ErrorType.ACCESSORY_COMPONENT_PRINTER_PAPER_LOW_OR_OUT));
                }
                break;
            case COVER_OPEN:
                for (ReceiptPrintingListener listener : targets) {
                    listener.failure(receipt, new DefaultMposError(ErrorType.ACCESSORY_COMPONENT_PRINTER_COVER_OPEN));
                }
                break;
        }
        return null;
    }

    public void addListener(ReceiptPrintingListener listener) {
        listeners.add(listener);
    }

    public void startPrinting(Receipt receipt) {
        // Returns at once and keeps no handle to the task, so results arrive only through
        // listeners on a background thread.
        Task.callInBackground(() -> MockPrinterAccessoryComponent.this.simulatePrinting(receipt));
    }

    /**
     * Does nothing, so a print that is already running still reports its outcome.
     */
    @Override
    public void abort() {

    }

    @Override
    public PrinterAccessoryComponentState getState() {
        return PrinterAccessoryComponentState.NORMAL;
    }

    @Override
    public AccessoryComponentType getType() {
        return AccessoryComponentType.PRINTER;
    }

    @Override
    public boolean isBusy() {
        return false;
    }

    @Override
    public void printReceipt(Receipt receipt, ReceiptPrintingListener listener) {
        // Copies the registered listeners so the per-call listener joins only this print, not the
        // shared list. Example: with two registered listeners this print notifies three, and a
        // later startPrinting notifies two.
        List<ReceiptPrintingListener> targets = new ArrayList<>(listeners);
        targets.add(listener);
        Task.callInBackground(() -> MockPrinterAccessoryComponent.this.simulatePrinting(receipt, targets));
    }

}
