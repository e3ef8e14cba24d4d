/*
 * Models one CAN channel's settings: on/off flags, identifiers, name, baud rate, BTR register
 * values, a list of CAN ID pairs and a display offset. Most setters announce changes through one
 * shared PropertyChangeSupport so bound views can react. Two parsed baud-rate tables, one for high
 * speed and one for low speed, feed a single observable list; the table matching the current speed
 * flag is merged into it, and the chosen baud rate snaps to the first available value when it
 * drops out. A bit rate can also be derived from BTR0/BTR1 and the device's CAN base clock.
 */
package de.braveto.bpng.client.log.fpga.can;

import de.braveto.bpng.client.app.util.BPDeviceType;
import de.braveto.bpng.client.app.util.TMPair;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.model.CANChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;

/**
 * This class represents the properties of a CAN channel
 *
 */
public class CANProperties extends ConfigPropertiesBase implements CANChannel {

    private static final Logger LOG = Logger.getLogger(CANProperties.class.getName());
    private int baseClock;
    private String baudrateUnit;
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private boolean rcInterface = false;
    private boolean rcSwitchable = false;
    /**
     * Defaults to high speed, which selects the high-speed baud-rate table and the CAN_HS
     * transceiver type.
     */
    private boolean speed = true;
    private boolean multiTransceiver = false;
    private boolean filterActive;
    private boolean active;
    private int channelID;
    private int baudrate;
    private final ArrayList<TMPair<Long, String>> canIDs;
    private String name;
    private boolean btrModeActive;
    private int BTR0;
    private int BTR1;
    private boolean acknowledge;
    private long containerID;
    /**
     * A single observable list instance handed out to views; it is edited in place rather than
     * replaced, so anything holding or observing it sees each added and removed value.
     */
    private final ObservableList<Integer> baudrateList = ObservableCollections.observableList(new ArrayList<>());
    /**
     * Parsed baud rates for each speed, filled by setBaudrateListHS/LS and copied into
     * baudrateList only for the speed currently selected.
     */
    private final List<Integer> hsBaudrates = new ArrayList<>();
    private final List<Integer> lsBaudrates = new ArrayList<>();
    private int tslOffset;
    /**
     * Configuration version passed to the device type when looking up the base clock.
     */
    private final TMVersionNumber version;

    /**
     * The base clock starts at 32, scaled as MHz in computeBtrTBit, and tslOffset at 1 until they
     * are changed.
     */
    public CANProperties(TMVersionNumber configVersion) {
        this.canIDs = new ArrayList<TMPair<Long, String>>();
        this.baseClock = 32;
        this.tslOffset = 1;
        this.version = configVersion;
    }

    /**
     * Compares the channel settings field by field for objects of exactly the same class;
     * rcInterface, rcSwitchable, multiTransceiver, baseClock, baudrateUnit and the baud-rate lists
     * are not part of it.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        boolean isEqual = false;
        if (getClass() == obj.getClass()) {
            final CANProperties canHSProp = (CANProperties) obj;
            if (canHSProp.speed == speed
                    && canHSProp.filterActive == filterActive
                    && canHSProp.active == active
                    && canHSProp.channelID == channelID
                    && canHSProp.baudrate == baudrate
                    && compareArrayListLongString(canHSProp.canIDs, canIDs)
                    && Objects.equals(canHSProp.name, name)
                    && canHSProp.btrModeActive == btrModeActive
                    && canHSProp.BTR0 == BTR0
                    && canHSProp.BTR1 == BTR1
                    && canHSProp.acknowledge == acknowledge
                    && canHSProp.containerID == containerID
                    && canHSProp.tslOffset == tslOffset) {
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
     * @param multiTransceiver the multiTransceiver to set
     */
    public void setMultiTransceiver(boolean multiTransceiver) {
        boolean oldValue = this.multiTransceiver;
        this.multiTransceiver = multiTransceiver;
        pcs.firePropertyChange("multiTransceiver", oldValue, this.multiTransceiver);
    }

    /**
     * @return the multiTransceiver
     */
    @Override
    public boolean isMultiTransceiver() {
        return multiTransceiver;
    }

    @Override
    public boolean isRcInterface() {
        return rcInterface;
    }

    /**
     * @return the rcSwitchable
     */
    @Override
    public boolean isRcSwitchable() {
        return rcSwitchable;
    }

    /**
     * @param rcInterface the rcInterface to set
     */
    public void setRcInterface(boolean rcInterface) {
        boolean oldValue = this.rcInterface;
        this.rcInterface = rcInterface;
        pcs.firePropertyChange("rcInterface", oldValue, this.rcInterface);
    }

    /**
     * @param rcSwitchable the rcSwitchable to set
     */
    public void setRcSwitchable(boolean rcSwitchable) {
        this.rcSwitchable = rcSwitchable;
    }

    /**
     * Mixes the same fields as equals except containerID, so objects that are equal still hash
     * alike.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 37 * hash + (this.speed ? 1 : 0);
        hash = 37 * hash + (this.filterActive ? 1 : 0);
        hash = 37 * hash + (this.active ? 1 : 0);
        hash = 37 * hash + this.channelID;
        hash = 37 * hash + this.baudrate;
        hash = 37 * hash + (this.canIDs != null ? this.canIDs.hashCode() : 0);
        hash = 37 * hash + (this.name != null ? this.name.hashCode() : 0);
        hash = 37 * hash + (this.btrModeActive ? 1 : 0);
        hash = 37 * hash + this.BTR0;
        hash = 37 * hash + this.BTR1;
        hash = 37 * hash + (this.acknowledge ? 1 : 0);
        hash = 37 * hash + this.tslOffset;
        return hash;
    }

    public ObservableList<Integer> getBaudrateListSimple() {
        return baudrateList;
    }

    /**
     * Parses the strings into the high-speed table, then refreshes the visible list, which only
     * takes the new values if high speed is currently selected.
     */
    public void setBaudrateListHS(List<String> strBaudrateList) {
        initBaudrateList(strBaudrateList, hsBaudrates);
        updateBaudrateList();
    }

    public void setBaudrateListLS(List<String> strBaudrateList) {
        initBaudrateList(strBaudrateList, lsBaudrates);
        updateBaudrateList();
    }

    private void updateBaudrateList() {
        if (speed) {
            updateBaudrateListTo(hsBaudrates);
        } else {
            updateBaudrateListTo(lsBaudrates);
        }
    }

    /**
     * Merges valueList into baudrateList in place: values absent from valueList are removed, then
     * missing ones are appended in valueList order, and surviving entries keep their positions.
     * Example: list [125, 500], valueList [500, 1000] and baudrate 125 give [500, 1000] and
     * setBaudrate(500). If valueList is empty the list empties and the baud rate stays as it was.
     */
    private void updateBaudrateListTo(List<Integer> valueList) {
        // Removing through the iterator avoids a ConcurrentModificationException while deleting
        // during the walk.
        Iterator<Integer> it = baudrateList.iterator();
        while (it.hasNext()) {
            Integer current = it.next();
            if (!valueList.contains(current)) {
                it.remove();
            }
        }
        for (Integer currentBaudrate : valueList) {
            if (!baudrateList.contains(currentBaudrate)) {
                baudrateList.add(currentBaudrate);
            }
        }
        // The int baudrate is autoboxed, so this tests whether the value itself is present.
        if (!baudrateList.contains(baudrate) && !baudrateList.isEmpty()) {
            setBaudrate(baudrateList.get(0));
        }
    }

    /**
     * Replaces the table's contents; an entry that is not a plain decimal integer, such as "500k",
     * is logged as severe and skipped, so the table may end up shorter or even empty.
     */
    private void initBaudrateList(List<String> strBaudrateList, List<Integer> resultList) {
        resultList.clear();
        for (String baudrateStr : strBaudrateList) {
            try {
                resultList.add(Integer.parseInt(baudrateStr));
            } catch (NumberFormatException ex) {
                LOG.log(Level.SEVERE, "Illegal baudrate", ex);
            }
        }
    }

    /**
     * Builds a one-line debug text of the main settings; baudrateUnit, tslOffset and the CAN IDs
     * are left out.
     */
    public String getDetails() {
        final StringBuilder sb = new StringBuilder();
        sb.append("CAN details - ");
        {
            sb.append(" name: ").append(getName());
            sb.append(", ");
        }
        {
            sb.append(" active: ").append(isActive());
            sb.append(", ");
        }
        {
            sb.append(" btrMode: ").append(isBtrModeActive());
            sb.append(", ");
        }
        {
            sb.append(" btr0: ").append(getBTR0());
            sb.append(", ");
        }
        {
            sb.append(" btr1: ").append(getBTR1());
            sb.append(", ");
        }
        {
            sb.append(" acknowledge: ").append(isAcknowledge());
            sb.append(", ");
        }
        {
            sb.append(" channelID: ").append(getChannelID());
            sb.append(", ");
        }

        {
            sb.append(" speed: ").append(isHighSpeed());
            sb.append(", ");
        }
        {
            sb.append(" baudrate: ").append(getBaudrate());
            sb.append(", ");
        }
        {
            sb.append(" containerID: ").append(getContainerID());
            sb.append(", ");
        }
        {
            sb.append(" isFilterActive:").append(isFilterActive());
            sb.append(".");
        }
        return sb.toString();
    }

    /**
     * @return the speed
     */
    @Override
    public boolean isHighSpeed() {
        return speed;
    }

    /**
     * @param speed the speed to set
     */
    public void setHighSpeed(boolean speed) {
        // Order matters: listeners first see highSpeed change, then choosing high speed clears
        // rcInterface with its own event, and finally the list switches tables, which may also
        // fire a baudrate change.
        boolean oldValue = this.speed;
        this.speed = speed;
        pcs.firePropertyChange("highSpeed", oldValue, this.speed);
        if (speed) {
            setRcInterface(false);
        }
        updateBaudrateList();
    }

    /**
     * @return the filterActive
     */
    @Override
    public boolean isFilterActive() {
        return filterActive;
    }

    /**
     * @param filterActive the filterActive to set
     */
    public void setFilterActive(boolean filterActive) {
        boolean oldValue = this.filterActive;
        this.filterActive = filterActive;
        pcs.firePropertyChange("filterActive", oldValue, this.filterActive);
    }

    /**
     * @return the active
     */
    @Override
    public boolean isActive() {
        return active;
    }

    /**
     * @param active the active to set
     */
    public void setActive(boolean active) {
        boolean oldValue = this.active;
        this.active = active;
        pcs.firePropertyChange("active", oldValue, this.active);
    }

    /**
     * @return the channelID
     */
    @Override
    public int getChannelID() {
        return channelID;
    }

    /**
     * @param channelID the channelID to set
     */
    public void setChannelID(int channelID) {
        // Unlike most setters this fires no change event; the same holds for setRcSwitchable,
        // setBTR0, setBTR1, setContainerID and setBtrModeActive.
        this.channelID = channelID;
    }

    /**
     * @return the name
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        String oldValue = this.name;
        this.name = name;
        pcs.firePropertyChange("name", oldValue, this.name);
    }

    /**
     * @return the BTR0
     */
    @Override
    public int getBTR0() {
        return BTR0;
    }

    /**
     * @param BTR0 the BTR0 to set
     */
    public void setBTR0(int BTR0) {
        this.BTR0 = BTR0;
    }

    /**
     * @return the BTR1
     */
    @Override
    public int getBTR1() {
        return BTR1;
    }

    /**
     * @param BTR1 the BTR1 to set
     */
    public void setBTR1(int BTR1) {
        this.BTR1 = BTR1;
    }

    @Override
    public int getBaudrate() {
        return baudrate;
    }

    /**
     * set the baudrate.
     *
     * @param baudrate
     */
    public void setBaudrate(int baudrate) {
        int oldValue = this.baudrate;
        this.baudrate = baudrate;
        pcs.firePropertyChange("baudrate", oldValue, this.baudrate);
    }

    /**
     * @return the acknowledge
     */
    @Override
    public boolean isAcknowledge() {
        return acknowledge;
    }

    /**
     * @param acknowledge the acknowledge to set
     */
    public void setAcknowledge(boolean acknowledge) {
        boolean oldValue = this.acknowledge;
        this.acknowledge = acknowledge;
        pcs.firePropertyChange("acknowledge", oldValue, this.acknowledge);
    }

    /**
     * @return the containerID
     */
    @Override
    public long getContainerID() {
        return containerID;
    }

    /**
     * @param containerID the containerID to set
     */
    public void setContainerID(long containerID) {
        this.containerID = containerID;
    }

    /**
     * @return the canIDs
     */
    @Override
    public ArrayList<TMPair<Long, String>> getCanIDs() {
        return canIDs;
    }

    /**
     * append a CanID
     *
     * @param canID
     */
    public void appendCanID(TMPair<Long, String> canID) {
        // Appends as given; neither duplicates nor null are rejected.
        canIDs.add(canID);
    }

    /**
     * reset all CAN IDS
     */
    public void resetCANIDs() {
        if (canIDs != null) {
            canIDs.clear();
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
        // rcInterface wins over the speed flag, so an RC channel is named CAN-RC whatever its
        // speed.
        if (rcInterface) {
            return "CAN-RC";
        } else {
            return speed ? CANChannel.CANTransceiverType.CAN_HS.getDisplayName()
                    : CANChannel.CANTransceiverType.CAN_LS.getDisplayName();
        }
    }

    @Override
    public String toString() {
        return createName();
    }

    /**
     * Joins the type name, the channel number shifted by tslOffset and the name; an RC channel
     * with channelID 0, tslOffset 1 and name "A" gives "CAN-RC #1 (A)", and a null name prints as
     * null.
     */
    private String createName() {
        StringBuilder result = new StringBuilder(getChannelTypeName());
        result.append(" #").append(getChannelID() + tslOffset);
        result.append(" (").append(getName()).append(")");
        return result.toString();
    }

    // a container id of 0xFFFFFFFF marks a channel without bus specification
    public boolean isBusSpecChannel() {
        return this.containerID != 0xFFFFFFFFL;
    }

    /**
     * @return the btrModeActive
     */
    @Override
    public boolean isBtrModeActive() {
        return btrModeActive;
    }

    /**
     * @param btrModeActive the btrModeActive to set
     */
    public void setBtrModeActive(boolean btrModeActive) {
        this.btrModeActive = btrModeActive;
    }

    /**
     * @return the tslOffset
     */
    public int getTslOffset() {
        return tslOffset;
    }

    /**
     * @param offset the tslOffset to set
     */
    public void setTslOffset(int offset) {
        int oldValue = this.tslOffset;
        this.tslOffset = offset;
        pcs.firePropertyChange("tslOffset", oldValue, tslOffset);
    }

    /**
     * Returns the node index of this channel
     *
     * @return the channel id plus the tsl offset
     */
    public int getNodeIndex() {
        return this.channelID + tslOffset;
    }

    public int getBaseClock() {
        return baseClock;
    }

    /**
     * Takes the clock from the device type for this configuration's version; computeBtrTBit treats
     * the value as MHz.
     */
    public void setBaseClock(BPDeviceType deviceType) {
        this.baseClock = deviceType.getCanBaseClock(version);
    }

    /**
     * get btr baudrate
     *
     * @return BtrBaudrate
     */
    public int getBtrBaudrate() {
        // computeBtrBaudrate yields bit/s; dividing by 1000 in float and rounding gives kbit/s, so
        // 1,000,000 becomes 1000.
        float calculatedBaudrate = (computeBtrBaudrate(getBTR0(), getBTR1()) / 1000);
        return Math.round(calculatedBaudrate);
    }

    /**
     * Computes the bit time in seconds from the BTR0 and BTR1 register values.
     *
     * @param btr0
     * @param btr1
     * @return the bit time
     */
    private float computeBtrTBit(int btr0, int btr1) {
        int baseCANClockFrequency = baseClock * 1000000;//Hz
        float SyncSEG = 1.f;
        // Only the low six bits of BTR0 form the prescaler; its top two bits are ignored here.
        int baudRatePrescaler = btr0 & 0x3F;
        StringBuilder buadratePrescalerStr = new StringBuilder();
        buadratePrescalerStr.append(baudRatePrescaler + 1);
        float Tclock = 1.f / baseCANClockFrequency;
        // One time quantum lasts two clock periods times (prescaler + 1).
        float Tq = 2 * Tclock * (baudRatePrescaler + 1);

        // TSEG1 is BTR1 bits 0 to 3 plus one, and TSEG2 below is bits 4 to 6 plus one; bit 7 is
        // ignored.
        long BTR1ToIntegerLSNibble = (btr1 & 0x0000000F);
        float tseg1 = BTR1ToIntegerLSNibble + 1;

        long BTR1ToIntegerMSNibble = (btr1 & 0x00000070);
        float tseg2 = (BTR1ToIntegerMSNibble >> 4) + 1;

        // The bit time is 1 + TSEG1 + TSEG2 quanta. Example: base clock 32, BTR0 0x00 and BTR1
        // 0x1C give Tq 62.5 ns, TSEG1 13 and TSEG2 2, so 16 quanta, 1 µs and 1,000,000 bit/s.
        return (SyncSEG + tseg1 + tseg2) * Tq;
    }

    public final float computeBtrBaudrate(int btr0, int btr1) {
        return 1 / computeBtrTBit(btr0, btr1);
    }

    @Override
    public CANTransceiverType getCANTransceiverType() {
        // multiTransceiver takes precedence over speed, and rcInterface plays no part here, unlike
        // in getChannelTypeName.
        if (multiTransceiver) {
            return CANTransceiverType.CAN_MULTI;
        } else {
            return speed ? CANTransceiverType.CAN_HS : CANTransceiverType.CAN_LS;
        }
    }
}
