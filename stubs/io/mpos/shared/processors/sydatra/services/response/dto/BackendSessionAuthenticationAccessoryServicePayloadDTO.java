// Stand-in for io.mpos.shared.processors.sydatra.services.response.dto.BackendSessionAuthenticationAccessoryServicePayloadDTO of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.processors.sydatra.services.response.dto;


public class BackendSessionAuthenticationAccessoryServicePayloadDTO {
    public BackendSessionAuthenticationAccessoryServicePayloadDTO(String serverRandomResponse, Object p1) {
    }
    public BackendSessionAuthenticationAccessoryServicePayloadDTO(Object data, Object ksn) {
    }
    protected BackendSessionAuthenticationAccessoryServicePayloadDTO() {
    }
}
