// Stands in for the payment-house SDK's payment screen com.lordevia.ezpossdk.TransactionActivity (not in the sources):
// started by the intents PaymentSdk.createTransactionIntent / createRefundIntent build, it registers the transaction with
// the pay hub (TphServices), runs it on the card terminal through an io.mpos TransactionProvider made from the intent's
// acquirer credentials, reports the acquirer's id back to the hub and answers with the EZFactory result code and the
// EZField result extras the caller reads.
package com.lordevia.ezpossdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordevia.ezcorelib.eezee.services.TphServices;
import com.lordevia.ezcorelib.eezee.utils.ServerDateUtils;
import com.lordevia.ezpossdk.api.EZField;

import io.mpos.Mpos;
import io.mpos.accessories.AccessoryFamily;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.errors.MposError;
import io.mpos.paymentdetails.ApplicationInformation;
import io.mpos.provider.ProviderMode;
import io.mpos.transactionprovider.TransactionProcess;
import io.mpos.transactionprovider.TransactionProcessDetails;
import io.mpos.transactionprovider.TransactionProcessWithRegistrationListener;
import io.mpos.transactionprovider.TransactionProvider;
import io.mpos.transactions.Currency;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionWorkflowType;
import io.mpos.transactions.parameters.TransactionParameters;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

public class TransactionActivity extends Activity {

    private static final String EXTRA = "com.lordevia.ezmpossdk.sydatra.TransactionActivity.";

    private TextView status;
    private ImageView schemeLogo;

    private String tphTransactionId;
    private String subject;
    private boolean isRefund;
    private BigDecimal baseAmount;
    private BigDecimal surchargeAmount;
    private Currency currency;
    private boolean signatureOnReceipt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        schemeLogo = new ImageView(this);
        status = new TextView(this);
        status.setGravity(Gravity.CENTER);
        root.addView(schemeLogo);
        root.addView(status);
        setContentView(root);
        if (savedInstanceState != null) return;

        Intent intent = getIntent();
        tphTransactionId = intent.getStringExtra(EXTRA + "TPH_TRANSACTION_ID");
        subject = intent.getStringExtra(EXTRA + "SUBJECT");
        isRefund = intent.getBooleanExtra(EXTRA + "IS_REFUND", false);
        ErrorHolder.getInstance().clearError();

        if (isRefund) {
            status.setText("Refunding…");
            runOnTerminal(new TransactionParameters.Builder()
                    .refund(intent.getStringExtra(EXTRA + "TRANSACTION_IDENTIFIER"))
                    .subject(subject)
                    .customIdentifier(intent.getStringExtra(EXTRA + "CUSTOM_IDENTIFIER") + "-" + tphTransactionId)
                    .build());
            return;
        }

        baseAmount = (BigDecimal) intent.getSerializableExtra(EXTRA + "BASE_AMOUNT");
        surchargeAmount = (BigDecimal) intent.getSerializableExtra(EXTRA + "SURCHARGE_AMOUNT");
        final BigDecimal totalAmount = (BigDecimal) intent.getSerializableExtra(EXTRA + "TOTAL_AMOUNT");
        currency = (Currency) intent.getSerializableExtra(EXTRA + "CURRENCY");
        status.setText(PosUtils.formatAmount(currency, totalAmount));

        // The hub learns of the charge first; the terminal is asked only once the hub holds it.
        TphServices.getsInstance().cardTransactionRequest(baseAmount.doubleValue(), surchargeAmount.doubleValue(), 0,
                false, 0, 0, currency.name(), tphTransactionId, null, subject).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    finishWith(EZFactory.RESULT_CODE_FAILED, null);
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        runOnTerminal(new TransactionParameters.Builder()
                                .charge(totalAmount, currency)
                                .workflow(TransactionWorkflowType.POS)
                                .subject(subject)
                                .customIdentifier(getIntent().getStringExtra(EXTRA + "CUSTOM_IDENTIFIER") + "-" + tphTransactionId)
                                .build());
                    }
                });
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Timber.d(t);
                finishWith(EZFactory.RESULT_CODE_FAILED, null);
            }
        });
    }

    private void runOnTerminal(TransactionParameters parameters) {
        Intent intent = getIntent();
        TransactionProvider provider = Mpos.createTransactionProvider(getApplicationContext(),
                (ProviderMode) intent.getSerializableExtra(EXTRA + "PROVIDER_MODE"),
                intent.getStringExtra(EXTRA + "ACQ_MERCHANT_ID"),
                intent.getStringExtra(EXTRA + "ACQ_MERCHANT_SECRET"));
        if (isRefund) {
            // A refund of an earlier transaction needs no card: the terminal is not asked.
            provider.amendTransaction(parameters, new Progress());
            return;
        }
        AccessoryFamily family = (AccessoryFamily) intent.getSerializableExtra(EXTRA + "ACCESSORY_FAMILY");
        AccessoryParameters.Builder accessory = new AccessoryParameters.Builder(family);
        AccessoryParameters accessoryParameters = (family == AccessoryFamily.MOCK ? accessory.mocked() : accessory.bluetooth()).build();
        provider.startTransaction(parameters, accessoryParameters, new Progress());
    }

    /** What the transaction process reports and asks for while it runs. */
    private class Progress implements TransactionProcessWithRegistrationListener {
        @Override
        public void onRegistered(TransactionProcess process, Transaction transaction) {
        }

        @Override
        public void onStatusChanged(TransactionProcess process, Transaction transaction, TransactionProcessDetails details) {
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
        public void onCustomerSignatureRequired(TransactionProcess process, Transaction transaction) {
            // This screen has no signature pad: the customer signs the printed receipt.
            signatureOnReceipt = true;
            process.continueWithCustomerSignatureOnReceipt();
        }

        @Override
        public void onCustomerVerificationRequired(final TransactionProcess process, Transaction transaction) {
            ask("Has the customer shown a valid ID?", new String[]{"Yes", "No"}, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    process.continueWithCustomerIdentityVerified(which == 0);
                }
            });
        }

        @Override
        public void onApplicationSelectionRequired(TransactionProcess process, Transaction transaction, List<ApplicationInformation> applications) {
            // The card's applications come in its order of priority: the first is taken.
            process.continueWithSelectedApplication(applications.get(0));
        }

        @Override
        public void onDccSelectionRequired(TransactionProcess process, Transaction transaction, Object dccInformation) {
            // The charge stays in the merchant's currency.
            process.continueDccSelectionWithOriginalAmount();
        }

        @Override
        public void onCompleted(TransactionProcess process, Transaction transaction, TransactionProcessDetails details) {
            onTerminalCompleted(transaction, details);
        }
    }

    private void ask(final String title, final String[] choices, final DialogInterface.OnClickListener answer) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(TransactionActivity.this).setTitle(title).setCancelable(false)
                        .setItems(choices, answer).show();
            }
        });
    }

    private void onTerminalCompleted(final Transaction transaction, TransactionProcessDetails details) {
        if (transaction == null || transaction.getStatus() != TransactionStatus.APPROVED) {
            MposError error = details == null ? null : details.getError();
            ErrorHolder.getInstance().setError(error);
            if (!isRefund) TphServices.getsInstance().cancelTransaction(tphTransactionId).enqueue(ignore());
            finishWith(EZFactory.RESULT_CODE_FAILED, null);
            return;
        }
        if (transaction.getPaymentDetails() != null) {
            final int logo = PosUtils.getSchemeLogo(transaction.getPaymentDetails().getScheme());
            if (logo != -1) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        schemeLogo.setImageResource(logo);
                    }
                });
            }
        }

        Call<ResponseBody> report = isRefund
                ? TphServices.getsInstance().refundCardTransaction(tphTransactionId, transaction.getIdentifier(),
                        getIntent().getStringExtra(EXTRA + "TRANSACTION_IDENTIFIER"), subject)
                : TphServices.getsInstance().finishCardTransaction(tphTransactionId, transaction.getIdentifier());
        report.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The terminal has taken the money either way; a hub that failed to record it is only logged.
                if (!response.isSuccessful()) Timber.d("Pay hub did not record %s: %d", tphTransactionId, response.code());
                finishWith(EZFactory.RESULT_CODE_APPROVED, resultExtras(transaction));
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Timber.d(t);
                finishWith(EZFactory.RESULT_CODE_APPROVED, resultExtras(transaction));
            }
        });
    }

    private Intent resultExtras(Transaction transaction) {
        Intent data = new Intent();
        BigDecimal amount = transaction.getAmount();
        data.putExtra(EZField.RESULT_EXTRA_TRANSACTION_TYPE,
                String.valueOf(isRefund ? EZField.TRANSACTION_TYPE_REFUND : EZField.TRANSACTION_TYPE_CHARGE));
        data.putExtra(EZField.RESULT_EXTRA_TRANSACTION_AMOUNT, amount == null ? null : amount.toPlainString());
        Currency transactionCurrency = transaction.getCurrency() != null ? transaction.getCurrency() : currency;
        data.putExtra(EZField.RESULT_EXTRA_TRANSACTION_CURRENCY, transactionCurrency == null ? null : transactionCurrency.name());
        data.putExtra(EZField.RESULT_EXTRA_TRANSACTION_TIMESTAMP, ServerDateUtils.serverDate(new Date()));
        data.putExtra(EZField.RESULT_EXTRA_TRANSACTION_TPH_TID, tphTransactionId);
        data.putExtra(EZField.RESULT_EXTRA_TRANSACTION_ACQ_TID, transaction.getIdentifier());
        data.putExtra(EZField.RESULT_EXTRA_TRANSACTION_TERMINAL_ID, getIntent().getStringExtra(EXTRA + "BUNDLE_EXTRA_TERMINAL_ID"));
        data.putExtra(EZField.RESULT_EXTRA_TRANSACTION_MERCHANT_ID, getIntent().getStringExtra(EXTRA + "MERCHANT_ID"));
        data.putExtra(EZField.RESULT_EXTRA_TRANSACTION_SALES_LOCATION, getIntent().getStringExtra(EXTRA + "BUNDLE_EXTRA_SALES_LOCATION_ID"));
        data.putExtra(EZField.RESULT_EXTRA_TRANSACTION_COMMENTS, subject);
        data.putExtra(EZField.RESULT_EXTRA_SIGNATURE_ON_RECEIPT_REQUIRED, signatureOnReceipt);
        if (!isRefund && amount != null) {
            data.putExtra(EZField.RESULT_EXTRA_BASE_AMOUNT, baseAmount.toPlainString());
            data.putExtra(EZField.RESULT_EXTRA_SURCHARGE_AMOUNT, surchargeAmount.toPlainString());
            // Whatever the terminal charged beyond base and surcharge is the tip.
            data.putExtra(EZField.RESULT_EXTRA_EXTRA_AMOUNT, amount.subtract(baseAmount).subtract(surchargeAmount).toPlainString());
        }
        if (transaction.getPaymentDetails() != null) {
            if (transaction.getPaymentDetails().getScheme() != null) {
                data.putExtra(EZField.RESULT_EXTRA_TRANSACTION_CARD_TYPE, transaction.getPaymentDetails().getScheme().name());
            }
            if (transaction.getPaymentDetails().getSource() != null) {
                data.putExtra(EZField.RESULT_EXTRA_TRANSACTION_ENTRY_MODE, transaction.getPaymentDetails().getSource().name());
            }
            if (transaction.getPaymentDetails().getCustomerVerification() != null) {
                data.putExtra(EZField.RESULT_EXTRA_TRANSACTION_VERIFICATION_METHOD, String.valueOf(transaction.getPaymentDetails().getCustomerVerification()));
            }
        }
        return data;
    }

    // The hub's answers arrive on its client's threads: the screen ends on its own thread.
    private void finishWith(final int resultCode, final Intent data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setResult(resultCode, data);
                finish();
            }
        });
    }

    private static Callback<ResponseBody> ignore() {
        return new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        };
    }
}
