/*
 * Implements the accessory display operations by localizing prompts through the LocalizationServer
 * singleton and sending the lines to the accessory with displayText. It also posts an
 * AccessoryDisplayedTextUpdateBusEvent on the shared bus so other components see what is shown.
 * Prompt calls go through showTransactionPromptInternal to displayPromptThenNotify and
 * displayHtmlText. Status calls go through displayTransactionStatusText, which localizes the
 * status code and feeds it into the prompt. After a successful display the listener is notified on
 * a bolts Task 50 ms later, once the bus event is posted; failures are forwarded at once.
 */
package io.mpos.payment.display;

import bolts.Task;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.displayupdate.DisplayUpdateType;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.process.ContactlessIndicatorDisplayUpdater;
import io.mpos.paymentdetails.ContactlessIndicatorState;
import io.mpos.shared.accessories.displayupdate.DefaultContactlessStatusDisplayUpdateSupport;
import io.mpos.shared.accessories.displayupdate.DefaultDisplayUpdateSupport;
import io.mpos.shared.accessories.modules.DisplayHtmlData;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.events.BusProvider;
import io.mpos.shared.events.providercomponent.AccessoryDisplayedTextUpdateBusEvent;
import io.mpos.shared.helper.Log;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.localization.LocalizationPromptParameters;
import io.mpos.shared.localization.LocalizationServer;
import io.mpos.shared.processors.sydatra.services.response.dto.serialization.TransactionStatusDetailsCodesSerializer;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.TransactionWorkflowType;

import java.util.Arrays;

public class PaymentWorkflowHelperCommon implements PaymentWorkflowHelper {

    /**
     * Only posts a LIGHTS bus event with no texts, carrying an update support built from the
     * accessory and the requested state; no displayText call is made here.
     */
    @Override
    public void displayContactlessIndicator(final PaymentAccessory paymentAccessory, ContactlessIndicatorState contactlessIndicatorState) {
        DefaultContactlessStatusDisplayUpdateSupport displayUpdateSupport = new DefaultContactlessStatusDisplayUpdateSupport(paymentAccessory, new ContactlessIndicatorDisplayUpdater(contactlessIndicatorState));
        Log.t(PaymentWorkflowHelperCommon.class.getSimpleName(), "displayContactlessIndicatorStateAndPropagateEvent: " + displayUpdateSupport.toString());
        BusProvider.getInstance().post(new AccessoryDisplayedTextUpdateBusEvent(null, DisplayUpdateType.LIGHTS, displayUpdateSupport));
    }

    @Override
    public void displayHtmlText(final PaymentAccessory paymentAccessory, DisplayHtmlData displayHtmlData, final String[] texts, final GenericOperationSuccessFailureListener<Accessory, String[]> listener) {
        paymentAccessory.displayText(displayHtmlData, new GenericOperationSuccessFailureListener<Accessory, String[]>() {
            @Override
            public void onOperationSuccess(Accessory accessory, String[] displayedTexts) {
                BusProvider.getInstance().post(new AccessoryDisplayedTextUpdateBusEvent(texts, DisplayUpdateType.TEXT, new DefaultDisplayUpdateSupport(paymentAccessory)));
                Task.delay(50).continueWith(task -> {
                    notifyListener(listener, accessory, displayedTexts, task);
                    return null;
                });
            }

            @Override
            public void onOperationFailure(Accessory accessory, MposError error) {
                listener.onOperationFailure(accessory, error);
            }

            // Ignores the delay task, and its null return is discarded by the continuation.
            private Object notifyListener(GenericOperationSuccessFailureListener<Accessory, String[]> listener, Accessory accessory, String[] displayedTexts, Task<Void> task) {
                listener.onOperationSuccess(accessory, displayedTexts);
                return null;
            }
        });
    }

    @Override
    public void showTransactionStatus(PaymentAccessory accessory, GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt> listener, LocalizationPrompt prompt, TransactionStatusDetailsCodes statusDetailsCode, TransactionType type, TransactionWorkflowType workflowType) {
        displayTransactionStatusText(accessory, listener, prompt, statusDetailsCode, type, workflowType);
    }

    @Override
    public void showTransactionStatusWithArgs(PaymentAccessory accessory, GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt> listener, LocalizationPrompt prompt, TransactionStatusDetailsCodes statusDetailsCode, TransactionType type, TransactionWorkflowType workflowType, String... args) {
        displayTransactionStatusText(accessory, listener, prompt, statusDetailsCode, type, workflowType, args);
    }

    @Override
    public void showTransactionWorkflowPrompt(PaymentAccessory accessory, GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt> listener, LocalizationPrompt prompt, TransactionType type, TransactionWorkflowType workflowType, String... args) {
        showTransactionPromptInternal(type, workflowType, accessory, prompt, listener, args);
    }

    @Override
    public void showTransactionTypePrompt(PaymentAccessory accessory, GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt> listener, LocalizationPrompt prompt, TransactionType type, String... args) {
        showTransactionPromptInternal(type, null, accessory, prompt, listener, args);
    }

    @Override
    public void showPrompt(PaymentAccessory accessory, GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt> listener, LocalizationPrompt prompt, String... args) {
        showTransactionPromptInternal(null, null, accessory, prompt, listener, args);
    }

    @Override
    public void showHtmlPrompt(PaymentAccessory accessory, LocalizationPrompt prompt, DisplayHtmlData displayHtmlData, String[] texts, GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt> listener) {
        displayPromptThenNotify(accessory, prompt, displayHtmlData, texts, listener);
    }

    /**
     * Adapts displayHtmlText's String[] listener to the caller's prompt listener, reporting the
     * accessory and prompt given here rather than those from the callback. A null accessory
     * returns without calling the listener at all.
     */
    private void displayPromptThenNotify(PaymentAccessory accessory, LocalizationPrompt prompt, DisplayHtmlData displayHtmlData, String[] texts, GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt> listener) {
        if (accessory == null) {
            return;
        }
        displayHtmlText(accessory, displayHtmlData, texts, new GenericOperationSuccessFailureListener<Accessory, String[]>() {
            @Override
            public void onOperationSuccess(Accessory displayedAccessory, String[] texts) {
                listener.onOperationSuccess(accessory, prompt);
            }

            @Override
            public void onOperationFailure(Accessory displayedAccessory, MposError error) {
                listener.onOperationFailure(accessory, error);
            }
        });
    }

    /**
     * Localizes in two stages. The serialized status code, with the accessory's settings, the
     * type/workflow sub-prompt and the caller's arguments, yields lines that become the arguments
     * of the outer prompt. The outer prompt's localization is what the accessory shows. A null
     * accessory returns before any localization and the listener is never called.
     */
    private void displayTransactionStatusText(final PaymentAccessory accessory, GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt> listener, LocalizationPrompt prompt, TransactionStatusDetailsCodes statusDetailsCode, TransactionType type, TransactionWorkflowType workflowType, String... args) {
        if (accessory == null) {
            return;
        }
        final LocalizationServer localizationServer = LocalizationServer.getInstance();
        final String serializedTransactionStatusCode = TransactionStatusDetailsCodesSerializer.getInstance().serialize(statusDetailsCode);

        final LocalizationPromptParameters parameters = new LocalizationPromptParameters.Builder(serializedTransactionStatusCode).initFromPaymentAccessory(accessory).subPromptFromTransactionTypeAndWorkflowType(type, workflowType).arguments(args).build();
        final String[] localizationArray = localizationServer.getCenteredLocalizationArray(parameters);

        final LocalizationPromptParameters parameters2 = new LocalizationPromptParameters.Builder(prompt).initFromPaymentAccessory(accessory).arguments(localizationArray).build();
        final String[] messageArray = localizationServer.getCenteredLocalizationArray(parameters2);
        final DisplayHtmlData displayHtmlData = new DisplayHtmlData.Builder(messageArray).build();
        Log.d(PaymentWorkflowHelperCommon.class.getSimpleName(), "Displaying Accessory Text: " + Arrays.toString(messageArray));

        // After a successful display the status text is localized again without accessory settings
        // or workflow type and sent through displayWorkflowText to the bus. The listener follows
        // 50 ms later with the callback's accessory, unlike displayPromptThenNotify.
        accessory.displayText(displayHtmlData, new GenericOperationSuccessFailureListener<Accessory, String[]>() {
            @Override
            public void onOperationSuccess(Accessory displayedAccessory, String[] displayedTexts) {
                final LocalizationPromptParameters parameters = new LocalizationPromptParameters.Builder(serializedTransactionStatusCode).subPromptFromTransactionTypeAndWorkflowType(type, null).arguments(args).build();
                final String[] localizationArray = localizationServer.getCenteredLocalizationArray(parameters);
                displayWorkflowText(accessory, prompt, null, type, localizationArray);

                Task.delay(50).continueWith(task -> {
                    Log.d(PaymentWorkflowHelperCommon.class.getSimpleName(), "Triggering final listener");
                    listener.onOperationSuccess(displayedAccessory, prompt);
                    return null;
                });
            }

            @Override
            public void onOperationFailure(Accessory accessory, MposError error) {
                listener.onOperationFailure(accessory, error);
            }
        });

    }

    @Override
    public void displayWorkflowText(PaymentAccessory accessory, LocalizationPrompt prompt, TransactionWorkflowType workflowType, TransactionType type, String... args) {
        String[] textToDisplay = getLocalizedTextForTransaction(type, workflowType, prompt, args);
        BusProvider.getInstance().post(new AccessoryDisplayedTextUpdateBusEvent(textToDisplay, DisplayUpdateType.TEXT, new DefaultDisplayUpdateSupport(accessory)));
    }

    /**
     * Builds two texts from the same prompt and arguments. The device text uses the accessory's
     * settings but drops the workflow type, while the bus text keeps the workflow type without
     * accessory settings. So in showTransactionWorkflowPrompt the workflow type reaches only the
     * bus event.
     */
    public void showTransactionPromptInternal(TransactionType transactionType, TransactionWorkflowType workflowType, PaymentAccessory accessory, LocalizationPrompt prompt, GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt> listener, String... args) {
        final String[] displayText = getLocalizedTextForTransaction(transactionType, workflowType, prompt, args);
        final String[] localeText = getLocalizedText(accessory, transactionType, null, prompt, args);
        DisplayHtmlData displayHtmlData = new DisplayHtmlData.Builder(localeText).build();
        displayPromptThenNotify(accessory, prompt, displayHtmlData, displayText, listener);
    }

    @Override
    public String[] getLocalizedText(PaymentAccessory paymentAccessory, TransactionType transactionType, TransactionWorkflowType workflowType, LocalizationPrompt prompt, String... args) {
        final LocalizationPromptParameters.Builder builder = new LocalizationPromptParameters.Builder(prompt).initFromPaymentAccessory(paymentAccessory).arguments(args).subPromptFromTransactionTypeAndWorkflowType(transactionType, workflowType);
        return LocalizationServer.getInstance().getCenteredLocalizationArray(builder.build());
    }

    @Override
    public String[] getLocalizedTextForTransaction(TransactionType transactionType, TransactionWorkflowType workflowType, LocalizationPrompt prompt, String... args) {
        final LocalizationPromptParameters parameters = new LocalizationPromptParameters.Builder(prompt).subPromptFromTransactionTypeAndWorkflowType(transactionType, workflowType).arguments(args).build();
        return LocalizationServer.getInstance().getCenteredLocalizationArray(parameters);
    }
}
