/*
 * Exposes the navigation graph's payment-screen action as an argument-free NavDirections that any
 * destination in the graph can use.
 */
package com.obdatra.sdk.hips.ui;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class HipsSdkUiNavGraphDirections {
  @NonNull
  public static NavDirections actionHipsUiPaymentFragment() {
    return new ActionOnlyNavDirections(R.id.actionHipsUiPaymentFragment);
  }
}
