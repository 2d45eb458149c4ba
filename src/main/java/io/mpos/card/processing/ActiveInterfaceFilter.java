/*
 * Narrows a set of card reader interfaces to those whose payment detail sources the processing
 * options allow. filterActiveInterfaces walks the requested set and, for each interface, asks a
 * helper that checks one or more PaymentDetailsSource values against the container. Only
 * interfaces that pass are added to a new set. The input set is left unmodified, and the helpers
 * keep no state, so calls can come in any order.
 */
package io.mpos.card.processing;

import io.mpos.paymentdetails.PaymentDetailsSource;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule.ActiveInterface;
import io.mpos.shared.provider.ProcessingOptionsContainer;

import java.util.EnumSet;

public class ActiveInterfaceFilter {

    /**
     * Returns a fresh EnumSet, which is empty when the input is empty or nothing is allowed; for
     * example {ICC, NFC} with only NFC_ICC allowed yields {NFC}.
     */
    public static EnumSet<ActiveInterface> filterActiveInterfaces(ProcessingOptionsContainer processingOptionsContainer, EnumSet<ActiveInterface> activeInterfaces) {
        EnumSet<ActiveInterface> filteredActiveInterfaceSet = EnumSet.noneOf(ActiveInterface.class);
        for(ActiveInterface activeInterface : activeInterfaces) {
            ActiveInterface interfaceToAdd = null;
            // An interface without a case here leaves interfaceToAdd null and is dropped.
            switch (activeInterface) {
                case ICC:
                    if(isIccAllowed(processingOptionsContainer)) {
                        interfaceToAdd = ActiveInterface.ICC;
                    }
                    break;

                case NFC:
                    if(isNfcAllowed(processingOptionsContainer)) {
                        interfaceToAdd = ActiveInterface.NFC;
                    }
                    break;

                case MAGSTRIPE:
                    if(isMagstripeAllowed(processingOptionsContainer)) {
                        interfaceToAdd = ActiveInterface.MAGSTRIPE;
                    }
                    break;
            }
            if(interfaceToAdd != null) {
                filteredActiveInterfaceSet.add(interfaceToAdd);
            }
        }
        return filteredActiveInterfaceSet;
    }

    private static boolean isMagstripeAllowed(ProcessingOptionsContainer processingOptionsContainer) {
        return processingOptionsContainer.isSourceAllowed(PaymentDetailsSource.MAGNETIC_STRIPE)
                || processingOptionsContainer.isSourceAllowed(PaymentDetailsSource.MAGNETIC_STRIPE_FALLBACK);
    }

    private static boolean isIccAllowed(ProcessingOptionsContainer processingOptionsContainer) {
        return processingOptionsContainer.isSourceAllowed(PaymentDetailsSource.ICC);
    }

    private static boolean isNfcAllowed(ProcessingOptionsContainer processingOptionsContainer) {
        return processingOptionsContainer.isSourceAllowed(PaymentDetailsSource.NFC_MAGSTRIPE)
                || processingOptionsContainer.isSourceAllowed(PaymentDetailsSource.NFC_ICC);
    }
}
