// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.miura.display.MiuraDisplayWriter of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.miura.display;

import io.mpos.accessories.components.interaction.InteractionPrompt;

public class MiuraDisplayWriter {
    private int totalSize;
    public MiuraDisplayWriter(Object p0) {
    }
    protected MiuraDisplayWriter() {
    }
    public static Object getPromptIndexes(InteractionPrompt p0, int[] p1, boolean p2) {
        return null;
    }
    public static Object getPromptKeys(InteractionPrompt p0) {
        return null;
    }
    public void setTotalSize(int p0) {
        this.totalSize = p0;
    }
}
