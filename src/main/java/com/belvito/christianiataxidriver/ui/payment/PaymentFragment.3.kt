package com.belvito.christianiataxidriver.ui.payment

import android.os.Handler
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.base_classes.BaseFragment
import com.belvito.christianiataxidriver.enums.PaymentMethodEnum
import com.belvito.christianiataxidriver.models.PaymentMethod
import com.belvito.christianiataxidriver.tour.newTour.TourUtils

class PaymentFragment : BaseFragment(), IPaymentMethodSelected {

    private var handlerTourEndingWarning: Handler? = null
    private var runnableTourEndingWarning: Runnable? = null
    private var tourEndingWarningIteration: Int = 10

    //payment methods offered for ending the tour
    private var paymentList: ArrayList<PaymentMethod> = ArrayList()
    private var paymentMethodAdapter: RvPaymentMethodListAdapter? = null

    // Counts the auto-end warning down each second; at zero the tour is ended with cash.
    private fun tourEndingWarningTick(){
        try {
            // Decrements before showing, so a start of 10 shows 9 first and ends the tour on the
            // tenth tick.
            tourEndingWarningIteration--
            if (activity is HomeActivity) {
                (activity as HomeActivity)
                    .tourAutoEndingWarning(true, "Tour Auto ending with cash: $tourEndingWarningIteration sec...")
            }
            if (tourEndingWarningIteration == 0) {
                // Cash is selected before endTripClicked so the tour ends with cash.
                paymentMethodAdapter?.autoSelectPaymentMethod(PaymentMethodEnum.PAYMENT_TYPE_CASH)
                endTripClicked()
                // Resets so a later countdown starts again from 10.
                tourEndingWarningIteration = 10

                // Clearing the runnable stops further reposts and makes releaseAutoEnd a no-op
                // after the auto-end has fired.
                runnableTourEndingWarning = null
                return
            }
            // Reposts only while the runnable is still set, so nulling it in releaseAutoEnd breaks
            // the one-second chain.
            runnableTourEndingWarning?.let { handlerTourEndingWarning?.postDelayed(it, 1000) }

        } catch (e: Exception) {
        }
    }

    fun releaseAutoEnd() {
        handlerTourEndingWarning?.let { h -> runnableTourEndingWarning?.let { r ->
            (activity as? HomeActivity)?.let {
                // The callback is removed only while attached to a HomeActivity; otherwise it
                // stays pending.
                h.removeCallbacks(r)
                runnableTourEndingWarning = null
                it.tourAutoEndingWarning(true, "End Tour, taximeter tour has ended")
            }
        } }
    }

    private fun loadPaymentMethods() {
        paymentList.clear()
        paymentList.addAll(PaymentUtil.getPaymentMethodsForTourEnding(customer))
        if (TourUtils.isNissyBooking()) {
            // For this booking type, the Nissy method is kept only when the trip is ending or is a
            // no-show, and PT no-show only on a no-show.
            if (!getArgsModel().isTripEnding && !getArgsModel().isNoShow) paymentList =
                PaymentUtil.removePaymentMethodFromList(
                    PaymentMethodEnum.PAYMENT_TYPE_NISSY,
                    paymentList
                )
            if (!getArgsModel().isNoShow) paymentList = PaymentUtil.removePaymentMethodFromList(
                PaymentMethodEnum.PAYMENT_TYPE_PT_NO_SHOW,
                paymentList
            )
        }
        //configure recycler
        paymentMethodAdapter =
            RvPaymentMethodListAdapter(paymentList, this)
        view?.findViewById<RecyclerView>(R.id.rvPaymentMethods)?.post {
            view?.findViewById<RecyclerView>(R.id.rvPaymentMethods)?.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            view?.findViewById<RecyclerView>(R.id.rvPaymentMethods)?.adapter = paymentMethodAdapter
        }
    }

}
