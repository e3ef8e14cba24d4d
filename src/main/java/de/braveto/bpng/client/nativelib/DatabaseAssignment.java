/*
 * Describes which database file is assigned to one logger channel, identified by channel type and
 * channel index. The object is marshalled with JAXB under the element name databaseAssignment, and
 * each setter notifies registered PropertyChangeListeners. Identity covers only the channel, so
 * equals and hashCode ignore the path.
 */
package de.braveto.bpng.client.nativelib;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.PropertyChangeable;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * With FIELD access, JAXB binds the fields directly; the transient pcs field is excluded from the
 * XML.
 */
@XmlRootElement(name = "databaseAssignment")
@XmlAccessorType(XmlAccessType.FIELD)
public class DatabaseAssignment implements PropertyChangeable {

    public static final String PROP_CHANNELTYPE = "channelType";
    public static final String PROP_CHANNELINDEX = "channelIndex";
    public static final String PROP_DATABASEPATH = "databasePath";

    private ChannelType channelType;
    private int channelIndex;
    private String databasePath;

    /**
     * Carries listener registrations only; they are not part of the saved state.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    /**
     * JAXB needs this no-argument constructor; it starts as an undefined channel, index -1 and an
     * empty path until the fields are filled.
     */
    public DatabaseAssignment() {
        this(ChannelType.CH_UNDEFINED, -1, "");
    }

    public DatabaseAssignment(ChannelType channelType, int channelIndex, String databasePath) {
        this.channelType = channelType;
        this.channelIndex = channelIndex;
        this.databasePath = databasePath;
    }

    public ChannelType getChannelType() {
        return channelType;
    }

    public void setChannelType(ChannelType channelType) {
        ChannelType oldValue = this.channelType;
        this.channelType = channelType;
        // PropertyChangeSupport sends no event when the old and new values are equal and non-null,
        // so setting the same value again is silent.
        pcs.firePropertyChange(PROP_CHANNELTYPE, oldValue, this.channelType);
    }

    public int getChannelIndex() {
        return channelIndex;
    }

    public void setChannelIndex(int channelIndex) {
        int oldValue = this.channelIndex;
        this.channelIndex = channelIndex;
        pcs.firePropertyChange(PROP_CHANNELINDEX, oldValue, this.channelIndex);
    }

    public String getDatabasePath() {
        return databasePath;
    }

    public void setDatabasePath(String databasePath) {
        String oldValue = this.databasePath;
        this.databasePath = databasePath;
        pcs.firePropertyChange(PROP_DATABASEPATH, oldValue, this.databasePath);
    }

    /**
     * Shows the index one-based, so a channel whose index is 0 becomes "<type> #1:". FlexRay
     * channels take their label from LoggerChannel.getFlexRayLabel(channelIndex) instead.
     */
    public String getChannelLabel() {
        return new StringBuilder(channelType.toString()).append(" #")
                .append(channelType.equals(ChannelType.CH_FLEXRAY) ? LoggerChannel.getFlexRayLabel(channelIndex) : Integer.toString(channelIndex + 1)).append(":")
                .toString();
    }

    /**
     * Keep this consistent with equals: only the type and the index take part. Example: a null
     * type hashes to 0, so index 3 gives 59 * (59 * 5 + 0) + 3 = 17408.
     */
    @Override
    public int hashCode() {
        int hash = 5;
        hash = 59 * hash + Objects.hashCode(this.channelType);
        hash = 59 * hash + this.channelIndex;
        return hash;
    }

    /**
     * Two assignments for the same channel but with different database paths are equal. The
     * channel type is compared by reference.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        final DatabaseAssignment other = (DatabaseAssignment) obj;
        if (this.channelIndex != other.channelIndex) {
            return false;
        }
        if (this.channelType != other.channelType) {
            return false;
        }
        return true;
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }
}
