package com.belvito.christianiataxidriver.models

/**
 * One language choice of the language spinners: its id, flag drawable and shown name.
 */
data class Country(val id: Int, val flagDrawableRes: Int, val name: String)
