/*
 * Holds the configuration of one CAN channel: high or low speed, optional CAN-FD, remote-control
 * interface, filtering, BTR registers and an optional mapping to another channel number.
 * High-speed and low-speed baudrate lists are parsed from strings, and the observable baudrateList
 * is kept in step with whichever list matches the current speed. Replacing a list or switching
 * speed resyncs it, which can move the selected baudrate to the first allowed value. Most setters
 * notify listeners through one shared PropertyChangeSupport. The ConfigVariant supplies the base
 * clock for turning BTR values into a baudrate and decides by config version whether TSA and CAN
 * sending are available.
 */
package de.braveto.bpng.client.log.fpga.can;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.pair.LongIdToStringPair;
import de.braveto.bpng.client.app.util.pair.PairArrayList;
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
 * can properties of a can highspeed or lowspeed
 */
public class CANProperties extends ConfigPropertiesBase implements CANChannel
{
    /**
     * Used only to report baudrate strings that fail to parse.
     */
    private static final Logger LOG = Logger.getLogger(CANProperties.class.getName());

    /**
     * Shared by every notifying setter; java.beans suppresses an event when old and new values are
     * equal and non-null.
     */
    private final transient PropertyChangeSupport pcs;
    private String baudrateUnit;
    private boolean canfdActive;
    private Integer canfdDataBaudrate;
    private boolean canfdSupported;
    private boolean canfdVersionSwitchable;
    private final ConfigVariant configVariant;
    private boolean rcInterface;
    private boolean rcSwitchable;
    private boolean speed;
    private boolean multiTransceiver;
    private boolean tsaActive;
    private boolean filterActive;
    private boolean active;
    private int channelID;
    private Integer baudrate;
    private final PairArrayList<LongIdToStringPair> canIDs;
    private String name;
    private boolean btrModeActive;
    private int BTR0;
    private int BTR1;
    private boolean acknowledge;
    private long containerID;
    /**
     * Observable so bound views see changes; its contents are edited in place by
     * updateBaudrateListTo and the list object is never replaced.
     */
    private final ObservableList<Integer> baudrateList;
    private final List<Integer> hsBaudrates;
    private final List<Integer> lsBaudrates;
    private final List<Integer> canfdDatabaudrateList;
    /**
     * Added to channelID for the displayed channel number and the node index; the default of 1
     * turns channel 0 into "#1".
     */
    private int tslOffset;
    /**
     * -1 together with mappingActive false means the channel is not mapped.
     */
    private int mappingChannelID;
    private boolean mappingActive;
    private CANFDVersionType canfdVersion = CANFDVersionType.ISO;

    /***
     * constructor
     */
    public CANProperties(final ConfigVariant productConfig)
    {
        pcs = new PropertyChangeSupport(this);
        canfdDatabaudrateList = new ArrayList<>();
        lsBaudrates = new ArrayList<>();
        hsBaudrates = new ArrayList<>();
        baudrateList = ObservableCollections.observableList(new ArrayList<>());
        tsaActive = false;
        multiTransceiver = false;
        // Starting in high-speed mode means hsBaudrates drives baudrateList until
        // setHighSpeed(false).
        speed = true; // high-speed
        rcSwitchable = false;
        rcInterface = false;
        canfdVersionSwitchable = false;
        canfdSupported = false;
        canIDs = new PairArrayList<>();
        tslOffset = 1;
        this.mappingChannelID = -1;
        this.mappingActive = false;
        // isTsaSupported, getBaseClock and isSendCANSupported all call into this object.
        configVariant = productConfig;
    }

    /**
     * Compares a subset of the fields; CAN-FD settings, mapping, rc, TSA and multi-transceiver
     * flags play no part in equality.
     */
    @Override
    public boolean equals(final Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        boolean isEqual = false;
        // Requires the exact same runtime class, so a subclass instance never equals a plain
        // CANProperties.
        if (this.getClass() == obj.getClass())
        {
            final CANProperties canHSProp = (CANProperties) obj;
            if (canHSProp.speed == speed &&
                canHSProp.filterActive == filterActive &&
                canHSProp.active == active &&
                canHSProp.channelID == channelID &&
                Objects.equals(canHSProp.baudrate, baudrate) &&
                canHSProp.canIDs.compareToTMPairListLeftValue(canIDs) &&
                Objects.equals(canHSProp.name, name) &&
                canHSProp.btrModeActive == btrModeActive &&
                canHSProp.BTR0 == BTR0 &&
                canHSProp.BTR1 == BTR1 &&
                canHSProp.acknowledge == acknowledge &&
                canHSProp.containerID == containerID &&
                canHSProp.tslOffset == tslOffset
               )
            {
                isEqual = true;
            }
        }
        return isEqual;
    }

    public String getBaudrateUnit()
    {
        return baudrateUnit;
    }

    public void setBaudrateUnit(String baudrateUnit)
    {
        this.baudrateUnit = baudrateUnit;
    }

    /**
     * @return the canfd aktive
     */
    @Override
    public boolean isCanfdActive()
    {
        return canfdActive;
    }

    /**
     * @return the datBaudrate
     */
    @Override
    public Integer getCanfdDataBaudrate()
    {
        return canfdDataBaudrate;
    }

    /**
     * @param canfdActive the canfd aktive to set
     */
    public void setCanfdActive(boolean canfdActive)
    {
        final boolean oldValue = this.canfdActive;
        this.canfdActive = canfdActive;
        pcs.firePropertyChange("canfdActive", oldValue, this.canfdActive);
    }

    /**
     * set the datbaudrate
     * @param baudrate the baudrate to set
     */
    public void setCanfdDataBaudrate(Integer baudrate)
    {
        final Integer oldValue = this.canfdDataBaudrate;
        this.canfdDataBaudrate = baudrate;
        pcs.firePropertyChange("canfdDataBaudrate", oldValue, this.canfdDataBaudrate);
    }

    public void setMultiTransceiver(boolean multiTransceiver)
    {
        final boolean oldValue = this.multiTransceiver;
        this.multiTransceiver = multiTransceiver;
        pcs.firePropertyChange("multiTransceiver", oldValue, this.multiTransceiver);
    }

    /**
     * @return the canfdSupported
     */
    public boolean isCanfdSupported()
    {
        return canfdSupported;
    }

    /**
     * @param canfdSupported the canfdSupported to set
     */
    public void setCanfdSupported(boolean canfdSupported)
    {
        // Fires no event, yet it changes the label from getChannelTypeName and the result of
        // isSendCANSupported.
        this.canfdSupported = canfdSupported;
    }

    /**
     * @return the canfdVerionSwitchable
     */
    public boolean isCanfdVersionSwitchable()
    {
        return canfdVersionSwitchable;
    }

	/**
	 * @param canfdVersionSwitchable the canfdVersionSwitchable to set
	 */
	public void setCanfdVersionSwitchable(boolean canfdVersionSwitchable) {
		this.canfdVersionSwitchable = canfdVersionSwitchable;
	}

    @Override
    public boolean isMultiTransceiver()
    {
        return this.multiTransceiver;
    }

    /**
     * @return the rcInterface
     */
    @Override
    public boolean isRcInterface()
    {
        return rcInterface;
    }

    /**
     * @return the rcSwitchable
     */
    public boolean isRcSwitchable()
    {
        return rcSwitchable;
    }

    /**
     * @param rcInterface the rcInterface to set
     */
    public void setRcInterface(boolean rcInterface)
    {
        final boolean oldValue = this.rcInterface;
        this.rcInterface = rcInterface;
        pcs.firePropertyChange("rcInterface", oldValue, this.rcInterface);
    }

    /**
     * @param rcSwitchable the rcSwitchable to set
     */
    public void setRcSwitchable(boolean rcSwitchable)
    {
        this.rcSwitchable = rcSwitchable;
    }

    /**
     * Starts at 7 and folds in each field with multiplier 37; containerID is left out here
     * although equals compares it.
     */
    @Override
    public int hashCode()
    {
        int hash = 7;
        hash = 37 * hash + (this.speed ? 1 : 0);
        hash = 37 * hash + (this.filterActive ? 1 : 0);
        hash = 37 * hash + (this.active ? 1 : 0);
        hash = 37 * hash + this.channelID;
        // A null baudrate contributes 0 instead of being unboxed.
        hash = 37 * hash + (this.baudrate != null ? this.baudrate : 0);
        hash = 37 * hash + (this.canIDs != null ? this.canIDs.hashCode() : 0);
        hash = 37 * hash + (this.name != null ? this.name.hashCode() : 0);
        hash = 37 * hash + (this.btrModeActive ? 1 : 0);
        hash = 37 * hash + this.BTR0;
        hash = 37 * hash + this.BTR1;
        hash = 37 * hash + (this.acknowledge ? 1 : 0);
        hash = 37 * hash + this.tslOffset;
        return hash;
    }

    public ObservableList<Integer> getBaudrateListSimple()
    {
        return baudrateList;
    }

    public List<Integer> getCanfdDataBaudrateList()
    {
        return canfdDatabaudrateList;
    }

    /**
     * Only parses into the CAN-FD data list; unlike the HS/LS setters it triggers no resync or
     * baudrate change.
     */
    public void setCanfdDataBaudrateList(List<String> strBaudrateList)
    {
        initBaudrateList(strBaudrateList, canfdDatabaudrateList);
    }

    /**
     * set the list of usable highspeed-baudrates
     */
    public void setBaudrateListHS(List<String> strBaudrateList)
    {
        // Parses first, then resyncs, so if the channel is high speed the selected baudrate may
        // change right away.
        initBaudrateList(strBaudrateList, hsBaudrates);
        updateBaudrateList();
    }

    /**
     * set the list of usable lowSpeed-baudrates
     */
    public void setBaudrateListLS(List<String> strBaudrateList)
    {
        initBaudrateList(strBaudrateList, lsBaudrates);
        updateBaudrateList();
    }

    /**
     * Picks the source list from the current speed flag; the list for the other speed is kept but
     * not shown.
     */
    private void updateBaudrateList()
    {
        if (this.speed)
        {
            updateBaudrateListTo(hsBaudrates);
        }
        else
        {
            updateBaudrateListTo(lsBaudrates);
        }
    }

    /**
     * Edits baudrateList in place: entries absent from valueList are removed, then missing ones
     * are appended in valueList order. Example: list [500, 250] and target [1000, 500] gives [500]
     * after removal and [500, 1000] after appending, so the order can differ from the target.
     */
    private void updateBaudrateListTo(final List<Integer> valueList)
    {
        final Iterator<Integer> it = baudrateList.iterator();
        while (it.hasNext())
        {
            final Integer current = it.next();
            if (!valueList.contains(current))
            {
                it.remove();
            }
        }

        for (final Integer currentBaudrate : valueList)
        {
            if (!baudrateList.contains(currentBaudrate))
            {
                baudrateList.add(currentBaudrate);
            }
        }

        // If the selected baudrate is no longer offered (null included), the first entry is chosen
        // and a "baudrate" event fires; e.g. 250 above becomes 500. An empty list leaves the
        // baudrate as it is.
        if (!baudrateList.contains(this.baudrate) && !baudrateList.isEmpty())
        {
            this.setBaudrate(baudrateList.get(0));
        }
    }

    /**
     * Clears the target first, so each call replaces the previous contents. Example: ["500",
     * "abc", "250"] yields [500, 250], with "abc" logged and skipped. A null entry also throws
     * NumberFormatException and is skipped, and duplicates are kept.
     */
    private void initBaudrateList(List<String> strBaudrateList, List<Integer> resultList)
    {
        resultList.clear();
        for (final String baudrateStr : strBaudrateList)
        {
            try
            {
                resultList.add(Integer.parseInt(baudrateStr));
            }
            catch (final NumberFormatException ex)
            {
                LOG.log(Level.SEVERE, "Illegal baudrate", ex);
            }
        }
    }

    /**
     * get Details as string
     * @return the details
     */
    public String getDetails()
    {
        final StringBuilder sb = new StringBuilder();
        sb.append("CAN details - ");
        sb.append(" name: ").append(this.getName());
        sb.append(", ");
        sb.append(" active: ").append(this.isActive());
        sb.append(", ");
        sb.append(" btrMode: ").append(this.isBtrModeActive());
        sb.append(", ");
        sb.append(" btr0: ").append(this.getBTR0());
        sb.append(", ");
        sb.append(" btr1: ").append(this.getBTR1());
        sb.append(", ");
        sb.append(" acknowledge: ").append(this.isAcknowledge());
        sb.append(", ");
        sb.append(" channelID: ").append(this.getChannelID());
        sb.append(", ");
        sb.append(" speed: ").append(this.isHighSpeed());
        sb.append(", ");
        sb.append(" baudrate: ").append(this.getBaudrate());
        sb.append(", ");
        sb.append(" containerID: ").append(this.getContainerID());
        sb.append(", ");
        sb.append(" isFilterActive:").append(this.isFilterActive());
        sb.append(".");

        return sb.toString();
    }

    /**
     * @return the speed
     */
    @Override
    public boolean isHighSpeed()
    {
        return speed;
    }

    /**
     * @param speed the speed to set
     */
    public void setHighSpeed(boolean speed)
    {
        final boolean oldValue = this.speed;
        this.speed = speed;
        // The event fires before the dependent updates below, so listeners see the new speed while
        // rcInterface and baudrate still hold their old values.
        pcs.firePropertyChange("highSpeed", oldValue, this.speed);

        // Switching to high speed clears rcInterface (with its own event); switching to low speed
        // leaves it untouched.
        if (speed)
        {
            //at this point -> force the rc to HS mode
            setRcInterface(false);
        }

        // Swaps baudrateList to the list for the new speed and may reset the selected baudrate.
        updateBaudrateList();
    }

    /**
     * @return the filterActive
     */
    @Override
    public boolean isFilterActive()
    {
        return filterActive;
    }

    /**
     * @param active the filterActive to set
     */
    public void setFilterActive(boolean active)
    {
        final boolean oldValue = this.filterActive;
        this.filterActive = active;
        pcs.firePropertyChange("filterActive", oldValue, this.filterActive);
    }

    /**
     * @return the active
     */
    @Override
    public boolean isActive()
    {
        return active;
    }

    /**
     * @param active the active to set
     */
    public void setActive(boolean active)
    {
        final boolean oldValue = this.active;
        this.active = active;
        pcs.firePropertyChange("active", oldValue, this.active);
    }

    /**
     * @return the channelID
    */
    @Override
    public int getChannelID()
    {
        return channelID;
    }

    /**
     * @param statusController the channelID to set
     */
    public void setChannelID(int statusController)
    {
        // Fires no event, even though it changes the number shown by toString and getNodeIndex.
        this.channelID = statusController;
    }

    /**
     * @return the name
    */
    @Override
    public String getName()
    {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name)
    {
        final String oldValue = this.name;
        this.name = name;
        pcs.firePropertyChange("name", oldValue, this.name);
    }

    /**
     * @return the BTR0
    */
    @Override
    public int getBTR0()
    {
        return BTR0;
    }

    /**
     * @param statusController the BTR0 to set
     */
    public void setBTR0(int statusController)
    {
        this.BTR0 = statusController;
    }

    /**
     * @return the BTR1
    */
    @Override
    public int getBTR1()
    {
        return BTR1;
    }

    /**
     * @param statusController the BTR1 to set
     */
    public void setBTR1(int statusController)
    {
        this.BTR1 = statusController;
    }

    /**
     * @return the baudrate
     */
    @Override
    public Integer getBaudrate()
    {
        return baudrate;
    }

    /**
     * @param baudrate the baudrate to set
     */
    public void setBaudrate(Integer baudrate)
    {
        final Integer oldValue = this.baudrate;
        this.baudrate = baudrate;
        // No check against baudrateList; a value outside it stays until the next resync replaces
        // it.
        pcs.firePropertyChange("baudrate", oldValue, this.baudrate);
    }

    /**
     * @return the acknowledge
    */
    @Override
    public boolean isAcknowledge()
    {
        return acknowledge;
    }

    /**
     * @param acknowledge the acknowledge to set
     */
    public void setAcknowledge(boolean acknowledge)
    {
        final boolean oldValue = this.acknowledge;
        this.acknowledge = acknowledge;
        pcs.firePropertyChange("acknowledge", oldValue, this.acknowledge);
    }

    @Override
    public boolean isTsaActive()
    {
        return tsaActive;
    }

    public boolean isTsaSupported()
    {
        // True when the product config version is CLIENT_CONFIG_VERSION_8_11_0 or higher.
        return configVariant.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_11_0);
    }

    /**
     * @param tsaActive the tsaActive to set
     */
    public void setTsaActive(boolean tsaActive)
    {
        final boolean oldValue = this.tsaActive;
        this.tsaActive = tsaActive;
        pcs.firePropertyChange("tsaActive", oldValue, this.tsaActive);
    }

    /**
     * @return the containerID
     */
    @Override
    public long getContainerID()
    {
        return containerID;
    }

    /**
     * @param containerID the containerID to set
     */
    public void setContainerID(long containerID)
    {
        this.containerID = containerID;
    }

    /**
     * @return the can IDs
     */
    @Override
    public PairArrayList<LongIdToStringPair> getCanIDs()
    {
        return canIDs;
    }

    /**
     * append a can id
     * @param canID  the can ID to append
     */
    public void appendCanID(LongIdToStringPair canID)
    {
        // Appends without checking for duplicates.
        this.canIDs.add(canID);
    }

    /**
     * reset the list of can Ids
     */
    public void resetCANIDs()
    {
        if (canIDs != null)
        {
            canIDs.clear();
        }
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        pcs.removePropertyChangeListener(listener);
    }

    public String getChannelName()
    {
        return getName();
    }

    /**
     * rcInterface wins over speed; within high speed, canfdSupported (not canfdActive) picks the
     * "CAN-FD" label.
     */
    public String getChannelTypeName()
    {
        if(this.rcInterface)
        {
            return "CAN-RC";
        }
        else if(this.speed)
        {
            return this.canfdSupported ? "CAN-FD" : CANTransceiverType.CAN_HS.getDisplayName();
        }
        else
        {
            return CANTransceiverType.CAN_LS.getDisplayName();
        }
    }

    @Override
    public String toString()
    {
        return createName();
    }

    private String createName()
    {
        final StringBuilder result = new StringBuilder(getChannelTypeName());

        // A mapped channel shows mappingChannelID + 1, otherwise channelID + tslOffset. Example:
        // channel 0 with offset 1 shows "#1", and the same channel mapped to ID 3 shows "#4".
        final int displayedID = isMappingActive() ? getMappingChannelID() + 1 : getChannelID() + this.tslOffset;
        result.append(" #").append(displayedID);
        result.append(" (").append(getName()).append(")");

        return result.toString();
    }

    public boolean isBusSpecChannel()
    {
        // True for any containerID other than 0xFFFFFFFFL, including the unset default of 0.
        return this.containerID != 0xFFFFFFFFL;
    }

    @Override
    public boolean isBtrModeActive()
    {
        return btrModeActive;
    }

    public void setBtrModeActive(boolean btrModeActive)
    {
        this.btrModeActive = btrModeActive;
    }

    /**
    * @return the tslOffset
    */
    @Override
    public int getTslOffset()
    {
        return tslOffset;
    }

    /**
     * @param offset the tslOffset to set
     */
    public void setTslOffset(int offset)
    {
        int oldValue = this.tslOffset;
        // Changes the displayed number and the node index of an unmapped channel.
        this.tslOffset = offset;
        pcs.firePropertyChange("tslOffset", oldValue, this.tslOffset);
    }

    /**
     * @return the node index (channel id + tsl offset)
     */
    public int getNodeIndex()
    {
        // Matches the number toString shows when no mapping is active.
        return this.channelID + this.tslOffset;
    }

    public int getBaseClock()
    {
        // computeBtrTBit multiplies this value by 1,000,000 to get Hz, so it is treated as MHz.
        return configVariant.getProduct().getCANBaseClock(configVariant.getConfigVersion());
    }

    /**
     * calculate the BTR baurate in kBaud
     */
    public int getBtrBaudrate()
    {
        // computeBtrBaudrate returns Hz; dividing by 1000 and rounding gives whole kBaud, e.g.
        // 500000 Hz becomes 500.
        final float calculatedBaudrate = computeBtrBaudrate(getBTR0(), getBTR1()) / 1000.0F;
        return Math.round(calculatedBaudrate);
    }

    /*****
     * compute the T(bit)
     */
    private float computeBtrTBit(final int btr0, final int btr1)
    {
        final int baseCANClockFrequency = getBaseClock() * 1000000;

        final float SyncSEG = 1;
        // The prescaler is the low 6 bits of BTR0; one time quantum is (prescaler + 1) * 2 clock
        // periods.
        final int baudRatePrescaler = btr0 & 0x3F;
        final StringBuilder buadratePrescalerStr = new StringBuilder();
        buadratePrescalerStr.append((baudRatePrescaler + 1));

        final float Tclock = 1f / baseCANClockFrequency;
        final float Tq = (baudRatePrescaler + 1) * 2 * Tclock;

        // TSEG1 is the low nibble of BTR1 plus one.
        final long BTR1ToIntegerLSNibble = btr1 & 0x0F;
        final float tseg1 = BTR1ToIntegerLSNibble + 1;

        // TSEG2 is bits 4 to 6 of BTR1 plus one; bit 7 is masked out.
        final long BTR1ToIntegerMSNibble = btr1 & 0x70;
        final float tseg2 = (BTR1ToIntegerMSNibble >> 4) + 1;

        // The bit time is (1 + TSEG1 + TSEG2) quanta. Example with a 16 MHz clock, BTR0 0x00 and
        // BTR1 0x1C: Tq = 2/16e6 = 125 ns, TSEG1 = 13, TSEG2 = 2, so 16 quanta = 2 µs.
        return (SyncSEG + tseg1 + tseg2) * Tq;
    }

    /*****
     * compute the baurate
     */
    public final float computeBtrBaudrate(int btr0, int btr1)
    {
        // The reciprocal of the bit time; the 2 µs example gives 500000 Hz.
        return 1 / computeBtrTBit(btr0, btr1);
    }

    @Override
    public CANTransceiverType getCANTransceiverType()
    {
        // The multi-transceiver flag takes precedence over the speed flag.
        if (multiTransceiver)
        {
            return CANTransceiverType.CAN_MULTI;
        }

        return speed ? CANTransceiverType.CAN_HS : CANTransceiverType.CAN_LS;
    }

    @Override
    public int getMappingChannelID()
    {
        return mappingChannelID;
    }

    public void setMappingChannelID(int id)
    {
        final int oldValue = this.mappingChannelID;
        this.mappingChannelID = id;
        pcs.firePropertyChange("mappingChannelID", oldValue, this.mappingChannelID);
    }

    @Override
    public boolean isMappingActive()
    {
        return mappingActive;
    }

    public void setMappingActive(boolean active)
    {
        final boolean oldValue = this.mappingActive;
        this.mappingActive = active;
        pcs.firePropertyChange("mappingActive", oldValue, this.mappingActive);
    }

    /**
     * Shows the unmapped name followed by the target, e.g. "... #1 (name) => #4" for channel 0,
     * offset 1 and mapping ID 3.
     */
    public String getMappingString()
    {
        StringBuilder builder = new StringBuilder();
        if (mappingActive)
        {
            //temporarily set mappingActive to false to get the untranslated channel name
            mappingActive = false;
            builder.append(this.toString());
            // Restored right after toString so the flag is unchanged once the method returns; no
            // event fires for this toggle.
            mappingActive = true;

            builder.append(" => #").append(this.mappingChannelID + 1);
        }
        else
        {
            builder.append(this.toString());
        }
        return builder.toString();
    }

    @Override
    public CANFDVersionType getCanfdVersion()
    {
        return canfdVersion;
    }

    /**
     * Defaults to ISO until set.
     */
    public void setCanfdVersion(CANFDVersionType canfdVersion)
    {
        final CANFDVersionType oldValue = this.canfdVersion;
        this.canfdVersion = canfdVersion;
        pcs.firePropertyChange("canfdVersion", oldValue, this.canfdVersion);
    }

    /**
     * check if sending messages via this channel properties brought by a CAN channel is supported
     * @return true if can be send messages via this channel properties, false elsewhere
     */
    public boolean isSendCANSupported()
    {
        // sending CAN messages via CAN-FD channels is only supported on protocol rev. < 8.8.2
        if( this.isCanfdSupported()
            && configVariant.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_8_2)
        )
        {
            // The check uses canfdSupported, not canfdActive, so a CAN-FD-capable channel with FD
            // switched off is also refused.
            return false;
        }
        else
        {
            return true;
        }
    }
}
