/*
 * Holds the settings of one LIN logging channel: activity flag, ids, name, baudrate, version,
 * type, sample position and the option lists a UI can offer for them, plus an offset added to the
 * channel id wherever a number is shown. setActive, setName, setBaudrate and setTslOffset report
 * changes to listeners registered through addPropertyChangeListener; the other setters only store
 * the value. toString and getNodeIndex both use channelID plus tslOffset, so with the defaults
 * channel 0 appears as number 1. equals and hashCode work on the value fields and ignore the
 * option lists.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.model.LINChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.logging.Logger;

public class LINProperties extends ConfigPropertiesBase  implements LINChannel {

    private static final Logger log = Logger.getLogger("config.loglinuart.LINProperties");

    /** Notification of property changes to listeners */
    PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    private boolean active;
    private int channelID;
    private String name;
    /**
     * A fresh instance starts with baudrate "19200", version "dontcare" and sample position "8"
     * until setters replace them; all three are kept as strings, the same type as the entries of
     * the option lists.
     */
    private String baudrate="19200";         // current baudrate selection
    private String baudrateUnit;
    private String version="dontcare";          // current version selection
    private String type;
    private long containerID;
    private String samplePosition="8";
    /**
     * The option lists are shared by reference: getters return and setters store the very list, so
     * a caller that edits a returned list changes what this object holds.
     */
    private List<String> baudrateListSimple = new ArrayList<String>();
    private List<String> versionListSimple = new ArrayList<String>();
    private List<String> samplePositionList = new ArrayList<String>();
    /**
     * Added to channelID for the node index and the display number; the default of 1 makes
     * numbering start at one.
     */
    private int tslOffset=1;

    public LINProperties () {
        super();
    }

    /**
     * Compares name, baudrate, type, version and samplePosition null-safely, so a null in any of
     * them counts as equal only to another null.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj == null) {
            return false;
        }
        boolean isEqual=false;
        // The class must match exactly, so a subclass instance never equals a plain LINProperties;
        // baudrateUnit and the option lists take no part in the comparison.
        if (getClass() == obj.getClass())
        {
            LINProperties linProp = (LINProperties) obj;
            // The type defaults to null, so two instances that never had setType called compare
            // their types as equal.
            if((linProp.active == active)
                    &&Objects.equals(linProp.name, name)
                    && Objects.equals(linProp.baudrate, baudrate)
                    && Objects.equals(linProp.type, type)
                    && Objects.equals(linProp.version, version)
                    && linProp.channelID == channelID
                    && linProp.containerID == containerID
                    && Objects.equals(linProp.samplePosition, samplePosition)
                    && linProp.tslOffset == tslOffset)

            {
                isEqual=true;
            }
        }
        return isEqual;
    }


    public String getBaudrateUnit () {
        return baudrateUnit;
    }

    public void setBaudrateUnit (String baudrateUnit) {
        this.baudrateUnit = baudrateUnit;
    }

    public int hashCode() {
        // Each step multiplies by 59 and adds one field, with a null string counting as 0.
        // containerID is compared in equals but not mixed in here, so instances differing only in
        // it share a hash, which still keeps the equals and hashCode contract.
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

    @Override
    public boolean isActive() {
        return active;
    }


    @Override
    public void setActive(boolean active) {
        boolean oldValue = this.active;
        this.active = active;
        // The boolean overload fires only when the flag actually flips.
        pcs.firePropertyChange("active", oldValue, this.active);
    }


    @Override
    public int getChannelID() {
        return channelID;
    }

    public void setChannelID(int channelID) {
        this.channelID = channelID;
    }


    @Override
    public String getName() {
        return name;
    }


    @Override
    public void setName(String name) {
        String oldValue = this.name;
        this.name = name;
        pcs.firePropertyChange("name", oldValue, this.name);
    }

    @Override
    public List<String> getBaudrateListSimple() {
        return baudrateListSimple;
    }

    public void setBaudrateListSimple (List<String> baudrateListSimple) {
        this.baudrateListSimple = baudrateListSimple;
    }

    @Override
    public String getBaudrate() {
        return baudrate;
    }


    @Override
    public void setBaudrate(String baudrate) {
        String oldValue = this.baudrate;
        this.baudrate = baudrate;
        pcs.firePropertyChange("baudrate", oldValue, this.baudrate);
    }

    @Override
    public List<String> getVersionListSimple() {
        return versionListSimple;
    }

    public void setVersionListSimple(List<String> versionListSimple) {
        this.versionListSimple = versionListSimple;
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public void setVersion(String version) {
        this.version=version;
    }

    /**
     * get the type
     * @return getType
     */
    public String getType() {
        return type;
    }


    /**
     * sets the type
     */
    public void setType(String type) {
        this.type=type;
    }

    /**
     * get the package-ID
     * @return getContainerID
     */
    @Override
    public long getContainerID() {
        return this.containerID;
    }

    @Override
    public String toString() {
        return createName();
    }

    /**
     * sets the package-ID
     */
    @Override
    public void setContainerID (long containerID) {
        this.containerID = containerID;
    }

    /**
     * get the sample position
     * @return samplePosition
     */
    public String getSamplePosition () {
        return samplePosition;
    }

    /**
     * set the sample position
     */
    public void setSamplePosition (String samplePosition) {
        this.samplePosition = samplePosition;
    }

    /**
     * get the sample position list
     * @return list with sample positions
     */
    public List<String> getSamplePositionList () {
        return samplePositionList;
    }

    /**
     * set the sample position list
     */
    public void setSamplePositionList (List<String> samplePosList) {
        this.samplePositionList = samplePosList;
    }

    public String getChannelTypeName()
    {
        return "LIN";
    }

    @Override
    public void addPropertyChangeListener (PropertyChangeListener listener) {
        pcs.addPropertyChangeListener (listener);
    }

    public void removePropertyChangeListener (PropertyChangeListener listener) {
        pcs.removePropertyChangeListener (listener);
    }

    /**
     * get LIN channel node index
     * @return getNodeIndex
     */
    public int getNodeIndex() {
        // Example: channelID 2 with tslOffset 1 gives node index 3.
        return channelID + this.tslOffset;
    }

    /**
     * builds the display name
     * @return name of the channel
     */
    private String createName () {
        StringBuilder result = new StringBuilder ();

        // With channelID 0, tslOffset 1 and name "Motor" this yields "LIN #1 (Motor)"; a null name
        // shows as "(null)" because StringBuilder appends the text null.
        result.append ("LIN #").append (getChannelID () + tslOffset);
        result.append (" (").append (getName ()).append (")");

        return result.toString ();
    }

    public boolean isBusSpecChannel () {
        // True for every containerID except exactly 0xffffffffL; a containerID of -1 is a
        // different long value and so also gives true.
        return containerID != 0xffffffffL;
    }

    @Override
    public int getTslOffset() {
        return tslOffset;
    }

    public void setTslOffset (int offset) {
        int oldValue = this.tslOffset;
        this.tslOffset = offset;
        // Old and new values are boxed Integers, so an unchanged offset fires nothing.
        pcs.firePropertyChange("tslOffset", oldValue, this.tslOffset);
    }
}
