/*
 * Ethernet device names with their XML text and a mapping to the log EthernetInterface of the same
 * name. convert returns null rather than throwing when no text matches, and
 * valueOf(EthernetInterface) goes through the interface's XML name, so it needs a non-null
 * interface.
 */
package de.braveto.bpng.client.ccpxcp.model.configuration;

import de.braveto.bpng.client.log.global.EthernetInterface;

public enum EthDevice {

    ETH0("eth0"),
    ETH1("eth1");
    private final String value;

    EthDevice(String v) {
        value = v;
    }

    public String xmlValue() {
        return value;
    }

    public EthernetInterface getEthernetInterface(){
        if(ETH0 == this)
            return EthernetInterface.ETH0;
        else if(ETH1 == this)
            return EthernetInterface.ETH1;
        else
            return null;
    }

    public static EthDevice valueOf(EthernetInterface ethIf){
        return convert(ethIf.getXmlName());
    }

    public static EthDevice convert(String value) {
        for (EthDevice inst : EthDevice.values()) {
            if (inst.xmlValue().equals(value)) {
                return inst;
            }
        }
        return null;
    }
}
