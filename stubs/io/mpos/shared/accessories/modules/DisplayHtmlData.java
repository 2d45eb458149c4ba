// GENERATED-STANDIN
// Stand-in for io.mpos.shared.accessories.modules.DisplayHtmlData of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.modules;


public class DisplayHtmlData {
    private String text;
    public String getText() {
        return text;
    }

    public static class Builder {
    }
}
