/*
 * Produces localized display lines for payment prompts from LocalizationServer, applying one fixed
 * set of settings (line width, locale, transaction type and workflow) to every lookup. Single
 * prompts are localized directly. Lists of prompts are each flattened to one line, joined with
 * commas, and inserted as arguments into a required and an optional statement. The combined
 * sentence is then embedded into the centered text for the stored status-details codes.
 * MotoResultLocalizer reuses both the prompt lookup and the stored codes.
 */
package io.mpos.payment.display.localization;

import io.mpos.localization.TextUtils2;
import io.mpos.accessories.AccessoryType;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.localization.LocalizationPromptParameters;
import io.mpos.shared.localization.LocalizationServer;
import io.mpos.shared.processors.sydatra.services.response.dto.serialization.TransactionStatusDetailsCodesSerializer;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.TransactionWorkflowType;

import java.util.List;
import java.util.Locale;

class PromptLocalizer {

    /**
     * Separator between prompts in a list and between paired statement lines.
     */
    final String listSeparator = ", ";
    final String spaceSeparator = " ";
    final String emptyString = "";

    /**
     * These settings are fixed at construction and applied to every LocalizationPromptParameters
     * built here, so all lookups of one instance share them.
     */
    final Locale locale;
    final AccessoryType accessoryType;
    final int lineWidth;
    final TransactionType transactionType;
    final TransactionWorkflowType workflowType;
    /**
     * Read by localizeCombinedPrompts and directly by MotoResultLocalizer; localizeStatusDetails
     * itself takes its codes as a parameter.
     */
    final TransactionStatusDetailsCodes statusDetailsCodes;

    public PromptLocalizer(final AccessoryType accessoryType, final int lineWidth, final Locale locale, final TransactionType transactionType, final TransactionWorkflowType workflowType, final TransactionStatusDetailsCodes statusDetailsCodes) {
        this.accessoryType = accessoryType;
        this.lineWidth = lineWidth;
        this.locale = locale;
        this.transactionType = transactionType;
        this.workflowType = workflowType;
        this.statusDetailsCodes = statusDetailsCodes;
    }

    /**
     * The arguments are passed through to the localized text, and the sub-prompt is selected from
     * the stored transaction and workflow types.
     */
    String[] localizePrompt(final LocalizationPrompt prompt, final String... arguments) {
        return LocalizationServer.getInstance().getLocalizationArray(new LocalizationPromptParameters.Builder(prompt)
                .lineWidth(lineWidth).locale(locale).subPromptFromTransactionTypeAndWorkflowType(transactionType, workflowType)
                .arguments(arguments).build());
    }

    /**
     * The codes are serialized to a string that serves as the prompt key, and the lookup returns
     * centered lines rather than plain ones.
     */
    String[] localizeStatusDetails(final TransactionStatusDetailsCodes statusDetailsCodes, final String... arguments) {
        final String statusString = TransactionStatusDetailsCodesSerializer.getInstance().serialize(statusDetailsCodes);
        return LocalizationServer.getInstance().getCenteredLocalizationArray(new LocalizationPromptParameters.Builder(statusString)
                .lineWidth(lineWidth).locale(locale).subPromptFromTransactionTypeAndWorkflowType(transactionType, workflowType)
                .arguments(arguments).build());
    }

    /**
     * Returns one string per prompt in the same order, and an empty list gives an empty array. A
     * prompt with no localized line aborts the whole call with IllegalArgumentException.
     */
    String[] localizePromptLists(final List<LocalizationPrompt> prompts) {
        final String[] localizedPromptLists = new String[prompts.size()];
        for (int i = 0; i < prompts.size(); i++) {
            final LocalizationPrompt prompt = prompts.get(i);
            final String[] localization = localizePrompt(prompt);
            if ((localization == null) || (localization.length == 0)) {
                throw new IllegalArgumentException(String.format("No '%s' prompt found. ", prompt));
            }

            // remove all trailing and leading white spaces
            for (int j = 0; j < localization.length; j++) {
                localization[j] = localization[j].trim();
            }

            // Each prompt's lines are trimmed and concatenated with a single space. For example,
            // ["Insert ", " card"] gives "Insert card".
            localizedPromptLists[i] = TextUtils2.join(spaceSeparator, localization);
        }
        return localizedPromptLists;
    }

    /**
     * Worked example: required prompts localizing to "PIN" and "Signature" give "PIN, Signature",
     * which becomes the argument of requiredPrompt; the optional list is handled the same way.
     * combinePromptResults keeps the statements that apply, their lines are joined with spaces
     * into one sentence, and that sentence becomes the argument of the status-details text for the
     * stored codes.
     */
    String[] localizeCombinedPrompts(final List<LocalizationPrompt> requiredPromptLists, final List<LocalizationPrompt> optionalPromptLists, final LocalizationPrompt requiredPrompt, final LocalizationPrompt optionalPrompt) {
        final String requiredPromptList = TextUtils2.join(listSeparator, localizePromptLists(requiredPromptLists));
        final String optionalPromptList = TextUtils2.join(listSeparator, localizePromptLists(optionalPromptLists));

        final String[] requiredStatement = localizePrompt(requiredPrompt, requiredPromptList);
        final String[] optionalStatement = localizePrompt(optionalPrompt, optionalPromptList);

        final String[] combinedStatement = combinePromptResults(requiredPromptLists, optionalPromptLists, requiredStatement, optionalStatement);
        final String statementsAsStringLine = TextUtils2.join(spaceSeparator, combinedStatement);

        return localizeStatusDetails(statusDetailsCodes, statementsAsStringLine);
    }

    // Joins both statements when both lists have prompts, otherwise returns the statement of the non-empty list.
    String[] combinePromptResults(final List<LocalizationPrompt> requiredPromptLists, final List<LocalizationPrompt> optionalPromptLists, final String[] requiredStatement, final String[] optionalStatement) {
        if(requiredPromptLists.size() > 0 && optionalPromptLists.size() > 0) {
            return TextUtils2.joinPairs(requiredStatement, optionalStatement, listSeparator);
        }
        if(requiredPromptLists.size() > 0 ) {
            return requiredStatement;
        }
        if(optionalPromptLists.size() > 0 ) {
            return optionalStatement;
        }
        // With both lists empty, a single empty string is returned, so the caller still has one
        // element to join and pass on.
        return new String[] {emptyString};
    }
}
