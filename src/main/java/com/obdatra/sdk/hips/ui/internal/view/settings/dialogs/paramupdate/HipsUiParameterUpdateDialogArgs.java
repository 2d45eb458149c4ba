/*
 * Holds the parameter-update dialog's single Serializable argument and moves it into and out of a
 * Bundle under the key "paramUpdateBundle".
 */
package com.obdatra.sdk.hips.ui.internal.view.settings.dialogs.paramupdate;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;
import com.obdatra.sdk.core.internal.model.ParamUpdateBundle;

/**
 * Arguments of the parameter-update dialog (navigation graph argument "paramUpdateBundle", required).
 */
public class HipsUiParameterUpdateDialogArgs implements NavArgs {
  private final ParamUpdateBundle paramUpdateBundle;

  public HipsUiParameterUpdateDialogArgs(@NonNull ParamUpdateBundle paramUpdateBundle) {
    this.paramUpdateBundle = paramUpdateBundle;
  }

  @NonNull
  public static HipsUiParameterUpdateDialogArgs fromBundle(@NonNull Bundle bundle) {
    // Lets the Bundle find the SDK's ParamUpdateBundle class when it reads the serialized value.
    bundle.setClassLoader(HipsUiParameterUpdateDialogArgs.class.getClassLoader());
    ParamUpdateBundle value = (ParamUpdateBundle) bundle.getSerializable("paramUpdateBundle");
    // A missing key and a stored null both throw, so the dialog never gets a null bundle.
    if (value == null) {
      throw new IllegalArgumentException("Required argument \"paramUpdateBundle\" is missing or null");
    }
    return new HipsUiParameterUpdateDialogArgs(value);
  }

  @NonNull
  public ParamUpdateBundle getParamUpdateBundle() {
    return paramUpdateBundle;
  }

  @NonNull
  public Bundle toBundle() {
    Bundle result = new Bundle();
    // Uses the key fromBundle reads, so fromBundle(toBundle()) gives back the same bundle.
    result.putSerializable("paramUpdateBundle", paramUpdateBundle);
    return result;
  }
}
