/*
 * Sorts firmware validation results into lists of failing devices keyed by failure category.
 * validateFWPacketStati walks every FirmwareDeviceBundle of every firmware file and files a device
 * under the first of the extraction, hardware, update and license checks it fails. Bundles passing
 * those four then go through the downgrade and config checks. Empty categories are finally
 * dropped, so the caller gets only categories that hold devices.
 */
package de.braveto.bpng.client.firmwareupdater.worker;

import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.fwupdatemanager.IFirmwareUpdateManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FWUpdateAssistant {

    /**
     * OK is never filled by the validation; it serves as the no-error value and is stripped from
     * the result.
     */
    public enum FWPacketStatusValidationResult {
        OK,

        FILE_EXTRACTION_NOK, NO_UPDATE_LICENSE, HARDWARE_NOK,

        UPDATE_NOT_POSSIBLE, DOWNGRADE_NOT_POSSIBLE, MAX_DOWNGRADE_VERSION_REACHED,

        CONFIG_NOT_CONVERTABLE
    }

    /**
     * The File keys only group the bundles and are not inspected. A device is added once per
     * failing bundle, so a device listed under two files can appear twice in a list. An empty
     * result means every bundle passed.
     */
    public static Map<FWPacketStatusValidationResult, List<OnlineLoggerInfo>> validateFWPacketStati(
            Map<File, Set<FirmwareDeviceBundle>> statiMap, IFirmwareUpdateManager manager) {

        final Map<FWPacketStatusValidationResult, List<OnlineLoggerInfo>> errorMap
                = new HashMap<FWPacketStatusValidationResult, List<OnlineLoggerInfo>>();
        // Every category except OK gets a list up front, so the loop can call get(...).add without
        // null checks.
        errorMap.put(FWPacketStatusValidationResult.FILE_EXTRACTION_NOK, new ArrayList<OnlineLoggerInfo>());
        errorMap.put(FWPacketStatusValidationResult.HARDWARE_NOK, new ArrayList<OnlineLoggerInfo>());
        errorMap.put(FWPacketStatusValidationResult.UPDATE_NOT_POSSIBLE, new ArrayList<OnlineLoggerInfo>());
        errorMap.put(FWPacketStatusValidationResult.NO_UPDATE_LICENSE, new ArrayList<OnlineLoggerInfo>());
        errorMap.put(FWPacketStatusValidationResult.DOWNGRADE_NOT_POSSIBLE, new ArrayList<OnlineLoggerInfo>());
        errorMap.put(FWPacketStatusValidationResult.MAX_DOWNGRADE_VERSION_REACHED, new ArrayList<OnlineLoggerInfo>());
        errorMap.put(FWPacketStatusValidationResult.CONFIG_NOT_CONVERTABLE, new ArrayList<OnlineLoggerInfo>());
        for (Map.Entry<File, Set<FirmwareDeviceBundle>> entry : statiMap.entrySet()) {
            for (FirmwareDeviceBundle status : entry.getValue()) {
                // These four checks stop at the first failure via continue, so a bundle lands in
                // at most one of these four categories.
                if (!status.isFileExtractionOk()) {
                    errorMap.get(FWPacketStatusValidationResult.FILE_EXTRACTION_NOK).add(status.getDevice());
                    continue;
                }
                if (!status.isHardwareCompatible()) {
                    errorMap.get(FWPacketStatusValidationResult.HARDWARE_NOK).add(status.getDevice());
                    continue;
                }
                if (!status.isUpdatePossible()) {
                    errorMap.get(FWPacketStatusValidationResult.UPDATE_NOT_POSSIBLE).add(status.getDevice());
                    continue;
                }
                if (!status.isUpdateLicenseAvailable()) {
                    errorMap.get(FWPacketStatusValidationResult.NO_UPDATE_LICENSE).add(status.getDevice());
                    continue;
                }
                // There is no continue after the downgrade check: a bundle with
                // DOWNGRADE_NOT_POSSIBLE and a non-convertable config is added to both lists,
                // while DOWNGRADE_POSSIBLE adds nothing here.
                switch (status.getDowngradeAbility()) {
                    case DOWNGRADE_NOT_POSSIBLE:
                        errorMap.get(FWPacketStatusValidationResult.DOWNGRADE_NOT_POSSIBLE).add(status.getDevice());
                        break;
                    case MAX_DOWNGRADE_VERSION_REACHED:
                        errorMap.get(FWPacketStatusValidationResult.MAX_DOWNGRADE_VERSION_REACHED).add(status.
                                getDevice());
                        break;
                    default:
                        break;
                }
                if (!status.isConfigVersionConvertable()) {
                    errorMap.get(FWPacketStatusValidationResult.CONFIG_NOT_CONVERTABLE).add(status.getDevice());
                    continue;
                }
            }
        }
        // Removing OK has no effect since it was never put; empty lists are removed so every
        // remaining key has at least one device.
        for (FWPacketStatusValidationResult result : FWPacketStatusValidationResult.values()) {
            if (result.equals(FWPacketStatusValidationResult.OK) || errorMap.get(result).isEmpty()) {
                errorMap.remove(result);
            }
        }
        return errorMap;
    }

}
