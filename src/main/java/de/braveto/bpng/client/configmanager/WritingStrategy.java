/*
 * Decides which parts of a configuration are written and where, comparing the package being
 * written with the package already on the target. Implementations supply the two packages, the
 * file flags and the save step. The default methods derive feature, file and format decisions from
 * them.
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.configmanager.api.ConfigFeature;
import de.braveto.bpng.client.configmanager.schema.ValidationException;

import java.io.File;
import java.io.IOException;
import java.util.Map;

interface WritingStrategy
{
    default boolean isFeatureActive(ConfigFeature feature) {
        // When the device converts the configuration, only the written package has to support the
        // feature; otherwise both packages must.
        if (willXSLTBeDoneByDevice()) {
            return feature.isActive(getToWritePackage());
        } else {
            return feature.isActive(getToWritePackage()) && feature.isActive(getOnTargetPackage());
        }
    }

    default boolean isFeatureNew(ConfigFeature feature) {
        // True for a feature the target supports but the written package lacks.
        return !feature.isActive(getToWritePackage()) && feature.isActive(getOnTargetPackage());
    }

    boolean shouldWriteFirmwareConfig();

    boolean shouldWriteDeviceConfig();

    boolean shouldWriteLicenseFile();

    boolean shouldWritePasswordFile();

    boolean shouldWriteVersionsFile();

    default boolean shouldWriteAdditionalConfigZipFileModules() {
        // Extra zip modules go out only to targets at version 8.10.0 or higher.
        return getOnTargetPackage().getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_10_0);
    }

    boolean writeToLogger();

    void saveConfig(ConfigFilesHandler configFiles, WritingSetup writingSetup)
            throws IOException, ValidationException;

    ConfigPackage getToWritePackage();

    ConfigPackage getOnTargetPackage();

    default ConfigPackage getWorkingPackage() {
        return willXSLTBeDoneByDevice() ? getToWritePackage() : getOnTargetPackage();
    }

    void addToMap(Map<String, File> configMap);

    File getTargetFile();

    default boolean canSupplementFile(ConfigFileType configFileType) {
        // A file can be filled in when the target has a default XML for it or the written package
        // carries its own.
        return getOnTargetPackage().defaultXMLExists(configFileType)
                || getToWritePackage().xmlExists(configFileType);
    }

    default boolean isSameFileVariant(ConfigFileType configFileType) {
        // Same variant means both the XML and the XSD file names match between the two packages.
        return getToWritePackage().getXMLName(configFileType).equals(getOnTargetPackage().getXMLName(configFileType))
                && getToWritePackage().getXSDName(configFileType).equals(getOnTargetPackage().getXSDName(configFileType));
    }

    // only when writing to a logger of at least 9.1.0 with a differing config version
    default boolean willXSLTBeDoneByDevice() {
        return writeToLogger()
                && !getOnTargetPackage().getConfigVersion().equals(getToWritePackage().getConfigVersion())
                && getOnTargetPackage().getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_1_0);
    }
}
