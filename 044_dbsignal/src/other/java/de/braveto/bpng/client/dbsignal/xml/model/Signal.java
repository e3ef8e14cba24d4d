package de.braveto.bpng.client.dbsignal.xml.model;

import de.braveto.bpng.client.dbsignal.PositionField;

import java.util.ArrayList;
import java.util.List;

/**
 * Class that holds the metadata for signals except their container info.
 *
 */
public class Signal<T extends PositionField> {

    // Signal Metadata
    private String name;
    private byte channel;
    private SignalValueType valueType;
    private byte bits;
    private String unit;
    private Double scale;
    private Double offset;
    private SignalByteOrder byteOrder;
    private Boolean multiplexer;
    private Boolean multiplexed;
    private Long mux;
    private String userDefinedName;

    // Signal position
    private List<T> positionList;

    /**
     * Temporäre Lösung bis die richtigen Signale die startBit Methode nutzen!
     */
    @Deprecated
    private final PositionField tempPositionField = new PositionField() {

        @Override
        protected void fireFullChangedInternal() {
            // nothing to do here
        }

        @Override
        public int getIdentifier() {
            return -1;
        }

    };

    public String getName() {
        // Getters with null checks store the default back into the field, so the default is
        // written out later as if it had been set.
        if (this.name == null) {
            this.name = "";
        }
        return this.name;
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
        if (this.valueType == null) {
            // An unset value type defaults to SIGNED; LinSignal always overrides it with UNSIGNED.
            this.valueType = SignalValueType.SIGNED;
        }
        return this.valueType;
    }

    public void setValueType(SignalValueType valueType) {
        this.valueType = valueType;
    }

    /**
     * Holt das Startbit der ersten Position. Bei Nutzung des alten file
     * Formats, wird ein temporäres startbit (aus der Signal Node) bis zum erzeugen des ersten
     * PositionFields genutzt.
     * @deprecated infolge Nutzung der PositionFields
     * @return Startbit
     */
    @Deprecated
    public int getStartBit() {
        // With an empty list the start bit is kept in the temporary field and copied into the
        // first real field when it is created.
        if (this.positionList == null || this.positionList.isEmpty()) {
            return this.tempPositionField.getStartBit();
        }
        // Passing null is only reached when the list is non-empty, so no default field is needed.
        return getFirstPositionField(null).getStartBit();
    }

    /**
     * Setzte das Startbit der ersten Position. Bei Nutzung des alten file
     * Formats, wird ein temporäres startbit (aus der Signal Node) bis zum erzeugen des ersten
     * PositionFields genutzt.
     * @deprecated infolge Nutzung der PositionFields
     * @param startBit Startbit
     */
    @Deprecated
    public void setStartBit(int startBit) {
        if (this.positionList == null || this.positionList.isEmpty()) {
            this.tempPositionField.setStartBit(startBit);
            return;
        }
        getFirstPositionField(null).setStartBit(startBit);
    }

    public byte getBits() {
        return bits;
    }

    public void setBits(byte bits) {
        this.bits = bits;
    }

    public String getUnit() {
        if (this.unit == null) {
            this.unit = "";
        }
        return this.unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Double getScale() {
        if (this.scale == null) {
            this.scale = 1.0;
        }
        return this.scale;
    }

    public void setScale(Double scale) {
        this.scale = scale;
    }

    public Double getOffset() {
        if (this.offset == null) {
            this.offset = 0.0;
        }
        return this.offset;
    }

    public void setOffset(Double offset) {
        this.offset = offset;
    }

    public SignalByteOrder getByteOrder() {
        if (this.byteOrder == null) {
            // An unset byte order defaults to BIG_ENDIAN.
            this.byteOrder = SignalByteOrder.BIG_ENDIAN;
        }
        return this.byteOrder;
    }

    public void setByteOrder(SignalByteOrder byteOrder) {
        this.byteOrder = byteOrder;
    }

    public Boolean getMultiplexer() {
        if (this.multiplexer == null) {
            this.multiplexer = Boolean.FALSE;
        }
        return this.multiplexer;
    }

    public void setMultiplexer(Boolean multiplexer) {
        this.multiplexer = multiplexer;
    }

    public Boolean getMultiplexed() {
        if (this.multiplexed == null) {
            this.multiplexed = Boolean.FALSE;
        }
        return this.multiplexed;
    }

    public void setMultiplexed(Boolean multiplexed) {
        this.multiplexed = multiplexed;
    }

    public Long getMux() {
        if (this.mux == null) {
            this.mux = 0L;
        }
        return this.mux;
    }

    public void setMux(Long mux) {
        this.mux = mux;
    }        

    public String getUserDefinedName() {
        return this.userDefinedName;
    }

    public void setUserDefinedName(String userDefinedName) {
        this.userDefinedName = userDefinedName;
    }

    // Signal position
    public List<T> getPositionFields() {
        if (this.positionList == null) {
            this.positionList = new ArrayList<>();
        }
        return positionList;
    }

    public void setPositionFields(List<T> posList) {
        this.positionList = posList;
    }

    @Deprecated
    public T getFirstPositionField(T defaultField) {
        // defaultField is required when the list is empty: it is modified and appended, so passing
        // null then throws NullPointerException.
        if (this.positionList == null) {
            this.positionList = new ArrayList<>();
        }
        if (this.positionList.isEmpty()) {
            // Übernehmen der Postion informationen aus temporärem positionField
            if (this.tempPositionField.getStartBit() != -1) {
                defaultField.setStartBit(this.tempPositionField.getStartBit());
            }
            this.positionList.add(defaultField);
        }
        return this.positionList.get(0);
    }

}
