/*
 * A break entry with mutable, nullable Id, Value and Status properties.
 */
package com.belvito.christianiataxidriver.models

data class BreakType(
    var Id: Int? = null,
    var Value: String? = null,
    var Status: Boolean? = null
)
