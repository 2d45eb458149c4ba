/*
 * Wraps the Room payment DAO reached through MyRoomDatabase.instance, and returns null or a
 * fallback value when the database instance or DAO is absent. Reads by tour id first fill in each
 * payment's price logs and extras, and the paid-amount total is summed from that filled-in list.
 * Writes go through insertPaymentObject, which returns -1 when no DAO is available.
 * updateShiftPayment loads payments by their server-update flag, changes two flags on each one and
 * writes it back. Most calls log their data as JSON through Timber.
 */
package com.belvito.christianiataxidriver.database.daos.custom_daos

import com.belvito.christianiataxidriver.database.MyRoomDatabase
import com.belvito.christianiataxidriver.database.entities.room_entities.Payment
import com.belvito.christianiataxidriver.enums.PaymentMethodEnum
import com.belvito.christianiataxidriver.models.PaymentMethod
import com.belvito.christianiataxidriver.util.PriceLogUtil
import com.google.gson.Gson

import timber.log.Timber

object CPaymentDao {

    /**
     * Fills tourPriceLog and tourExtras on each returned payment in place, so callers get
     * filled-in objects. A null list skips the fill and is returned as is, and the log records the
     * filled-in list.
     */
    fun getPaymentsByTourId(tourId: Long): MutableList<Payment>? {

        val paymentList = MyRoomDatabase.instance?.paymentDao()?.getPaymentsByTourId(tourId)

        //Tour price log inflation
        paymentList?.let { pPaymentList ->
            getPriceLogForPaymentObject(pPaymentList)
            //Tour extras inflation
            getExtrasForPaymentObject(pPaymentList)
        }

        Timber.e("RoomDB Get Payments By Tour id: %s", Gson().toJson(paymentList).toString())
        return paymentList

    }

    fun getPaymentByServer(): Payment? {
        return MyRoomDatabase.instance?.paymentDao()?.getPaymentByServer()
    }

    fun getPaymentByCurrentServerAndTourId(tourId: Int): MutableList<Payment>? {
        return MyRoomDatabase.instance?.paymentDao()?.getPaymentByCurrentServerAndTourId(tourId)
    }

    fun getPaymentByCurrentServerAndTempId(tempId: Int): MutableList<Payment>? {
        return MyRoomDatabase.instance?.paymentDao()?.getPaymentByCurrentServerAndTempId(tempId)
    }

    fun updateShiftPayment() {
        // An absent database gives an empty list, so the loop does nothing.
        val paymentList = MyRoomDatabase.instance?.paymentDao()?.getPaymentsByIsUpdatedOnServer() ?: arrayListOf()
        Timber.e("RoomDB list before update shift payments: %s", Gson().toJson(paymentList))
        paymentList.forEach { payment ->
            payment.setTripCurrent(false)
            payment.setUpdateOnServer(true)
            // Each changed payment is written back with its own insert call, one after another.
            insertPaymentObject(payment)
            Timber.e("RoomDB object after update shift payments: %s", Gson().toJson(payment))
        }
    }

    fun getPaymentsByTourAndIsUpdatedOnServer(tourId: Long): MutableList<Payment>? {
        val paymentList =
            MyRoomDatabase.instance?.paymentDao()?.getPaymentsByTourAndUpdatedOnServer(tourId)
        Timber.e("RoomDB list by Tour And IsUpdatedOnServer: %s", Gson().toJson(paymentList))
        return paymentList
    }

    fun insertPaymentObject(payment: Payment): Long {
        val insertedPaymentId = MyRoomDatabase.instance?.paymentDao()?.insertPaymentObject(payment)
            ?: -1

        Timber.e(
            "RoomDB Insert Payment Object id is " + insertedPaymentId + " and object is: %s",
            Gson().toJson(payment).toString()
        )
        return insertedPaymentId
    }

    /**
     * For each payment, a last receipt adds its tripAmount and any other payment adds its
     * partialPaymentAmount. For example, a partial payment of 20 plus a last receipt with
     * tripAmount 50 gives 70.0. The chosen field must be non-null or the !! throws, and a tour
     * with no payments gives 0.0.
     */
    fun getAmountPaidAgainstThisTour(tourId: Long): Double {
        var paidAmount = 0.0
        val paymentList = getPaymentsByTourId(tourId)
        paymentList?.forEach { payment ->
            paidAmount += if (payment.isLastReceipt) {
                payment.tripAmount!!
            } else {
                payment.partialPaymentAmount!!
            }
        }
        Timber.e("RoomDB get Amount Paid Against This Tour: $paidAmount")
        return paidAmount
    }

    fun getIdOfPaymentMethod(method: PaymentMethodEnum): Int {
        return PaymentMethod.getPaymentMethodId(method)
    }

    //    Tour Price log inflation
    private fun getPriceLogForPaymentObject(paymentList: List<Payment>) {
        // Replaces each payment's tourPriceLog with the logs PriceLogUtil returns for its tourId,
        // and a null result leaves the field unchanged. tourId must be non-null.
        paymentList.forEachIndexed { index, payment ->
            PriceLogUtil.getPriceLogs(payment.tourId!!)?.let { dbPriceLogList ->
                paymentList[index].tourPriceLog = dbPriceLogList
            }
        }
    }

    //    Tour Extras inflation
    private fun getExtrasForPaymentObject(paymentList: List<Payment>) {
        // Same pattern for extras, copying the DAO result into a new ArrayList on each payment.
        paymentList.forEachIndexed { index, payment ->
            CExtrasDao.getAllExtras(payment.tourId!!)?.let { dbExtrasList ->
                paymentList[index].tourExtras = ArrayList(dbExtrasList)
            }
        }
    }

    /**
     * Stamps every log in tourPriceLog with the payment's tourId before saving it, and the index
     * from withIndex is discarded. A null tourPriceLog throws.
     */
    private fun insertPriceLogFromPaymentObject(payment: Payment) {
        for ((_, pPriceLog) in (payment.tourPriceLog!!).withIndex()) {
            pPriceLog.tourId = payment.tourId
            PriceLogUtil.savePriceLog(pPriceLog)
        }
    }

    /**
     * Function to check if all payments for the given tour have payment type id 12  (no show )
     *
     * @param tourId Tour ID against which to check if all payments have no show
     */
    fun allCustomersNoShow(tourId: Long): Boolean {
        val paymentList = MyRoomDatabase.instance?.paymentDao()?.getPaymentsByTourId(tourId)
        // Reads payments straight from the DAO without filling them in. The result starts true
        // only for a non-empty list, so a null or empty list gives false, and any payment with
        // another type id turns it false.
        var isNoShow = paymentList?.isNotEmpty() ?: false
        val payments = paymentList ?: arrayListOf()
        for (payment in payments) {
            if (payment.paymentTypeId != 12) {
                isNoShow = false
            }
        }
        return isNoShow
    }

}
