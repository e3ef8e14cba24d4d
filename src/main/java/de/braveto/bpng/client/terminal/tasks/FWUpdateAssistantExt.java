package de.braveto.bpng.client.terminal.tasks;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.BPDeviceType;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.firmwareupdater.worker.FWUpdateAssistant;
import de.braveto.bpng.client.firmwareupdater.worker.FirmwareDeviceBundle;
import de.braveto.bpng.client.fwupdatemanager.IFirmwareUpdateManager;
import de.braveto.bpng.client.ui.FWPacketParser;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.ws.Holder;

import org.openide.util.NbBundle;

public class FWUpdateAssistantExt extends FWUpdateAssistant{

    /**
     * Validates the firmware bundles and reduces the result to the first failed check, in the
     * order of FWPacketStatusValidationResult, as a terminal task reports only one error.
     * @param statiMap the bundles of each firmware file
     * @param manager the firmware update manager
     * @param failedOne gets the first device that failed that check; unchanged when all are OK
     * @return the first failed check, or OK
     */
    static FWPacketStatusValidationResult validateFWPacketStati(Map<File, Set<FirmwareDeviceBundle>> statiMap,
            IFirmwareUpdateManager manager, Holder<OnlineLoggerInfo> failedOne) {
        Map<FWPacketStatusValidationResult, List<OnlineLoggerInfo>> errorMap = validateFWPacketStati(statiMap, manager);
        for (FWPacketStatusValidationResult result : FWPacketStatusValidationResult.values()) {
            List<OnlineLoggerInfo> devices = errorMap.get(result);
            if (devices != null && !devices.isEmpty()) {
                failedOne.value = devices.get(0);
                return result;
            }
        }
        return FWPacketStatusValidationResult.OK;
    }
    
    /**
     * Checks that a FW file is given for the BPDeviceType of each logger. If loggers of different
     * device types are present, the FW files must have equal versions.
     * @param loggerUnit List of logger 
     * @param fwMap Map of given FW files
     * @param errorMsgs List to append occured error messages
     * @return true when assignment correct and version compatible, false when error.
     */
    static boolean checkFWFileAssignement(LoggerUnit loggerUnit, Map<BPDeviceType, File> fwMap, List<String> errorMsgs) {
        // get the present device types and check the FW files
        Set<BPDeviceType> deviceTypes = new HashSet<>();

        for (OnlineLoggerInfo oli : loggerUnit) {
            BPDeviceType deviceType = oli.getDeviceType();
            deviceTypes.add(deviceType);
            // Is device type covered?
            if (!fwMap.containsKey(deviceType)) {
                errorMsgs.add(NbBundle.getMessage(FWUpdateAssistantExt.class, "FWUpdateAssistant.ErrorMessage.noFWFileSpecified", deviceType));
                return false;
            }

            File checkFile = fwMap.get(deviceType);
            // Assumes the map holds no null file for a present key; otherwise this throws.
            if (!checkFile.exists()) {
                errorMsgs.add(NbBundle.getMessage(FWUpdateAssistantExt.class, "FWUpdateAssistant.ErrorMessage.FileNotFound"));
                errorMsgs.add(checkFile.getAbsolutePath());
                return false;
            }
        }

        if (deviceTypes.size() > 1) {
            Set<TMVersionNumber> fwVersions = new HashSet<>();
            FWPacketParser parser;
            Iterator<BPDeviceType> iter = deviceTypes.iterator();
            while (iter.hasNext()) {
                File file = fwMap.get(iter.next());
                parser = new FWPacketParser();
                parser.setFilePath(file.getAbsolutePath());
                parser.read();
                TMVersionNumber ver = parser.getVersion();

                // Files whose version cannot be read are ignored, so they never cause a mismatch.
                // If no version is read at all, the check passes.
                if (ver != null) {
                    fwVersions.add(ver);
                }
            }
            if (fwVersions.size() > 1) {
                errorMsgs.add(NbBundle.getMessage(FWUpdateAssistantExt.class, "FWUpdateAssistant.ErrorMessage.tslNeedEqualFWVersions"));
                return false;
            }
        }
        return true;
    }
}
