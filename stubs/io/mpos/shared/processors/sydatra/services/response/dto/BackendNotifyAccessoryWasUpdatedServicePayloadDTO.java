// Stand-in for io.mpos.shared.processors.sydatra.services.response.dto.BackendNotifyAccessoryWasUpdatedServicePayloadDTO of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.processors.sydatra.services.response.dto;


public class BackendNotifyAccessoryWasUpdatedServicePayloadDTO {
    public BackendNotifyAccessoryWasUpdatedServicePayloadDTO(EncryptionInformationDTO encryptionInformationDTO, ComponentInformationDTO componentInformationDTO, ComponentInformationDTO kernelComponentInformationDTO, ComponentInformationDTO emvComponentInformationDTO) {
    }
    protected BackendNotifyAccessoryWasUpdatedServicePayloadDTO() {
    }

    public static class ComponentInformationDTO {
    }

    public static class EncryptionInformationDTO {
    }
}
