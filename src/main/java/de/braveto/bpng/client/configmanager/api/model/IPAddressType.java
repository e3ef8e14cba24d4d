/*
 * Enumerates the two IP address versions, IPv4 and IPv6.
 */
package de.braveto.bpng.client.configmanager.api.model;

public enum IPAddressType {
    IP_V4,
    IP_V6
}
