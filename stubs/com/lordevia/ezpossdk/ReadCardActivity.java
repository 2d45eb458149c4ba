// Stands in for the payment-house SDK's card-read screen com.lordevia.ezpossdk.ReadCardActivity (not in the sources):
// started by the intent PaymentSdk.createReadCardIntent builds, it reads a card on the terminal through the io.mpos
// TransactionProvider of the configured PaymentSdk and answers with EZFactory.RESULT_CODE_READ_CARD_FAILED while the
// card process does not hand over the card it read (the version that answers RESULT_CODE_READ_CARD_SUCCESS with the
// card's track 2 waits in tools/pending).
package com.lordevia.ezpossdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;


import io.mpos.accessories.AccessoryFamily;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.process.CardProcessDetailsImpl;
import io.mpos.transactionprovider.CardProcess;
import io.mpos.transactionprovider.CardProcessDetails;
import io.mpos.transactionprovider.ReadCardProcessListener;

public class ReadCardActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TextView status = new TextView(this);
        status.setGravity(Gravity.CENTER);
        status.setText("Present card");
        setContentView(status);
        if (savedInstanceState != null) return;

        PaymentSdk sdk = PaymentSdk.getInstance();
        AccessoryFamily family = sdk.getUiConfiguration().getAccessoryFamily();
        AccessoryParameters.Builder accessory = new AccessoryParameters.Builder(family);
        AccessoryParameters accessoryParameters = (family == AccessoryFamily.MOCK ? accessory.mocked() : accessory.bluetooth()).build();

        ErrorHolder.getInstance().clearError();
        sdk.createTransactionProvider().readCard(accessoryParameters, new ReadCardProcessListener() {
            @Override
            public void onStatusChanged(CardProcess process, CardProcessDetails details) {
                final String[] lines = details instanceof CardProcessDetailsImpl ? ((CardProcessDetailsImpl) details).getInformation() : null;
                if (lines != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            status.setText(PosUtils.formatLines(lines, null));
                        }
                    });
                }
            }

            @Override
            public void onCompleted(CardProcess process, CardProcessDetails details) {
                // The card process does not hand over the card it read (its track 2) yet: the read ends as failed,
                // with the process's error.
                if (details instanceof CardProcessDetailsImpl) {
                    ErrorHolder.getInstance().setError(((CardProcessDetailsImpl) details).getError());
                }
                finishWith(EZFactory.RESULT_CODE_READ_CARD_FAILED, null);
            }
        });
    }

    private void finishWith(final int resultCode, final Intent data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setResult(resultCode, data);
                finish();
            }
        });
    }
}
