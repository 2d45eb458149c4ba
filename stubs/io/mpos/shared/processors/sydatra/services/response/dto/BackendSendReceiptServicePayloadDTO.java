// Stand-in for io.mpos.shared.processors.sydatra.services.response.dto.BackendSendReceiptServicePayloadDTO of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.processors.sydatra.services.response.dto;


public class BackendSendReceiptServicePayloadDTO {
    public BackendSendReceiptServicePayloadDTO(String recipient) {
    }
    protected BackendSendReceiptServicePayloadDTO() {
    }
}
