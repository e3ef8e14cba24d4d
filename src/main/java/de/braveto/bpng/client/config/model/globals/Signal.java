package de.braveto.bpng.client.config.model.globals;

@SuppressWarnings("ALL")
public class Signal {
    
    private String name;       // the network signal name
    private byte channel;
    private SignalValueType valueType;
    private int startBit;      // a positive relative position of the start bit in the message
    private byte bits;         // number of signal bits
    
    // optional elements
    private String unit;               // unit of the signal, f.e. km/h, km, r/min, V, ...
    private Double scale;              // a positive or negative decimal factor to calculate and display a physical value
    private Double offset;             // a positive or negative decimal value to calculate and display a physical value
    private SignalByteOrder byteOrder; // byte order of the signal
    
    private String userDefinedName;
    
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.config.model.globals.JiBX_bindingFactory|";
    
    /**
     * Lazily replaces a missing name with an empty string, so callers never see null here and the
     * field is set as a side effect.
     */
    public String getName() {
        if (name == null) {
            name = "";
        }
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
    
    /**
     * When no value type was set, the signal reads as signed.
     */
    public SignalValueType getValueType() {
        if (valueType == null) {
            valueType = SignalValueType.SIGNED;
        }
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
        if (unit == null) {
            unit = "";
        }
        return unit;
    }
    
    public void setUnit(String unit) {
        this.unit = unit;
    }
    
    /**
     * A missing scale reads as 0.0, not 1.0, so a physical value computed as raw times scale would
     * be zero unless a scale was set.
     */
    public Double getScale() {
        if (scale == null) {
            scale = 0.0;
        }
        return scale;
    }
    
    public void setScale(Double scale) {
        this.scale = scale;
    }
    
    /**
     * A missing offset reads as 0.0 and is stored back into the field.
     */
    public Double getOffset() {
        if (offset == null) {
            offset = 0.0;
        }
        return offset;
    }
    
    public void setOffset(Double offset) {
        this.offset = offset;
    }
    
    /**
     * A missing byte order reads as big endian.
     */
    public SignalByteOrder getByteOrder() {
        if (byteOrder == null) {
            byteOrder = SignalByteOrder.BIG_ENDIAN;
        }
        return byteOrder;
    }
    
    public void setByteOrder(SignalByteOrder byteOrder) {
        this.byteOrder = byteOrder;
    }
    
    public void setUserDefinedName(String userDefinedName) {
        this.userDefinedName = userDefinedName;
    }
    
    /**
     * Unlike the other optional getters, this one can return null.
     */
    public String getUserDefinedName() {
        return userDefinedName;
    }
    
}
