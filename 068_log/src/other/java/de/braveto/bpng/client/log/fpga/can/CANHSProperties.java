package de.braveto.bpng.client.log.fpga.can;

import de.braveto.bpng.client.app.util.TMPair;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * CAN-HS properties bean.
 */
public class CANHSProperties extends CANProperties {

    private String baudrateUnit;
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private final static Logger log = Logger.getLogger("config.logcanhs.CANHSProperties");

    /**
     * Bean for one CAN-HS channel. Setters for filterActive, active, name, baudrate, acknowledge
     * and tslOffset notify listeners; the other setters do not.
     */
    private boolean speed = true; // speed=true=HighSpeed, speed=false=LowSpeed
    private boolean filterActive;
    private boolean active;

    private int channelID;
    private String baudrate;

    /**
     * The list is final and never null; the setters only change its contents.
     */
    private final ArrayList<TMPair<Long, String>> canIDs = new ArrayList<>();
    private String name;
    private boolean btrModeActive;
    private int BTR0;
    private int BTR1;
    private boolean acknowledge;

    private long containerID;
    private List<String> baudrateListSimple = new ArrayList<>();

    /**
     * Example: channel ID 3 with the default offset 1 gives node index 4.
     */
    private int tslOffset = 1; // added to the channel ID for the node index

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        boolean isEqual = false;
        if (getClass() == obj.getClass()) {
            final CANHSProperties canHSProp = (CANHSProperties) obj;
            // baudrate and name are dereferenced on the other object, so equals throws if either
            // is null there. containerID is compared here but is not part of hashCode.
            if (canHSProp.speed == this.speed
                    && canHSProp.filterActive == this.filterActive
                    && canHSProp.active == this.active
                    && canHSProp.channelID == this.channelID
                    && canHSProp.baudrate.equals(this.baudrate)
                    && this.compareArrayListLongString(canHSProp.canIDs, this.canIDs)
                    && canHSProp.name.equals(this.name)
                    && canHSProp.btrModeActive == this.btrModeActive
                    && canHSProp.BTR0 == this.BTR0
                    && canHSProp.BTR1 == this.BTR1
                    && canHSProp.acknowledge == this.acknowledge
                    && canHSProp.containerID == this.containerID
                    && canHSProp.tslOffset == this.tslOffset) {
                isEqual = true;
            }
        }
        return isEqual;
    }

    /**
     * Gets baudrate unit like kBit/s.
     * 
     * @return baudrate unit
     */
    public String getBaudrateUnit() {
        return baudrateUnit;
    }

    /**
     * Set baudrate unit.
     * 
     * @param baudrateUnit baudrate unit
     */
    public void setBaudrateUnit(String baudrateUnit) {
        this.baudrateUnit = baudrateUnit;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 37 * hash + (this.speed ? 1 : 0);
        hash = 37 * hash + (this.filterActive ? 1 : 0);
        hash = 37 * hash + (this.active ? 1 : 0);
        hash = 37 * hash + this.channelID;
        hash = 37 * hash + (this.baudrate != null ? this.baudrate.hashCode() : 0);
        // The list hash depends on TMPair.hashCode, while equals compares the lists through
        // compareArrayListLongString.
        hash = 37 * hash + (this.canIDs != null ? this.canIDs.hashCode() : 0);
        hash = 37 * hash + (this.name != null ? this.name.hashCode() : 0);
        hash = 37 * hash + (this.btrModeActive ? 1 : 0);
        hash = 37 * hash + this.BTR0;
        hash = 37 * hash + this.BTR1;
        hash = 37 * hash + (this.acknowledge ? 1 : 0);
        hash = 37 * hash + this.tslOffset;
        return hash;
    }

    /**
     * Gets baudrate list.
     * 
     * @return list
     */
    public List<String> getBaudrateListSimple() {
        return baudrateListSimple;
    }

    /**
     * Sets baudrate list.
     * 
     * @param baudrateListSimple list
     */
    public void setBaudrateListSimple(List<String> baudrateListSimple) {
        this.baudrateListSimple = baudrateListSimple;
    }

    /**
     * Gets the CAN-HS details as string.
     * @return CAN details
     */
    public String getDetails() {
        StringBuilder sb = new StringBuilder();
        // This text is built through the getters, so overrides of them change the output.
        sb.append("CAN details - ");
        sb.append(" name: ").append(getName());
        sb.append(", ");
        sb.append(" active: ").append(isActive());
        sb.append(", ");
        sb.append(" btrMode: ").append(isBtrModeActive());
        sb.append(", ");
        sb.append(" btr0: ").append(getBTR0());
        sb.append(", ");
        sb.append(" btr1: ").append(getBTR1());
        sb.append(", ");
        sb.append(" acknowledge: ").append(isAcknowledge());
        sb.append(", ");
        sb.append(" channelID: ").append(getChannelID());
        sb.append(", ");
        sb.append(" speed: ").append(isHighSpeed());
        sb.append(", ");
        sb.append(" baudrate: ").append(getBaudrate());
        sb.append(", ");
        sb.append(" containerID: ").append(getContainerID());
        sb.append(", ");
        sb.append(" isFilterActive:").append(isFilterActive());
        sb.append(".");
        return sb.toString();
    }

    /**
     * Gets the speed.
     * 
     * @return speed. True=HighSpeed, False=LowSpeed
     */
    @Override
    public boolean isHighSpeed() {
        return speed;
    }

    /**
     * Set speed for this CAN.
     * 
     * @param speed True=HighSpeed, False=LowSpeed
     */
    public void setSpeed(boolean speed) {
        this.speed = speed;
    }

    /**
     * Gets the filter active.
     * @return the filter active
     */
    @Override
    public boolean isFilterActive() {
        return filterActive;
    }

    /**
     * Sets the filter active.
     * @param filterActive filter active
     */
    public void setFilterActive(boolean filterActive) {
        boolean oldValue = this.filterActive;
        this.filterActive = filterActive;
        // The event is fired after the field is set, so listeners that read the bean see the new
        // value.
        pcs.firePropertyChange("filterActive", oldValue, this.filterActive);
    }

    /**
     * Returns if this CAN is active for logging.
     * 
     * @return true, if this CAN shall be logged, false else
     */
    @Override
    public boolean isActive() {
        return active;
    }

    /**
     * Sets whether this CAN is active for logging.
     * 
     * @param active true, if this CAN shall be logged, false else
     */
    public void setActive(boolean active) {
        boolean oldValue = this.active;
        this.active = active;
        pcs.firePropertyChange("active", oldValue, this.active);
    }

    /**
     * Returns the channel ID for this CAN.
     * 
     * @return the channel ID for this CAN
     */
    @Override
    public int getChannelID() {
        return channelID;
    }

    /**
     * Sets the channel ID for this CAN.
     * 
     * @param channelID the channel ID for this CAN
     */
    public void setChannelID(int channelID) {
        // Fires no change event, although getNodeIndex depends on this value.
        this.channelID = channelID;
    }

    /**
     * Gets the CAN name.
     * @return CAN name
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * Sets the CAN name.
     * @param name CAN name
     */
    public void setName(String name) {
        String oldValue = this.name;
        this.name = name;
        pcs.firePropertyChange("name", oldValue, this.name);
    }

    /**
     * Gets BTR0.
     * @return BTR0
     */
    @Override
    public int getBTR0() {
        return BTR0;
    }

    /**
     * Sets BTR0.
     * @param BTR0 BTR0
     */
    public void setBTR0(int BTR0) {
        this.BTR0 = BTR0;
    }

    /**
     * Gets BTR1.
     * @return BTR1
     */
    @Override
    public int getBTR1() {
        return BTR1;
    }

    /**
     * Sets BTR1.
     * @param BTR1 BTR1
     */
    public void setBTR1(int BTR1) {
        this.BTR1 = BTR1;
    }

    /**
     * Gets the baudrate.
     * @return the baudrate
     */
    @Override
    public String getBaudrate() {
        return baudrate;
    }

    /**
     * Sets the baudrate.
     * @param baudrate the baudrate
     */
    public void setBaudrate(String baudrate) {
        String oldValue = this.baudrate;
        this.baudrate = baudrate;
        pcs.firePropertyChange("baudrate", oldValue, this.baudrate);
    }

    /**
     * Gets the acknowledge.
     * @return the acknowledge
     */
    @Override
    public boolean isAcknowledge() {
        return acknowledge;
    }

    /**
     * Set the acknowledge.
     * @param acknowledge true for acknowledge
     */
    public void setAcknowledge(boolean acknowledge) {
        boolean oldValue = this.acknowledge;
        this.acknowledge = acknowledge;
        pcs.firePropertyChange("acknowledge", oldValue, this.acknowledge);
    }

    /**
     * Get the container ID
     * @return the container ID
     */
    @Override
    public long getContainerID() {
        return containerID;
    }

    /**
     * Set the container ID
     * @param containerID the container ID
     */
    public void setContainerID(long containerID) {
        // Fires no change event; this value decides isBusSpecChannel.
        this.containerID = containerID;
    }

    /**
     * Gets the CAN IDs.
     * @return CAN IDs
     */
    @Override
    public ArrayList<TMPair<Long, String>> getCanIDs() {
        // Returns the live list, so caller edits change this bean without any change event.
        return canIDs;
    }

    /**
     * Sets the activity once for each CAN ID; the CAN IDs are kept.
     * @param value activity value
     */
    public void allCanChannels(boolean value) {
        for (int index = 0; index < canIDs.size(); index++) {
            setActive(value);
        }
    }

    /**
     * Set the CAN IDs.
     * @param canIDs CAN IDs
     */
    public void setCanIDs(ArrayList<TMPair<Long, String>> canIDs) {
        // Copies the elements into the existing list rather than keeping the caller's list.
        // Passing this bean's own list leaves it as it is. A null argument throws after the clear.
        if (canIDs == this.canIDs) {
            return;
        }
        this.canIDs.clear();
        for (int i = 0; i < canIDs.size(); i++) {
            this.canIDs.add(canIDs.get(i));
        }
    }

    /**
     * Append CAN ID.
     * @param canID the CAN ID
     */
    public void appendCanID(TMPair<Long, String> canID) {
        // Appends with no duplicate check.
        canIDs.add(canID);
    }

    /**
     * Reset CAN IDs.
     */
    public void resetCANIDs() {
        // canIDs is final and initialized, so this check always passes.
        if (canIDs != null) {
            this.canIDs.clear();
        }
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    public String getChannelName() {
        return getName();
    }

    public String getChannelTypeName() {
        return "CAN-HS";
    }

    public boolean isBusSpecChannel() {
        // 0xFFFFFFFF counts as not bus-specific; any other value, 0 included, counts as
        // bus-specific.
        return !(this.containerID == 0xFFFFFFFFL);
    }

    @Override
    public boolean isBtrModeActive() {
        return btrModeActive;
    }

    /**
     * Set the BTR mode active
     * @param btrModeActive true if BTR mode is active
     */
    public void setBtrModeActive(boolean btrModeActive) {
        this.btrModeActive = btrModeActive;
    }

    public int getTslOffset() {
        return tslOffset;
    }

    /**
     * Set the TSL offset
     * @param offset the TSL offset
     */
    public void setTslOffset(int offset) {
        int oldValue = this.tslOffset;
        this.tslOffset = offset;
        // The event is sent only when the offset actually changes.
        pcs.firePropertyChange("tslOffset", oldValue, tslOffset);
    }

    public int getNodeIndex() {
        // The node index is the channel ID plus the TSL offset; very large sums overflow int.
        return channelID + tslOffset;
    }
}
