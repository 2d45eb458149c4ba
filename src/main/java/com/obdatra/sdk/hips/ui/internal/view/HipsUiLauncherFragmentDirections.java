/*
 * Supplies the navigation actions that lead from the launcher screen to the payment, settings,
 * settings dialog, in-progress and non-payment mag-swipe screens. Each method wraps one action id
 * in ActionOnlyNavDirections, so the target destination receives an empty argument bundle. The
 * payment action comes from the graph-level directions, so both classes resolve to the same action
 * id.
 */
package com.obdatra.sdk.hips.ui.internal.view;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obdatra.sdk.hips.ui.HipsSdkUiNavGraphDirections;
import com.obdatra.sdk.hips.ui.R;

public class HipsUiLauncherFragmentDirections {
  @NonNull
  public static NavDirections actionHipsUiLauncherFragmentToHipsUiPaymentFragment() {
    return new ActionOnlyNavDirections(R.id.action_hipsUiLauncherFragment_to_hipsUiPaymentFragment);
  }

  @NonNull
  public static NavDirections actionHipsUiLauncherFragmentToHipsUiSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_hipsUiLauncherFragment_to_hipsUiSettingsFragment);
  }

  @NonNull
  public static NavDirections actionHipsUiLauncherFragmentToHipsUiSettingsDialogScreenFragment() {
    return new ActionOnlyNavDirections(R.id.action_hipsUiLauncherFragment_to_hipsUiSettingsDialogScreenFragment);
  }

  @NonNull
  public static NavDirections actionHipsUiLauncherFragmentToHipsUiInProgressFragment() {
    return new ActionOnlyNavDirections(R.id.action_hipsUiLauncherFragment_to_hipsUiInProgressFragment);
  }

  @NonNull
  public static NavDirections actionHipsUiLauncherFragmentToHipsUiNonPaymentMagSwipeFragment() {
    return new ActionOnlyNavDirections(R.id.action_hipsUiLauncherFragment_to_hipsUiNonPaymentMagSwipeFragment);
  }

  /**
   * Delegates instead of naming its own id, so launcher code reaches the graph-wide payment action
   * through this class as well.
   */
  @NonNull
  public static NavDirections actionHipsUiPaymentFragment() {
    return HipsSdkUiNavGraphDirections.actionHipsUiPaymentFragment();
  }
}
