/*
 * Model of an Ethernet communication controller: a referrable element with a short name, a path
 * identifier and a MAC unicast address, which is stored exactly as given without any parsing or
 * format check.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.model.Referrable;

public class EthernetCommunicationController implements Referrable {

    private String shortName;
    private String shortNamePath;
    private String macUnicastAddress;

    @Override
    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    @Override
    public String getIdentifier() {
        return shortNamePath;
    }

    public void setIdentifier(String shortNamePath) {
        this.shortNamePath = shortNamePath;
    }

    /**
     * Always returns true, so a controller with no name, path or address still passes validation.
     */
    public boolean isValid() {
        return true;
    }

    public String getMacUnicastAddress() {
        return macUnicastAddress;
    }

    public void setMacUnicastAddress(String macUnicastAddress) {
        this.macUnicastAddress = macUnicastAddress;
    }
}
