/*
 * Presents a logger value as a signal with a fixed shape. Each instance owns one
 * PseudoPositionField and answers every position query with it, so the position list, first field
 * and last field are always the same object. Only the logger name varies between instances, and
 * only getName and getValueType depend on it. The other properties return constants or ignore the
 * values they are given. The channel and identifier are read from the shared position field, and
 * invalidateSignal sets that field's channel to -1.
 */
package de.braveto.bpng.client.dbsignal.logger;

import de.braveto.bpng.client.app.util.BusId;
import de.braveto.bpng.client.app.util.FormatType;
import de.braveto.bpng.client.dbsignal.DBSignal;
import de.braveto.bpng.client.app.util.DBValueDescTable;
import de.braveto.bpng.client.dbsignal.PositionField;
import de.braveto.bpng.client.dbsignal.PseudoPositionField;
import de.braveto.bpng.client.app.util.ValueType;
import de.braveto.bpng.client.dbsignal.xml.model.LoggerSignalNames;

import java.beans.PropertyChangeListener;
import java.math.BigInteger;
import java.util.Collections;
import java.util.List;

/**
 * Fake logger signal based on {@link DBSignal}.
 * 
 */
public class LoggerDBSignal implements DBSignal {
    
    /**
     * Not final, because setName replaces it. The no-argument constructor leaves it null, so
     * getName and getValueType need it set before they are called.
     */
    private LoggerSignalNames name;
    
    /**
     * Final and owned by this instance: every position accessor returns it, and invalidateSignal
     * changes its channel.
     */
    private final PseudoPositionField positionField;
    
    /**
     * Leaves the name unset; callers are expected to call setName before the name or value type is
     * read.
     */
    public LoggerDBSignal() {
        this.name = null;
        this.positionField = new PseudoPositionField();
    }
    
    /**
     * The name may be null, in which case the same precondition as the no-argument constructor
     * applies.
     */
    public LoggerDBSignal(final LoggerSignalNames loggerSigName) {
        this.name = loggerSigName;
        this.positionField = new PseudoPositionField();
    }
    
    /**
     * Copies only the name, which is shared because it is an enum-like value. The copy gets a
     * fresh position field, so a channel changed on the source, for example by invalidateSignal,
     * is not carried over.
     */
    public LoggerDBSignal(final LoggerDBSignal other) {
        this.name = other.name;
        this.positionField = new PseudoPositionField();
    }

    // **** Setter *****************************
    /**
     * Sets the name of the signal via his XML ID but not with the GUI text.
     *
     * @param xmlValue the XML ID;
     */
    public void setName(String xmlValue) {
        // Whatever convert returns for the XML ID is stored as is; the result is not checked here.
        name = LoggerSignalNames.convert(xmlValue);
    }

    // **** Getter *****************************
    /**
     * Returns name of this signal.
     *
     * @return signal name
     */
    @Override
    public String getName() {
        // Returns the XML ID form, not the GUI text, so a value passed to setName comes back in
        // the same form.
        return (name.xmlValue());
    }

    @Override
    public List getPositionList() {
        // A one-element list that holds the shared position field.
        return Collections.singletonList(positionField);
    }

    @Override
    public PositionField getFirstPositionField() {
        return positionField;
    }

    @Override
    public PositionField getLastPositionField() {
        return positionField;
    }
    
    @Override
    public int getChannelID() {
        return positionField.getChannel();
    }

    @Override
    public DBSignal getCopy() {
        // Goes through the copy constructor, so the copy keeps the name but starts with a new
        // position field.
        return new LoggerDBSignal(this);
    }

    @Override
    public boolean isByteOrderLE() {
        return true;
    }

    @Override
    public BusId getBusId() {
        return BusId.BUSID_LOGGER;
    }

    @Override
    public void setFormatType(FormatType type) { }

    @Override
    public FormatType getFormatType() {
        return FormatType.DECIMAL;
    }

    @Override
    public void setNumPrecision(short numPrecision) { }

    @Override
    public short getNumPrecision() {
        return 0;
    }

    @Override
    public String getEventElementString() {
        return "Logger";
    }

    @Override
    public boolean isManuallyDefined() {
        return false;
    }

    @Override
    public String getUnit() {
        return "";
    }

    @Override
    public void setUnit(String unit) { }

    @Override
    public int getLength() {
        return 0;
    }

    @Override
    public BigInteger getMaxRawValue() {
        // Computes 2^length − 1; with getLength fixed at 0 this is 2^0 − 1 = 0.
        return (BigInteger.valueOf(2).pow(getLength()).subtract(BigInteger.ONE));
    }

    @Override
    public void invalidateSignal() {
        // Marks the signal invalid by setting the channel of the shared field to -1, which
        // getChannelID then reports.
        positionField.setChannel(-1);
    }

    @Override
    public String getContainerName(boolean html) {
        return "";
    }

    @Override
    public String getMessageNames() {
        return "";
    }

    @Override
    public String getSenderNames() {
        return "";
    }

    @Override
    public Long[] getIdentifiers() {
        Long[] retVal = new Long[1];
        // Always a one-element array holding the identifier of the position field.
        retVal[0] = positionField.getIdentifier();
        return retVal;
    }

    @Override
    public double getOffset() {
        return 0;
    }

    @Override
    public double getScale() {
        return 0;
    }

    @Override
    public ValueType getValueType() {
        // Timer and both memory names are reported as doubles, while start and status are reported
        // as strings.
        switch (name) {
            case LOGGER_TIMER:
            case LOGGER_EXT_MEMORY:
            case LOGGER_INT_MEMORY: return ValueType.IEEE_DOUBLE;
            case LOGGER_START:
            case LOGGER_STATUS: return ValueType.STRING;
        }
        // Any name not listed in the switch falls through to null.
        return null;
    }

    @Override
    public long getMultiplexValue() {
        return 0;
    }

    @Override
    public boolean isMultiplexer() {
        return false;
    }

    @Override
    public boolean isMultiplexed() {
        return false;
    }

    @Override
    public DBValueDescTable getValueTable() {
        return null;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) { }

    public void removePropertyChangeListener(PropertyChangeListener listener) { }

}
