// Stand-in for io.mpos.shared.accessories.modules.DisplayHtmlData of the card-payment SDK core (not in the sources): the lines an
// accessory shows, with an optional footer.
package io.mpos.shared.accessories.modules;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DisplayHtmlData {
    private final String[] text;
    private DisplayHtmlData(String[] text) {
        this.text = text;
    }
    public String[] getText() {
        return text;
    }

    public static class Builder {
        private final String[] lines;
        private String footerText;
        public Builder(String[] lines) {
            this.lines = lines != null ? lines : new String[0];
        }
        public Builder setFooterText(String footerText) {
            this.footerText = footerText;
            return this;
        }
        public DisplayHtmlData build() {
            List<String> all = new ArrayList<>(Arrays.asList(lines));
            if (footerText != null) {
                all.add(footerText);
            }
            return new DisplayHtmlData(all.toArray(new String[0]));
        }
    }
}
