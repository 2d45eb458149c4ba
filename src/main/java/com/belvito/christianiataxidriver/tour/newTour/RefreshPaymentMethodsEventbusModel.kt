/*
 * Data class wrapping one Boolean flag, compared and copied by value.
 */
package com.belvito.christianiataxidriver.tour.newTour

data class RefreshPaymentMethodsEventbusModel(val refreshPaymentMethods: Boolean)
