// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.miura.prompts.MiuraDisplayWriter of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.miura.prompts;

import io.mpos.accessories.components.interaction.InteractionPrompt;

public class MiuraDisplayWriter {
    public static Object getPromptKeys(InteractionPrompt p0) {
        return null;
    }
}
