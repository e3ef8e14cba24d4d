/*
 * Builds CCP and CAN transports for a DeviceConfig from importer objects. Both paths create the
 * transport and then let fillAbstractCANTransport set the shared fields. The CAN path first sets
 * broadcast, incremental-master and DLC fields and adds one fixed-ID DAQ transport per static DAQ
 * import.
 */
package de.braveto.bpng.client.ccpxcp.model.configuration;

import de.braveto.bpng.client.ccpxcp.importer.api.AbstractCanTransportImport;
import de.braveto.bpng.client.ccpxcp.importer.api.CCPTransportImport;
import de.braveto.bpng.client.ccpxcp.importer.api.CanDaqTransportImport;
import de.braveto.bpng.client.ccpxcp.importer.api.CanTransportImport;
import de.braveto.bpng.client.ccpxcp.model.measurement.CanDaqTransportT;
import de.braveto.bpng.client.config.model.globals.CanType;

public class TransportFactory {

    /**
     * Takes only the shared CAN fields; nothing CCP-specific is read here.
     */
    public CCPTransport createCCPTransport(CCPTransportImport transportImport, DeviceConfig deviceConfig) {
        CCPTransport canTransport = new CCPTransport(deviceConfig);
        fillAbstractCANTransport(transportImport, canTransport);
        return canTransport;
    }

    public CANTransport createCANTransport(CanTransportImport transportImport, DeviceConfig deviceConfig) {
        CANTransport canTransport = createCANTransp(transportImport, deviceConfig);
        fillAbstractCANTransport(transportImport, canTransport);
        return canTransport;
    }

    private CANTransport createCANTransp(CanTransportImport transportImport, DeviceConfig deviceConfig) {
        CANTransport result = new CANTransport(deviceConfig);
        // Define how we use DAQ on CAN
        result.setIdBroadcast(transportImport.importIdBroadcast(0L));
        result.setIdBroadcastType(transportImport.importIdBroadcastType(CanType.STANDARD));
        result.setIdMasterIncremental(transportImport.importIdMasterIncremental(Boolean.FALSE));
        result.setMaxDLC(transportImport.importMaxDLC(Boolean.FALSE));

        // Each static DAQ import becomes a CanDaqTransportT whose transport ID is the DAQ number,
        // with -1 passed as the default, and whose CAN ID is always marked fixed.
        for (CanDaqTransportImport daqTrImport : transportImport.findStaticDaqTransportImports()) {
            CanDaqTransportT daqTransport = new CanDaqTransportT();
            daqTransport.setTransportID(daqTrImport.importDaqNo(-1));
            daqTransport.setId(daqTrImport.importCanId(0L));
            daqTransport.setIdType(daqTrImport.importCanType(CanType.STANDARD));
            daqTransport.setIdFixed(true);
            result.addA2LDaqTransport(daqTransport);
        }

        return result;
    }

    /**
     * Channel is always 0, whatever the import holds. Master and slave IDs and the baud rate get
     * null as the default argument and their ID types CanType.STANDARD, while the version string
     * and instance name get an empty string.
     */
    private void fillAbstractCANTransport(AbstractCanTransportImport canTransportImport, AbstractCANTransport canTransport) {
        // The typed version and its raw string are set separately, the typed one with null as its
        // default.
        canTransport.setTransportVersion(canTransportImport.importTransportVersion(null));
        canTransport.setTransportVersionString(canTransportImport.importTransportVersionString(""));
        canTransport.setChannel(0);
        canTransport.setIdMaster(canTransportImport.importCanIdMaster(null));
        canTransport.setIdMasterType(canTransportImport.importCanIdMasterType(CanType.STANDARD));
        canTransport.setIdSlave(canTransportImport.importCanIdSlave(null));
        canTransport.setIdSlaveType(canTransportImport.importCanIdSlaveType(CanType.STANDARD));
        canTransport.setA2lBaudrate(canTransportImport.importBaudrate(null));
        canTransport.setTransportInstanceName(canTransportImport.importTransportLayerInstance(""));
    }
}
