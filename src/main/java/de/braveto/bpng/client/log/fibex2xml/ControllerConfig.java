/*
 * Holds one controller register as a plain mutable bean: setters fill the short name, name,
 * address, current value and reset value, and getters hand them back unchanged. Nothing is checked
 * or derived, and until a setter runs, the strings stay null and the numbers zero.
 */
package de.braveto.bpng.client.log.fibex2xml;

import de.braveto.bpng.client.configmanager.api.interfaces.ControllerConfigInterface;

/**
 * One configuration register of a FlexRay controller: short name, name, address, value and
 * reset value.
 */
public class ControllerConfig implements ControllerConfigInterface {

    private String shortName;
    private String name;
    private long address;
    private long value;
    /**
     * Kept apart from value, since setValue changes only value and the reset value stays readable
     * afterwards.
     */
    private long defaultVal;

    @Override
    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public long getAddress() {
        return address;
    }

    public void setAddress(long address) {
        this.address = address;
    }

    @Override
    public long getValue() {
        return value;
    }

    @Override
    public void setValue(long value) {
        this.value = value;
    }

    public long getDefaultVal() {
        return defaultVal;
    }

    public void setDefaultVal(long defaultVal) {
        this.defaultVal = defaultVal;
    }
}
