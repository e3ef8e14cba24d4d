/*
 * The two IP transport protocols an Ethernet transport can use.
 */
package de.braveto.bpng.client.ccpxcp.model.configuration;

public enum IpProtocolType {
    UDP,
    TCP
}
