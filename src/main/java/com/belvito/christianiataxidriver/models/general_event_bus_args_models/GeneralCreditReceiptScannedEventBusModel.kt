/*
 * Payload holding one button text string, as a plain class without data-class equality.
 */
package com.belvito.christianiataxidriver.models.general_event_bus_args_models

class GeneralCreditReceiptScannedEventBusModel(val btnText: String)
