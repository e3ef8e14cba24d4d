/*
 * Extends the CAN position field with a PDU ID, reporting that an ID is present and using it in
 * equality, hashing, the string form and a distinct XML tag. Instances are built through create,
 * which fills the inherited setters before the PDU ID, or through createDefault, which uses -1 and
 * empty strings as placeholders.
 */
package de.braveto.bpng.client.dbsignal.can;

import de.braveto.bpng.client.app.util.CanType;

public class CanFDPositionField extends CanPositionField
{
    private long pduID;

    public static CanFDPositionField create(int startBit, int canID, CanType cantype, String message, String senderName, long pduID)
    {
        CanFDPositionField pf = new CanFDPositionField();
        pf.setStartBit(startBit);
        pf.setCanID(canID);
        pf.setCantype(cantype);
        pf.setMessage(message);
        pf.setSenderName(senderName);
        pf.setPduID(pduID);
        
        return pf;
    }

    public static CanFDPositionField createDefault()
    {
        return create(-1, -1, CanType.STANDARD, "", "", -1);
    }

    @Override
    public long getPduID() {
        return pduID;
    }

    public void setPduID(long pduID) {
        this.pduID = pduID;
    }

    
    
    @Override
    public boolean hasPduId() {
        return true;
    }

    @Override
    public int hashCode() {
        int hash = super.hashCode();
        // Folds the 64-bit PDU ID into 32 bits by XOR-ing its two halves, the same mix
        // Long.hashCode uses.
        hash = 61 * hash + (int) (this.pduID ^ (this.pduID >>> 32));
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
        final CanFDPositionField other = (CanFDPositionField) obj;
        return this.pduID == other.pduID;
    }

    

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(super.toString());
        // Removes the closing brace of the inherited form so the PDU ID lands inside it, giving
        // for example {canId=5, ..., sender=S, pduID=7}.
        sb.deleteCharAt(sb.length() - 1);
        sb.append(", pduID=").append(pduID)
                .append("}");
        return sb.toString();
    }

    @Override
    public String getXMLTag() {
        return "FDposition";
    }

}
