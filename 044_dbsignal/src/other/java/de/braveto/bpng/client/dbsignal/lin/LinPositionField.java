package de.braveto.bpng.client.dbsignal.lin;

import de.braveto.bpng.client.dbsignal.PositionField;

import java.util.Objects;

import org.openide.util.NbBundle;

public class LinPositionField extends PositionField implements LinCommunication {

    private int linID;
    private int protectedLinID;

    public static final String JiBX_bindingList =
            "|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v06Factory|";

    /**
     * Factory-style Constructor.
     * @param startBit Start Bit of Signal Value
     * @param linId LIN ID of signal
     * @param message Message short name (LDF + FIBEX)
     * @param senderName Sender name (LDF + FIBEX)
     * @return instance of this class.
     */
    public static LinPositionField create(final int startBit, final int linId, final String message, final String senderName) {
        LinPositionField field = new LinPositionField();
        field.setStartBit(startBit);
        field.setLinID(linId);
        field.setMessage(message);
        field.setSenderName(senderName);

        return field;
    }

    /**
     * Factory-style Constructor.
     * @param startBit Start Bit of Signal Value
     * @param linId LIN ID of signal
     * @param message Message short name (LDF + FIBEX)
     * @return instance of this class.
     */
    public static LinPositionField create(final int startBit, final int linId, final String message) {
        return create(startBit, linId, message, NbBundle.getMessage(LinPositionField.class, "LinDBChannelEntry.unknownNode.text"));
    }

    /**
     * Factory-style Constructor.
     * @param startBit Start Bit of Signal Value
     * @param linId LIN ID of signal
     * @return instance of this class.
     */
    public static LinPositionField create(final int startBit, final int linId) {
        return create(startBit, linId, NbBundle.getMessage(LinPositionField.class, "LinDBSignal.emptyItem.text"), NbBundle.getMessage(LinPositionField.class, "LinDBChannelEntry.unknownNode.text"));
    }

    /**
     * Factory-style Constructor.
     * @return instance of this class.
     */
    public static LinPositionField createDefault() {
        return create(-1, -1, "");
    }

    @Override
    public int getLinID() {
        return linID;
    }

    @Override
    public void setLinID(final int linID) {
        int oldValue = this.linID;
        int oldProtectedId =  this.protectedLinID;
        this.linID = linID;
        // The protected ID is recomputed on every change of the ID, and both properties fire
        // change events so the bindings stay in step.
        this.protectedLinID = calculateProtectedId(getLinID());
        firePropertyChange("linID", oldValue, this.linID);
        firePropertyChange("protectedLinID", oldProtectedId, this.protectedLinID);
    }

    public int getProtectedLinID() {
        return this.protectedLinID;
    }

    @Override
    public int getIdentifier() {
        return getLinID();
    }

    @Override
    protected void fireFullChangedInternal() {
        // Uses -1 as the old value so that listeners see a change even when a value is unchanged.
        firePropertyChange("linID", -1, linID);
        firePropertyChange("protectedLinID", -1, protectedLinID);
    }

    @Override
    public int hashCode() {
        // Only linID and the message are added to the parent hash, matching the fields compared in
        // equals.
        int hash = super.hashCode();
        hash = 83 * hash + this.linID;
        hash = 83 * hash + Objects.hashCode(this.getMessage());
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
        final LinPositionField other = (LinPositionField) obj;
        if (this.linID != other.linID) {
            return false;
        }
        return Objects.equals(this.getMessage(), other.getMessage());
    }


    /**
     * Calculates the protected identifier by adding the two parity bits (bit 6 and bit 7) to the LIN ID.
     *
     * @param linId linId to calculate value for
     * @return protected identifier
     */
    public static int calculateProtectedId(final int linId) {
      // Only bits 0 to 5 feed the parity. Higher bits of linId go into the sum unchanged, and a
      // negative ID such as -1 from createDefault gives a meaningless result.
      int idBit0 = 0x01 & linId;
      int idBit1 = (0x02 & linId) >> 1;
      int idBit2 = (0x04 & linId) >> 2;
      int idBit3 = (0x08 & linId) >> 3;
      int idBit4 = (0x10 & linId) >> 4;
      int idBit5 = (0x20 & linId) >> 5;

      // P0 is the even parity of ID bits 0, 1, 2 and 4. P1 is the inverted parity of ID bits 1, 3,
      // 4 and 5. For example, ID 0x00 gives P0=0 and P1=1, so the result is 0x80.
      int parityBit0 = (idBit0 + idBit1 + idBit2 + idBit4) % 2;
      int parityBit1 = (idBit1 + idBit3 + idBit4 + idBit5 + 1) % 2;
      return (parityBit1 << 7) + (parityBit0 << 6) + linId;
    }
}
