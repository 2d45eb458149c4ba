/*
 * Turns a transaction's process state into an array of localized display messages. getMessages
 * reads the type, workflow, status code, verification results and payment details from the
 * transaction, treating a null transaction as all nulls, and passes them to
 * resolveMessagesForDetails. A decline caused by failed verification is rendered by
 * VerificationTextBuilder and returned directly. Any other decline swaps the caller's message keys
 * for the localized text of the status code. buildMessages then picks the state's prompt through
 * resolvePrompt, which can switch to a signature-required variant, and fills that prompt with the
 * keys as arguments.
 */
package io.mpos.process.helpers;

import io.mpos.localization.TextUtils2;
import io.mpos.paymentdetails.PaymentDetails;
import io.mpos.payment.display.localization.VerificationTextBuilder;
import io.mpos.process.details.ProcessDetailsMapper;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.localization.LocalizationPromptParameters;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.paymentdetails.PaymentDetailsSignatureWrapper;
import io.mpos.shared.processors.sydatra.services.response.dto.serialization.TransactionStatusDetailsCodesSerializer;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.TransactionVerificationResults;
import io.mpos.transactions.TransactionWorkflowType;

public class TransactionMessageResolver {
    /**
     * Returns true only when payment details exist, require a signature, have the ON_RECEIPT
     * signature type, and the state is ACCEPTED or APPROVED; every other combination yields false.
     */
    private boolean isSignatureRequiredMessageNeeded(TransactionProcessDetailsStateDetails stateDetails, DefaultPaymentDetails paymentDetails) {
        if (paymentDetails == null || !paymentDetails.requiresSignature()) {
            return false;
        }

        PaymentDetailsSignatureWrapper paymentDetailsWrapper = new PaymentDetailsSignatureWrapper(paymentDetails);
        if (paymentDetailsWrapper.getType() != PaymentDetailsSignatureWrapper.SignatureType.ON_RECEIPT) {
            return false;
        }

        switch (stateDetails) {
            case ACCEPTED:
            case APPROVED:
                return true;
        }
        return false;
    }

    private LocalizationPrompt resolvePrompt(TransactionProcessDetailsStateDetails stateDetails, PaymentDetails paymentDetails) {
        LocalizationPrompt prompt = ProcessDetailsMapper.getPrompt(stateDetails);

        // Because of the cast, callers must pass DefaultPaymentDetails or null. A null yields
        // false in isSignatureRequiredMessageNeeded, so the mapper's prompt is kept.
        if (isSignatureRequiredMessageNeeded(stateDetails, (DefaultPaymentDetails) paymentDetails)) {
            switch (stateDetails) {
                case APPROVED:
                    prompt = LocalizationPrompt.PROVIDER_APPROVED_SIGNATURE_REQUIRED;
                    break;
                case ACCEPTED:
                    prompt = LocalizationPrompt.PROVIDER_ACCEPTED_SIGNATURE_REQUIRED;
                    break;
            }
        }
        return prompt;
    }

    private String[] resolveMessagesForDetails(TransactionProcessDetailsStateDetails stateDetails, TransactionType transactionType, TransactionWorkflowType transactionWorkflowType,
                                                TransactionStatusDetailsCodes statusCode, TransactionVerificationResults verificationResults, PaymentDetails paymentDetails, String... messageKeys) {
        if (stateDetails == TransactionProcessDetailsStateDetails.DECLINED) {
            if (statusCode == TransactionStatusDetailsCodes.DECLINED_VERIFICATION_FAILED) {
                // Verification failures return the builder's text as it is and skip buildMessages,
                // so the state prompt and the message keys play no part.
                return new VerificationTextBuilder(null, -1, null, transactionType, transactionWorkflowType, statusCode).build(verificationResults);
            }
            else {
                // For other declines the caller's keys are discarded, and the status code's
                // localized strings become the arguments to the DECLINED prompt instead.
                messageKeys = resolveMessagesForCodes(statusCode, transactionType, transactionWorkflowType);
            }
        }
        return buildMessages(messageKeys, stateDetails, transactionType, transactionWorkflowType, paymentDetails);
    }

    private String[] resolveMessagesForCodes(TransactionStatusDetailsCodes statusCode, TransactionType transactionType, TransactionWorkflowType transactionWorkflowType) {
        // The status code is serialized to a prompt string so it can be looked up as a
        // localization entry, refined by transaction type and workflow.
        String prompt = TransactionStatusDetailsCodesSerializer.getInstance().serialize(statusCode);
        return TextUtils2.getLocalizationArray(new LocalizationPromptParameters.Builder(prompt)
                .subPromptFromTransactionTypeAndWorkflowType(transactionType, transactionWorkflowType)
                .build());
    }

    private String[] buildMessages(String[] messageKeys, TransactionProcessDetailsStateDetails stateDetails, TransactionType transactionType, TransactionWorkflowType transactionWorkflowType, PaymentDetails paymentDetails) {
        LocalizationPrompt prompt = resolvePrompt(stateDetails, paymentDetails);
        // When the state has no prompt (null or NONE), this two-slot array of nulls is returned,
        // so callers still get a non-null array.
        String[] messages = new String[]{null, null};
        if (prompt != null && prompt != LocalizationPrompt.NONE) {
            // The keys are substituted as arguments first, and the resulting localized lines are
            // trimmed afterwards.
            messages = TextUtils2.trimAll(TextUtils2.getLocalizationArray(new LocalizationPromptParameters.Builder(prompt)
                    .subPromptFromTransactionTypeAndWorkflowType(transactionType, transactionWorkflowType)
                    .arguments(messageKeys)
                    .build()));
        }
        return messages;
    }

    public String[] getMessages(TransactionProcessDetailsStateDetails stateDetails, DefaultTransaction transaction, String... messageKeys) {
        // With a null transaction every derived value stays null, so no signature-required variant
        // can apply.
        TransactionType transactionType = transaction != null ? transaction.getType() : null;
        TransactionWorkflowType transactionWorkflowType = transaction != null ? transaction.getWorkflow() : null;

        TransactionStatusDetailsCodes statusCode = transaction != null ? transaction.getStatusDetails().getCode() : null;
        TransactionVerificationResults verificationResults = transaction != null ? transaction.getVerificationResults() : null;
        PaymentDetails paymentDetails = transaction != null ? transaction.getPaymentDetails() : null;

        return resolveMessagesForDetails(stateDetails, transactionType, transactionWorkflowType, statusCode, verificationResults, paymentDetails, messageKeys);
    }
}
