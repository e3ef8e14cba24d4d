/*
 * Describes one signal of a LIN frame: its name, parent frame, LIN ID, scaling, unit, value table
 * and display format, on top of the generic fields inherited from StandardDBSignal. Name and LIN
 * ID changes are passed to listeners through the inherited property change support. setLinId also
 * reports the recomputed protected ID with its two parity bits. Frames assign the channel through
 * the package-private setChannelID, and copies start with decimal format, zero precision and
 * channel -1.
 */
package de.braveto.bpng.client.parser.common.lin;

import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.app.util.DBSignal;
import de.braveto.bpng.client.app.util.DBValueDescTable;
import de.braveto.bpng.client.app.util.FormatType;
import de.braveto.bpng.client.app.util.StandardDBSignal;

import java.beans.PropertyChangeListener;
import java.math.BigInteger;

import org.openide.util.NbBundle;

public class LinDBSignal extends StandardDBSignal implements LinCommunication {

    public static final String PROP_NAME = "name";
    public static final String PROP_SENDER_NAME = "senderName";
    public static final String PROP_PARENT_FRAME_NAME = "parentFrameName";
    /**
     * The ID of the lin frame including the parity bits.
     * <p>
     * The protected ID is computed depending on the original LIN ID.
     */
    public static final String PROP_PROTECTED_ID = "protectedId";
    private FormatType formatType = FormatType.DECIMAL;
    private short numPrecision = 0;
    private int linId;
    private String frameName;
    private String signalName;
    private String unit = "";
    private double scale = 1;
    private double offset = 0;
    private String senderName;
    /**
     * Stays -1 until a frame assigns it; the copy constructor does not copy it.
     */
    private int channelID = -1;

    /**
     * The copy constructor copies only this reference, so a copy and its source share the same
     * value description table.
     */
    private DBValueDescTable valueTable;

    /**
     * Constructs a new LDF signal.
     */
    public LinDBSignal() {
    }

    /**
     * Copy Constructor
     *
     * @param signal prototype instance.
     */
    LinDBSignal(LinDBSignal signal) {
        super(signal);
        this.linId = signal.linId;
        this.frameName = signal.frameName;
        this.signalName = signal.signalName;
        this.unit = signal.unit;
        this.scale = signal.scale;
        this.offset = signal.offset;
        this.senderName = signal.senderName;
        // Format and precision are reset here rather than copied from the source signal.
        this.formatType = FormatType.DECIMAL; //make all signals as decimal in the beginning.
        this.numPrecision = 0;
        this.valueTable = signal.valueTable;
    }

    @Override
    public String getName() {
        return getSignalName();
    }

    /**
     * @return the name
     */
    public String getSignalName() {
        return signalName;
    }

    /**
     * @param name the name to set
     */
    public void setSignalName(String name) {
        String OldValue = this.signalName;
        this.signalName = name;
        this.pcs.firePropertyChange(PROP_NAME, OldValue, this.signalName);
    }

    /**
     * @return the offset
     */
    public double getOffset() {
        return offset;
    }

    /**
     * @param offset the offset to set
     */
    public void setOffset(double offset) {
        this.offset = offset;
    }

    @Override
    public void setLinId(int linID) {
        int oldValue = this.linId;
        // The protected ID is read before linId changes, so both events carry the real old value.
        // PropertyChangeSupport drops an event whose old and new values are equal, so setting the
        // same ID notifies no one.
        int oldProtectedId = this.getProtectedId();
        this.linId = linID;
        this.pcs.firePropertyChange(PROP_LIN_ID, oldValue, this.linId);

        int protectedId = this.getProtectedId();
        this.pcs.firePropertyChange(PROP_PROTECTED_ID, oldProtectedId, protectedId);
    }

    @Override
    public int getLinId() {
        return linId;
    }

    /**
     * Computes the LIN ID with its two parity bits.
     *
     * @return the protected id
     */
    public int getProtectedId() {
        // Only the low six bits feed the parity. ID 0 gives P0 = 0 and P1 = (0+1)%2 = 1, so the
        // result is 128. ID 60 (0b111100) gives P0 = (0+0+1+1)%2 = 0 and P1 = (0+1+1+1+1)%2 = 0,
        // so the result is 60.
        int idBit0 = 0b001 & linId;
        int idBit1 = (0b010 & linId) >> 1;
        int idBit2 = (0b100 & linId) >> 2;
        int idBit3 = (0b001000 & linId) >> 3;
        int idBit4 = (0b010000 & linId) >> 4;
        int idBit5 = (0b100000 & linId) >> 5;
        int parityBit0 = (idBit0 + idBit1 + idBit2 + idBit4) % 2;
        int parityBit1 = (idBit1 + idBit3 + idBit4 + idBit5 + 1) % 2;

        // linId is added without masking. For the -1 set by invalidateSignal, all six bits read as
        // 1, so P0 = 0 and P1 = 1, and the result is 128 + (-1) = 127.
        return (parityBit1 << 7) + (parityBit0 << 6) + linId;
    }

    /**
     * equal to {@link #getLinId()} for interface compatibility.
     *
     * @return LIN ID
     */
    public int getId() {
        return getLinId();
    }

    /**
     * @return the frameName
     */
    public String getFrameName() {
        // A null frame name is replaced by the localized placeholder text, which isManuallyDefined
        // and getParentMessageName rely on.
        if (frameName != null) {
            return frameName;
        } else {
            return NbBundle.getMessage(LinDBSignal.class, "LinDBSignal.emptyItem.text");
        }
    }

    /**
     * @param frameName the frameName to set
     */
    public void setFrameName(String frameName) {
        this.frameName = frameName;
    }

    /**
     * @return the Unit
     */
    public String getUnit() {
        // A null unit reads as an empty string.
        if (unit == null) {
            return "";
        }
        return unit;
    }

    /**
     * @param unit the Unit to set
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * @return the scale
     */
    public double getScale() {
        return scale;

    }

    /**
     * @param scale the scale to set
     */
    public void setScale(double scale) {
        this.scale = scale;
    }

    /**
     * @return the senderName
     */
    public String getSenderName() {
        return senderName;
    }

    /**
     * @param senderName the senderName to set
     */
    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    /**
     * @param channelID the channelID to set
     */
    void setChannelID(int channelID) {
        // Package-private, so it can be set from within this package, as LinDBFrame.setChannelID
        // and addDBSignal do.
        this.channelID = channelID;
    }

    public int getChannelID() {
        return channelID;
    }

    @Override
    public DBSignal getCopy() {
        return new LinDBSignal(this);
    }

    @Override
    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(final PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    @Override
    public Channel.BusId getBusId() {
        return Channel.BusId.BUSID_LIN;
    }

    /**
     * Copies through the setters, so name and LIN ID changes reach listeners. The frame name is
     * read through getFrameName, so a source without one passes the placeholder text, which is
     * then stored as a real name and still counts as manually defined. Precision, value table and
     * channel are not taken over.
     */
    public void updateSignal(LinDBSignal selectedSignal) {
        setFormatType(selectedSignal.getFormatType());
        setLinId(selectedSignal.getLinId());
        setFrameName(selectedSignal.getFrameName());
        setOffset(selectedSignal.getOffset());
        setScale(selectedSignal.getScale());
        setSignalName(selectedSignal.getSignalName());
        setStartBit(selectedSignal.getStartBit());
        setByteOrderLE(selectedSignal.isByteOrderLE());
        setLength(selectedSignal.getLength());
        setUnit(selectedSignal.getUnit());
        setSenderName(selectedSignal.getSenderName());
        setValue(selectedSignal.getValue());
    }

    public FormatType getFormatType() {
        return formatType;
    }

    public void setFormatType(FormatType formatType) {
        this.formatType = formatType;
    }

    @Override
    public short getNumPrecision() {
        return numPrecision;
    }

    public void setNumPrecision(short numPrecision) {
        this.numPrecision = numPrecision;
    }

    @Override
    public String getEventElementString() {
        return "LIN";
    }

    @Override
    public boolean isManuallyDefined() {
        // True when the frame name equals the placeholder, either because none was set or because
        // the placeholder text itself was stored.
        return NbBundle.getMessage(LinDBSignal.class, "LinDBSignal.emptyItem.text").equals(this.getFrameName());
    }

    @Override
    public String getParentMessageName() {
        return this.getFrameName();
    }

    @Override
    public BigInteger getMaxRawValue() {
        // Computes 2^length − 1 in BigInteger, so long signals cannot overflow: length 8 gives
        // 255, length 64 gives 18446744073709551615, and length 0 gives 0.
        return BigInteger.valueOf(2L).pow(this.getLength()).subtract(BigInteger.ONE);
    }

    /**
     * Invalidate the signal by setting the LIN id value to -1.
     */
    public void invalidateSignal() {
        // Goes through setLinId, so listeners receive LIN ID -1 and protected ID 127.
        setLinId(-1);
    }

    @Override
    public DBValueDescTable getValueTable() {
        return valueTable;
    }

    public void setValueTable(DBValueDescTable vDTable) {
        this.valueTable = vDTable;
    }
}
