// GENERATED-STANDIN
// Stand-in for io.mpos.process.details.ProcessDetailsMapper of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.process.details;

import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.transactionprovider.AccessoryProcessDetailsState;
import io.mpos.transactionprovider.AccessoryProcessDetailsStateDetails;
import io.mpos.transactionprovider.CardProcessDetailsState;
import io.mpos.transactionprovider.CardProcessDetailsStateDetails;
import io.mpos.transactionprovider.PrintingProcessDetailsState;
import io.mpos.transactionprovider.PrintingProcessDetailsStateDetails;
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails;
import io.mpos.transactions.TransactionState;

public class ProcessDetailsMapper {
    public static LocalizationPrompt getCardPrompt(CardProcessDetailsStateDetails p0) {
        return null;
    }
    public static CardProcessDetailsState getCardState(CardProcessDetailsStateDetails p0) {
        return null;
    }
    public static LocalizationPrompt getPrintingPrompt(PrintingProcessDetailsStateDetails p0) {
        return null;
    }
    public static PrintingProcessDetailsState getPrintingState(PrintingProcessDetailsStateDetails p0) {
        return null;
    }
    public static LocalizationPrompt getPrompt(Object p0) {
        return null;
    }
    public static Object getState(TransactionProcessDetailsStateDetails p0) {
        return null;
    }
    public static Object messageFor(AccessoryProcessDetailsStateDetails p0) {
        return null;
    }
    public static AccessoryProcessDetailsState stateFor(AccessoryProcessDetailsStateDetails p0) {
        return null;
    }
    public static AccessoryProcessDetailsState toAccessoryState(AccessoryProcessDetailsStateDetails p0) {
        return null;
    }
    public static LocalizationPrompt toLocalizationPrompt(AccessoryProcessDetailsStateDetails p0) {
        return null;
    }
    public static TransactionState toTransactionState(TransactionProcessDetailsStateDetails p0) {
        return null;
    }
}
