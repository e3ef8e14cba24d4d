/*
 * A FlexRay position field that also records which PDU the signal lies in. Its PDU id takes part
 * in equality, hashing and the text form. hasPduId answers true, which is what lets a frame pick
 * out the signals of one PDU.
 */
package de.braveto.bpng.client.dbsignal.flexray;

import de.braveto.bpng.client.dbsignal.xml.model.FlexRayType;

import org.openide.util.NbBundle;

public class FlexRayPduPositionField extends FlexRayPositionField {

    /**
     * Sets every property through its setter, so each value except the PDU id fires its
     * property-change event as it is applied.
     */
    public static FlexRayPduPositionField create(final int startBit,
                                                 final byte baseCycle,
                                                 final RepetitionType cycleRepetition,
                                                 final int slot,
                                                 final FlexRayType flexRayType,
                                                 final Integer updateBit,
                                                 final java.lang.String message,
                                                 final java.lang.String senderName,
                                                 final long pduId) {
        FlexRayPduPositionField field = new FlexRayPduPositionField();
        field.setStartBit(startBit);
        field.setBaseCycle(baseCycle);
        field.setCycleRepetition(cycleRepetition);
        field.setSlot(slot);
        field.setFlexRayType(flexRayType);
        field.setUpdateBit(updateBit);
        field.setMessage(message);
        field.setSenderName(senderName);
        field.setPduID(pduId);
        return field;
    }

    /**
     * Placeholder with -1 for start bit, base cycle, slot and PDU id, a static segment type,
     * update bit 0 and the localized empty-item text as its message.
     */
    public static FlexRayPduPositionField createDefault() {
        FlexRayPduPositionField field = FlexRayPduPositionField.create(
                -1, // startBit,
                (byte) -1, // baseCycle,
                RepetitionType._1, // cycleRepetition,
                -1, // slot,
                FlexRayType.STATIC, // flexRayType,
                0, // updateBit
                NbBundle.getMessage(FlexRayPositionField.class, "FlexRayDBSignal.emptyItem.text"),
                "",
                -1);
        return field;
    }

    /**
     * PDU ID of the PDU this frame belongs to
     */
    private long pduID;

    public FlexRayPduPositionField() {
        super();
    }

    @Override
    public long getPduID() {
        return pduID;
    }

    public void setPduID(long pduID) {
        this.pduID = pduID;
    }

    @Override
    public int hashCode() {
        int hash = super.hashCode();
        // Folds the 64-bit id into 32 bits by XOR of its halves; for example, id 0x100000002
        // contributes 1 ^ 2 = 3.
        hash = 97 * hash + (int) (this.pduID ^ (this.pduID >>> 32));
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires an exact class match, so a plain FlexRay position field never equals a PDU one
        // with the same addressing.
        if (getClass() != obj.getClass()) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        final FlexRayPduPositionField other = (FlexRayPduPositionField) obj;
        return this.pduID == other.pduID;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(super.toString());
        // Drops the last character of the parent's text, adds the PDU id and closes again with
        // '}'.
        sb.deleteCharAt(sb.length() - 1);
        sb.append(", pduID=").append(pduID);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public String getXMLTag() {
        return "PduPosition";
    }

    @Override
    public boolean hasPduId() {
        return true;
    }

    /**
     * Names the JiBX binding factory whose mapping covers this class, in the pipe-delimited form
     * the JiBX runtime reads.
     */
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v07Factory|";

}
