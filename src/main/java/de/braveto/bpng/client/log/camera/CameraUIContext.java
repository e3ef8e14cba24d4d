/*
 * Gives the camera configuration UI one place to query a shared ConfigLookup. Some methods search
 * across the whole configuration. Others take a packageId and resolve the per-package camera,
 * ethernet, general or device-type entries, reaching into them where a nested property is wanted.
 * No state is kept apart from the lookup reference, so every call reflects the lookup's current
 * contents.
 */
package de.braveto.bpng.client.log.camera;

import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.TSLDeviceTypeProperty;
import de.braveto.bpng.client.configmanager.api.interfaces.CameraChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.CameraCommon;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetCommonInterface;
import de.braveto.bpng.client.configmanager.api.interfaces.PortChannel;
import de.braveto.bpng.client.log.ethernet.EthernetConfigFile;
import de.braveto.bpng.client.log.general.GeneralConfig;
import de.braveto.bpng.client.log.general.TimeSpansProperties;

import java.util.Collection;
import java.util.List;

class CameraUIContext {

    private final ConfigLookup config;

    CameraUIContext(ConfigLookup config) {
        this.config = config;
    }

    /**
     * True as soon as the lookup holds at least one CameraConfigFile in any package.
     */
    boolean containsCameraConfig() {
        return !config.lookupAll(CameraConfigFile.class).isEmpty();
    }

    /**
     * Takes camera channels without a package filter, unlike getPortChannels, which narrows its
     * channels to one packageId.
     */
    List<CameraChannel> getCameraChannels() {
        return config.getChannels(CameraChannel.class).toList();
    }

    Collection<? extends CameraConfigFile> getCameraConfigFiles() {
        return config.lookupAll(CameraConfigFile.class);
    }

    /**
     * Resolves the package's EthernetConfigFile and returns only its common properties. The result
     * is never null-checked before being dereferenced.
     */
    EthernetCommonInterface getEthernetCommon(int packageId) {
        return config.lookup(EthernetConfigFile.class, packageId).getCommonProperties();
    }

    List<? extends PortChannel> getPortChannels(int packageId) {
        return config.getChannels(PortChannel.class, packageId).toList();
    }

    ConfigurationUIService getUiService() {
        return config.lookup(ConfigurationUIService.class);
    }

    TimeSpansProperties getTimeSpanProperties(int packageId) {
        return config.lookup(GeneralConfig.class, packageId).getTimeSpansProperties();
    }

    CameraConfigFile getCameraConfig(int packageId) {
        return config.lookup(CameraConfigFile.class, packageId);
    }

    /**
     * Runs the same TSLDeviceTypeProperty lookup as getTSLConfig, so both calls return the same
     * entry for a given packageId.
     */
    TSLDeviceTypeProperty getTSLDeviceProperty(int packageId) {
        return config.lookup(TSLDeviceTypeProperty.class, packageId);
    }

    CameraCommon getCameraCommon(int packageId) {
        return config.lookup(CameraConfigFile.class, packageId).getCameraGeneral();
    }

    /**
     * Treats a null lookup result as meaning the package has no device-type configuration.
     */
    boolean hasTSLConfig(int packageId) {
        return getTSLConfig(packageId) != null;
    }

    TSLDeviceTypeProperty getTSLConfig(int packageId) {
        return config.lookup(TSLDeviceTypeProperty.class, packageId);
    }

    /**
     * The variant is read from the package's camera configuration file rather than from the
     * general config.
     */
    ConfigVariant getConfigVariant(int packageId) {
        return config.lookup(CameraConfigFile.class, packageId).getVariant();
    }

}
