/*
 * Keeps an ordered list of ConfigFileInfo entries, each tagged with a ConfigFileType, and answers
 * lookups by type: the schema, the schema instance, and whether a type is present. Each lookup
 * scans the list and stops at the first entry with a matching type, so later entries with the same
 * type are never reached. Two collections can be compared in both directions through the entries'
 * own equals, either as a pass or fail check or as a list of every unmatched entry. Entries are
 * added only through the package-private adder.
 */
package de.braveto.bpng.client.configmanager.files;

import de.braveto.bpng.client.app.common.ConfigFileType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ConfigFileInfoCollection {
    private static final Logger LOG = Logger.getLogger(ConfigFileInfoCollection.class.getName());
    private final List<ConfigFileInfo> configFileInfoList = new ArrayList<>();

    public ConfigFileInfoCollection() {
    }

    /**
     * Returns a read-only view rather than a copy, so later additions still show through, but
     * callers cannot add or remove entries through it.
     */
    List<ConfigFileInfo> getConfigFileInfoList() {
        return Collections.unmodifiableList(this.configFileInfoList);
    }

    public String getSchemaInstance(ConfigFileType configType) {
        // An empty string, not null, comes back when no entry has the requested type.
        String schemaInstance = "";
        for (ConfigFileInfo configFileInfo : configFileInfoList) {
            if (configFileInfo.getConfigType() == configType) {
                schemaInstance = configFileInfo.getSchemaInstance();
                break;
            }
        }
        return schemaInstance;
    }

    public String getSchema(ConfigFileType configType) {
        String schema = "";
        for (ConfigFileInfo configFileInfo : configFileInfoList) {
            if (configFileInfo.getConfigType() == configType) {
                schema = configFileInfo.getSchema();
                break;
            }
        }
        return schema;
    }

    /**
     * Entries from the other collection that are absent here come first, then entries from here
     * that are absent there. For example, this {A, B} and other {B, C} give [C, A]. Each duplicate
     * unmatched entry is added again.
     */
    public List<ConfigFileInfo> getMissingFeatures(ConfigFileInfoCollection fwConfigOnWriting) {
        List<ConfigFileInfo> fileInfoArray = new ArrayList<>();
        fwConfigOnWriting.configFileInfoList.forEach(configFileInfo -> {
        	if (!configFileInfoList.contains(configFileInfo))
        		fileInfoArray.add(configFileInfo);
        });
        this.configFileInfoList.forEach(configFileInfo -> {
            if (!fwConfigOnWriting.configFileInfoList.contains(configFileInfo))
                fileInfoArray.add(configFileInfo);
        });
        return fileInfoArray;
    }

    /**
     * The first loop breaks at its first mismatch, but the second loop still runs, so at most one
     * log line is written per direction. The result is true only when each side contains every
     * entry of the other.
     */
    public boolean compare(ConfigFileInfoCollection fwConfigOnWriting) {
        boolean retVal = true;
        for (ConfigFileInfo configFileInfo : fwConfigOnWriting.configFileInfoList) {
            if (!configFileInfoList.contains(configFileInfo)) {
                LOG.log(Level.INFO, "compare: Entry <{0}> not found in FirmwareConfiguration.xml file, Client: false   Logger: true", configFileInfo.getConfigTypeAsString());
                retVal = false;
                break;
            }
        }
        for (ConfigFileInfo configFileInfo : configFileInfoList) {
            if (!fwConfigOnWriting.configFileInfoList.contains(configFileInfo)) {
                LOG.log(Level.INFO, "compare: Entry <{0}> not found in FirmwareConfiguration.xml file, Client: true   Logger: false", configFileInfo.getConfigTypeAsString());
                retVal = false;
                break;
            }
        }
        return retVal;
    }

    void addConfigFileInfo(ConfigFileInfo configFileInfo) {
        configFileInfoList.add(configFileInfo);
    }

    /**
     * An empty collection gives false.
     */
    public boolean isFeatureActive(final ConfigFileType config) {
        boolean retVal = false;
        for (ConfigFileInfo configFileInfo : configFileInfoList) {
            if (configFileInfo.getConfigType() == config) {
                retVal = true;
                break;
            }
        }
        return retVal;
    }

    /**
     * Each type is followed by a space, so the result has a trailing space, and it is empty when
     * there are no entries.
     */
    public String getLogString() {
        StringBuilder clientFWConfig = new StringBuilder();
        configFileInfoList.forEach(configFileInfo -> {
            clientFWConfig.append(configFileInfo.getConfigTypeAsString());
            clientFWConfig.append(' ');
        });
        return clientFWConfig.toString();
    }
}
