/*
 * Holds the settings of one LIN channel for the configuration UI: activity flag, ids, name,
 * baudrate, version, type and sample position, plus the choice lists an editor can offer for them.
 * Setters for active, name, baudrate, tslOffset and the two mapping fields notify registered
 * PropertyChangeListeners through the shared pcs, while the other setters only assign. The
 * displayed channel number comes from createName: channelID plus tslOffset normally, or
 * mappingChannelID plus one while mapping is active. toString and getMappingString both build on
 * it. equals and hashCode compare the configured values but ignore the lists, baudrateUnit and the
 * mapping fields.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.model.LINChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LINProperties extends ConfigPropertiesBase implements LINChannel {

    /**
     * PropertyChange support
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    /**
     * If true the channel is active
     */
    private boolean active;

    /**
     * id of the channel
     */
    private int channelID;

    /**
     * name of channel
     */
    private String name;

    /**
     * baudrate
     */
    private String baudrate = "19200";

    /**
     * LIN version
     */
    private String version = "dontcare";

    /**
     * LIN type
     */
    private String type;

    /**
     * id of corresponding information block
     */
    private long containerID;

    /**
     * data bit sample position
     */
    private String samplePosition = "8";

    /**
     * List of simple String like baudrates
     */
    private List<String> baudrateListSimple = new ArrayList<String>();

    /**
     * List of simple String like version
     */
    private List<String> versionListSimple = new ArrayList<String>();

    /**
     * List of sample positions
     */
    private List<String> samplePositionList = new ArrayList<String>();

    /**
     * Added to channelID for the displayed channel number and the node index; the default 1 turns
     * channelID 0 into "#1".
     */
    private int tslOffset = 1;

    /**
     * -1 until set; used for display only while mappingActive is true, and then shown as
     * mappingChannelID + 1.
     */
    private int mappingChannelID = -1;

    private boolean mappingActive = false;

	/**
	 * Null until set, and not part of equals or hashCode.
	 */
	private String baudrateUnit;

    /**
     * Overwrite equals method
     */
    @Override
    public boolean equals(Object obj) {

        if (obj == null) {
            return false;
        }
        boolean isEqual = false;

        // Requires the exact same runtime class, so an instance of a subclass is never equal to a
        // plain LINProperties.
        if (getClass() == obj.getClass()) {

            LINProperties linProp = (LINProperties) obj;

            // all values equal?
            if (linProp.active == this.active
                    && Objects.equals(linProp.name, this.name)
                    && Objects.equals(linProp.baudrate, this.baudrate)
                    && Objects.equals(linProp.type, this.type)
                    && Objects.equals(linProp.version, this.version)
                    && linProp.channelID == channelID
                    && linProp.containerID == containerID
                    && Objects.equals(linProp.samplePosition, this.samplePosition)
                    && linProp.tslOffset == this.tslOffset) {
                isEqual = true;
            }
        }
        return isEqual;
    }

    public String getBaudrateUnit() {
        return baudrateUnit;
    }
    
    public void setBaudrateUnit(String baudrateUnit) {
        this.baudrateUnit = baudrateUnit;
    }
    
    /**
     * Overwrite hashCode method
     *
     * @return hashCode as int
     */
    @Override
    public int hashCode() {
        // Combines the same fields as equals except containerID, so equal objects still hash
        // alike; null strings contribute 0.
        int hash = 7;
        hash = 59 * hash + (this.active ? 1 : 0);
        hash = 59 * hash + this.channelID;
        hash = 59 * hash + (this.name != null ? this.name.hashCode() : 0);
        hash = 59 * hash + (this.baudrate != null ? this.baudrate.hashCode() : 0);
        hash = 59 * hash + (this.version != null ? this.version.hashCode() : 0);
        hash = 59 * hash + (this.type != null ? this.type.hashCode() : 0);
        hash = 59 * hash + (this.samplePosition != null ? this.samplePosition.hashCode() : 0);
        hash = 59 * hash + this.tslOffset;
        return hash;
    }

    /**
     * True, if channel is active
     *
     * @return true if the channel is active
     */
    @Override
    public boolean isActive() {
        return this.active;
    }

    /**
     * activate channel
     *
     * @param active
     */
    @Override
    public void setActive(boolean active) {
        final boolean oldValue = this.active;
        this.active = active;
        // PropertyChangeSupport fires only when the old and new values differ, so setting the same
        // flag again notifies nobody.
        this.pcs.firePropertyChange("active", oldValue, this.active);
    }

    /**
     * return id of LIN channel
     *
     * @return LIN channel id
     */
    @Override
    public int getChannelID() {
        return this.channelID;
    }

    /**
     * set ID of LIN channel
     *
     * @param channelID
     */
    public void setChannelID(int channelID) {
        // Assigns without an event, even though the number shown by toString and getNodeIndex
        // depends on it.
        this.channelID = channelID;
    }

    /**
     * Get name of LIN channel
     *
     * @return name of LIN channel
     */
    @Override
    public String getName() {
        return this.name;
    }

    /**
     * Set name of LIN channel
     *
     * @param name name of LIN channel
     */
    @Override
    public void setName(String name) {
        final String oldValue = this.name;
        this.name = name;
        pcs.firePropertyChange("name", oldValue, this.name);
    }

    public List<String> getBaudrateListSimple() {
        return baudrateListSimple;
    }

    public void setBaudrateListSimple(List<String> baudrateListSimple) {
        this.baudrateListSimple = baudrateListSimple;
    }

    public String getBaudrate() {
        return baudrate;
    }

    public void setBaudrate(String baudrate) {
        final String oldValue = this.baudrate;
        this.baudrate = baudrate;
        pcs.firePropertyChange("baudrate", oldValue, this.baudrate);
    }

    public List<String> getVersionListSimple() {
        return versionListSimple;
    }

    public void setVersionListSimple(List<String> versionListSimple) {
        this.versionListSimple = versionListSimple;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        // Unlike setBaudrate, this assigns without notifying listeners, as do setType,
        // setContainerID and setSamplePosition.
        this.version = version;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public long getContainerID() {
        return this.containerID;
    }

    @Override
    public java.lang.String toString() {
        // The text is the display name from createName, for example "LIN #1 (name)".
        return createName();
    }

    @Override
    public void setContainerID(long containerID) {
        this.containerID = containerID;
    }

    @Override
    public String getSamplePosition() {
        return samplePosition;
    }

    @Override
    public void setSamplePosition(String samplePosition) {
        this.samplePosition = samplePosition;
    }

    public List<String> getSamplePositionList() {
        return samplePositionList;
    }

    public void setSamplePositionList(List<String> samplePosList) {
        this.samplePositionList = samplePosList;
    }

    public String getChannelTypeName() {
        return "LIN";
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener p) {
        this.pcs.addPropertyChangeListener(p);
    }

    public void removePropertyChangeListener(PropertyChangeListener p) {
        this.pcs.removePropertyChangeListener(p);
    }

    public int getNodeIndex() {
        // Same number createName shows when mapping is off; channelID 2 with tslOffset 1 gives 3.
        return channelID + tslOffset;
    }

    private String createName() {
        StringBuilder result = new StringBuilder();
        result.append("LIN #");
        // Mapping on with mappingChannelID 4 gives "#5"; mapping off with channelID 0 and
        // tslOffset 1 gives "#1". A null name is appended as "null".
        result.append(isMappingActive() ? getMappingChannelID() + 1 : getChannelID() + tslOffset);
        result.append(" (").append(getName()).append(")");

        return result.toString();
    }

    public boolean isBusSpecChannel() {
        // Returns false only when containerID equals this exact constant.
        return this.containerID != 4294967295l;
    }

    @Override
    public int getTslOffset() {
        return tslOffset;
    }

    public void setTslOffset(int offset) {
        int oldValue = this.tslOffset;
        this.tslOffset = offset;
        // Changes the number createName and getNodeIndex produce; listeners get a "tslOffset"
        // event when the value differs.
        pcs.firePropertyChange("tslOffset", oldValue, this.tslOffset);
    }

    @Override
    public int getMappingChannelID() {
        return mappingChannelID;
    }

    public void setMappingChannelID(int id) {
        int oldValue = this.mappingChannelID;
        mappingChannelID = id;
        pcs.firePropertyChange("mappingChannelID", oldValue, this.mappingChannelID);
    }

    @Override
    public boolean isMappingActive() {
        return this.mappingActive;
    }

    public void setMappingActive(boolean active) {
        boolean oldValue = this.mappingActive;
        this.mappingActive = active;
        pcs.firePropertyChange("mappingActive", oldValue, this.mappingActive);
    }

    public String getMappingString() {
        StringBuilder builder = new StringBuilder();
        // With channelID 2, tslOffset 1, name X and mappingChannelID 4, the result is "LIN #3 (X)
        // => #5"; with mapping off it is just toString.
        if (mappingActive) {
            // temporarily disable mapping so toString() shows the original channel number
            mappingActive = false;
            builder.append(this.toString());
            // The flag is written directly rather than through setMappingActive, so the flip and
            // the restore fire no events.
            mappingActive = true;
            builder.append(" => #").append(mappingChannelID + 1);
        } else {
            builder.append(this.toString());
        }
        return builder.toString();
    }
}
