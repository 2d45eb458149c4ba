/*
 * Keeps an amount as whole cents and builds it like keypad entry, appending or removing trailing
 * digits, then formats it as dollars and cents.
 */
package com.obdatra.sdk.core.internal.model

data class Money(
    private val amountInCents: Int
) {

    // Appends a keypad entry: a single digit 0-9, or 10 / 100 to append one / two zeros.
    fun add(other: Money): Money {
        // The entry's value picks the branch: with 12 cents, entry 5 gives 125, entry 10 gives
        // 120, and entry 100 gives 1200.
        return when (other.get()) {
            in (0..9) ->
                Money((this.amountInCents * 10) + other.get())

            10 ->
                Money(this.amountInCents * 10)

            100 ->
                Money(this.amountInCents * 100)

            else -> {
                throw UnsupportedOperationException("Money value not supported: ${other.get()}")
            }
        }
    }

    fun get(): Int {
        return amountInCents
    }

    // Removes the last entered digit.
    fun subtract(): Money {
        // Integer division drops the last digit, so 125 becomes 12 and 0 stays 0.
        val newAmount = this.amountInCents / 10

        return Money(newAmount)
    }

    private fun getDollars(): Int {
        return amountInCents / 100
    }

    private fun getCents(): Int {
        return amountInCents % 100
    }

    override fun toString(): String {
        // The cents are padded to two digits, so 1205 prints as 12.05 and 1200 as 12.00.
        val cents =
            if (getCents() == 0) {
                "00"
            } else if (getCents() < 10) {
                "0".plus(getCents())
            } else {
                getCents().toString()
            }

        return getDollars().toString()
            .plus(".")
            .plus(cents)
    }
}
