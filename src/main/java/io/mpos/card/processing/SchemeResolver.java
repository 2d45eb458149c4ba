/*
 * Chooses the card scheme for a magstripe transaction and stores it on the transaction's payment
 * details. The masked account number is resolved first with co-branding. It is resolved again
 * without co-branding when the processing options reject that scheme, or its co-branding, for the
 * card's source. If that is still not allowed, the scheme becomes UNKNOWN. The chosen scheme and
 * its name are written to the details before returning.
 */
package io.mpos.card.processing;

import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.paymentdetails.PaymentDetailsMagstripeWrapper;
import io.mpos.shared.paymentdetails.PaymentDetailsSchemesContainer;
import io.mpos.shared.provider.CardHelper;
import io.mpos.shared.provider.ProcessingOptionsContainer;
import io.mpos.transactions.Transaction;

public class SchemeResolver {

    public PaymentDetailsScheme resolveScheme(ProcessingOptionsContainer processingOptionsContainer, Transaction transaction) {
        // The transaction's payment details must be a DefaultPaymentDetails, or this cast throws.
        DefaultPaymentDetails paymentDetails = (DefaultPaymentDetails)transaction.getPaymentDetails();
        PaymentDetailsMagstripeWrapper paymentDetailsMagstripeWrapper = new PaymentDetailsMagstripeWrapper(paymentDetails);
        String pan = paymentDetailsMagstripeWrapper.getMagstripeInformation().getMaskedAccountNumber();

        //Check co-branding support
        PaymentDetailsScheme scheme = CardHelper.schemeForAccountNumber(pan, true);
        if (!processingOptionsContainer.isSchemeAllowed(scheme, paymentDetails.getSource()) || !processingOptionsContainer.isCoBrandingSupported(scheme, paymentDetails.getSource())) {
            //Scheme not allowed or co-branding not supported: resolve the scheme without co-branding
            scheme = CardHelper.schemeForAccountNumber(pan, false);
            // The non-co-branded scheme only needs to be allowed; co-branding support is not
            // checked again.
            if (!processingOptionsContainer.isSchemeAllowed(scheme, paymentDetails.getSource())) {
                //Fall back to an unknown scheme
                scheme = PaymentDetailsScheme.UNKNOWN;
            }
        }

        paymentDetailsMagstripeWrapper.setSchemeName(PaymentDetailsSchemesContainer.schemeNameForScheme(scheme));
        paymentDetails.setScheme(scheme);

        return scheme;
    }
}
