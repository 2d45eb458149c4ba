// Stands in for the payment-house SDK's card-read screen com.lordevia.ezpossdk.ReadCardActivity (not in the sources):
// started by the intent PaymentSdk.createReadCardIntent builds, it reads a card on the terminal through the io.mpos
// TransactionProvider of the configured PaymentSdk and answers with EZFactory.RESULT_CODE_READ_CARD_SUCCESS and the
// card's track 2 and number as EZField result extras, or RESULT_CODE_READ_CARD_FAILED.
package com.lordevia.ezpossdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.lordevia.ezpossdk.api.EZField;

import io.mpos.accessories.AccessoryFamily;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.transactionprovider.CardProcess;
import io.mpos.transactionprovider.CardProcessDetails;
import io.mpos.transactionprovider.CardProcessDetailsState;
import io.mpos.transactionprovider.ReadCardProcessListener;
import io.mpos.transactions.CardDetails;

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
            public void onStatusChanged(CardProcess process, final CardProcessDetails details) {
                final String[] lines = details.getInformation();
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
                CardDetails card = process.getCardDetails();
                if (details.getState() != CardProcessDetailsState.COMPLETED || card == null) {
                    ErrorHolder.getInstance().setError(details.getError());
                    finishWith(EZFactory.RESULT_CODE_READ_CARD_FAILED, null);
                    return;
                }
                Intent data = new Intent();
                data.putExtra(EZField.RESULT_EXTRA_CARD_TRACK2, card.getTrack2());
                data.putExtra(EZField.RESULT_EXTRA_CARD_NUMBER, card.getMaskedCardNumber());
                finishWith(EZFactory.RESULT_CODE_READ_CARD_SUCCESS, data);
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
