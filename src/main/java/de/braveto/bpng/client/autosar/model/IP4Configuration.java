package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.model.Validateable;

/**
 * IPv4 address and network mask of a network endpoint, both kept as the raw text of the ARXML
 * file.
 */
public class IP4Configuration implements Validateable {

    /**
     * Neither value is parsed or checked here, and both stay null until set.
     */
    private String ipAddress;
    private String subnetMask;

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getSubnetMask() {
        return subnetMask;
    }

    public void setSubnetMask(String subnetMask) {
        this.subnetMask = subnetMask;
    }

    /**
     * Always true; the network endpoint decides which configurations it keeps.
     */
    @Override
    public boolean isValid() {
        return true;
    }
}
