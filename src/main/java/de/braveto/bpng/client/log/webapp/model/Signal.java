/*
 * Plain mutable bean for one signal's definition, read and written only through getters and
 * setters with no checks. Reference fields stay null and primitive fields stay zero until their
 * setters run.
 */
package de.braveto.bpng.client.log.webapp.model;

import de.braveto.bpng.client.config.model.globals.SignalByteOrder;
import de.braveto.bpng.client.config.model.globals.SignalValueType;

public class Signal {
	
	private String name;
    /**
     * Held as a signed byte, so channel values are limited to -128..127.
     */
    private byte channel;
    private SignalValueType valueType;
    private int startBit;
    /**
     * The bit count is also a byte, while startBit is a full int.
     */
    private byte bits;
    private String unit;
    /**
     * Scale and offset are boxed Doubles, so unlike the primitive fields they can be null when
     * unset.
     */
    private Double scale;
    private Double offset;
    private SignalByteOrder byteOrder;

    /**
     * Stored separately from name; setting either one leaves the other unchanged.
     */
    private String userDefinedName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public byte getChannel() {
        return channel;
    }

    public void setChannel(byte channel) {
        this.channel = channel;
    }

    public SignalValueType getValueType() {
        return valueType;
    }

    public void setValueType(SignalValueType valueType) {
        this.valueType = valueType;
    }

    public int getStartBit() {
        return startBit;
    }

    public void setStartBit(int startBit) {
        this.startBit = startBit;
    }

    public byte getBits() {
        return bits;
    }

    public void setBits(byte bits) {
        this.bits = bits;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Double getScale() {
        return scale;
    }

    public void setScale(Double scale) {
        this.scale = scale;
    }

    public Double getOffset() {
        return offset;
    }

    public void setOffset(Double offset) {
        this.offset = offset;
    }

    public SignalByteOrder getByteOrder() {
        return byteOrder;
    }

    public void setByteOrder(SignalByteOrder byteOrder) {
        this.byteOrder = byteOrder;
    }

	public void setUserDefinedName(String name) {
		userDefinedName = name;
	}

	public String getUserDefinedName() {
		return userDefinedName;
	}

}
