/*
 * Read-only contract for a device's TSL state: whether it is active, its id, and the first channel
 * number for each channel kind. It extends ConfigRoot and PropertyChangeable. The PROP_ constants
 * are the property names used in change events for those values.
 */
package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.app.util.PropertyChangeable;

public interface TSLDeviceTypeProperty extends ConfigRoot, PropertyChangeable {

    String PROP_TSL_ACTIVE = "tslActive";
    String PROP_TSL_ID = "tslId";
    String PROP_CANCHANNELSTART = "canChannelStart";
    String PROP_LINCHANNELSTART = "linChannelStart";
    String PROP_SERIALCHANNELSTART = "serialChannelStart";
    String PROP_FPGAECHANNELSTART = "fpgaEChannelStart";
    String PROP_CAMERACHANNELSTART = "cameraChannelStart";
    String PROP_ETHERNETCHANNELSTART = "ethernetChannelStart";
    String PROP_FLEXRAYCHANNELSTART = "flexRayChannelStart";
    String PROP_DIGITALINCHANNELSTART = "digitalInChannelStart";
    String PROP_ANALOGCHANNELSTART = "analogChannelStart";
    /**
     * The constant's name differs from its value, which is "ccpXcpChannelStart" to match
     * getCcpXcpChannelStart.
     */
    String PROP_CCPXCPECUSTART = "ccpXcpChannelStart";
    String PROP_MII_CHANNEL_START = "miiChannelStart";

    boolean isTslActive();

    int getTslId();

    int getCanChannelStart();

    int getLinChannelStart();

    int getSerialChannelStart();

    int getEthernetChannelStart();

    int getAnalogChannelStart();

    int getDigitalInChannelStart();

    int getFpgaEChannelStart();

    int getCameraChannelStart();

    int getFlexRayChannelStart();

    int getCcpXcpChannelStart();

    int getMiiChannelStart();

}
