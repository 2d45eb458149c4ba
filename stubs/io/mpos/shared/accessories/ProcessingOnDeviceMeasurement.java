// GENERATED-STANDIN
// Stand-in for io.mpos.shared.accessories.ProcessingOnDeviceMeasurement of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories;

import io.mpos.shared.accessories.modules.AbstractCardProcessingModule.EmvErrorType;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule.FallbackStatus;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.Transaction;

public class ProcessingOnDeviceMeasurement {
    public static Object informationFromEmvError(DefaultTransaction p0, EmvErrorType p1, FallbackStatus p2) {
        return null;
    }
    public static void reportBegin(Profiler p0) {
    }
    public static void reportEnd(Profiler p0, String p1) {
    }
    public static void reportEnd(Profiler p0, String p1, Transaction p2) {
    }
    public static void reportEndWithError(Profiler p0, Object p1) {
    }
    public static void reportEndWithError(Profiler p0, Object p1, Object p2) {
    }
}
