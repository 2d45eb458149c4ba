/*
 * Declares an empty class that holds no state and defines no behavior.
 */
package com.belvito.christianiataxidriver.util;

public class MultiCustomer {
}
