/*
 * Returns the payments for the tour id stored in preferences, looked up through CPaymentDao; the
 * result may be null.
 */
package com.belvito.christianiataxidriver.taximeter

import com.belvito.christianiataxidriver.database.daos.custom_daos.CPaymentDao
import com.belvito.christianiataxidriver.database.entities.room_entities.Payment
import com.belvito.christianiataxidriver.util.PrefsUtil

fun loadTripPayments(): List<Payment>? {
    return CPaymentDao.getPaymentsByTourId(PrefsUtil.getTourId().toLong())
}
