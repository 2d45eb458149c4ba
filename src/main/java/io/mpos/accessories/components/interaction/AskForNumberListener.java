package io.mpos.accessories.components.interaction;

import io.mpos.errors.MposError;

/**
 * Outcome of a number entry. The entered number is delivered as a String, not parsed into a
 * numeric type.
 */
public interface AskForNumberListener {

    /** Called when the interaction was aborted.
     */
    void aborted(AbortReason reason);


    /**
     * Called if the interaction failed.
     * Specific error will be provided in this case.
     */
    void failure(MposError error);

    /**
     * Called when a number was entered.
     * @param number the entered number
     */
    void success(String number);


}
