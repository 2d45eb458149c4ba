// Stand-in for io.mpos.accessories.miura.display.MiuraDisplayWriter of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.miura.display;

import io.mpos.accessories.components.interaction.InteractionPrompt;

public class MiuraDisplayWriter {
    private int totalSize;
    public MiuraDisplayWriter(Object lineWidth) {
    }
    protected MiuraDisplayWriter() {
    }
    /** The prompt lines to show: the given prompt keys, else the keys of the prompt. */
    public static int[] getPromptIndexes(InteractionPrompt prompt, int[] promptIndexes, boolean displayAmount) {
        if (promptIndexes != null) {
            return promptIndexes;
        }
        return prompt != null ? getPromptKeys(prompt) : null;
    }
    /** The key of a prompt in the terminal's prompt table: its place in the prompt list. */
    public static int[] getPromptKeys(InteractionPrompt prompt) {
        return new int[]{prompt.ordinal()};
    }
    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }
}
