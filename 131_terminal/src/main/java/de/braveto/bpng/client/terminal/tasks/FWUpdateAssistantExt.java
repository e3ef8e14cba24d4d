package de.braveto.bpng.client.terminal.tasks;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.BPDeviceType;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.firmwareupdater.worker.FWUpdateAssistant;
import de.braveto.bpng.client.ui.FWPacketParser;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.openide.util.NbBundle;

public class FWUpdateAssistantExt extends FWUpdateAssistant{
    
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
