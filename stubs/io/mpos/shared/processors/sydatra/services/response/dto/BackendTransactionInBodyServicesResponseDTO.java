// GENERATED-STANDIN
// Stand-in for io.mpos.shared.processors.sydatra.services.response.dto.BackendTransactionInBodyServicesResponseDTO of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.processors.sydatra.services.response.dto;


public class BackendTransactionInBodyServicesResponseDTO {
    private Object data;
    private Object embedded;
    public Object getData() {
        return data;
    }
    public Object getEmbedded() {
        return embedded;
    }
}
