/*
 * Represents a logger signal as a DBSignal identified only by its LoggerSignalNames value, with
 * one pseudo position field answering every position query. Most interface methods return fixed
 * values or ignore their argument; only the name, the channel and the identifier vary. getName,
 * getValueType and getDescription all dereference or switch on the name, so it must be set through
 * the named constructor, the copy constructor or setName first; with a null name each throws
 * NullPointerException.
 */
package de.braveto.bpng.client.dbsignal.logger;

import de.braveto.bpng.client.app.util.BusId;
import de.braveto.bpng.client.app.util.FormatType;
import de.braveto.bpng.client.dbsignal.DBSignal;
import de.braveto.bpng.client.dbsignal.DBValueDescTable;
import de.braveto.bpng.client.dbsignal.PositionField;
import de.braveto.bpng.client.dbsignal.PseudoPositionField;
import de.braveto.bpng.client.app.util.ValueType;
import de.braveto.bpng.client.dbsignal.xml.model.LoggerSignalNames;

import java.beans.PropertyChangeListener;
import java.math.BigInteger;
import java.util.Collections;
import java.util.List;

import org.openide.util.NbBundle;

/**
 * Class representing a Logger Signal<br><br>
 *
 */
public class LoggerDBSignal implements DBSignal {

    // Logger signal name
    private LoggerSignalNames name;
    // LoggerDBSignal PositionField
    private final PseudoPositionField positionField;

    /**
     * Leaves the name null, so setName must run before any name-dependent method is called.
     */
    public LoggerDBSignal() {
        this.name = null;
        this.positionField = new PseudoPositionField();
    }

    public LoggerDBSignal(LoggerSignalNames loggerSigName) {
        name = loggerSigName;
        positionField = new PseudoPositionField();
    }

    /** Copy constructor
     * 
     * @param other LoggerDBSignal, to copy only the name
     */
    public LoggerDBSignal(LoggerDBSignal other) {
        this.name = other.name;
        // Only the name is carried over; the copy gets its own new position field, so a channel
        // cleared by invalidateSignal on the source is not shared with the copy.
        positionField = new PseudoPositionField();
    }

    public void setName(String xmlValue) {
        this.name = LoggerSignalNames.convert(xmlValue);
    }

    @Override
    public String getName() {
        return this.name.xmlValue();
    }

    @Override
    public List getPositionList() {
        // The list wraps the same field returned by getFirstPositionField and
        // getLastPositionField, so a change made through any of them is seen by all three; the
        // list itself cannot be resized.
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
    public void setFormatType(FormatType type) {
    }

    @Override
    public FormatType getFormatType() {
        return FormatType.DECIMAL;
    }

    @Override
    public void setNumPrecision(short numPrecision) {
    }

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
    public void setUnit(String unit) {
    }

    @Override
    public int getLength() {
        return 0;
    }

    @Override
    public BigInteger getMaxRawValue() {
        // With getLength fixed at 0 this computes 2^0 - 1, so the maximum raw value is always
        // zero.
        return BigInteger.valueOf(2).pow(getLength()).subtract(BigInteger.ONE);
    }

    @Override
    public void invalidateSignal() {
        // Marks the signal invalid by setting the channel to -1, which getChannelID then reports.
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
    public Integer[] getIdentifiers() {
        // A one-element array, since the signal has exactly one position field.
        Integer retVal[] = new Integer[1];
        retVal[0] = positionField.getIdentifier();
        return retVal;
    }

    @Override
    public double getOffset() {
        return 0.0;
    }

    @Override
    public double getScale() {
        return 0.0;
    }

    @Override
    public ValueType getValueType() {
        // Start and status are reported as text and the two memory signals as doubles; any other
        // constant yields null, so callers must handle a missing type.
        switch (name) {
            case LOGGER_START:
            case LOGGER_STATUS:
                return ValueType.STRING;
            case LOGGER_EXT_MEMORY:
            case LOGGER_INT_MEMORY:
                return ValueType.IEEE_DOUBLE;
            default:
                return null;
        }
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

    /**
     * Listeners are neither stored nor notified; this signal never fires change events.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
    }

    public String getDescription() {
        // Each known name maps to its own bundle key; any other constant gets an empty description
        // rather than a bundle lookup.
        switch (name) {
            case LOGGER_START:
                return NbBundle.getMessage(LoggerDBSignal.class, "LoggerDBSignal.StartUp.desc");
            case LOGGER_STATUS:
                return NbBundle.getMessage(LoggerDBSignal.class, "LoggerDBSignal.Status.desc");
            case LOGGER_EXT_MEMORY:
                return NbBundle.getMessage(LoggerDBSignal.class, "LoggerDBSignal.extMemory.desc");
            case LOGGER_INT_MEMORY:
                return NbBundle.getMessage(LoggerDBSignal.class, "LoggerDBSignal.intMemory.desc");
            default:
                return "";
        }
    }
}
