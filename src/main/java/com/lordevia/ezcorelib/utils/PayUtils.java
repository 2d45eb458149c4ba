/*
 * Reports a pending transaction when a summary exists and its result equals zero.
 */
package com.lordevia.ezcorelib.utils;

import com.lordevia.ezcorelib.eezee.model.TransactionSummary;

public class PayUtils {

    public static boolean isPendingTransactions(TransactionSummary summary) {
        return summary!= null && summary.result== 0;
    }
}
