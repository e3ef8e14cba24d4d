/*
 * Defines the TSL settings a configuration exposes: whether TSL is active and the first channel
 * number for each channel type. It adds the config-root and property-change contracts from the
 * interfaces it extends. The string constants give one property name per getter.
 */
package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.configmanager.api.model.PropertyChangeable;

public interface TSLDeviceTypeProperty extends ConfigRoot, PropertyChangeable {

    /**
     * The value of each constant matches the bean name of its getter, for example "tslActive" for
     * isTslActive.
     */
    static final public String PROP_TSL_ACTIVE = "tslActive";

    static final public String PROP_CANCHANNELSTART = "canChannelStart";
    static final public String PROP_LINCHANNELSTART = "linChannelStart";
    static final public String PROP_SERIALCHANNELSTART = "serialChannelStart";
    static final public String PROP_FPGAECHANNELSTART = "fpgaEChannelStart";
    static final public String PROP_CAMERACHANNELSTART = "cameraChannelStart";
    static final public String PROP_ETHERNETCHANNELSTART = "ethernetChannelStart";
    static final public String PROP_FLEXRAYCHANNELSTART = "flexRayChannelStart";
    static final public String PROP_DIGITALINCHANNELSTART = "digitalInChannelStart";
    static final public String PROP_ANALOGCHANNELSTART = "analogChannelStart";
    /**
     * Despite the ECU in its name, this constant holds "ccpXcpChannelStart", which pairs with
     * getCcpXcpChannelStart.
     */
    static final public String PROP_CCPXCPECUSTART = "ccpXcpChannelStart";


    /**
     * Read by NoEth0DeviceOnTSLActiveValidator as the first of its four conditions.
     */
    boolean isTslActive();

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

}
