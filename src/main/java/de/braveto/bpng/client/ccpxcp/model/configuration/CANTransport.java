package de.braveto.bpng.client.ccpxcp.model.configuration;

import de.braveto.bpng.client.ccpxcp.model.measurement.CanDaqTransportT;
import de.braveto.bpng.client.config.model.globals.CanType;

import java.util.HashMap;
import java.util.Map;

import org.jibx.runtime.IUnmarshallingContext;

/**
 * Configuration type for CAN transports.
 *
 */
public class CANTransport extends AbstractCANTransport {

    /*
     * IMPORTANT: keep this in sync with JiBX_binding_*.xml
     */
    public static final String PROP_ID_BROADCAST = "idBroadcast";
    public static final String PROP_ID_BROADCAST_TYPE = "idBroadcastType";
    public static final String PROP_ID_MASTER_INCREMENTAL = "idMasterIncremental";
    public static final String PROP_MAX_DLC = "maxDLC";

    /**
     * These fields fire change events through the inherited pcs, as the superclass fields do.
     */
    private Long idBroadcast;
    private CanType idBroadcastType;
    private Boolean idMasterIncremental;
    private Boolean maxDLC;

    /**
     * Transport configuration of DAQs found in A2L file, by transport id.
     */
    private final Map<Integer, CanDaqTransportT> a2ldaqTransports = new HashMap<>();

    /**
     * Lists the binding factories that can unmarshal this class; v02 is missing, so only v03 and
     * later bindings handle it.
     */
    public static final String JiBX_bindingList =
        "|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v03Factory"
        + "|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v04Factory"
        + "|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v05Factory"
        + "|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v06Factory"
        + "|de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v07Factory"
        + "|";

    public CANTransport(DeviceConfig deviceConfig) {
        super(deviceConfig);
    }

    /**
     * Constructor used during unmarshalling.
     * For creating a new instance, use {@link #CANTransport(DeviceConfig)}.
     * @param prov device configuration
     */
    protected CANTransport(DeviceConfigProvider prov) {
        super(prov);
    }

    /**
     * Unmarshals a CAN transport by taking the {@link DeviceConfigProvider} found at
     * position 2 of the JiBX unmarshaller context stack.
     *
     * @param context JiBX unmarshaller context
     * @return new {@link CANTransport} object
     */
    @SuppressWarnings("unused") // called by JiBX
    public static CANTransport unmarshalCANTransport(IUnmarshallingContext context) {
        // Index 2 depends on the binding's nesting depth; changing the XML structure moves the
        // provider and breaks this cast.
        final DeviceConfigProvider devConfProv = (DeviceConfigProvider) context.getStackObject(2);
        return new CANTransport(devConfProv);
    }

    /**
     * @param daqID DAQ list number to get the CAN id for
     * @return CAN id of specified DAQ, or the slave CAN id if none is known
     */
    public Long getDaqCanId(int daqID) {
        // The int key is autoboxed to Integer to match the transport-id keys.
        final CanDaqTransportT daqTransport = a2ldaqTransports.get(daqID);
        if (daqTransport == null) {
            // With no A2L entry for this DAQ list, data is expected on the slave id.
            return getIdSlave();
        } else {
            return daqTransport.getId();
        }
    }

    /**
     * @param daqID DAQ list number to get the CAN id type for
     * @return CAN id type of specified DAQ, or the slave CAN id type if none is known
     */
    public CanType getDaqCanIdType(int daqID) {
        final CanDaqTransportT daqTransport = a2ldaqTransports.get(daqID);
        if (daqTransport == null) {
            return getIdSlaveType();
        } else {
            return daqTransport.getIdType();
        }
    }

    /**
     * Check if the CAN id of the specified DAQ list is fixed.
     * 
     * @param daqID DAQ list number to check
     * @return <code>true</code> if DAQ list has fixed CAN id or is unknown, <code>false</code> otherwise 
     */
    public boolean isIdFixed(int daqID) {
    	final CanDaqTransportT daqTransport = a2ldaqTransports.get(daqID);
    	// Unknown DAQ lists count as fixed, matching the slave-id fallback in getDaqCanId.
    	return (daqTransport == null) ? true : daqTransport.isIdFixed();
    }

    /**
     * Add the CAN id information of a DAQ list.
     * @param daqTransport Transport information for a specific DAQ list
     */
    public void addA2LDaqTransport(CanDaqTransportT daqTransport) {
        // Keyed by transport id; a second entry with the same id replaces the first.
        a2ldaqTransports.put(daqTransport.getTransportID(), daqTransport);
    }

    public Long getIdBroadcast() {
        return idBroadcast;
    }

    public void setIdBroadcast(Long idBroadcast) {
        final Long oldValue = this.idBroadcast;
        this.idBroadcast = idBroadcast;
        pcs.firePropertyChange(PROP_ID_BROADCAST, oldValue, this.idBroadcast);
    }

    public CanType getIdBroadcastType() {
        return idBroadcastType;
    }

    public void setIdBroadcastType(CanType idBroadcastType) {
        final CanType oldValue = this.idBroadcastType;
        this.idBroadcastType = idBroadcastType;
        pcs.firePropertyChange(PROP_ID_BROADCAST_TYPE, oldValue, this.idBroadcastType);
    }

    public Boolean getIdMasterIncremental() {
        return idMasterIncremental;
    }

    public void setIdMasterIncremental(Boolean idMasterIncremental) {
        final Boolean oldValue = this.idMasterIncremental;
        this.idMasterIncremental = idMasterIncremental;
        pcs.firePropertyChange(PROP_ID_MASTER_INCREMENTAL, oldValue, this.idMasterIncremental);
    }

    public Boolean getMaxDLC() {
        return maxDLC;
    }

    public void setMaxDLC(Boolean maxDLC) {
        final Boolean oldValue = this.maxDLC;
        this.maxDLC = maxDLC;
        pcs.firePropertyChange(PROP_MAX_DLC, oldValue, this.maxDLC);
    }

    /**
     * Get the hex string of a CAN ID including an optional `x` that marks it as extended
     * @param canId the ID value
     * @param type the ID Type
     * @return String with the hex number
     */
    private String getCanIdHexString(long canId, CanType type) {
        // %02X pads to at least two hex digits, e.g. 0x7 gives "0x07" and 0x123 gives "0x123".
        String result = String.format("0x%02X", canId);
        // Constant-first equals accepts a null type and then treats the id as standard.
        if (CanType.EXTENDED.equals(type)) {
            result += "x";
        }
        return result;
    }

    public String getIdMasterHex(){
        // Unboxing idMaster throws NullPointerException while the id is unset.
        return getCanIdHexString(idMaster, idMasterType);
    }

    public String getIdSlaveHex(){
        return getCanIdHexString(idSlave, idSlaveType);
    }
}
