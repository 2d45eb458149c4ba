// Stand-in for io.mpos.accounts.listeners.PasswordResetRequestListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accounts.listeners;

import io.mpos.errors.MposError;

public class PasswordResetRequestListener {
    public void onPasswordResetRequestFailure(String username, MposError error) {
    }
    public void onPasswordResetRequestSuccessful(String username) {
    }
}
