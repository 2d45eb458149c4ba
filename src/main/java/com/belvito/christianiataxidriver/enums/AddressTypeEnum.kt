/*
 * Numbers the address kinds PICK_UP, DROP_UP and WAY_POINT as 1, 2 and 3 in value.
 */
package com.belvito.christianiataxidriver.enums

enum class AddressTypeEnum (val value: Int) {
    PICK_UP(1),
    DROP_UP(2),
    WAY_POINT(3)
}
