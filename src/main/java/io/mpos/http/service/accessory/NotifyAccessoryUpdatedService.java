/*
 * Tells the backend that an accessory was updated by posting its bootloader, kernel, firmware and
 * encryption details. The constructor converts each part of AccessoryInfo to a DTO once, and send
 * reuses that fixed payload.
 */
package io.mpos.http.service.accessory;

import io.mpos.accessory.update.AccessoryInfo;
import io.mpos.internal.processing.EndpointProvider;
import io.mpos.http.service.HttpServiceListener;
import io.mpos.http.service.MerchantAuthenticatedService;
import io.mpos.platform.DeviceInformation;
import io.mpos.provider.ProviderOptions;
import io.mpos.shared.processors.sydatra.services.response.DTOConversionHelper;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendDataStatusResponseDTO;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendNotifyAccessoryWasUpdatedServicePayloadDTO;

public class NotifyAccessoryUpdatedService extends MerchantAuthenticatedService {

    /**
     * Final and built in the constructor, so the accessory state is captured at construction, not
     * when send is called.
     */
    private final BackendNotifyAccessoryWasUpdatedServicePayloadDTO payload;

    public NotifyAccessoryUpdatedService(DeviceInformation   deviceInformation,
                                         EndpointProvider    endpointProvider,
                                         ProviderOptions     providerOption,
                                         String              accessoryIdentifier,
                                         AccessoryInfo accessoryInfo) {
        super(deviceInformation, endpointProvider, providerOption);

        // POSTed to, with accessoryIdentifier set below so the X-Accessory-Id header goes out too.
        setEndPoint("readers/" + accessoryIdentifier + "/updates");

        // The same component DTO type carries the bootloader, kernel and firmware data.
        BackendNotifyAccessoryWasUpdatedServicePayloadDTO.ComponentInformationDTO componentInformationDTO;
        BackendNotifyAccessoryWasUpdatedServicePayloadDTO.ComponentInformationDTO kernelComponentInformationDTO;
        BackendNotifyAccessoryWasUpdatedServicePayloadDTO.ComponentInformationDTO emvComponentInformationDTO;

        BackendNotifyAccessoryWasUpdatedServicePayloadDTO.EncryptionInformationDTO encryptionInformationDTO;

        DTOConversionHelper dtoHelper = new DTOConversionHelper();

        // The bootloader goes in the general component slot, the kernel in its own slot, and
        // firmware information in the EMV slot.
        componentInformationDTO = dtoHelper.createComponentInformationDTOFromComponentInformation(accessoryInfo.getBootloaderInformation());
        kernelComponentInformationDTO = dtoHelper.createComponentInformationDTOFromComponentInformation(accessoryInfo.getKernelInformation());
        emvComponentInformationDTO = dtoHelper.createComponentInformationDTOFromComponentInformation(accessoryInfo.getFirmwareInformation());

        encryptionInformationDTO = dtoHelper.createEncryptionInformationDTOFromEncryptionInformation(accessoryInfo.getEncryptionInformation());

        // Argument order is encryption, then bootloader, kernel, EMV firmware; swapping two
        // component DTOs would still compile, because they share one type.
        payload = new BackendNotifyAccessoryWasUpdatedServicePayloadDTO(encryptionInformationDTO, componentInformationDTO, kernelComponentInformationDTO, emvComponentInformationDTO);
        this.accessoryIdentifier = accessoryIdentifier;

    }

    /**
     * Posts the prebuilt payload and reads a data-and-status response.
     */
    public void send(HttpServiceListener httpServiceListener) {
        this.httpServiceListener = httpServiceListener;
        String url = createServiceUrl();

        postJson(url, payload, BackendDataStatusResponseDTO.class);
    }
}
