/*
 * Shows payment methods in a RecyclerView, where each row has a name, an icon chosen from flags
 * and type, and a check mark when isSelected is true. Selection state lives on the PaymentMethod
 * objects in the shared list. Taps, autoSelectPaymentMethod and markSelectedOnly change those
 * flags and then call notifyDataSetChanged, so every row rebinds and redraws its mark. A tap also
 * logs a JSON click event and reports the method to IPaymentMethodSelected through the
 * one-argument overload. autoSelectPaymentMethod uses the indexed overload instead.
 */
package com.belvito.christianiataxidriver.ui.payment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.enums.PaymentMethodEnum
import com.belvito.christianiataxidriver.enums.TapStreamEnums
import com.belvito.christianiataxidriver.models.PaymentMethod
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.belvito.christianiataxidriver.util.common_util.DensityUtil
import com.google.gson.Gson

class RvPaymentMethodListAdapter(val paymentMethods: ArrayList<PaymentMethod>, val iPaymentMethodSelected: IPaymentMethodSelected) : RecyclerView.Adapter<RvPaymentMethodListAdapter.PaymentMethodViewHolder>() {
    /**
     * Highest position runEnterAnimation has handled; starting at -1 lets position 0 qualify the
     * first time.
     */
    private var lastAnimatedPosition = -1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentMethodViewHolder {
        return PaymentMethodViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_payment_method_list, parent, false))
    }

    override fun getItemCount(): Int {
        return paymentMethods.size
    }

    inner class PaymentMethodViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The name is set first, and the icon branches may overwrite it. The isPrepaid and
         * isCustomCard flags are tested before paymentMethodType, so they decide both the icon and
         * the shown name whatever the type.
         */
        fun onBind(paymentMethod: PaymentMethod, position: Int) {
            view.findViewById<TextView>(R.id.tvPaymentMethodName).text = paymentMethod.name
            // The lambda captures this bind's PaymentMethod, so rebinding a recycled view replaces
            // the target of the tap.
            view.setOnClickListener { paymentTypeClicked(paymentMethod) }
            // region set payment method icon
            if (paymentMethod.isPrepaid) {
                view.findViewById<AppCompatImageView>(R.id.ivPaymentMethodIcon).setImageDrawable(view.context.getDrawable(R.drawable.prepaid_payment))
                view.findViewById<TextView>(R.id.tvPaymentMethodName).text = "Pre Paid"

            } else if (paymentMethod.isCustomCard) {
                view.findViewById<AppCompatImageView>(R.id.ivPaymentMethodIcon).setImageDrawable(view.context.getDrawable(R.drawable.custom_card))
                view.findViewById<TextView>(R.id.tvPaymentMethodName).text = "Custom Card"
            } else if (paymentMethod.paymentMethodType === PaymentMethodEnum.PAYMENT_TYPE_CREDIT_CARD) {
                view.findViewById<AppCompatImageView>(R.id.ivPaymentMethodIcon).setImageDrawable(view.context.getDrawable(R.drawable.credit_card))
            } else if (paymentMethod.paymentMethodType === PaymentMethodEnum.PAYMENT_TYPE_CASH) {
                view.findViewById<AppCompatImageView>(R.id.ivPaymentMethodIcon).setImageDrawable(view.context.getDrawable(R.drawable.cash))
            } else if (paymentMethod.paymentMethodType === PaymentMethodEnum.PAYMENT_TYPE_WASTED_TRIP) {
                view.findViewById<AppCompatImageView>(R.id.ivPaymentMethodIcon).setImageDrawable(view.context.getDrawable(R.drawable.wasted_trip))
            } else if (paymentMethod.paymentMethodType === PaymentMethodEnum.PAYMENT_TYPE_VIPPS) {
                // VIPPS reuses the prepaid drawable but keeps its own name from
                // paymentMethod.name.
                view.findViewById<AppCompatImageView>(R.id.ivPaymentMethodIcon).setImageDrawable(view.context.getDrawable(R.drawable.prepaid_payment))
            }  else if (paymentMethod.paymentMethodType === PaymentMethodEnum.PAYMENT_TYPE_NISSY) {
                view.findViewById<AppCompatImageView>(R.id.ivPaymentMethodIcon).setImageDrawable(view.context.getDrawable(R.drawable.nissy_payment_method))
            }
            else if (paymentMethod.paymentMethodType === PaymentMethodEnum.PAYMENT_TYPE_NISSY_FREE_CARD) {
                view.findViewById<AppCompatImageView>(R.id.ivPaymentMethodIcon).setImageDrawable(view.context.getDrawable(R.drawable.annet))

            }  else if (paymentMethod.paymentMethodType === PaymentMethodEnum.PAYMENT_TYPE_GENERAL_CREDIT) {
                view.findViewById<AppCompatImageView>(R.id.ivPaymentMethodIcon).setImageDrawable(view.context.getDrawable(R.drawable.general_credit))
            }
            // endregion
            if (paymentMethod.isSelected)
                // The mark must be set both ways because rows are recycled: a view last bound to a
                // selected method would otherwise keep its check mark.
                styleSelectedView(paymentMethod)
            else
                paymentTypeUnSelected()
        }

        private fun styleSelectedView(paymentMethod: PaymentMethod) {
            view.findViewById<ImageView>(R.id.checkedPayment).visibility = View.VISIBLE
        }

        /**
         * Steps run in this order: log the event, notify the listener, show this row's mark, then
         * rewrite every isSelected so only adapterPosition is true, and rebind all rows. Example:
         * tapping row 2 of 4 leaves the flags false, false, true, false. If adapterPosition is
         * NO_POSITION (-1), every flag becomes false.
         */
        fun paymentTypeClicked(paymentMethod: PaymentMethod) {
            // Record the click event
            val gson = Gson()
            // The whole PaymentMethod is serialized with Gson as the event payload and logged
            // under PaymentFragment's simple class name as the screen.
            val clicked = gson.toJson(paymentMethod)
            val screenName = PaymentFragment::class.java.simpleName
            ClickListener.recordEvent(
                clicked,
                screenName,
                TapStreamEnums.PaymentMethodsRV.PAYMENT_METHOD_CLICKED.name
            )

            iPaymentMethodSelected.onPaymentMethodSelected(paymentMethod)

            styleSelectedView(paymentMethod)
            for ((i, payMethod) in paymentMethods.withIndex()) {
                paymentMethods[i].isSelected = i == adapterPosition
            }
            notifyDataSetChanged()
        }

        private fun paymentTypeUnSelected() {
            view.findViewById<ImageView>(R.id.checkedPayment).visibility = View.GONE
        }
    }

    /**
     * Binding is delegated to the holder, which gets the item and its position.
     */
    override fun onBindViewHolder(paymenMethodHolder: PaymentMethodViewHolder, position: Int) {
        paymenMethodHolder.onBind(paymentMethods[position], position)
    }

    /**
     * Runs only for a position beyond every one handled before, because lastAnimatedPosition only
     * grows, so scrolling back up does not replay it. It needs AppUtils.runningActivity to be
     * non-null, since it reads the screen width through !!.
     */
    private fun runEnterAnimation(view: View, position: Int) {
        if (position > lastAnimatedPosition) {
            lastAnimatedPosition = position
            view.translationY = DensityUtil.getScreenWidth(AppUtils.runningActivity!!).toFloat()
            view.animate().translationX(0f)
                .setInterpolator(DecelerateInterpolator(3f))
                .setDuration(700)
                .start()
        }
    }

    /**
     * Sets isSelected on each method whose type matches and calls the indexed listener once per
     * match. Other flags are not cleared, so earlier selections stay marked. Example: with cash
     * entries at indexes 1 and 3, the listener fires for 1 and then 3.
     */
    fun autoSelectPaymentMethod(paymentMethodEnum: PaymentMethodEnum) {
        for ((i, payMethod) in paymentMethods.withIndex()) {
            if (payMethod.paymentMethodType === paymentMethodEnum) {
                paymentMethods[i].isSelected = true
                iPaymentMethodSelected.onPaymentMethodSelected(payMethod, i)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Does the same flag update as autoSelectPaymentMethod but never calls the listener. Flags of
     * non-matching methods are left unchanged.
     */
    fun markSelectedOnly(paymentMethodEnum: PaymentMethodEnum){
        for ((i, payMethod) in paymentMethods.withIndex())
            if (payMethod.paymentMethodType === paymentMethodEnum) {
                paymentMethods[i].isSelected = true
            }

        notifyDataSetChanged()
    }

    /**
     * Returns the index of the first method whose name contains "General Credit", ignoring case.
     * It returns 0 when nothing matches; for an empty list, 0..-1 is an empty range, so the result
     * is also 0. It only searches and changes no selection flag.
     */
    fun selectGeneralCredit() : Int?{
        for (i in 0 .. paymentMethods.size - 1)
            if (paymentMethods[i].name.contains("General Credit", true))
                return i

        return 0
    }
}
