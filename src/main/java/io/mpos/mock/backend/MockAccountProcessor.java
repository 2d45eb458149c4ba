/*
 * Stands in for the account backend: login and password reset ignore all their inputs and report
 * success on a bolts background thread, with login returning fixed mock merchant credentials.
 */
package io.mpos.mock.backend;

import bolts.Task;

import io.mpos.provider.ProviderMode;
import io.mpos.shared.processors.AbstractAccountProcessor;
import io.mpos.shared.processors.listener.AccountProcessorLoginListener;
import io.mpos.shared.processors.listener.AccountProcessorPasswordResetRequestListener;

public class MockAccountProcessor extends AbstractAccountProcessor {


    /**
     * The mode is ignored and no state is kept, so every instance behaves the same.
     */
    public MockAccountProcessor(ProviderMode mode) {
    }

    private static Object notifyLoginSuccess(AccountProcessorLoginListener listener) throws Exception {
        listener.success("mock-merchantIdentifier", "mock-merchantSecretKey");
        return null;
    }

    private static Object notifyPasswordResetSuccess(AccountProcessorPasswordResetRequestListener listener) throws Exception {
        listener.success();
        return null;
    }

    @Override
    public void login(String applicationIdentifier, String username, String password, AccountProcessorLoginListener listener) {
        Task.callInBackground(() -> notifyLoginSuccess(listener));
    }

    @Override
    public void requestPasswordReset(String merchantIdentifierParameter, String identifierParameter, AccountProcessorPasswordResetRequestListener listener) {
        Task.callInBackground(() -> notifyPasswordResetSuccess(listener));
    }

}
