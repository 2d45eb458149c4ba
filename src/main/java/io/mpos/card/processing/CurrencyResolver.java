/*
 * Derives a transaction currency from the issuer country code in a card's ICC data. currencyFor
 * reads the ARQC data through an ICC wrapper and finds the first issuer-country-code tag. It
 * parses that tag's value as an ISO numeric country number and maps the number to a currency.
 */
package io.mpos.card.processing;

import io.mpos.paymentdetails.PaymentDetails;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.paymentdetails.PaymentDetailsIccWrapper;
import io.mpos.shared.transactions.CountryWrapper;
import io.mpos.specs.bertlv.PrimitiveTlv;
import io.mpos.specs.bertlv.TLVHelper;
import io.mpos.specs.bertlv.TlvObject;
import io.mpos.specs.emv.TagIssuerCountryCode;
import io.mpos.transactions.Currency;

public class CurrencyResolver {

    public CurrencyResolver() {
    }

    public Currency currencyFor(PaymentDetails paymentDetails) {
        // Callers must pass a DefaultPaymentDetails, otherwise this cast throws
        // ClassCastException.
        PaymentDetailsIccWrapper paymentDetailsIccWrapper = new PaymentDetailsIccWrapper((DefaultPaymentDetails)paymentDetails);
        TlvObject[] dataArqc = paymentDetailsIccWrapper.getDataArqc();
        PrimitiveTlv primitiveTlv = TLVHelper.findFirstPrimitiveItemInArray(TagIssuerCountryCode.TAG_BYTES, dataArqc);
        if(primitiveTlv != null) {
            TagIssuerCountryCode tag = TagIssuerCountryCode.wrap(primitiveTlv);
            int isoCountryCode = Integer.parseInt(tag.getValueAsString());
            return CountryWrapper.currencyForCountryIsoNumber(isoCountryCode);
        }
        // Without the tag the result is Currency.UNKNOWN rather than null.
        return Currency.UNKNOWN;
    }
}
