/*
 * Names three registration kinds from 0 to 2, and the number is a bare constructor parameter that
 * is not kept as a property.
 */
package com.belvito.christianiataxidriver.enums

enum class RegistrationType(type: Int) {

    FREE_RIDERS(0),
    CENTRAL(1),
    BRANCH(2)

}
