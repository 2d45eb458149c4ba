/*
 * Sends a receipt model to the server through PaymentManager and reflects the result in the UI.
 * Both static methods wire the same callback: onStart shows a progress dialog taken from
 * CommonUtil. onSuccess hides it, closes the send-receipt dialog, logs the response body and shows
 * a success snackbar on HomeActivity's view. onFailure hides the progress dialog, leaves the
 * send-receipt dialog open and shows a message dialog. The methods differ only in which
 * PaymentManager call they make and in their log tag.
 */
package com.belvito.christianiataxidriver.util;

import android.content.Context;
import android.util.Log;

import com.belvito.christianiataxidriver.HomeActivity;
import com.belvito.christianiataxidriver.R;
import com.belvito.christianiataxidriver.log.ErrorLogUtil;
import com.belvito.christianiataxidriver.managers.IRestResponse;
import com.belvito.christianiataxidriver.managers.PaymentManager;
import com.belvito.christianiataxidriver.models.ReceiptModel;
import com.belvito.christianiataxidriver.ui.dialogs.send_receipt_dialog.SendReceiptDialogFragment;
import com.belvito.christianiataxidriver.ui.widgets.TransparentProgressDialog;
import com.belvito.christianiataxidriver.util.common_util.SnackbarUtil;

import cz.msebera.android.httpclient.Header;

/**
 * Utility class for sending digital receipts.
 */
public class ReceiptUtil {

    /**
     * Sends the receipt through PaymentManager.sendLastReceipt and handles progress, success and
     * failure on the given context and dialog.
     */
    public static void sendLastReceipt(final Context activity, final ReceiptModel mReceiptModel,
                                       final SendReceiptDialogFragment sendReceiptDialog) {

        // The dialog is only fetched here; it is shown in onStart, so it appears once the request
        // actually begins.
        TransparentProgressDialog pg = CommonUtil.INSTANCE.getProgressDialog();

        // Each call builds its own PaymentManager, so no request state is shared between sends.
        PaymentManager paymentManager = new PaymentManager();
        paymentManager.sendLastReceipt(mReceiptModel, new IRestResponse() {
            @Override
            public void onStart() {
                super.onStart();
                pg.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                CommonUtil.INSTANCE.hideProgressDialog(pg);
                // Dismissal sits outside the try, so the send dialog closes even if decoding the
                // body or showing the snackbar throws.
                sendReceiptDialog.dismiss();
                try {
                    // Decoding a null body throws, and the exception is caught and logged, so the
                    // success snackbar is skipped.
                    Log.e("Send Last Receipt ", new String(responseBody, "UTF-8"));
                    // SnackbarUtil returns without showing anything when no activity is running or
                    // the home view is null.
                    SnackbarUtil.displaySnackbar(activity, HomeActivity.Companion.getView(), activity.getString(R.string.receipt_sent_success));
                } catch (Exception e) {
                    ErrorLogUtil.Companion.logException(e);
                }
            }

            // Only the progress dialog is hidden here; the send-receipt dialog stays open on
            // failure.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                CommonUtil.INSTANCE.hideProgressDialog(pg);

                try {
                    // A non-empty error message is shown first; the response body is used only
                    // when the message is empty or missing. A null error throws, is logged, and no
                    // dialog appears.
                    if (error.getMessage() != null && error.getMessage().length() > 0) {
                        DialogUtil.INSTANCE.showDialog(activity, "Message :" + error.getMessage(), null, true, true, false, null);
                    } else {
                        String response = new String(responseBody, "UTF-8");
                        DialogUtil.INSTANCE.showDialog(activity, "Message :" + response, null, true, true, false, null);
                    }
                } catch (Exception e) {
                    ErrorLogUtil.Companion.logException(e);
                }
            }
        });
    }


    /**
     * Same flow as sendLastReceipt but uses PaymentManager.sendReceipt for the request.
     */
    public static void sendReceipt(final Context activity, final ReceiptModel mReceiptModel,
                                   final SendReceiptDialogFragment sendReceiptDialog) {

        TransparentProgressDialog pg = CommonUtil.INSTANCE.getProgressDialog();

        PaymentManager paymentManager = new PaymentManager();
        paymentManager.sendReceipt(mReceiptModel, new IRestResponse() {
            @Override
            public void onStart() {
                super.onStart();
                pg.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                CommonUtil.INSTANCE.hideProgressDialog(pg);
                sendReceiptDialog.dismiss();

                try {
                    Log.e("Send Receipt Resoponse", new String(responseBody, "UTF-8"));
                    SnackbarUtil.displaySnackbar(activity, HomeActivity.Companion.getView(), activity.getString(R.string.receipt_sent_success));
                } catch (Exception e) {
                    ErrorLogUtil.Companion.logException(e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // As in sendLastReceipt, the send dialog is not dismissed on failure.
                CommonUtil.INSTANCE.hideProgressDialog(pg);

                try {
                    // A non-empty error message takes priority over the body, and a null error
                    // throws and is caught below, so no dialog appears.
                    if (error.getMessage() != null && error.getMessage().length() > 0) {
                        DialogUtil.INSTANCE.showDialog(activity, "Message :" + error.getMessage(), null, true, true, false, null);
                    } else {
                        String response = new String(responseBody, "UTF-8");
                        DialogUtil.INSTANCE.showDialog(activity, "Message :" + response, null, true, true, false, null);
                    }
                } catch (Exception e) {
                    ErrorLogUtil.Companion.logException(e);
                }
            }
        });
    }

}
