/*
 * Builds the NavDirections for the settings dialog screen's two dialog actions. Both factories
 * create the private Action class, which pairs the action's resource id with one Serializable
 * argument under its key. Each key must equal the argument name its destination reads;
 * "paramUpdateBundle", for example, is the key HipsUiParameterUpdateDialogArgs.fromBundle looks
 * up.
 */
package com.obdatra.sdk.hips.ui.internal.view.settingsdialogscreen;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;
import com.obdatra.sdk.core.internal.model.ActivationBundle;
import com.obdatra.sdk.core.internal.model.ParamUpdateBundle;
import com.obdatra.sdk.hips.ui.R;
import java.io.Serializable;

/**
 * Navigation actions of the settings dialog screen: to the activation dialog and to the parameter-update dialog,
 * each carrying its bundle as the destination's required argument.
 */
public class HipsUiSettingsDialogScreenFragmentDirections {
  /**
   * Only the static factories are used; instances are never created.
   */
  private HipsUiSettingsDialogScreenFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionHipsUiSettingsDialogScreenFragmentToHipsUiActivationDialog(@NonNull ActivationBundle activationBundle) {
    return new Action(R.id.action_hipsUiSettingsDialogScreenFragment_to_hipsUiActivationDialog, "activationBundle", activationBundle);
  }

  @NonNull
  public static NavDirections actionHipsUiSettingsDialogScreenFragmentToHipsUiParamUpdateDialog(@NonNull ParamUpdateBundle paramUpdateBundle) {
    return new Action(R.id.action_hipsUiSettingsDialogScreenFragment_to_hipsUiParamUpdateDialog, "paramUpdateBundle", paramUpdateBundle);
  }

  /**
   * One class serves both actions, since each carries exactly one Serializable argument.
   */
  private static final class Action implements NavDirections {
    private final int actionId;
    private final String key;
    private final Serializable value;

    Action(int actionId, String key, Serializable value) {
      // The check runs when the action is created, so a null bundle fails at the navigating call,
      // with the key in the message, and not later in the destination.
      if (value == null) {
        throw new IllegalArgumentException("Argument \"" + key + "\" is marked as non-null but was passed a null value.");
      }
      this.actionId = actionId;
      this.key = key;
      this.value = value;
    }

    @Override
    public int getActionId() {
      return actionId;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      // Each call builds a new Bundle holding only this action's key.
      Bundle result = new Bundle();
      result.putSerializable(key, value);
      return result;
    }
  }
}
