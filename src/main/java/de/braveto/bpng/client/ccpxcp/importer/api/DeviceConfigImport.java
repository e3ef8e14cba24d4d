/*
 * Device-level protocol configuration, extended for CCP by CCPDeviceConfigImport. It covers byte
 * orders for common data and for the protocol, the protocol version as an enum and as raw text,
 * seed-and-key settings, and the device name. It also supplies a list of optional commands, each
 * given as raw bytes.
 */
package de.braveto.bpng.client.ccpxcp.importer.api;

import de.braveto.bpng.client.ccpxcp.model.configuration.EcuByteOrderType;
import de.braveto.bpng.client.ccpxcp.model.configuration.ProtocolVersionType;

import java.util.List;

public interface DeviceConfigImport {

    EcuByteOrderType importCommonByteOrder(EcuByteOrderType defaultVal);

    EcuByteOrderType importProtocolByteOrder(EcuByteOrderType defaultVal);

    ProtocolVersionType importProtocolVersion(ProtocolVersionType defaultVal);

    String importProtocolVersionString(String defaultVal);

    String importSeedAndKeyDllFileName(String defaultVal);

    boolean importSeedAndKeyEnabled(boolean defaultVal);

    String importDeviceName(String defaultVal);

    List<byte[]> importOptCmd();
}
