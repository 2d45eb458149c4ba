// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.miura.util.MiuraDisplayWriter of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.miura.util;

import io.mpos.accessories.components.interaction.InteractionPrompt;

public class MiuraDisplayWriter {
    public static Object getPromptIndexes(InteractionPrompt p0, int[] p1, boolean p2) {
        return null;
    }
}
