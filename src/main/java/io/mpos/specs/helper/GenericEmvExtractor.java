package io.mpos.specs.helper;

import io.mpos.shared.helper.Log;
import io.mpos.shared.paymentdetails.IccInformation;
import io.mpos.shared.paymentdetails.PaymentDetailsIccWrapper;
import io.mpos.shared.provider.CardHelper;
import io.mpos.specs.bertlv.PrimitiveTlv;
import io.mpos.specs.bertlv.TLVHelper;
import io.mpos.specs.bertlv.TlvObject;
import io.mpos.specs.emv.TagApplicationExpiryDate;
import io.mpos.specs.emv.TagApplicationExpiryDateCartesBancaires;
import io.mpos.specs.emv.TagApplicationIdentifier;
import io.mpos.specs.emv.TagApplicationLabelISOLatin1;
import io.mpos.specs.emv.TagApplicationPrimaryAccountNumber;
import io.mpos.specs.emv.TagApplicationPrimaryAccountNumberSequenceNumber;
import io.mpos.specs.emv.TagCardholderName;
import io.mpos.specs.emv.TagCardholderNameExtended;
import io.mpos.specs.emv.TagCryptogramInformationData;
import io.mpos.specs.emv.TagDedicatedFileName;
import io.mpos.specs.emv.TagIssuerCodeTableIndex;
import io.mpos.specs.emv.TagPreferredApplicationNameISOLatin1;
import io.mpos.specs.emv.TagTrack2EquivalentData;

import java.util.Arrays;
import java.util.List;

/**
 * Extracts EMV data from tlv data we received by card.
 * Also tries to extract values that are always tried
 * for extraction independent of card type or payment system
 */
public class GenericEmvExtractor {

    private static final String TAG = "GenericEmvExtractor";

    /**
     * 0x3F << 6 is 0xFC0; the byte cast keeps only its low 8 bits, 0xC0. The mask therefore keeps
     * the top two bits of the CID byte, which pick the cryptogram type.
     */
    private static final byte CRYPTOGRAM_INFORMATION_DATA_MASK = (byte) (0x3F << 6);

    /**
     * This method extracts the cryptogram information data we might have received from the reader and adds the
     * stripped tlv objects to the iccWrapper according to the cryptogram type
     */
    public static void extractCryptogramToIccWrapper(PaymentDetailsIccWrapper iccWrapper, List<TlvObject> value) {
        // This is computed before the CID check so the same array can be stored or logged on every
        // branch.
        TlvObject[] cryptogramBytes = TLVHelper.stripAllTagsWithClass(value, (byte) 3);
        PrimitiveTlv cidTlv = TLVHelper.findFirstPrimitiveItemInArray(TagCryptogramInformationData.TAG_BYTES, value);
        // The [0] read below relies on this check; a null CID or one without a value is only
        // logged.
        if (TLVHelper.isTlvNotNullAndContainsValue(cidTlv)) {

            // the masked byte is sign-extended, so 0x80 and 0xC0 show up as negative values
            int maskedValue = cidTlv.getValue()[0] & CRYPTOGRAM_INFORMATION_DATA_MASK;

            // The two-bit mask gives exactly four results, so every value hits a case. Only one of
            // the AAC, TC and ARQC setters is ever called, and the RFU value sets nothing.
            switch (maskedValue) {
                case 0x00:
                    iccWrapper.setDataAac(cryptogramBytes);
                    break;
                case 0x40:
                    iccWrapper.setDataTc(cryptogramBytes);
                    break;
                // A plain 0x80 label would never match the sign-extended result; the byte cast
                // makes it -128. For example, a CID byte of 0x85 masks to -128 and lands here.
                case (byte) 0x80:
                    iccWrapper.setDataArqc(cryptogramBytes);
                    break;
                case (byte) 0xC0:
                    Log.w(TAG, "Only RFU CID found in tlv objects " + Arrays.toString(cryptogramBytes));
                    break;
            }
        } else {
            Log.d(TAG, "No CID found in tlv objects " + Arrays.toString(cryptogramBytes));
        }
    }

    /**
     * This method extracts generic data from the parsed tlv list and adds it to the icc information
     * <p/>
     * 1. extract cardSequenceNumber
     * 2. extract expiry date
     * 3. extract cardholder name
     * 4. extract track2
     * 5. extract PAN
     */
    public static void extractGenericDataToIccInformation(IccInformation iccInformation, List<TlvObject> tags) {
        // fetch the cardSequenceNumber
        PrimitiveTlv sequenceNumberTlv = TLVHelper.findFirstPrimitiveItemInArray(TagApplicationPrimaryAccountNumberSequenceNumber.TAG_BYTES, tags);
        // When a tag is absent its setter is skipped, so any value set earlier stays.
        if (sequenceNumberTlv != null) {
            String cardSequenceNumber = TagApplicationPrimaryAccountNumberSequenceNumber.wrap(sequenceNumberTlv).getValueAsString();
            iccInformation.setCardSequenceNumber(cardSequenceNumber);
        }
        // fetch expiration date
        PrimitiveTlv expiryDateTlv = TLVHelper.findFirstPrimitiveItemInArray(TagApplicationExpiryDate.TAG_BYTES, tags);
        if (expiryDateTlv != null) {
            // The standard expiry format is tried first. If it throws, the same TLV is read in the
            // Cartes Bancaires extended format. If both throw, the date stays untouched.
            try {
                String expirationDate = TagApplicationExpiryDate.wrap(expiryDateTlv).getExpiryDate();
                iccInformation.setExpirationDate(expirationDate);
            } catch (IllegalArgumentException e) {
                try {
                    String extendedExpiryDate = TagApplicationExpiryDateCartesBancaires.wrap(expiryDateTlv).getExtendedExpiryDate();
                    iccInformation.setExpirationDate(extendedExpiryDate);
                } catch (IllegalArgumentException e1) {
                    // invalid expiration date => we leave it out
                }
            }
        }
        // fetch cardholder name
        String cardholderName = null;
        // The extended name wins; the plain name is read only when the extended tag is absent or
        // yields null.
        PrimitiveTlv cardholderNameExtendedTlv = TLVHelper.findFirstPrimitiveItemInArray(TagCardholderNameExtended.TAG_BYTES, tags);
        if (cardholderNameExtendedTlv != null) {
            cardholderName = TagCardholderNameExtended.wrap(cardholderNameExtendedTlv).getValueAsString();
        }
        if (cardholderName == null) {
            PrimitiveTlv cardholderNameTlv = TLVHelper.findFirstPrimitiveItemInArray(TagCardholderName.TAG_BYTES, tags);
            if (cardholderNameTlv != null) {
                cardholderName = TagCardholderName.wrap(cardholderNameTlv).getValueAsString();
            }
        }
        // Unlike the other fields, this is always set, so a card without either name tag clears
        // any earlier name to null.
        iccInformation.setCardholderName(cardholderName);
        // fetch track2
        PrimitiveTlv track2Tlv = TLVHelper.findFirstPrimitiveItemInArray(TagTrack2EquivalentData.TAG_BYTES, tags);
        if (track2Tlv != null) {
            String track2 = TagTrack2EquivalentData.wrap(track2Tlv).getValueAsString();
            // Only the masked form is stored; the raw track2 is never handed to iccInformation.
            track2 = CardHelper.maskTrack2Data(track2);
            iccInformation.setMaskedTrack2(track2);
        }
        // extract the PAN
        PrimitiveTlv panTlv = TLVHelper.findFirstPrimitiveItemInArray(TagApplicationPrimaryAccountNumber.TAG_BYTES, tags);
        if (panTlv != null) {
            String pan = TagApplicationPrimaryAccountNumber.wrap(panTlv).getValueAsString();
            // Only the masked PAN is stored.
            pan = CardHelper.maskAccountNumber(pan);
            iccInformation.setMaskedAccountNumber(pan);
        }
    }

    /**
     * This method extracts generic data from the parsed tlv list and adds it to the iccWrapper
     *
     * 1. extract DFName / AID
     * 2. extract application label or app preferred name
     * 3. fallback for retrieving the application name
     */
    public static void extractGenericDataToIccWrapper(PaymentDetailsIccWrapper iccWrapper, List<TlvObject> tags) {
        // first we retrieve the different kinds of tag
        PrimitiveTlv dfTlv = TLVHelper.findFirstPrimitiveItemInArray(TagDedicatedFileName.TAG_BYTES, tags);
        PrimitiveTlv aidTlv = TLVHelper.findFirstPrimitiveItemInArray(TagApplicationIdentifier.TAG_BYTES, tags);
        PrimitiveTlv applicationName = TLVHelper.findFirstPrimitiveItemInArray(TagApplicationLabelISOLatin1.TAG_BYTES, tags);
        PrimitiveTlv preferredName = TLVHelper.findFirstPrimitiveItemInArray(TagPreferredApplicationNameISOLatin1.TAG_BYTES, tags);
        PrimitiveTlv issuerCodeTableTlv = TLVHelper.findFirstPrimitiveItemInArray(TagIssuerCodeTableIndex.TAG_BYTES, tags);

        // now we check which tag we finally take
        byte[] aid = null;
        // The DF Name takes precedence over the AID tag when both carry a value.
        if (TLVHelper.isTlvNotNullAndContainsValue(dfTlv)) {
            aid = dfTlv.getValue();
        } else if (TLVHelper.isTlvNotNullAndContainsValue(aidTlv)) {
            aid = aidTlv.getValue();
        }

        String appName = null;
        // The preferred name is used only when it has a value and the issuer code table index
        // reads "1"; otherwise the application label is used.
        if ((TLVHelper.isTlvNotNullAndContainsValue(preferredName))
                && TLVHelper.isTlvNotNullAndContainsValue(issuerCodeTableTlv)
                && ("1".equalsIgnoreCase(TagIssuerCodeTableIndex.wrap(issuerCodeTableTlv).getValueAsString()))) {
            appName = TagPreferredApplicationNameISOLatin1.wrap(preferredName).getValueAsString();
        } else if (TLVHelper.isTlvNotNullAndContainsValue(applicationName)) {
            appName = TagApplicationLabelISOLatin1.wrap(applicationName).getValueAsString();
        } else if (aid != null) {
            // The name lookup reads the masked PAN and track2 already on the IccInformation, so it
            // only sees them if extractGenericDataToIccInformation ran on it first.
            appName = CardHelper.nameForAID(aid, iccWrapper.getIccInformation().getMaskedAccountNumber(), iccWrapper.getIccInformation().getMaskedTrack2());
        }

        // With no DF Name or AID, any identifier set earlier is kept.
        if (aid != null) {
            iccWrapper.setApplicationIdentifier(aid);
        }

        // A name already on the wrapper is never replaced; if none is set and nothing was found,
        // null is stored.
        if (iccWrapper.getApplicationName() == null) {
            iccWrapper.setApplicationName(appName);
        }
    }

}
