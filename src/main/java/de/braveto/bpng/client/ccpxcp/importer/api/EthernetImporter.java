/*
 * Ethernet transport settings on top of the common transport ones: IP address as text, port number
 * and IP protocol type.
 */
package de.braveto.bpng.client.ccpxcp.importer.api;

import de.braveto.bpng.client.ccpxcp.model.configuration.IpProtocolType;

public interface EthernetImporter extends TransportImport {

    String importIPAddress(String defaultVal);

    Integer importPort(Integer defaultVal);

    IpProtocolType importProtocol(IpProtocolType defaultVal);
}
