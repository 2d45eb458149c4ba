package com.belvito.christianiataxidriver.enums

/**
 * Codes start at 600, above the standard HTTP range of 100–599, so none can be mistaken for a
 * standard status.
 */
enum class CustomHttpStatusCodesEnum(val code: Int) {

    //region All API Enums

    // General Custom Status Codes
    PASSWORD_EXPIRED(600),
    INVALID_TOKEN(601),
    TOKEN_MISSING(602),
    TOKEN_EXPIRED(603),

    // Booking Handling
    BOOKING_OFFER_HAS_EXPIRED(604),
    BOOKING_OFFER_HAS_CANCELLED(605),
    BOOKING_ALREADY_TAKEN(606),
    DRIVER_BLOCKED(607),

    // Tenant Handling
    TENANT_IS_INVALID(608),
    BOOKING_ALREADY_ADDED(609),

    // Shift Handling Status Codes
    SHIFT_HAS_ENDED(610),
    SHIFT_ALREADY_HAS_ACTIVE_TOUR(611),

    // Trips Handling Status Codes
    TRIP_ALREADY_COMPLETED(612),
    TRIP_ID_SHOULD_BE_GREATER_THAN_ZERO(613),
    AUTO_FORCE_LOGOUT(614),
    BOOKING_ALREADY_CONFIRMED(615),
    MissingFareEstimateId(616),
    /**
     * Numbering jumps here: 617–623 and 629–631 have no constant.
     */
    ProblemInOdometerReading(624),
    ChangeTemporaryPassword(625),
    OldPasswordNotMatched(626),
    AccountIsNotActive(627),
    ModelIsInvalid(628),
    DriverTenantDifferentFromVehicle(632);

    //endregion

}
