// Stand-in for io.mpos.shared.offline.dto.LocalOfflineTransactionDTO of the card-payment SDK core (not in the sources): an offline
// transaction as it is stored.
package io.mpos.shared.offline.dto;

import io.mpos.shared.transactions.DefaultTransaction;

public class LocalOfflineTransactionDTO {
    private final DefaultTransaction transaction;
    public LocalOfflineTransactionDTO(DefaultTransaction transaction) {
        this.transaction = transaction;
    }
    public DefaultTransaction getTransaction() {
        return transaction;
    }
}
