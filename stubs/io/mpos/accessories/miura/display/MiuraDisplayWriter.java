// Stand-in for io.mpos.accessories.miura.display.MiuraDisplayWriter of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.miura.display;

import io.mpos.accessories.components.interaction.InteractionPrompt;

public class MiuraDisplayWriter {
    private int totalSize;
    public MiuraDisplayWriter(Object p0) {
    }
    protected MiuraDisplayWriter() {
    }
    /** The prompt lines to show: the given prompt keys, else the keys of the prompt. */
    public static int[] getPromptIndexes(InteractionPrompt p0, int[] p1, boolean p2) {
        if (p1 != null) {
            return p1;
        }
        return p0 != null ? getPromptKeys(p0) : null;
    }
    /** The key of a prompt in the terminal's prompt table: its place in the prompt list. */
    public static int[] getPromptKeys(InteractionPrompt p0) {
        return new int[]{p0.ordinal()};
    }
    public void setTotalSize(int p0) {
        this.totalSize = p0;
    }
}
