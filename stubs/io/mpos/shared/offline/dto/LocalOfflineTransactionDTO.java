// GENERATED-STANDIN
// Stand-in for io.mpos.shared.offline.dto.LocalOfflineTransactionDTO of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.offline.dto;


public class LocalOfflineTransactionDTO {
}
