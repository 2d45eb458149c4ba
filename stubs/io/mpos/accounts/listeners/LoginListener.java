// Stand-in for io.mpos.accounts.listeners.LoginListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accounts.listeners;

import io.mpos.errors.MposError;

public class LoginListener {
    public void onLoginFailure(String username, MposError error) {
    }
    public void onLoginSuccessful(String username, String loginToken, String userId) {
    }
}
