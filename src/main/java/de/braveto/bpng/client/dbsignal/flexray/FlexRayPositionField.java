/*
 * Places a signal inside FlexRay traffic by start bit, slot, base cycle, cycle repetition, segment
 * type and optional update bit, on top of the generic position field. Every setter fires a
 * property-change event with old and new value, and a full-change hook re-announces all properties
 * at once. Factory methods build fully set fields, including the placeholder FlexRay signals use
 * as their default position. Equality and hashing cover the addressing but not the segment type.
 */
package de.braveto.bpng.client.dbsignal.flexray;

import de.braveto.bpng.client.dbsignal.PositionField;
import de.braveto.bpng.client.dbsignal.xml.model.FlexRayType;

import java.util.Objects;

import org.openide.util.NbBundle;

public class FlexRayPositionField extends PositionField implements FlexRayCommunication {

    //Properties
    public static final String PROP_UPDATE_BIT = "updateBit";
    public static final String PROP_FLEXRAY_TYPE = "flexRayType";

    private byte baseCycle;
    private RepetitionType cycleRepetition;
    private int slot;
    private FlexRayType flexRayType;

    /**
     * Bit, das Signal identifiziert, welches Aussagen ueber Inhalt trifft (wenn gesetzt, wird Signal aktualisiert)
     */
    private Integer updateBit;

    /**
     * Applies the values through the setters in this order, so each one fires its own
     * property-change event.
     */
    public static FlexRayPositionField create(final int startBit,
                                              final byte baseCycle,
                                              final RepetitionType cycleRepetition,
                                              final int slot,
                                              final FlexRayType flexRayType,
                                              final Integer updateBit,
                                              final java.lang.String message,
                                              final java.lang.String senderName) {
        FlexRayPositionField field = new FlexRayPositionField();
        field.setStartBit(startBit);
        field.setBaseCycle(baseCycle);
        field.setCycleRepetition(cycleRepetition);
        field.setSlot(slot);
        field.setFlexRayType(flexRayType);
        field.setUpdateBit(updateBit);
        field.setMessage(message);
        field.setSenderName(senderName);
        return field;
    }

    /**
     * Fills the message with the localized empty-item text and the sender with an empty name,
     * which is the state a signal reports as manually defined.
     */
    public static FlexRayPositionField create(final int startBit, final byte baseCycle, final RepetitionType cycleRepetition,
                                              final int slot, final FlexRayType flexRayType, final Integer updateBit) {
        FlexRayPositionField field = FlexRayPositionField.create(
                startBit,
                baseCycle,
                cycleRepetition,
                slot,
                flexRayType,
                updateBit,
                NbBundle.getMessage(FlexRayPositionField.class, "FlexRayDBSignal.emptyItem.text"),
                ""
        );
        return field;
    }

    /**
     * Placeholder with -1 for start bit, base cycle and slot, repetition _1, a static segment and
     * update bit 0, which setUpdateBit keeps because it is not negative.
     */
    public static FlexRayPositionField createDefault() {
        FlexRayPositionField field = FlexRayPositionField.create(
                -1, // startBit,
                (byte) -1, // baseCycle,
                RepetitionType._1, // cycleRepetition,
                -1, // slot,
                FlexRayType.STATIC, // flexRayType,
                0 // updateBit
        );
        return field;
    }

    public FlexRayPositionField() {
    }

    public byte getBaseCycle() {
        return baseCycle;
    }

    public void setBaseCycle(byte baseCycle) {
        byte oldValue = this.baseCycle;
        this.baseCycle = baseCycle;
        firePropertyChange(PROP_FLEXRAY_BASE_CYCLE, oldValue, this.baseCycle);
    }

    public RepetitionType getCycleRepetition() {
        if (cycleRepetition == null) {
            cycleRepetition = RepetitionType._1;
        }
        return cycleRepetition;
    }

    public void setCycleRepetition(RepetitionType cycleRepetition) {
        RepetitionType oldValue = this.cycleRepetition;
        this.cycleRepetition = cycleRepetition;
        firePropertyChange(PROP_FLEXRAY_CYCLE_REPETITION, oldValue, this.cycleRepetition);
    }

    public int getSlot() {
        return slot;
    }

    public void setSlot(int slot) {
        int oldValue = this.slot;
        this.slot = slot;
        firePropertyChange(PROP_SLOT, oldValue, this.slot);
    }

    public FlexRayType getFlexRayType() {
        // An unset type reads as dynamic and is stored on first read.
        if (flexRayType == null) {
            flexRayType = FlexRayType.DYNAMIC;
        }
        return flexRayType;
    }

    public void setFlexRayType(FlexRayType flexRayType) {
        FlexRayType oldValue = this.flexRayType;
        this.flexRayType = flexRayType;
        firePropertyChange(PROP_FLEXRAY_TYPE, oldValue, this.flexRayType);
    }

    /**
     * Dynamic-segment frames may use slot ids up to 2047; any other stored type allows up to 1023.
     */
    public int getMaxSlotId() {
        return FlexRayType.DYNAMIC == flexRayType ? 2047 : 1023;
    }

    public Integer getUpdateBit() {
        return updateBit;
    }

    public void setUpdateBit(Integer updateBit) {
        // Negative values mean no update bit, so -1 is stored as null while 0 and up are kept.
        if (null != updateBit && updateBit.intValue() < 0) {
            updateBit = null;
        }
        Integer oldValue = this.updateBit;
        this.updateBit = updateBit;
        firePropertyChange(PROP_UPDATE_BIT, oldValue, this.updateBit);
    }

    @Override
    public long getIdentifier() {
        // The slot serves as identifier, widened to long.
        return getSlot();
    }

    /**
     * Announces every property with a placeholder old value, -1 or null, and its current value, so
     * listeners can refresh all fields in one pass.
     */
    @Override
    protected void fireFullChangedInternal() {
        firePropertyChange(PROP_FLEXRAY_BASE_CYCLE, -1, baseCycle);
        firePropertyChange(PROP_FLEXRAY_CYCLE_REPETITION, null, cycleRepetition);
        firePropertyChange(PROP_SLOT, -1, slot);
        firePropertyChange(PROP_FLEXRAY_TYPE, null, flexRayType);
        firePropertyChange(PROP_UPDATE_BIT, -1, updateBit);
    }

    /**
     * Names the two JiBX binding factories that map this class, pipe-delimited for the JiBX
     * runtime.
     */
    public static final String JiBX_bindingList
            = "|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v06Factory"
            + "|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v07Factory|";

    @Override
    public int hashCode() {
        // Mixes the same fields that equals compares, so flexRayType affects neither, and fields
        // that differ only in segment type are equal.
        int hash = super.hashCode();
        hash = 23 * hash + this.baseCycle;
        hash = 23 * hash + Objects.hashCode(this.cycleRepetition);
        hash = 23 * hash + this.slot;
        hash = 23 * hash + Objects.hashCode(this.updateBit);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        final FlexRayPositionField other = (FlexRayPositionField) obj;
        if (this.baseCycle != other.baseCycle) {
            return false;
        }
        // Identity comparison is enough for enum constants.
        if (this.cycleRepetition != other.cycleRepetition) {
            return false;
        }
        if (this.slot != other.slot) {
            return false;
        }
        return Objects.equals(this.updateBit, other.updateBit);
    }

    /**
     * Plain fields have no PDU and getPduID throws, so callers must check hasPduId first, as the
     * frame's PDU filter does.
     */
    @Override
    public boolean hasPduId() {
        return false;
    }

    @Override
    public long getPduID() {
        throw new UnsupportedOperationException("Cannot retrieve pdu id");
    }

}
