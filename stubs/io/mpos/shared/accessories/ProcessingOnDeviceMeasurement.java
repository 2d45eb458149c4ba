// Stand-in for io.mpos.shared.accessories.ProcessingOnDeviceMeasurement of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories;

import io.mpos.shared.accessories.modules.AbstractCardProcessingModule.EmvErrorType;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule.FallbackStatus;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.Transaction;

/**
 * Profiling reports whose methods have empty bodies in this stub; informationFromEmvError returns
 * null.
 */
public class ProcessingOnDeviceMeasurement {
    public static Object informationFromEmvError(DefaultTransaction transaction, EmvErrorType emvErrorType, FallbackStatus fallbackStatus) {
        return null;
    }
    public static void reportBegin(Profiler profiler) {
    }
    public static void reportEnd(Profiler profiler, String outcome) {
    }
    public static void reportEnd(Profiler profiler, String outcome, Transaction transaction) {
    }
    public static void reportEndWithError(Profiler profiler, Object information) {
    }
    public static void reportEndWithError(Profiler profiler, Object outcome, Object transaction) {
    }
}
