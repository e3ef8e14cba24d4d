/*
 * Describes the config root of one device in a TSL group: whether it is the master, its device id,
 * and the first channel number of each channel type. The PROP_ constants pair with the getters
 * below, one per start value and one for the device id. Change notification comes from
 * PropertyChangeable.
 */
package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.configmanager.api.model.PropertyChangeable;

public interface TSLDeviceTypeProperty extends ConfigRoot, PropertyChangeable {


    public static final String PROP_CANCHANNELSTART = "canChannelStart";
    public static final String PROP_LINCHANNELSTART = "linChannelStart";
    public static final String PROP_SERIALCHANNELSTART = "serialChannelStart";
    public static final String PROP_FPGAECHANNELSTART = "fpgaEChannelStart";
    public static final String PROP_CAMERACHANNELSTART = "cameraChannelStart";
    public static final String PROP_ETHERNETCHANNELSTART = "ethernetChannelStart";
    public static final String PROP_FLEXRAYCHANNELSTART = "flexRayChannelStart";
    public static final String PROP_DIGITALINCHANNELSTART = "digitalInChannelStart";
    public static final String PROP_ANALOGCHANNELSTART = "analogChannelStart";
    /**
     * Pairs with getCcpXcpChannelStart; its string value is "ccpXcpChannelStart".
     */
    public static final String PROP_CCPXCPECUSTART = "ccpXcpChannelStart";
    public static final String PROP_TSL_DEVICEID = "tslDeviceId";


    boolean isTslMaster();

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

    int getTslDeviceId();
}
