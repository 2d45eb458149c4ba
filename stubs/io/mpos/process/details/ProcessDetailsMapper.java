// Stand-in for io.mpos.process.details.ProcessDetailsMapper of the card-payment SDK core (not in the sources): maps a process's
// state details to its state, its prompt and the transaction state, by the names the enums share.
package io.mpos.process.details;

import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.transactionprovider.AccessoryProcessDetailsState;
import io.mpos.transactionprovider.AccessoryProcessDetailsStateDetails;
import io.mpos.transactionprovider.CardProcessDetailsState;
import io.mpos.transactionprovider.CardProcessDetailsStateDetails;
import io.mpos.transactionprovider.PrintingProcessDetailsState;
import io.mpos.transactionprovider.PrintingProcessDetailsStateDetails;
import io.mpos.transactionprovider.TransactionProcessDetailsState;
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails;
import io.mpos.transactions.TransactionState;

public class ProcessDetailsMapper {
    /** The constant of {@code type} whose name is the longest prefix of {@code name} (after "PROCESSING_" for waits), else {@code fallback}. */
    static <E extends Enum<E>> E byName(Class<E> type, String name, E fallback) {
        if (name == null) {
            return fallback;
        }
        String key = name.startsWith("PROCESSING_WAITING_") ? name.substring("PROCESSING_".length()) : name;
        E best = null;
        for (E constant : type.getEnumConstants()) {
            if ((key.equals(constant.name()) || key.startsWith(constant.name() + "_"))
                    && (best == null || constant.name().length() > best.name().length())) {
                best = constant;
            }
        }
        return best != null ? best : fallback;
    }
    private static String nameOf(Enum<?> value) {
        return value != null ? value.name() : null;
    }
    public static LocalizationPrompt getCardPrompt(CardProcessDetailsStateDetails stateDetails) {
        return byName(LocalizationPrompt.class, nameOf(stateDetails), LocalizationPrompt.GENERIC_ERROR);
    }
    public static CardProcessDetailsState getCardState(CardProcessDetailsStateDetails stateDetails) {
        return byName(CardProcessDetailsState.class, nameOf(stateDetails), CardProcessDetailsState.FAILED);
    }
    public static LocalizationPrompt getPrintingPrompt(PrintingProcessDetailsStateDetails stateDetails) {
        return byName(LocalizationPrompt.class, nameOf(stateDetails), LocalizationPrompt.GENERIC_ERROR);
    }
    public static PrintingProcessDetailsState getPrintingState(PrintingProcessDetailsStateDetails stateDetails) {
        return byName(PrintingProcessDetailsState.class, nameOf(stateDetails), PrintingProcessDetailsState.FAILED);
    }
    public static LocalizationPrompt getPrompt(TransactionProcessDetailsStateDetails stateDetails) {
        return byName(LocalizationPrompt.class, nameOf(stateDetails), LocalizationPrompt.PROCESSING_TRANSACTION);
    }
    public static TransactionProcessDetailsState getState(TransactionProcessDetailsStateDetails stateDetails) {
        return byName(TransactionProcessDetailsState.class, nameOf(stateDetails), TransactionProcessDetailsState.PROCESSING);
    }
    public static LocalizationPrompt messageFor(AccessoryProcessDetailsStateDetails stateDetails) {
        return toLocalizationPrompt(stateDetails);
    }
    public static AccessoryProcessDetailsState stateFor(AccessoryProcessDetailsStateDetails stateDetails) {
        return toAccessoryState(stateDetails);
    }
    public static AccessoryProcessDetailsState toAccessoryState(AccessoryProcessDetailsStateDetails stateDetails) {
        return byName(AccessoryProcessDetailsState.class, nameOf(stateDetails), null);
    }
    public static LocalizationPrompt toLocalizationPrompt(AccessoryProcessDetailsStateDetails stateDetails) {
        return byName(LocalizationPrompt.class, nameOf(stateDetails), LocalizationPrompt.NONE);
    }
    public static TransactionState toTransactionState(TransactionProcessDetailsStateDetails stateDetails) {
        TransactionProcessDetailsState state = getState(stateDetails);
        switch (state) {
            case APPROVED:
            case ACCEPTED:
            case DECLINED:
            case ABORTED:
            case FAILED:
            case INCONCLUSIVE:
                return TransactionState.ENDED;
            case CREATED:
                return TransactionState.IDLE;
            default:
                return byName(TransactionState.class, state.name(), TransactionState.AWAITING_COMPLETION);
        }
    }
}
