// Stand-in for the Hips SDK's Room DAO declarations (its own source is not bundled); their generated _Impl classes are in the SDK's sources.
package com.obdatra.sdk.core.internal.database.dao

import com.obdatra.sdk.core.internal.model.OfflineBatchLocal
import com.obdatra.sdk.core.internal.model.ReversalTransactionsLocal

internal abstract class OfflineBatchDao : BaseDao<OfflineBatchLocal>() {
    abstract fun getBatch(): List<OfflineBatchLocal>
    abstract fun deleteAll(batch: List<OfflineBatchLocal>)
}

internal abstract class ReversalTransactionsDao : BaseDao<ReversalTransactionsLocal>() {
    abstract fun getTransactions(): List<ReversalTransactionsLocal>
    abstract fun deleteAll(transactions: List<ReversalTransactionsLocal>)
}
