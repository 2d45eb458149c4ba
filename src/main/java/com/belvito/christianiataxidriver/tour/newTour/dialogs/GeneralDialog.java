package com.belvito.christianiataxidriver.tour.newTour.dialogs;

import androidx.fragment.app.DialogFragment;

/**
 * Every dialog of the app extends this class. The dialog's name is the screen name its taps are
 * recorded under (read from Kotlin as {@code dialogName}).
 */
public class GeneralDialog extends DialogFragment {

    public String getDialogName() {
        return getClass().getSimpleName();
    }
}
