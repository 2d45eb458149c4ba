/*
 * Empty class with no members or behavior of its own.
 */
package com.belvito.christianiataxidriver;

public class DataBindingTriggerClass {
}
