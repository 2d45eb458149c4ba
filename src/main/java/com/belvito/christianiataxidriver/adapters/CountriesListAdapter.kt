/*
 * Backs a spinner of countries from a nullable list, where a null list counts as empty. Each row
 * is one TextView holding the country's name, with its flag drawn at the start. Each row id is the
 * country's id, or its position when that id is null.
 */
package com.belvito.christianiataxidriver.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.models.Country

/**
 * Language spinner: each row shows the language's flag and name. getItem gives the Country.
 */
class CountriesListAdapter(private val context: Context?, private val countryList: ArrayList<Country>?) : BaseAdapter() {

    override fun getCount(): Int = countryList?.size ?: 0

    override fun getItem(position: Int): Country? = countryList?.get(position)

    /**
     * For example, a country with a null id at position 3 gets row id 3.
     */
    override fun getItemId(position: Int): Long = (getItem(position)?.id ?: position).toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val row = convertView as? TextView ?: View.inflate(context ?: parent!!.context, R.layout.spinner_item, null) as TextView
        val country = getItem(position)
        row.text = country?.name
        row.compoundDrawablePadding = 8
        row.setCompoundDrawablesRelativeWithIntrinsicBounds(country?.flagDrawableRes ?: 0, 0, 0, 0)
        return row
    }
}

/** The settings screen's language spinner is the same list. */
typealias CountriesSettingAdapter = CountriesListAdapter
