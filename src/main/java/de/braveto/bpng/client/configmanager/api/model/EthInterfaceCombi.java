/*
 * Holds a fixed pair of Ethernet interfaces; EthernetInterface.getAllCombinations builds one for
 * each pair of distinct interfaces.
 */
package de.braveto.bpng.client.configmanager.api.model;

public class EthInterfaceCombi {

    private final EthernetInterface interface1;
    private final EthernetInterface interface2;

    public EthInterfaceCombi(EthernetInterface interface1, EthernetInterface interface2) {
        this.interface1 = interface1;
        this.interface2 = interface2;

    }

    public EthernetInterface getInterface1() {
        return interface1;
    }

    public EthernetInterface getInterface2() {
        return interface2;
    }
}
