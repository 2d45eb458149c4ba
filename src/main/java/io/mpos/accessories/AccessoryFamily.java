/*
 * Names the device families an accessory can belong to and answers capability questions by
 * switching on the constant. Component support is decided per component type, and any type other
 * than printer or tipping is reported as unsupported.
 */
package io.mpos.accessories;

import io.mpos.accessories.components.AccessoryComponentType;

public enum AccessoryFamily {
    UNKNOWN,
    MIURA_MPI,
    VERIFONE_VIPA,
    BBPOS_CHIPPER,
    BBPOS_WISEPAD,
    PAX,
    INGENICO,
    MOCK;

    /**
     * Only MOCK has a printer, while MIURA_MPI and MOCK support tipping. The default labels fall
     * through to false, so a newly added family gets no support until it is listed.
     */
    public boolean supportsComponent(AccessoryComponentType type) {
        if (type == AccessoryComponentType.PRINTER) {
            switch (this) {

                case UNKNOWN:
                case MIURA_MPI:
                case VERIFONE_VIPA:
                case BBPOS_CHIPPER:
                case BBPOS_WISEPAD:
                case PAX:
                case INGENICO:
                default:
                    return  false;
                case MOCK:
                    return true;
            }
        }
        if (type == AccessoryComponentType.TIPPING) {
            switch (this) {

                case UNKNOWN:
                case VERIFONE_VIPA:
                case BBPOS_CHIPPER:
                case BBPOS_WISEPAD:
                case PAX:
                case INGENICO:
                default:
                    return false;
                case MIURA_MPI:
                case MOCK:
                    return true;
            }
        }
        return false;
    }


    /**
     * Transactions run on MOCK, MIURA_MPI, VERIFONE_VIPA and both BBPOS families; UNKNOWN, PAX,
     * INGENICO and any unlisted family return false.
     */
    public boolean supportsTransactions() {
        switch (this) {
            default:
            case UNKNOWN:
            case PAX:
            case INGENICO:
                return  false;
            case MOCK:
            case MIURA_MPI:
            case VERIFONE_VIPA:
            case BBPOS_CHIPPER:
            case BBPOS_WISEPAD:
                return true;

        }
    }

}
