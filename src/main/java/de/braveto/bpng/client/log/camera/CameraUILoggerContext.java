/*
 * Ties a CameraUIContext to one fixed packageId, so logger-side camera code can read that
 * package's settings without passing the id around. Each accessor forwards to the context method
 * of the same purpose with the stored id. Because the context holds no cache, each call performs a
 * fresh lookup.
 */
package de.braveto.bpng.client.log.camera;

import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.configmanager.api.TSLDeviceTypeProperty;
import de.braveto.bpng.client.configmanager.api.interfaces.CameraCommon;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetCommonInterface;
import de.braveto.bpng.client.configmanager.api.interfaces.PortChannel;
import de.braveto.bpng.client.log.general.TimeSpansProperties;

import java.util.List;

public class CameraUILoggerContext {

    private final CameraUIContext context;
    /**
     * Fixed at construction, and passed unchanged to every delegated context call.
     */
    private final int packageId;

    CameraUILoggerContext(CameraUIContext context, int packageId) {
        this.context = context;
        this.packageId = packageId;
    }

    EthernetCommonInterface getEthernetCommon() {
        return context.getEthernetCommon(packageId);
    }

    List<? extends PortChannel> getPortChannels() {
        return context.getPortChannels(packageId);
    }


    TimeSpansProperties getTimeSpanProperties() {
        return context.getTimeSpanProperties(packageId);
    }

    CameraConfigFile getCameraConfig() {
        return context.getCameraConfig(packageId);
    }

    TSLDeviceTypeProperty getTSLDeviceProperty() {
        return context.getTSLDeviceProperty(packageId);
    }

    CameraCommon getCameraCommon() {
        return context.getCameraCommon(packageId);
    }

    /**
     * Relies on getTSLConfig, which may return null when the package has no device-type entry;
     * null means false.
     */
    boolean hasTSLConfig() {
        return getTSLConfig() != null;
    }

    /**
     * Shares the same lookup as getTSLDeviceProperty, so the two methods are interchangeable for
     * the bound package.
     */
    TSLDeviceTypeProperty getTSLConfig() {
        return context.getTSLConfig(packageId);
    }

    ConfigVariant getConfigVariant() {
        return context.getConfigVariant(packageId);
    }

}
