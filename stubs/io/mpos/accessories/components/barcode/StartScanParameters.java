// Stand-in for io.mpos.accessories.components.barcode.StartScanParameters of the card-payment SDK core (not in the sources): how a
// barcode scan is started.
package io.mpos.accessories.components.barcode;

public class StartScanParameters {
    private BarcodeScanMode scanMode;
    private BarcodeScanTriggerType triggerType;
    private boolean beep;
    public BarcodeScanMode getScanMode() {
        return scanMode;
    }
    public BarcodeScanTriggerType getTriggerType() {
        return triggerType;
    }
    public boolean isBeep() {
        return beep;
    }

    public static class Builder {
        private final StartScanParameters parameters = new StartScanParameters();
        public Builder triggerType(BarcodeScanTriggerType p0) {
            parameters.triggerType = p0;
            return this;
        }
        public Builder mode(BarcodeScanMode p0) {
            parameters.scanMode = p0;
            return this;
        }
        public Builder beep(boolean p0) {
            parameters.beep = p0;
            return this;
        }
        public StartScanParameters build() {
            return parameters;
        }
    }
}
