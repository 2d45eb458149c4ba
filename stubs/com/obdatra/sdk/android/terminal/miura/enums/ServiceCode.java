// Stand-in for the Miura PIN pad library (a device vendor's SDK, not served by any registry): a card's three-digit service code (ISO 7813).
package com.obdatra.sdk.android.terminal.miura.enums;

import java.io.Serializable;

public class ServiceCode implements Serializable {
    public enum ServiceCodeFirstDigit {
        InternationalInterchange_OK('1'), InternationalInterchange_UseIC('2'), NationalInterchangeOnly('5'),
        NationalInterchangeOnly_UseIC('6'), NoInterchange('7'), Test('9'), Unknown(' ');
        final char digit;
        ServiceCodeFirstDigit(char digit) { this.digit = digit; }
    }

    public enum ServiceCodeThirdDigit {
        NoRestrictions_PINRequired('0'), NoRestrictions('1'), GoodsAndServicesOnly_NoCash('2'), ATMOnly_PINRequired('3'),
        CashOnly('4'), GoodsAndServicesOnly_NoCash_PINRequired('5'), NoRestrictions_PINOptional('6'),
        GoodsAndServicesOnly_NoCash_PINOptional('7'), Unknown(' ');
        final char digit;
        ServiceCodeThirdDigit(char digit) { this.digit = digit; }
    }

    private final String code;

    public ServiceCode(String code) { this.code = code; }

    public ServiceCodeFirstDigit getFirstDigit() {
        for (ServiceCodeFirstDigit d : ServiceCodeFirstDigit.values()) if (d.digit == code.charAt(0)) return d;
        return ServiceCodeFirstDigit.Unknown;
    }

    public ServiceCodeThirdDigit getThirdDigit() {
        for (ServiceCodeThirdDigit d : ServiceCodeThirdDigit.values()) if (d.digit == code.charAt(2)) return d;
        return ServiceCodeThirdDigit.Unknown;
    }

    @Override public String toString() { return code; }
}
