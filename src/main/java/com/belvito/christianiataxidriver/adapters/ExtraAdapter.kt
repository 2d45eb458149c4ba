/*
 * Supplies Extra items to a spinner-style AdapterView as single TextViews built in code, each
 * showing a name and sometimes an amount. getView builds the collapsed view and getDropDownView
 * builds each entry of the open list. Both read the same values list by position and show only the
 * name when amount is null. A null list counts as empty.
 */
package com.belvito.christianiataxidriver.adapters

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.database.entities.room_entities.Extra
import com.belvito.christianiataxidriver.util.common_util.DensityUtil
import java.util.ArrayList

/**
 * Custom adapter created to display extras with their amounts.
 */
class ExtraAdapter(
    private val context: Context,
    textViewResourceId: Int,
    private val values: ArrayList<Extra>?
) : BaseAdapter() {

    override fun getCount(): Int {
        return values?.size ?: 0
    }

    override fun getItem(position: Int): Extra? {
        return values?.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    /**
     * A new TextView is built on every call, and convertView is not reused.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val label = TextView(context)
        label.setTextColor(ContextCompat.getColor(context, R.color.text_color))
        label.typeface = Typeface.create("roboto_medium", Typeface.NORMAL)
        label.textSize = 18f

        // With an amount, the label joins name and amount with "  ---  ", and the amount is
        // formatted to two decimals in the default locale, e.g. name "Child seat" with amount 5.0
        // gives "Child seat  ---  5.00".
        val hasAmount = values?.get(position)?.amount != null
        if (hasAmount) {
            val amount = String.format("%.2f", values?.get(position)?.amount)
            label.text = (values?.get(position)?.name) + "  " + "---" + "  " + amount
        } else
            label.text = values?.get(position)?.name ?: ""

        return label
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {

        val label = TextView(context)

        label.setBackgroundColor(ContextCompat.getColor(context, R.color.cardOnCardColor))
        label.setTextColor(ContextCompat.getColor(context, R.color.text_color))

        // Height is converted from 50 dp so rows keep the same physical size across screen
        // densities, while the padding is 10 raw pixels.
        label.height = DensityUtil.convertDpToPixel(50.0f, context).toInt()
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f)
        val px10 = 10
        label.setPadding(px10, px10, px10, px10)
        val hasAmount = values?.get(position)?.amount != null
        if (hasAmount)
            // Here the amount goes in through its own text form with no fixed decimals, so 5.0
            // shows as "5.0" rather than "5.00".
            label.text = "${values?.get(position)?.name}  ${"---"}  ${values?.get(position)?.amount}"
        else
            label.text = values?.get(position)?.name ?: ""

        return label
    }
}
