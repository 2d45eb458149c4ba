/*
 * Lets the extras screen be told through extraAdded that an extra was added.
 */
package com.belvito.christianiataxidriver.ui.add_extras

interface IExtrasAddedCallback {
    fun extraAdded()
}
