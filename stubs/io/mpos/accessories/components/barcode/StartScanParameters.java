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
        public Builder triggerType(BarcodeScanTriggerType triggerType) {
            parameters.triggerType = triggerType;
            return this;
        }
        public Builder mode(BarcodeScanMode scanMode) {
            parameters.scanMode = scanMode;
            return this;
        }
        public Builder beep(boolean beep) {
            parameters.beep = beep;
            return this;
        }
        public StartScanParameters build() {
            return parameters;
        }
    }
}
