package de.braveto.bpng.client.configmanager.files;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.BPDeviceType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ConfigFileInfoCollection {

    /**
     * Logger.
     */
    private static final Logger LOG = Logger.getLogger(ConfigFileInfoCollection.class.getName());

    /**
     * List of the available configurations.
     */
    private final ArrayList<ConfigFileInfo> configFileInfoList = new ArrayList<>();
    /**
     * The device type, determined on first request.
     */
    private BPDeviceType deviceType = null;

    /**
     * Get the configuration list.
     *
     * @return As List of ConfigFileInfo, not possible to modify by the user
     */
    List<ConfigFileInfo> getConfigFileInfoList() {
        // Callers get a read-only view of the live list, so entries added later through
        // addConfigFileInfo are visible through it.
        return Collections.unmodifiableList(configFileInfoList);
    }

    /**
     * Get the Instance of a given @ConfigFileType.
     *
     * @param type Given @ConfigFileType
     * @return Instance as string, empty if the type is not found
     */
    public String getSchemaInstance(ConfigFileType type) {
        // Only the first entry with a matching type counts. An unknown type and a matching entry
        // with an empty instance both give an empty string.
        String schemaInstance = "";
        for (ConfigFileInfo info : configFileInfoList) {
            if (info.getConfigType() == type) {
                schemaInstance = info.getSchemaInstance();
                break;
            }
        }
        return schemaInstance;
    }

    /**
     * Get the Schema of a given @ConfigFileType.
     *
     * @param type Given @ConfigFileType
     * @return Schema as string, empty if the type is not found
     */
    public String getSchema(ConfigFileType type) {
        // Like getSchemaInstance, the first match wins and the empty string means either no match
        // or an empty schema.
        String schema = "";
        for (ConfigFileInfo info : configFileInfoList) {
            if (info.getConfigType() == type) {
                schema = info.getSchema();
                break;
            }
        }
        return schema;
    }

    /**
     * Get the features of the given collection which are missing in this one.
     *
     * @param targetConfigFile Given @ConfigFileInfoCollection
     * @return list of missing Features
     */
    public List<ConfigFileInfo> getMissingFeaturesInCurrent(ConfigFileInfoCollection targetConfigFile) {
        // Only one direction is checked: entries present here but absent in the target are not
        // reported. Duplicates in the target are added once for each occurrence.
        List<ConfigFileInfo> result = new ArrayList<>();

        for (int i = 0; i < targetConfigFile.configFileInfoList.size(); i++) {
            if (!configFileInfoList.contains(targetConfigFile.configFileInfoList.get(i))) {
                result.add(targetConfigFile.configFileInfoList.get(i));
            }
        }

        return result;
    }

    /**
     * Compare this {@link ConfigFileInfoCollection} with the given one.
     *
     * @param fwConfigOnWriting the other {@link ConfigFileInfoCollection}
     * @return a list of {@link ConfigFileInfo} objects, which are in one of the collections, but not in the other
     */
    public ArrayList<ConfigFileInfo> getMissingFeatures(ConfigFileInfoCollection fwConfigOnWriting) {

        // Entries of the given collection that are missing here come first, followed by entries of
        // this collection missing there. Presence is decided by contains, that is by
        // ConfigFileInfo.equals, not only by config type.
        ArrayList<ConfigFileInfo> fileInfoArray = new ArrayList<>();

        for (int i = 0; i < fwConfigOnWriting.configFileInfoList.size(); i++) {
            if (!configFileInfoList.contains(fwConfigOnWriting.configFileInfoList.get(i))) {
                fileInfoArray.add(fwConfigOnWriting.configFileInfoList.get(i));
            }
        }

        for (int i = 0; i < configFileInfoList.size(); i++) {
            if (!fwConfigOnWriting.configFileInfoList.contains(configFileInfoList.get(i))) {
                fileInfoArray.add(configFileInfoList.get(i));
            }
        }

        return fileInfoArray;
    }

    /**
     * Compare this {@link ConfigFileInfoCollection} with the given one.
     *
     * @param fwConfigOnWriting the other {@link ConfigFileInfoCollection}
     * @return true, if all objects in both, the {@link ConfigFileInfoCollection} and the given one, exists in both.
     */
    public boolean compare(ConfigFileInfoCollection fwConfigOnWriting) {
        // Each loop stops at its first mismatch, so at most one missing entry per direction is
        // logged; the second loop still runs when the first already failed.
        boolean retVal = true;
        for (int i = 0; i < fwConfigOnWriting.configFileInfoList.size(); i++) {
            if (!configFileInfoList.contains(fwConfigOnWriting.configFileInfoList.get(i))) {
                LOG.log(Level.INFO,
                        "compare: Entry <{0}> not found in FirmwareConfiguration.xml file, Client: false   Logger: true",
                        fwConfigOnWriting.configFileInfoList.get(i).getConfigTypeAsString());
                retVal = false;
                break;
            }
        }
        for (int i = 0; i < configFileInfoList.size(); i++) {
            if (!fwConfigOnWriting.configFileInfoList.contains(configFileInfoList.get(i))) {
                LOG.log(Level.INFO,
                        "compare: Entry <{0}> not found in FirmwareConfiguration.xml file, Client: true   Logger: false",
                        configFileInfoList.get(i).getConfigTypeAsString());
                retVal = false;
                break;
            }
        }
        return retVal;
    }

    /**
     * Add a <code>ConfigFileInfo</code> entry to the list.
     *
     * @param configFileInfo The <code>ConfigFileInfo</code> entity to add
     */
    void addConfigFileInfo(ConfigFileInfo configFileInfo) {
        // No duplicate check is made; the same config type can be present twice, and lookups then
        // only see the first entry.
        configFileInfoList.add(configFileInfo);
    }

    /**
     * Check, if a given @ConfigType is active.
     *
     * @param type The given @ConfigType
     * @return True if the feature is contained in this collection, otherwise false
     */
    public boolean isFeatureActive(ConfigFileType type) {
        boolean retVal = false;
        for (ConfigFileInfo info : configFileInfoList) {
            if (info.getConfigType() == type) {
                retVal = true;
                break;
            }
        }

        return retVal;
    }

    /**
     * Convert the @ConfigFileInfoCollection into a String.
     *
     * @return List of FeatureNames, each followed by a white space
     */
    public String getLogString() {
        // Every name, including the last, is followed by a space, so a non-empty result ends in a
        // trailing blank and an empty collection yields "".
        StringBuilder clientFWConfig = new StringBuilder();
        for (ConfigFileInfo info : configFileInfoList) {

            clientFWConfig.append(info.getConfigTypeAsString());
            clientFWConfig.append(' ');
        }
        return clientFWConfig.toString();
    }

    /**
     * Get the device type.<br>
     *
     * @return the {@link BPDeviceType}
     */
    public BPDeviceType getDeviceType() {
        // The result is cached after the first call; entries added later through addConfigFileInfo
        // do not change it. On an empty list the type becomes BP_2_V1X.
        if (deviceType == null) {
            analyzeDeviceType();
        }

        return deviceType;
    }

    /**
     * Analyze the device type from the contained config types.
     */
    private void analyzeDeviceType() {

        // init
        boolean fpgaEFound = false;
        boolean fpgaABCOrOEMFound = false;

        // iterate through the config
        for (ConfigFileInfo info : configFileInfoList) {
            // The first MINI-type entry decides the result immediately, so later entries cannot
            // turn a MINI device into any other type.
            switch (info.getConfigType()) {
                case CFT_FPGA_MINI1: // these indicate the MINI device
                case CFT_FPGA_MINI2: // these indicate the MINI device
                case CFT_FPGA_MINI3: // these indicate the MINI device
                case CFT_FPGA_MINI4: // these indicate the MINI device
                case CFT_FPGA_MINI_MOST150: // these indicate the MINI device
                case CFT_FPGA_MINI_FLEXRAY: // these indicate the MINI device
                    deviceType = BPDeviceType.BP_MINI;
                    return;
                case CFT_CAN_FPGAB:
                case CFT_CAN_FPGAC:
                case CFT_LIN_UART:
                case CFT_OEM0:
                case CFT_OEM1:
                    fpgaABCOrOEMFound = true;
                    break;
                case CFT_ETHERNET_FPGA:
                    fpgaEFound = true;
                    break;
                default:
                    break;
            }
        }

        // now analyze the stuff
        if (fpgaABCOrOEMFound && fpgaEFound) { // FPGA A/B/C or OEM together with the ethernet FPGA: BP2V2X device
            deviceType = BPDeviceType.BP_2_V2X;
        } else if (!fpgaABCOrOEMFound && fpgaEFound) { // only the ethernet FPGA: treated as MINI device
            deviceType = BPDeviceType.BP_MINI;
        } else { // otherwise BPDeviceType.BP_2_V1X

            deviceType = BPDeviceType.BP_2_V1X;
        }
    }
}
