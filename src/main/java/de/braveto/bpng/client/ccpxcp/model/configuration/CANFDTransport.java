/*
 * Holds the CAN FD form of a CAN transport configuration, adding a maximum DLC value and a CAN FD
 * baudrate as bound properties whose changes are reported through the inherited change support.
 * The max-DLC-required flag is kept in the inherited max DLC flag, not in its own field. JiBX
 * builds instances through the static unmarshal method, which takes the config provider from the
 * unmarshalling stack.
 */
package de.braveto.bpng.client.ccpxcp.model.configuration;

import org.jibx.runtime.IUnmarshallingContext;

public class CANFDTransport extends CANTransport {

    public static final String PROP_MAX_DLC_VALUE = "maxDLCValue";
    public static final String PROP_A2L_CANFD_BAUDRATE = "a2lCanFDBaudrate";
    private int maxDLCValue;
    private long a2lCanFDBaudrate;
    private boolean maxDLCRequired;
    public static final String JiBX_bindingList
            = "|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v08Factory"
            + "|";

    public CANFDTransport(DeviceConfig deviceConfig) {
        super(deviceConfig);
    }

    private CANFDTransport(DeviceConfigProvider prov) {
        super(prov);
    }

    public static CANTransport unmarshalCANFDTransport(IUnmarshallingContext context) {
        // Takes the object two levels up the JiBX unmarshalling stack; the cast fails with
        // ClassCastException if that object is not a DeviceConfigProvider.
        final DeviceConfigProvider devConfProv = (DeviceConfigProvider) context.getStackObject(2);
        return new CANFDTransport(devConfProv);
    }

    /**
     * @return the maxDLCValue
     */
    public int getMaxDLCValue() {
        return maxDLCValue;
    }

    /**
     * @param maxDLCValue the maxDLCValue to set
     */
    public void setMaxDLCValue(int maxDLCValue) {
        int oldValue = this.maxDLCValue;
        this.maxDLCValue = maxDLCValue;
        // PropertyChangeSupport sends no event when old and new values are equal, e.g. setting 64
        // twice notifies once.
        pcs.firePropertyChange(PROP_MAX_DLC_VALUE, oldValue, this.maxDLCValue);
    }

    /**
     * @return the a2lCanFDBaudrate
     */
    public long getA2lCanFDBaudrate() {
        return a2lCanFDBaudrate;
    }

    /**
     * @param a2lCanFDBaudrate the a2lCanFDBaudrate to set
     */
    public void setA2lCanFDBaudrate(long a2lCanFDBaudrate) {
        long oldValue = this.a2lCanFDBaudrate;
        this.a2lCanFDBaudrate = a2lCanFDBaudrate;
        pcs.firePropertyChange(PROP_A2L_CANFD_BAUDRATE, Long.valueOf(oldValue), Long.valueOf(this.a2lCanFDBaudrate));
    }

    /**
     * @return the maxDLCRequired
     */
    public boolean isMaxDLCRequired() {
        // Reads the inherited max DLC flag; a flag that was never set reads as false.
        return Boolean.TRUE.equals(getMaxDLC());
    }

    /**
     * @param maxDLCRequired the maxDLCRequired to set
     */
    public void setMaxDLCRequired(boolean maxDLCRequired) {
        // Writes the inherited flag, so isMaxDLCRequired returns this value afterwards.
        setMaxDLC(maxDLCRequired);
    }

    @Override
    public String getTransportProtocolName() {
        return "CAN FD";
    }

    @Override
    public boolean isCanFD() {
        // Always true for this class.
        return true;
    }

}
