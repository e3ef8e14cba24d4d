/*
 * Describes where a FlexRay signal sits: base cycle, cycle repetition, slot, static or dynamic
 * segment type and an optional update bit. Instances are built through the create factories, whose
 * setters each fire a property change. Equality and hashing cover the inherited fields plus every
 * FlexRay field except the segment type.
 */
package de.braveto.bpng.client.dbsignal.flexray;

import de.braveto.bpng.client.dbsignal.PositionField;
import de.braveto.bpng.client.dbsignal.xml.model.FlexRayType;

import java.util.Objects;

import org.openide.util.NbBundle;

public class FlexRayPositionField extends PositionField implements FlexRayCommunication {

    public static final String PROP_UPDATE_BIT = "updateBit";
    public static final String PROP_FLEXRAY_TYPE = "flexRayType";

    private byte baseCycle;
    private RepetitionType cycleRepetition;
    private int slot;
    private FlexRayType flexRayType;
    // null means no updateBit
    private Integer updateBit;

    /**
     * Sets every field through its setter, so a negative update bit is already turned into null
     * here.
     */
    public static FlexRayPositionField create(int pStartBit,
                                              byte pBaseCycle, RepetitionType pCycleRepetition, int pSlot,
                                              FlexRayType pFlexRayType, Integer pUpdateBit,
                                              String pMessage, String pSenderName) {
        FlexRayPositionField flexRayPosition = new FlexRayPositionField();
        flexRayPosition.setStartBit(pStartBit);
        flexRayPosition.setBaseCycle(pBaseCycle);
        flexRayPosition.setCycleRepetition(pCycleRepetition);
        flexRayPosition.setSlot(pSlot);
        flexRayPosition.setFlexRayType(pFlexRayType);
        flexRayPosition.setUpdateBit(pUpdateBit);
        flexRayPosition.setMessage(pMessage);
        flexRayPosition.setSenderName(pSenderName);
        return flexRayPosition;
    }
    
    /**
     * Uses a localized placeholder for the message name and an empty sender name.
     */
    public static FlexRayPositionField create(int pStartBit,
                                              byte pBaseCycle, RepetitionType pCycleRepetition, int pSlot,
                                              FlexRayType pFlexRayType, Integer pUpdateBit)
    {
        return create(pStartBit, pBaseCycle, pCycleRepetition, pSlot, pFlexRayType, pUpdateBit, 
                NbBundle.getMessage(FlexRayPositionField.class, "FlexRayDBSignal.emptyItem.text"), "");
    }
    
    /**
     * Start bit, base cycle and slot are -1. The update bit 0 is kept, because only negative
     * values are cleared.
     */
    public static FlexRayPositionField createDefault()
    {
        return create(-1, (byte) -1, RepetitionType._1, -1, FlexRayType.STATIC, 0);
    }
    
    @Override
    public byte getBaseCycle() {
        return baseCycle;
    }

    @Override
    public void setBaseCycle(byte baseCycle) {
        final byte oldValue = this.baseCycle;
        this.baseCycle = baseCycle;
        firePropertyChange("baseCycle", oldValue, this.baseCycle);
    }

    @Override
    public RepetitionType getCycleRepetition() {
        if (null == cycleRepetition) {
            cycleRepetition = RepetitionType._1;
        }
        return cycleRepetition;
    }

    @Override
    public void setCycleRepetition(RepetitionType cycleRepetition) {
        final RepetitionType oldValue = this.cycleRepetition;
        this.cycleRepetition = cycleRepetition;
        firePropertyChange("cycleRepetition", oldValue, this.cycleRepetition);
    }

    @Override
    public int getSlot() {
        return slot;
    }

    /**
     * Slot-ID of an entry.
     */
    @Override
    public void setSlot(int slot) {
        final int oldValue = this.slot;
        this.slot = slot;
        firePropertyChange("slot", oldValue, this.slot);
    }
    
    /**
     * An unset type is reported as DYNAMIC and stored, without firing a property change.
     */
    public FlexRayType getFlexRayType() {
        if (null == flexRayType) {
            flexRayType = FlexRayType.DYNAMIC;
        }
        return flexRayType;
    }

    public void setFlexRayType(FlexRayType flexRayType) {
        final FlexRayType oldValue = this.flexRayType;
        this.flexRayType = flexRayType;
        firePropertyChange(PROP_FLEXRAY_TYPE, oldValue, this.flexRayType);
    }
    
    /**
     * Reads the field directly instead of calling the getter: DYNAMIC gives 2047, and STATIC or an
     * unset type gives 1023.
     */
    public int getMaxSlotId ()
    {
        return FlexRayType.DYNAMIC == flexRayType ? 2047 : 1023;
    }

    public Integer getUpdateBit() {
        return updateBit;
    }

    /**
     * Any negative value is stored as null, so setUpdateBit(-1) means no update bit and the event
     * reports null as the new value.
     */
    public void setUpdateBit(Integer updateBit) {
        if (null != updateBit && updateBit < 0)
        {
            updateBit = null;
        }
        final Integer oldValue = this.updateBit;
        this.updateBit = updateBit;
        firePropertyChange(PROP_UPDATE_BIT, oldValue, this.updateBit);
    }

    @Override
    public int getIdentifier() {
        return getSlot();
    }

    /**
     * Fires an event for every FlexRay field, using -1 or null as the old value.
     */
    @Override
    protected void fireFullChangedInternal() {
        firePropertyChange("baseCycle", -1, baseCycle);
        firePropertyChange("cycleRepetition", null, cycleRepetition);
        firePropertyChange("slot", -1, slot);
        firePropertyChange(PROP_FLEXRAY_TYPE, null, flexRayType);
        firePropertyChange(PROP_UPDATE_BIT, -1, updateBit);
    }

    /**
     * Uses the same fields as equals, so equal objects hash alike.
     */
    @Override
    public int hashCode() {
        int hash = super.hashCode();
        hash = 23 * hash + this.baseCycle;
        hash = 23 * hash + Objects.hashCode(this.cycleRepetition);
        hash = 23 * hash + this.slot;
        hash = 23 * hash + Objects.hashCode(this.updateBit);
        return hash;
    }

    /**
     * The segment type is not compared, so two positions that differ only in STATIC versus DYNAMIC
     * are equal.
     */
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
        if (this.cycleRepetition != other.cycleRepetition) {
            return false;
        }
        if (this.slot != other.slot) {
            return false;
        }
        return Objects.equals(this.updateBit, other.updateBit);
    }

    public static final String JiBX_bindingList = "|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v06Factory|";    
    
}
