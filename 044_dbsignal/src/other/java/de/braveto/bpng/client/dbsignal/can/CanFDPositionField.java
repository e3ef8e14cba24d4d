/*
 * Position of a signal inside a CAN FD frame. It extends the CAN position with a PDU identifier,
 * which is included in equality, hashing, the string form and a distinct XML tag.
 */
package de.braveto.bpng.client.dbsignal.can;

/**
 * Additional to CanPositionField data binding for CAN FD.
 */
public class CanFDPositionField extends CanPositionField {

    /**
     * Compared and hashed together with the inherited identifier fields.
     */
    private int pduID;
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v06Factory|";

    public static CanFDPositionField create(final int startBit, final int canId, final CanType canType, final String message, final String senderName, final int pduID) {
        // The fields are filled through the setters, so the inherited ID and type setters fire
        // their change events while the object is being built.
        final CanFDPositionField field = new CanFDPositionField();
        field.setStartBit(startBit);
        field.setCanID(canId);
        field.setCantype(canType);
        field.setMessage(message);
        field.setSenderName(senderName);
        field.setPduID(pduID);
        return field;
    }

    public static CanFDPositionField createDefault() {
        // A value of -1 for the start bit, the CAN ID and the PDU ID marks a position that is not
        // yet bound.
        return create(-1, -1, CanType.STANDARD, "", "", -1);
    }

    public int getPduID() {
        return pduID;
    }

    public void setPduID(final int pduID) {
        this.pduID = pduID;
    }

    @Override
    public int hashCode() {
        int hash = super.hashCode();
        hash = 61 * hash + pduID;
        return hash;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        final CanFDPositionField other = (CanFDPositionField) obj;
        return pduID == other.pduID;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder(super.toString());
        // Drops the closing brace from the parent's text before appending the PDU ID. For example,
        // "{canId=1, ..., sender=x}" becomes "{canId=1, ..., sender=x, pduID=3}".
        builder.deleteCharAt(builder.length() - 1);
        builder.append(", pduID=").append(pduID).append("}");
        return builder.toString();
    }

    @Override
    public String getXMLTag() {
        // A separate tag keeps FD positions apart from plain CAN positions in XML.
        return "FDposition";
    }
}
