/*
 * Base class for a signal that takes its value from a single analog or digital input channel. It
 * holds one PseudoPositionField whose channel number identifies the input. The signal's display
 * name, container name and value range are all derived from that channel and from the two abstract
 * hooks. Most of the bus-specific DBSignal queries answer with fixed defaults: no multiplexing, no
 * value table, decimal format, big-endian. Setting the channel fires a property change event
 * through the shared PropertyChangeSupport; clearing the channel does not.
 */
package de.braveto.bpng.client.dbsignal.ad;

import de.braveto.bpng.client.app.util.FormatType;
import de.braveto.bpng.client.dbsignal.DBSignal;
import de.braveto.bpng.client.dbsignal.DBValueDescTable;
import de.braveto.bpng.client.dbsignal.PositionField;
import de.braveto.bpng.client.dbsignal.PseudoPositionField;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.math.BigInteger;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public abstract class AnalogDigitalDBInput implements ADCommunication, DBSignal {

    /**
     * Listeners registered on this support receive the PROP_CHANNEL events fired by setChannelID.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private String userdefinedName;
    private String unit;
    private String name;
    /**
     * This is the only position of the signal, so getFirstPositionField and getLastPositionField
     * return the same object, and getPositionList wraps it in a one-element list.
     */
    private final PseudoPositionField positionField;
    private String containerName;

    protected AnalogDigitalDBInput() {
        unit = "";
        positionField = new PseudoPositionField();
        // A channel of -1 marks the input as not yet assigned, the same state that
        // invalidateSignal restores.
        positionField.setChannel(-1);
        userdefinedName = null;
        name = null;
    }

    /**
     * Copies the unit, both names and the channel number into a new position field. Registered
     * listeners and the cached containerName are not carried over, so the copy regenerates its
     * container name on first use.
     */
    protected AnalogDigitalDBInput(final AnalogDigitalDBInput other) {
        unit = other.unit;
        userdefinedName = other.userdefinedName;
        name = other.name;
        positionField = new PseudoPositionField();
        positionField.setChannel(other.positionField.getChannel());
    }

    public final void setName(final String name) {
        this.name = name;
    }

    @Override
    public final String getName() {
        if (name == null) {
            // The name is derived lazily and then cached. With prefix "AI" and channel 0 the name
            // becomes "AI1". Once set, the name does not change if the channel changes later. If
            // the channel is still -1 at first call, the cached suffix is 0.
            setName(getNamePrefix() + (getChannelID() + 1));
        }
        return name;
    }

    @Override
    public final boolean isManuallyDefined() {
        return true;
    }

    @Override
    public final String getUnit() {
        return unit;
    }

    @Override
    public final void setUnit(final String unit) {
        this.unit = unit;
    }

    @Override
    public final BigInteger getMaxRawValue() {
        // Gives 2^length - 1, the largest unsigned value that fits in getLength() bits. For a
        // length of 12 this is 4095. BigInteger keeps the result exact for lengths of 64 bits and
        // more.
        return BigInteger.valueOf(2).pow(getLength()).subtract(BigInteger.ONE);
    }

    @Override
    public final void invalidateSignal() {
        // Resets the channel directly on the field, so no PROP_CHANNEL event reaches listeners.
        positionField.setChannel(-1);
    }

    @Override
    public final void setChannelID(final int channel) {
        final int oldChannel = positionField.getChannel();
        positionField.setChannel(channel);
        // PropertyChangeSupport delivers nothing when the old and new channel are equal.
        pcs.firePropertyChange(PROP_CHANNEL, oldChannel, channel);
    }

    @Override
    public final int getChannelID() {
        return positionField.getChannel();
    }

    @Override
    public void setFormatType(final FormatType type) {
    }

    @Override
    public FormatType getFormatType() {
        return FormatType.DECIMAL;
    }

    @Override
    public void setNumPrecision(final short numPrecision) {
    }

    @Override
    public short getNumPrecision() {
        return 0;
    }

    public final String getUserdefinedName() {
        // A null user name falls back to the generated channel name, so callers always get a
        // displayable string once a prefix exists.
        if (userdefinedName == null) {
            return getName();
        }
        return userdefinedName;
    }

    public final void setUserdefinedName(final String userdefinedName) {
        this.userdefinedName = userdefinedName;
    }

    @Override
    public List getPositionList() {
        return Collections.singletonList(positionField);
    }

    @Override
    public String getContainerName(final boolean html) {
        // The HTML form is rebuilt on every call; only the plain-text form is cached in
        // containerName.
        if (html) {
            return generateContainerName(true);
        } else {
            if (containerName == null) {
                containerName = generateContainerName(false);
            }
            return containerName;
        }
    }

    @Override
    public final void addPropertyChangeListener(final PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    @Override
    public final void removePropertyChangeListener(final PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    @Override
    public Integer[] getIdentifiers() {
        // The position field's identifier is the only identifier this signal reports.
        final Integer[] retVal = new Integer[1];
        retVal[0] = positionField.getIdentifier();
        return retVal;
    }

    @Override
    public String getSenderNames() {
        return "";
    }

    @Override
    public String getMessageNames() {
        return "";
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

    @Override
    public boolean isByteOrderLE() {
        return false;
    }

    protected abstract String generateContainerName(final boolean html);

    protected abstract String getNamePrefix();

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 43 * hash + Objects.hashCode(unit);
        hash = 43 * hash + Objects.hashCode(positionField);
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
        final AnalogDigitalDBInput other = (AnalogDigitalDBInput) obj;
        if (!Objects.equals(this.unit, other.unit)) {
            return false;
        }
        return Objects.equals(this.positionField, other.positionField);
    }
}
