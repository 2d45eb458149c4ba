package com.belvito.christianiataxidriver.ui.payment

import android.os.Bundle
import com.belvito.christianiataxidriver.base_classes.BaseFragment
import com.belvito.christianiataxidriver.ui.dialogs.multi_customer_action_dialog.MultiCustomerActionsCallbacks
import com.belvito.christianiataxidriver.ui.dialogs.tour.IDiscountRemoved
import com.belvito.christianiataxidriver.ui.dialogs.tour.RemoveDiscountDialog
import com.belvito.christianiataxidriver.ui.payment.payment_overview_dialog.end_trip_dialog.EndTripDialogArgsModel
import com.google.gson.Gson

class PaymentFragment : BaseFragment(), IPaymentMethodSelected {


    override fun onPaymentMethodSelected(paymentMethod: PaymentMethod) {
        // setOnClickListener replaces any earlier listener, so only the latest payment selection's
        // handler stays on txtSequrs.
        binding.txtSequrs.setOnClickListener {
            // Show the discount removal dialog on top of the current activity
            val dialog = RemoveDiscountDialog()
            activity?.supportFragmentManager?.beginTransaction()?.apply {
                add(dialog, null)
            }?.commitAllowingStateLoss()
            // The commit is only scheduled, so the callback is attached before the dialog is
            // shown.
            dialog.setCallbackInterface(object : IDiscountRemoved {
                override fun onDiscountRemove() {
                    TODO("Not yet implemented")
                }
            })
        }
    }

    companion object {
        /**
         * Companion fields outlive every fragment instance and stay set until a null is passed in.
         */
        private var paymentFragment: PaymentFragment? = null
        private var multiCustomerActionsCallbacks: MultiCustomerActionsCallbacks? = null
        /**
         * Arguments travel as Gson JSON under "args_key_trip_end_dialog"; readers must use that
         * key. This does not set paymentFragment.
         */
        fun getInstance(endTripDialogArgsModel: EndTripDialogArgsModel): PaymentFragment {
            val json = Gson().toJson(endTripDialogArgsModel)

            val bundle = Bundle()
            bundle.putString("args_key_trip_end_dialog", json)
            val fragment = PaymentFragment()
            fragment.arguments = bundle
            return fragment
        }

        fun getPaymentFragment(): PaymentFragment? {
            return paymentFragment
        }

        fun setMultiCustomerActionsCallbacks(multiCustomerActionsCallbacks: MultiCustomerActionsCallbacks?) {
            this.multiCustomerActionsCallbacks = multiCustomerActionsCallbacks
        }

        fun getMultiCustomerActionsCallbacks(): MultiCustomerActionsCallbacks? {
            return multiCustomerActionsCallbacks
        }

        fun setPaymentFragment(paymentFragment: PaymentFragment?) {
            PaymentFragment.paymentFragment = paymentFragment
        }
    }

}
