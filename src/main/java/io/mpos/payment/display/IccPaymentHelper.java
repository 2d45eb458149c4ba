package io.mpos.payment.display;

import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.paymentdetails.PaymentDetails;
import io.mpos.paymentdetails.PaymentDetailsSource;
import io.mpos.shared.accessories.EncryptionDetailsState;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.paymentdetails.PaymentDetailsIccWrapper;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.transactions.receipts.ReceiptDetails;
import io.mpos.specs.bertlv.PrimitiveTlv;
import io.mpos.specs.bertlv.TLVHelper;
import io.mpos.specs.emv.TagAuthorisationResponseCode;
import io.mpos.specs.emv.TagTerminalVerificationResults;
import io.mpos.specs.emv.TagTransactionStatusInformation;
import io.mpos.specs.helper.ByteHelper;

/**
 * Static ICC payment helper functions.
 */
public interface IccPaymentHelper {

    /**
     * Adds an empty (all 0x00) TVR to the ARQC data of contactless Visa-family payment details that have none.
     *
     * @param paymentDetails The details to check (and edit if needed).
     */
    static void ensureTerminalVerificationResults(final PaymentDetails paymentDetails) {
        // Only contactless sources (NFC ICC or NFC magstripe) are changed; details from any other
        // source return untouched.
        if (!(paymentDetails.getSource() == PaymentDetailsSource.NFC_ICC || paymentDetails.getSource() == PaymentDetailsSource.NFC_MAGSTRIPE)) {
            return;
        }

        // A null scheme returns early instead of failing, so details whose scheme is not yet known
        // are left as they are.
        if (paymentDetails.getScheme() == null || !paymentDetails.getScheme().isVisaFamily()) {
            return;
        }

        final PaymentDetailsIccWrapper wrapper = new PaymentDetailsIccWrapper(paymentDetails);
        // An existing TVR is never overwritten. The default is added only when the ARQC data lacks
        // the tag, so repeated calls add it at most once.
        if (null != TLVHelper.findFirstItemInArray(TagTerminalVerificationResults.TAG_BYTES, wrapper.getDataArqc())) {
            return;
        }

        // Ten hex digits give five zero bytes, the TVR length, with no verification bit set.
        byte[] tvrBytes = ByteHelper.fromHexString("0000000000");
        final PrimitiveTlv tag = new PrimitiveTlv(TagTerminalVerificationResults.TAG_BYTES, tvrBytes);
        // The extended array has to be stored back through the wrapper; otherwise the added tag
        // would not reach the payment details.
        wrapper.setDataArqc(TLVHelper.getExtendedWithTlvObject(wrapper.getDataArqc(), tag));
    }

    /**
     * Fills the (protocol) Receipt Details values with data from the Card.
     *
     * @param iccData The tags returned from the read operation.
     * @param transaction The transaction to fill in the details.
     */
    static void fillReceiptDetailsFromIcc(final Object[] iccData, final DefaultTransaction transaction) {
        // Null data returns before anything is set, so the application label and ID below are not
        // filled either.
        if (iccData == null) {
            return;
        }
        final ReceiptDetails receiptDetails = transaction.getReceiptDetails();
        for (final Object d : iccData) {
            // Entries that are not PrimitiveTlv, and other tags, are skipped. If a tag appears
            // twice, the later value wins.
            if (d instanceof PrimitiveTlv) {
                PrimitiveTlv tlv = (PrimitiveTlv) d;
                if (tlv.hasThisTag(TagTransactionStatusInformation.TAG_BYTES)) {
                    receiptDetails.setTransactionStatusInformation(TagTransactionStatusInformation.wrap(tlv).getValueAsString());
                } else if (tlv.hasThisTag(TagTerminalVerificationResults.TAG_BYTES)) {
                    receiptDetails.setTerminalVerificationResult(TagTerminalVerificationResults.wrap(tlv).getValueAsString());
                } else if (tlv.hasThisTag(TagAuthorisationResponseCode.TAG_BYTES)) {
                    receiptDetails.setAuthorizationCode(TagAuthorisationResponseCode.wrap(tlv).getValueAsString());
                }
            }
        }

        // Label and application ID come from the payment details, not from iccData, so they are
        // set even when no tag above matched.
        PaymentDetailsIccWrapper wrapper = new PaymentDetailsIccWrapper(transaction.getPaymentDetails());
        receiptDetails.setApplicationLabel(wrapper.getApplicationName());
        receiptDetails.setApplicationId(ByteHelper.toHexShortString(wrapper.getApplicationIdentifier()));
    }

    /**
     * Whether the PIN encryption state of the accessory is ready.
     *
     * @param paymentAccessory Must be an Abstract Payment Accessory for this call to succeed.
     * @return Is PIN encryption ready?
     */
    static boolean isEncryptionPinReady(final PaymentAccessory paymentAccessory) {
        // Throws ClassCastException for any accessory that is not an AbstractPaymentAccessory.
        final AbstractPaymentAccessory abstractPaymentAccessory = (AbstractPaymentAccessory) paymentAccessory;
        return abstractPaymentAccessory.getEncryptionDetails().getPinState() == EncryptionDetailsState.READY;
    }

    /**
     * Whether the transaction is verified by online PIN.
     *
     * @param transaction The to-be-processed transaction.
     * @return Is online PIN being used?
     */
    static boolean isPinOnlineVerification(final DefaultTransaction transaction) {
        // The payment details must be DefaultPaymentDetails. Switching on a null verification
        // value throws NullPointerException, and every value other than PIN_ONLINE gives false.
        final DefaultPaymentDetails paymentDetails = (DefaultPaymentDetails) transaction.getPaymentDetails();

        switch (paymentDetails.getCustomerVerificationDetailed()) {
            case PIN_ONLINE:
                return true;
            default:
                return false;
        }
    }

    static boolean requiresCustomerIdentification(DefaultTransaction transaction) {
        return transaction.isCustomerIdentificationRequired();
    }
}
