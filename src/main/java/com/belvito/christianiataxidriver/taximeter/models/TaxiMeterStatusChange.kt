/*
 * Wraps a single TaxiMeterStatusEnum value as a status-change record.
 */
package com.belvito.christianiataxidriver.taximeter.models

import com.belvito.christianiataxidriver.taximeter.enums.TaxiMeterStatusEnum

data class TaxiMeterStatusChange(val taxiMeterStatusEnum: TaxiMeterStatusEnum)
