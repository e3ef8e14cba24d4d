/*
 * CAN settings shared by the CCP and CAN transport imports: master and slave identifiers, each
 * with its CAN type, and the baud rate as BigInteger.
 */
package de.braveto.bpng.client.ccpxcp.importer.api;

import de.braveto.bpng.client.config.model.globals.CanType;

import java.math.BigInteger;

public interface AbstractCanTransportImport extends TransportImport {

    Long importCanIdMaster(Long defaultVal);

    CanType importCanIdMasterType(CanType defaultVal);

    Long importCanIdSlave(Long defaultVal);

    CanType importCanIdSlaveType(CanType defaultVal);

    BigInteger importBaudrate(BigInteger defaultVal);
}
