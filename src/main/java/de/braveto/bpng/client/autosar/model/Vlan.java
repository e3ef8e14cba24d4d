package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.model.Validateable;

/**
 * VLAN of an Ethernet physical channel; only its identifier is kept.
 */
public class Vlan implements Validateable {

    /**
     * Stays 0 until setVlanId is called; no range check is made on the value.
     */
    private int vlanId;

    public int getVlanId() {
        return vlanId;
    }

    public void setVlanId(int vlanId) {
        this.vlanId = vlanId;
    }

    /**
     * Always true; a VLAN without identifier counts as VLAN 0.
     */
    @Override
    public boolean isValid() {
        return true;
    }
}
