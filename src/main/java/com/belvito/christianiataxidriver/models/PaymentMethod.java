/*
 * Models one payment option and resolves its kind from the numeric Id, falling back to the name,
 * in getPaymentMethodType. The kind checks and the static list helpers all build on that
 * resolution. isPrepaid also reads the currently offered booking from PrefsUtil. The list helpers
 * return filtered copies or a found element and leave the input list unchanged.
 */
package com.belvito.christianiataxidriver.models;

import com.belvito.christianiataxidriver.enums.PaymentMethodEnum;
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog.BookingOfferModel;
import com.belvito.christianiataxidriver.util.PrefsUtil;

import java.util.ArrayList;

import static com.belvito.christianiataxidriver.enums.PaymentMethodEnum.*;

public class PaymentMethod {
    private int Id;
    private int sequenceNumber;
    private boolean IsOffline;
    public boolean IsTipAllowed;
    public boolean IsDiscountAllowed;
    public boolean isSelected;
    private String Name;
    private String Description;
    public boolean isCardScanned;

    /**
     * isOffline and sequenceNumber are unboxed on assignment, so passing null for either throws
     * NullPointerException.
     */
    public PaymentMethod(int id, String name, Boolean isOffline, Integer sequenceNumber) {
        Id = id;
        Name = name;
        IsOffline = isOffline;
        this.sequenceNumber = sequenceNumber;
    }
    public PaymentMethod() {
    }
    /**
     * Id stays 0 here, so getPaymentMethodType ends up at its name check. A name equal to "Pre
     * Paid", ignoring case, resolves to PRE_PAID.
     */
    public PaymentMethod(String paymentMethod) {
        Name = paymentMethod;
    }

    public boolean isCustomCard() {
        return this.getPaymentMethodType() == PAYMENT_TYPE_TT_CARD || this.getPaymentMethodType() == PAYMENT_TYPE_OSLO_CARD;
    }

    /**
     * True only when an offered booking is stored, its isPrePaid is non-null and true, and this
     * method resolves to credit card or Vipps. A null isPrePaid counts as false, and cash never
     * counts as prepaid.
     */
    public boolean isPrepaid() {
        BookingOfferModel bookingOffered = PrefsUtil.getBookingOffered();
        boolean prepaid = bookingOffered != null && bookingOffered.isPrePaid() != null ? bookingOffered.isPrePaid() : false;
        return bookingOffered != null && prepaid && isPaymentMethodTypePrePaid();
    }

    public boolean isPaymentMethodTypePrePaid() {
        return getPaymentMethodType() == PAYMENT_TYPE_CREDIT_CARD || getPaymentMethodType() == PAYMENT_TYPE_VIPPS;
    }

    /**
     * The fixed ids are checked before the name. For example Id 7 gives CREDIT_CARD whatever the
     * Name says. The name is read only for an unlisted Id, and a null Name then throws
     * NullPointerException. An unlisted Id with any other name yields PRE_PAID only if it equals
     * PRE_PAID's value, and otherwise CASH.
     */
    public PaymentMethodEnum getPaymentMethodType() {
        if (Id == 1)
            return PAYMENT_TYPE_CASH;
        else if (Id == 7)
            return PAYMENT_TYPE_CREDIT_CARD;
        else if (Id == 4)
            return PAYMENT_TYPE_TT_CARD;
        else if (Id == 5)
            return PAYMENT_TYPE_VIPPS;
        else if (Id == 8)
            return PAYMENT_TYPE_NISSY;
        else if (Id == 9)
            return PAYMENT_TYPE_NISSY_FREE_CARD;
        else if (Id == 3)
            return PAYMENT_TYPE_GENERAL_CREDIT;
        else if (Id == 2)
            return PAYMENT_TYPE_WASTED_TRIP;
        else if (Id == 10)
            return PAYMENT_TYPE_OSLO_CARD;
        else if(Id == 12)
            return PAYMENT_TYPE_PT_NO_SHOW;
        else if (Name.equalsIgnoreCase("Pre Paid") || Id == PAYMENT_TYPE_PRE_PAID.getValue()) {
            return PAYMENT_TYPE_PRE_PAID;
        } else
            return PAYMENT_TYPE_CASH;
    }

    /**
     * Returns the enum's own value without looking at any list.
     */
    public static int getPaymentMethodId(PaymentMethodEnum paymentMethod) {
        return paymentMethod.getValue();
    }

    /**
     * Works on a copy, so the caller's list is untouched. Each match calls remove(Object), and
     * with no equals override shown that matches by identity. An empty input returns an empty
     * copy.
     */
    public static ArrayList<PaymentMethod> removePaymentMethod(ArrayList<PaymentMethod> paymentMethods, PaymentMethodEnum paymentMethodType) {
        ArrayList<PaymentMethod> updatedPaymentMethods = new ArrayList<>(paymentMethods);
        for (int i = 0; i < paymentMethods.size(); i++) {
            if (paymentMethods.get(i).getPaymentMethodType() == paymentMethodType) {
                updatedPaymentMethods.remove(paymentMethods.get(i));
            }
        }
        return updatedPaymentMethods;
    }

    /**
     * Keeps only entries of the given type. For example [Cash, Vipps, Cash] filtered on CASH gives
     * [Cash, Cash]; if none match, the result is empty.
     */
    public static ArrayList<PaymentMethod> removeAllOthers(ArrayList<PaymentMethod> paymentMethods, PaymentMethodEnum paymentMethodType) {
        ArrayList<PaymentMethod> updatedPaymentMethods = new ArrayList<>(paymentMethods);
        for (int i = 0; i < paymentMethods.size(); i++) {
            if (paymentMethods.get(i).getPaymentMethodType() != paymentMethodType) {
                updatedPaymentMethods.remove(paymentMethods.get(i));
            }
        }
        return updatedPaymentMethods;

    }

    /**
     * Returns the first entry of that type in list order, or null when none match or the list is
     * empty.
     */
    public static PaymentMethod getPaymentTypeFromList(ArrayList<PaymentMethod> paymentMethods, PaymentMethodEnum paymentMethodType) {
        for (int i = 0; i < paymentMethods.size(); i++) {
            if (paymentMethods.get(i).getPaymentMethodType() == paymentMethodType) {
                return paymentMethods.get(i);
            }
        }
        return null;
    }

    /**
     * Drops every entry whose resolved type appears anywhere in methodEnums. An empty methodEnums
     * returns an unchanged copy.
     */
    public static ArrayList<PaymentMethod> removeAllPaymentMethods(ArrayList<PaymentMethod> paymentMethods, ArrayList<PaymentMethodEnum> methodEnums) {
        ArrayList<PaymentMethod> updatedPaymentMethods = new ArrayList<>(paymentMethods);
        for (int i = 0; i < paymentMethods.size(); i++) {
            for (int j = 0; j < methodEnums.size(); j++)
                if (methodEnums.get(j) == paymentMethods.get(i).getPaymentMethodType()) {
                    updatedPaymentMethods.remove(paymentMethods.get(i));
                }
        }
        return updatedPaymentMethods;

    }

    public boolean isTipAllowed() {
        return IsTipAllowed;
    }

    public void setTipAllowed(boolean tipAllowed) {
        IsTipAllowed = tipAllowed;
    }

    public boolean isDiscountAllowed() {
        return IsDiscountAllowed;
    }

    public void setDiscountAllowed(boolean discountAllowed) {
        IsDiscountAllowed = discountAllowed;
    }

    /**
     * Returns the stored boolean boxed; it is never null, because the field is a primitive.
     */
    public Boolean getIsOffline() {
        return IsOffline;
    }

    public void setIsOffline(Boolean offline) {
        IsOffline = offline;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    /**
     * The NISSY group also counts PT_NO_SHOW, not just the two NISSY types.
     */
    public boolean isNissyPaymentMethod() {
        return getPaymentMethodType() == PAYMENT_TYPE_NISSY_FREE_CARD ||
                getPaymentMethodType() == PAYMENT_TYPE_NISSY ||
                getPaymentMethodType() == PAYMENT_TYPE_PT_NO_SHOW;
    }

}
