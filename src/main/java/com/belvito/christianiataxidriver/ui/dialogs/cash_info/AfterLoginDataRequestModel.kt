/*
 * Carries shift, vehicle, opening cash and odometer values; odometer validation defaults to on.
 */
package com.belvito.christianiataxidriver.ui.dialogs.cash_info

data class AfterLoginDataRequestModel(
        val ShiftId: Long,
        val VehicleId: Long,
        val AvailableCashOnLogin: Long?,
        val OdoMeterReading: Long?,
        val ValidateOdoMeterReading: Boolean = true)
