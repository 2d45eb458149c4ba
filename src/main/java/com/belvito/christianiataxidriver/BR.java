/*
 * Holds the binding-property id table; only the catch-all id 0 exists.
 */
package com.belvito.christianiataxidriver;

public class BR {
  public static final int _all = 0;
}
