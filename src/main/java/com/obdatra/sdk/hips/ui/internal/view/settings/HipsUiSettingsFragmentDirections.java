/*
 * Builds the navigation actions that leave the settings screen: four dialogs, a device-selection
 * screen and the graph-wide payment action. Actions without data return ActionOnlyNavDirections.
 * The activation and parameter-update dialogs get nested NavDirections classes, each holding one
 * required bundle. Those classes keep the value in a map under its argument name and check it is
 * non-null on every constructor or setter write. They turn it into a Bundle entry under the same
 * key only when getArguments is called. The receiving side reads that key back, as
 * HipsUiActivationDialogArgs.fromBundle does for the activation bundle.
 */
package com.obdatra.sdk.hips.ui.internal.view.settings;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obdatra.sdk.core.internal.model.ActivationBundle;
import com.obdatra.sdk.core.internal.model.ParamUpdateBundle;
import com.obdatra.sdk.hips.ui.HipsSdkUiNavGraphDirections;
import com.obdatra.sdk.hips.ui.R;

import java.io.Serializable;
import java.util.HashMap;

public class HipsUiSettingsFragmentDirections {
  /**
   * The activation data must be given up front because the dialog's argument has no default; a
   * null value throws IllegalArgumentException from the constructor.
   */
  @NonNull
  public static ActionHipsUiSettingsFragmentToHipsUiActivationDialog actionHipsUiSettingsFragmentToHipsUiActivationDialog(
      @NonNull ActivationBundle activationBundle) {
    return new ActionHipsUiSettingsFragmentToHipsUiActivationDialog(activationBundle);
  }

  @NonNull
  public static NavDirections actionHipsUiSettingsFragmentToHipsUiForgetDeviceDialog() {
    return new ActionOnlyNavDirections(R.id.action_hipsUiSettingsFragment_to_hipsUiForgetDeviceDialog);
  }

  @NonNull
  public static NavDirections actionHipsUiSettingsFragmentToHipsUiInjectKeysDialog() {
    return new ActionOnlyNavDirections(R.id.action_hipsUiSettingsFragment_to_hipsUiInjectKeysDialog);
  }

  @NonNull
  public static NavDirections actionHipsUiSettingsFragmentToHipsUiSelectDeviceFragment() {
    return new ActionOnlyNavDirections(R.id.action_hipsUiSettingsFragment_to_hipsUiSelectDeviceFragment);
  }

  @NonNull
  public static ActionHipsUiSettingsFragmentToHipsUiParameterUpdateDialog actionHipsUiSettingsFragmentToHipsUiParameterUpdateDialog(
      @NonNull ParamUpdateBundle paramUpdateBundle) {
    return new ActionHipsUiSettingsFragmentToHipsUiParameterUpdateDialog(paramUpdateBundle);
  }

  @NonNull
  public static NavDirections actionHipsUiPaymentFragment() {
    return HipsSdkUiNavGraphDirections.actionHipsUiPaymentFragment();
  }

  /**
   * Directions to the activation dialog that carry one ActivationBundle; an instance can be
   * changed later through setActivationBundle and compares by value.
   */
  public static class ActionHipsUiSettingsFragmentToHipsUiActivationDialog implements NavDirections {
    /**
     * Holds the argument under the key "activationBundle", the same key the Bundle entry and the
     * dialog's args reader use; only the constructor and setter check for null.
     */
    public final HashMap arguments = new HashMap();

    public ActionHipsUiSettingsFragmentToHipsUiActivationDialog(
        @NonNull ActivationBundle activationBundle) {
      // Refusing null here matters because HipsUiActivationDialogArgs.fromBundle throws on a null
      // activationBundle when the dialog reads its arguments.
      if (activationBundle == null) {
        throw new IllegalArgumentException("Argument \"activationBundle\" is marked as non-null but was passed a null value.");
      }
      arguments.put("activationBundle", activationBundle);
    }

    @NonNull
    public ActionHipsUiSettingsFragmentToHipsUiActivationDialog setActivationBundle(
        @NonNull ActivationBundle activationBundle) {
      if (activationBundle == null) {
        throw new IllegalArgumentException("Argument \"activationBundle\" is marked as non-null but was passed a null value.");
      }
      arguments.put("activationBundle", activationBundle);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The entry is written only when the key is present, so an empty map yields an empty Bundle.
      if (arguments.containsKey("activationBundle")) {
        ActivationBundle activationBundle = (ActivationBundle) arguments.get("activationBundle");
        // The writer is picked from the declared type, not the runtime object: a Parcelable type
        // goes through putParcelable and a Serializable one through putSerializable. A type that
        // is neither makes this call throw UnsupportedOperationException. A null value also takes
        // the putParcelable path and stores a null entry.
        if (Parcelable.class.isAssignableFrom(ActivationBundle.class) || activationBundle == null) {
          __result.putParcelable("activationBundle", Parcelable.class.cast(activationBundle));
        } else if (Serializable.class.isAssignableFrom(ActivationBundle.class)) {
          __result.putSerializable("activationBundle", Serializable.class.cast(activationBundle));
        } else {
          throw new UnsupportedOperationException(ActivationBundle.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_hipsUiSettingsFragment_to_hipsUiActivationDialog;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActivationBundle getActivationBundle() {
      // If the public map holds an object of another type under this key, the cast throws
      // ClassCastException.
      return (ActivationBundle) arguments.get("activationBundle");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHipsUiSettingsFragmentToHipsUiActivationDialog that = (ActionHipsUiSettingsFragmentToHipsUiActivationDialog) object;
      // Two actions are equal only when both have or both lack the key, hold equal bundles (null
      // matching null) and share the action id.
      if (arguments.containsKey("activationBundle") != that.arguments.containsKey("activationBundle")) {
        return false;
      }
      if (getActivationBundle() != null ? !getActivationBundle().equals(that.getActivationBundle()) : that.getActivationBundle() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Starts from 1, so for a bundle hashing to h and action id A the hash is 31 * (31 + h) + A
      // = 961 + 31h + A, or 961 + A when the bundle is null; int overflow wraps silently.
      result = 31 * result + (getActivationBundle() != null ? getActivationBundle().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHipsUiSettingsFragmentToHipsUiActivationDialog(actionId=" + getActionId() + "){"
          + "activationBundle=" + getActivationBundle()
          + "}";
    }
  }

  /**
   * Has the same structure as the activation action but carries a ParamUpdateBundle under the key
   * "paramUpdateBundle" to the parameter-update dialog.
   */
  public static class ActionHipsUiSettingsFragmentToHipsUiParameterUpdateDialog implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ActionHipsUiSettingsFragmentToHipsUiParameterUpdateDialog(
        @NonNull ParamUpdateBundle paramUpdateBundle) {
      // Null is refused both here and in setParamUpdateBundle, so a value put through these two
      // paths is never null.
      if (paramUpdateBundle == null) {
        throw new IllegalArgumentException("Argument \"paramUpdateBundle\" is marked as non-null but was passed a null value.");
      }
      arguments.put("paramUpdateBundle", paramUpdateBundle);
    }

    @NonNull
    public ActionHipsUiSettingsFragmentToHipsUiParameterUpdateDialog setParamUpdateBundle(
        @NonNull ParamUpdateBundle paramUpdateBundle) {
      if (paramUpdateBundle == null) {
        throw new IllegalArgumentException("Argument \"paramUpdateBundle\" is marked as non-null but was passed a null value.");
      }
      arguments.put("paramUpdateBundle", paramUpdateBundle);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("paramUpdateBundle")) {
        ParamUpdateBundle paramUpdateBundle = (ParamUpdateBundle) arguments.get("paramUpdateBundle");
        // Chooses putParcelable or putSerializable from ParamUpdateBundle's declared type. A type
        // implementing neither throws UnsupportedOperationException when getArguments runs, not at
        // construction.
        if (Parcelable.class.isAssignableFrom(ParamUpdateBundle.class) || paramUpdateBundle == null) {
          __result.putParcelable("paramUpdateBundle", Parcelable.class.cast(paramUpdateBundle));
        } else if (Serializable.class.isAssignableFrom(ParamUpdateBundle.class)) {
          __result.putSerializable("paramUpdateBundle", Serializable.class.cast(paramUpdateBundle));
        } else {
          throw new UnsupportedOperationException(ParamUpdateBundle.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_hipsUiSettingsFragment_to_hipsUiParameterUpdateDialog;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ParamUpdateBundle getParamUpdateBundle() {
      return (ParamUpdateBundle) arguments.get("paramUpdateBundle");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHipsUiSettingsFragmentToHipsUiParameterUpdateDialog that = (ActionHipsUiSettingsFragmentToHipsUiParameterUpdateDialog) object;
      if (arguments.containsKey("paramUpdateBundle") != that.arguments.containsKey("paramUpdateBundle")) {
        return false;
      }
      // The value comparison relies on ParamUpdateBundle.equals; if that type keeps identity
      // equality, only actions sharing the same instance are equal.
      if (getParamUpdateBundle() != null ? !getParamUpdateBundle().equals(that.getParamUpdateBundle()) : that.getParamUpdateBundle() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Hashes the bundle and the action id, the same values equals compares, so equal actions
      // always get equal hashes.
      result = 31 * result + (getParamUpdateBundle() != null ? getParamUpdateBundle().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHipsUiSettingsFragmentToHipsUiParameterUpdateDialog(actionId=" + getActionId() + "){"
          + "paramUpdateBundle=" + getParamUpdateBundle()
          + "}";
    }
  }
}
