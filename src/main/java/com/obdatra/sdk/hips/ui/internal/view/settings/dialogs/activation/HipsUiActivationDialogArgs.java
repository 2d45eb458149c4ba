/*
 * Carries the activation dialog's single required ActivationBundle argument between a Bundle and
 * typed code. fromBundle reads and validates the Bundle the dialog receives, and toBundle writes
 * the map back out under the same key. Builder assembles an instance from scratch or copies one,
 * then build hands over its map. Every route keeps the value under "activationBundle", the key the
 * settings-screen action writes.
 */
package com.obdatra.sdk.hips.ui.internal.view.settings.dialogs.activation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.obdatra.sdk.core.internal.model.ActivationBundle;

import java.io.Serializable;
import java.util.HashMap;

public class HipsUiActivationDialogArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  public HipsUiActivationDialogArgs() {
  }

  /**
   * Copies the given map's entries, so later changes to the source map, such as a Builder setter
   * called after build, leave this instance unchanged; the ActivationBundle object itself is
   * shared.
   */
  public HipsUiActivationDialogArgs(HashMap argumentsMap) {
    arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static HipsUiActivationDialogArgs fromBundle(@NonNull Bundle bundle) {
    HipsUiActivationDialogArgs __result = new HipsUiActivationDialogArgs();
    // Sets this class's loader on the Bundle so that reading a parcelled ActivationBundle back can
    // resolve its class.
    bundle.setClassLoader(HipsUiActivationDialogArgs.class.getClassLoader());
    if (bundle.containsKey("activationBundle")) {
      ActivationBundle activationBundle;
      // Reads through the untyped get when the declared type is Parcelable or Serializable, and
      // throws UnsupportedOperationException otherwise. A stored value of another type makes the
      // cast throw ClassCastException.
      if (Parcelable.class.isAssignableFrom(ActivationBundle.class) || Serializable.class.isAssignableFrom(ActivationBundle.class)) {
        activationBundle = (ActivationBundle) bundle.get("activationBundle");
      } else {
        throw new UnsupportedOperationException(ActivationBundle.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but null is rejected just like a missing key, both with
      // IllegalArgumentException, so a successful result always holds a non-null bundle.
      if (activationBundle == null) {
        throw new IllegalArgumentException("Argument \"activationBundle\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("activationBundle", activationBundle);
    } else {
      throw new IllegalArgumentException("Required argument \"activationBundle\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ActivationBundle getActivationBundle() {
    return (ActivationBundle) arguments.get("activationBundle");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("activationBundle")) {
      ActivationBundle activationBundle = (ActivationBundle) arguments.get("activationBundle");
      // Mirrors the action's getArguments, with the declared type picking putParcelable or
      // putSerializable. For a present non-null value, fromBundle(toBundle()) therefore gives args
      // equal to the original.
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
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    HipsUiActivationDialogArgs that = (HipsUiActivationDialogArgs) object;
    // Equality needs the same key presence and equal bundles; unlike the navigation action, there
    // is no action id to compare.
    if (arguments.containsKey("activationBundle") != that.arguments.containsKey("activationBundle")) {
      return false;
    }
    if (getActivationBundle() != null ? !getActivationBundle().equals(that.getActivationBundle()) : that.getActivationBundle() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For a bundle hashing to h the result is 31 + h, and it is 31 when the bundle is null.
    result = 31 * result + (getActivationBundle() != null ? getActivationBundle().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "HipsUiActivationDialogArgs{"
        + "activationBundle=" + getActivationBundle()
        + "}";
  }

  /**
   * Builds args either from a required bundle or by copying another instance's map, and lets the
   * bundle be replaced before build.
   */
  public static class Builder {
    public final HashMap arguments = new HashMap();

    public Builder(@NonNull HipsUiActivationDialogArgs original) {
      // Copies the entries, so setters on this builder never change the original instance.
      arguments.putAll(original.arguments);
    }

    public Builder(@NonNull ActivationBundle activationBundle) {
      if (activationBundle == null) {
        throw new IllegalArgumentException("Argument \"activationBundle\" is marked as non-null but was passed a null value.");
      }
      arguments.put("activationBundle", activationBundle);
    }

    @NonNull
    public HipsUiActivationDialogArgs build() {
      // Each call copies the current map into a new, independent instance, so build can be called
      // more than once.
      HipsUiActivationDialogArgs result = new HipsUiActivationDialogArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setActivationBundle(@NonNull ActivationBundle activationBundle) {
      if (activationBundle == null) {
        throw new IllegalArgumentException("Argument \"activationBundle\" is marked as non-null but was passed a null value.");
      }
      arguments.put("activationBundle", activationBundle);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActivationBundle getActivationBundle() {
      return (ActivationBundle) arguments.get("activationBundle");
    }
  }
}
