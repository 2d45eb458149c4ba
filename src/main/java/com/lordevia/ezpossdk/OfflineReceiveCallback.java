/*
 * Receives the converted offline transactions found by a query, before any upload starts.
 */
package com.lordevia.ezpossdk;

import com.lordevia.ezcorelib.eezee.model.OfflineTransaction;

import java.util.List;

interface OfflineReceiveCallback {
    void onReceiveOfflineTransactions(List<OfflineTransaction> offlineTransactions);
}
