/*
 * Holds the settings of one CAN logging channel and reports most changes to
 * PropertyChangeListeners through one shared PropertyChangeSupport. The selectable baudrates live
 * in an observable list. That list is rebuilt in place from the high-speed or low-speed candidate
 * list whenever the transceiver or a candidate list changes, and the rebuild can reselect the
 * baudrate. Feature checks such as TSA, sending, power backup and error-frame limits read the
 * ConfigVariant, so setConfigVariant must come before them, before getPackageID, and before
 * getBaseClockInHz when no clock was set. Baudrates are derived from the BTR register values
 * through CANChipParameterCalculator, using the CAN-FD or the classic formula depending on
 * canfdSupported.
 */
package de.braveto.bpng.client.log.fpga.can;

import de.braveto.bpng.client.app.products.BluePiraTMini4CANFD;
import de.braveto.bpng.client.app.products.BluePiraTRapid;
import de.braveto.bpng.client.app.util.CANChipParameterCalculator;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.pair.LongIdToStringPair;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;
import de.braveto.bpng.client.log.global.CanBaudRate;
import de.braveto.bpng.client.log.global.CanFilter;
import de.braveto.bpng.client.log.global.HsCanFdDataBaudRate;
import de.braveto.bpng.client.log.global.HsCanFdVersion;
import de.braveto.bpng.client.log.global.TransceiverType;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;

public class CANProperties extends ConfigPropertiesBase implements CANChannel
{

    /**
     * Being transient, this field is skipped by Java serialization, so a deserialized instance
     * holds null here; addPropertyChangeListener checks for that case.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private int channelID;

    private String name;

    /**
     * Default value is 500.000.
     */
    private CanBaudRate baudrate;

    private String baudrateUnit = "bits/s";

    /**
     * Created once and never replaced: setCANFilter copies into it and resetCANIDs empties it, so
     * a reference from getCANFilter stays current.
     */
    private final CanFilter canFilter;

    private boolean active = true;
    private boolean btrModeActive;

    /**
     * For CAN-FD-capable channels BTR0 feeds the nominal bit-time formula and BTR1 the data
     * bit-time formula; for classic channels both go into one classic bit-time formula.
     */
    private long BTR0;
    private long BTR1;

    private boolean acknowledge;
    /**
     * The constructor sets 0xFFFFFFFF here, and isBusSpecChannel reports true only for any other
     * value.
     */
    private long containerID;

    /**
     * This is the list offered for selection, and the two lists below are its candidate sources;
     * the transceiver type decides which source is applied.
     */
    private final ObservableList<CanBaudRate> baudrateList;
    private final List<CanBaudRate> hsBaudrates;
    private final List<CanBaudRate> lsBaudrates;
    private final List<HsCanFdDataBaudRate> canfdDatabaudrateList;
    private boolean canfdActive = false;
    private HsCanFdDataBaudRate canfdDataBaudrate = HsCanFdDataBaudRate._500000;
    private boolean canfdSupported = false;
    private boolean canfdVersionSwitchable = false;
    private ConfigVariant configVariant = null;
    private boolean rcInterface = false;
    private boolean rcSwitchable = false;
    private boolean multiTransceiver = false;
    private boolean tsaActive = false;

    /**
     * Added to channelID in getNodeIndex; with the default of 1, channel 0 maps to node 1.
     */
    private int tslOffset;

    private int mappingChannelID;
    private boolean mappingActive;

    private HsCanFdVersion canfdVersion;
    private TransceiverType transceiver;

    private boolean isNoMessageLostModeSupported;
    private boolean noMessageLostMode;

    /**
     * Null makes getBaseClockInHz derive the clock from the product and config version;
     * setBaseClockInHz pins a fixed value instead.
     */
    private Integer baseClockInHz;
    private int maxErrorFrames;

    public CANProperties()
    {
        // Defaults to channel 0 and package ID -1.
        this(0, -1);
    }

    protected CANProperties(final int channelId, final int packageId)
    {
        super();

        this.channelID = channelId;
        this.baudrate = CanBaudRate._500000;

        canFilter = new CanFilter();
        btrModeActive = false;

        BTR0 = 0x0L;
        BTR1 = 0x1L;
        acknowledge = false;
        containerID = 0xFFFFFFFFL;
        baudrateList = ObservableCollections.observableList(new ArrayList<CanBaudRate>());
        lsBaudrates = new ArrayList<>();
        hsBaudrates = new ArrayList<>();
        canfdDatabaudrateList = new ArrayList<>();
        tslOffset = 1;

        this.mappingChannelID = -1;
        this.mappingActive = false;
        
        this.canfdVersion = HsCanFdVersion.ISOCANFD;
        this.transceiver = TransceiverType.HIGH_SPEED;
        this.noMessageLostMode = false;
        this.baseClockInHz = null;
        this.maxErrorFrames = 50;
    }

    protected final void setChannelName()
    {
        // Example: channelID 0 on a high-speed channel with canfdSupported set gives "CAN-FD-1",
        // since the number is one-based. The name is assigned directly, so no "name" event fires
        // as it would through setName. The rc, transceiver and FD flags must be set first because
        // getChannelTypeName reads them.
        this.name = new StringBuilder(getChannelTypeName()).append("-").append(getChannelID() + 1).toString();
    }

    public void setConfigVariant(final ConfigVariant configVariant)
    {
        this.configVariant = configVariant;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
            return false;

        boolean isEqual = false;

        // Because getClass is compared, a subclass instance never equals a plain CANProperties.
        // Only the listed fields count: CAN-FD settings, mapping, rc, TSA and the baudrate lists
        // are ignored.
        if (getClass() == obj.getClass())
        {
            final CANProperties canHSProp = (CANProperties) obj;
            if (canHSProp.transceiver == transceiver && (canHSProp.canFilter.isActive()) == this.canFilter.isActive() &&
                    canHSProp.active == this.active && canHSProp.channelID == this.channelID &&
                    Objects.equals(canHSProp.baudrate, this.baudrate) && canHSProp.canFilter.equals(this.canFilter) &&
                    canHSProp.name.equals(this.name) && canHSProp.btrModeActive == this.btrModeActive &&
                    canHSProp.BTR0 == this.BTR0 && canHSProp.BTR1 == this.BTR1 &&
                    canHSProp.acknowledge == this.acknowledge &&
                    canHSProp.containerID == this.containerID && canHSProp.tslOffset == this.tslOffset)
                isEqual = true;
        }
        return isEqual;
    }

    public String getBaudrateUnit()
    {
        return this.baudrateUnit;
    }

    public final void setBaudrateUnit(String baudrateUnit)
    {
        this.baudrateUnit = baudrateUnit;
    }

    @Override
    public boolean isCanfdActive()
    {
        return canfdActive;
    }

    @Override
    public HsCanFdDataBaudRate getCanfdDataBaudrate()
    {
        return canfdDataBaudrate;
    }

    public final void setCanfdActive(boolean canfdActive)
    {
        boolean oldValue = this.canfdActive;
        this.canfdActive = canfdActive;
        // The 666666 entry is adjusted before the event, so "canfdActive" listeners already see
        // the updated baudrate list.
        updateBaudrateValues();
        pcs.firePropertyChange("canfdActive", oldValue, this.canfdActive);
    }

    public final void setCanfdDataBaudrate(HsCanFdDataBaudRate canfdDataBaudrate)
    {
        HsCanFdDataBaudRate oldValue = this.canfdDataBaudrate;
        this.canfdDataBaudrate = canfdDataBaudrate;
        pcs.firePropertyChange("canfdDataBaudrate", oldValue, this.canfdDataBaudrate);
    }

    public final void setMultiTransceiver(boolean multiTransceiver)
    {
        boolean oldValue = this.multiTransceiver;
        this.multiTransceiver = multiTransceiver;
        pcs.firePropertyChange("multiTransceiver", oldValue, this.multiTransceiver);
    }

    public boolean isCanfdSupported()
    {
        return canfdSupported;
    }

    public boolean isCanfdChipParameterSupported()
    {
        // Short-circuits, so configVariant is read only when canfdSupported is true; chip
        // parameters then also need config 9.2.0 or higher.
        return canfdSupported && configVariant.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_0);
    }

    public void setCanfdSupported(boolean canfdSupported)
    {
        this.canfdSupported = canfdSupported;
    }

    public boolean isCanfdVersionSwitchable()
    {
        return canfdVersionSwitchable;
    }

    public void setCanfdVersionSwitchable(boolean canfdVersionSwitchable)
    {
        this.canfdVersionSwitchable = canfdVersionSwitchable;
    }

    @Override
    public boolean isMultiTransceiver()
    {
        return multiTransceiver;
    }

    @Override
    public boolean isRcInterface()
    {
        return rcInterface;
    }

    public boolean isRcSwitchable()
    {
        return rcSwitchable;
    }

    public final void setRcInterface(boolean rcInterface)
    {
        boolean oldValue = this.rcInterface;
        this.rcInterface = rcInterface;
        pcs.firePropertyChange("rcInterface", oldValue, this.rcInterface);
    }

    public void setRcSwitchable(boolean rcSwitchable)
    {
        // Disabling switchability forces rcInterface off by direct assignment, so no "rcInterface"
        // event fires here.
        if (!rcSwitchable && rcInterface)
            this.rcInterface = false;
        this.rcSwitchable = rcSwitchable;
    }

    @Override
    public int hashCode()
    {
        // Combines the fields that equals compares except containerID, reducing the transceiver to
        // a high-speed flag and the baudrate to its integer value.
        int hash = 7;
        hash = 37 * hash + (this.transceiver.equals(TransceiverType.HIGH_SPEED) ? 1 : 0);
        hash = 37 * hash + (this.isFilterActive() ? 1 : 0);
        hash = 37 * hash + (this.active ? 1 : 0);
        hash = 37 * hash + this.channelID;
        hash = 37 * hash + (this.baudrate != null ? this.baudrate.toInteger() : 0);
        hash = 37 * hash + (this.canFilter != null ? this.canFilter.hashCode() : 0);
        hash = 37 * hash + (this.name != null ? this.name.hashCode() : 0);
        hash = 37 * hash + (this.btrModeActive ? 1 : 0);
        hash = 37 * hash + Long.valueOf(this.BTR0).hashCode();
        hash = 37 * hash + Long.valueOf(this.BTR1).hashCode();
        hash = 37 * hash + (this.acknowledge ? 1 : 0);
        hash = 37 * hash + this.tslOffset;
        return hash;
    }

    public ObservableList<CanBaudRate> getBaudrateList()
    {
        return baudrateList;
    }

    public List<HsCanFdDataBaudRate> getCanfdDataBaudrateList()
    {
        return canfdDatabaudrateList;
    }

    public void setCanfdDataBaudrateList(List<HsCanFdDataBaudRate> baudrateList)
    {
        // Replaces the contents in place, so a list previously returned by
        // getCanfdDataBaudrateList sees the new values; baudrateList is not touched.
        canfdDatabaudrateList.clear();
        canfdDatabaudrateList.addAll(baudrateList);
    }

    public void setBaudrateListHS(List<CanBaudRate> baudrateList)
    {
        // Stores the candidates and resyncs at once, but the sync applies only if the transceiver
        // is currently high speed.
        hsBaudrates.clear();
        hsBaudrates.addAll(baudrateList);
        updateBaudrateList();
    }

    public void setBaudrateListLS(List<CanBaudRate> baudrateList)
    {
        lsBaudrates.clear();
        lsBaudrates.addAll(baudrateList);
        updateBaudrateList();
    }

    private void updateBaudrateList()
    {
        // Only the list for the current transceiver is applied; the other one stays stored for a
        // later setTransceiver.
        if (this.transceiver.equals(TransceiverType.HIGH_SPEED))
            updateBaudrateListTo(hsBaudrates);
        else
            updateBaudrateListTo(lsBaudrates);
    }

    private void updateBaudrateListTo(List<CanBaudRate> valueList)
    {
        // Stale entries are pruned through the iterator, which avoids a
        // ConcurrentModificationException, and then missing ones are appended. This updates the
        // same ObservableList in place, and entries kept in both lists hold their positions.
        for (Iterator<CanBaudRate> it = baudrateList.iterator(); it.hasNext();)
        {
            final CanBaudRate current = it.next();
            if (!valueList.contains(current))
                it.remove();
        }

        for (CanBaudRate currentBaudrate : valueList)
        {
            if (!baudrateList.contains(currentBaudrate))
                baudrateList.add(currentBaudrate);
        }
        // Example: list [A, B] with candidates [C, A] becomes [A] and then [A, C]. If B was
        // selected, the baudrate becomes A. An empty candidate list empties the list and leaves
        // the baudrate unchanged.
        if (!baudrateList.contains(this.baudrate) && !baudrateList.isEmpty())

            setBaudrate(baudrateList.get(0));
    }

    public String getDetails()
    {
        final StringBuilder sb = new StringBuilder();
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
        sb.append(" speed: ").append(transceiver.toString());
        sb.append(", ");
        sb.append(" baudrate: ").append(getBaudrate());
        sb.append(", ");
        sb.append(" containerID: ").append(getContainerID());
        sb.append(", ");
        sb.append(" isFilterActive:").append(isFilterActive());
        sb.append(".");
        return sb.toString();
    }

    @Override
    public boolean isFilterActive()
    {
        return this.canFilter.isActive();
    }

    public void setFilterActive(boolean filterActive)
    {
        // Old and new values are both read back from the filter, so the event reports the state
        // the filter actually holds.
        boolean oldValue = isFilterActive();

        this.canFilter.setActive(filterActive);

        pcs.firePropertyChange("filterActive", oldValue, isFilterActive());
    }

    @Override
    public boolean isActive()
    {
        return active;
    }

    public final void setActive(boolean active)
    {
        boolean oldValue = this.active;
        this.active = active;
        pcs.firePropertyChange("active", oldValue, this.active);
    }

    @Override
    public int getChannelID()
    {
        return this.channelID;
    }

    public void setChannelID(int channelID)
    {
        this.channelID = channelID;
    }

    @Override
    public String getName()
    {
        return this.name;
    }

    public void setName(String name)
    {
        String oldValue = this.name;

        this.name = name;

        pcs.firePropertyChange("name", oldValue, this.name);
    }

    @Override
    public long getBTR0()
    {
        return BTR0;
    }

    public void setBTR0(long BTR0)
    {
        this.BTR0 = BTR0;
    }

    @Override
    public long getBTR1()
    {
        return BTR1;
    }

    public void setBTR1(long BTR1)
    {
        this.BTR1 = BTR1;
    }

    @Override
    public CanBaudRate getBaudrate()
    {
        return baudrate;
    }

    public final void setBaudrate(CanBaudRate baudrate)
    {
        CanBaudRate oldValue = this.baudrate;
        this.baudrate = baudrate;
        pcs.firePropertyChange("baudrate", oldValue, this.baudrate);
    }

    @Override
    public boolean isAcknowledge()
    {
        return acknowledge;
    }

    public final void setAcknowledge(boolean acknowledge)
    {
        boolean oldValue = this.acknowledge;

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
        // Needs configVariant set; TSA requires config 8.11.0 or higher.
        return configVariant.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_11_0);
    }

    public final void setTsaActive(boolean tsaActive)
    {
        boolean oldValue = this.tsaActive;
        this.tsaActive = tsaActive;
        pcs.firePropertyChange("tsaActive", oldValue, this.tsaActive);
    }

    public boolean isCanFilterSupported()
    {
        // Filters are offered for every product except LSS devices.
        return !configVariant.getProduct().isLSSDevice();
    }

    @Override
    public long getContainerID()
    {
        return containerID;
    }

    public void setContainerID(long containerID)
    {
        this.containerID = containerID;
    }

    @Override
    public CanFilter getCANFilter()
    {
        return canFilter;
    }

    public void appendCanID(LongIdToStringPair canID)
    {
        canFilter.add(canID);
    }

    public void resetCANIDs()
    {
        if (canFilter != null)
            canFilter.clear();
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        if (pcs != null)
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

    public String getChannelTypeName()
    {
        // The rc interface takes precedence and gives "CAN-PB" when power backup is supported,
        // otherwise "CAN-RC". After that, high speed gives "CAN-FD" or the high-speed name, and
        // low speed gives the low-speed name.
        if (rcInterface)
        {
            if (isPowerBackupSupported())
                return "CAN-PB";
            return "CAN-RC";
        }
        else
        {
            if (this.transceiver.equals(TransceiverType.HIGH_SPEED))
                return canfdSupported ? "CAN-FD" : TransceiverType.HIGH_SPEED.toString();
            else
                return TransceiverType.LOW_SPEED.toString();
        }
    }

    public boolean isBusSpecChannel()
    {
        // The sentinel equals the constructor default, so a freshly built channel reports false.
        return containerID != 0xFFFFFFFFL; // NOI18N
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

    @Override
    public int getTslOffset()
    {
        return tslOffset;
    }

    public void setTslOffset(int offset)
    {
        int oldValue = tslOffset;
        tslOffset = offset;
        pcs.firePropertyChange("tslOffset", oldValue, tslOffset);
    }

    public int getNodeIndex()
    {
        // Example: channelID 2 with the default offset 1 gives node 3.
        return getChannelID() + tslOffset;
    }
    
    public void setBaseClockInHz(int baseClockInHz)
    {
        this.baseClockInHz = baseClockInHz;
    }
    
    public int getBaseClockInHz()
    {
        // The product value is scaled by 1000000, so a product value of 40 yields 40000000.
        if (baseClockInHz == null)
            return configVariant.getProduct().getCANBaseClock(configVariant.getConfigVersion()) * 1000000;
        else
            return baseClockInHz;
    }
    
    /**
     * Computes the baudrate of the CAN channel for the current BTR0 and BTR1 value.
     * @return Returns the CAN baudrate in kbit/second
     */
    public float getBtrBaudrate()
    {
        // CAN-FD-capable channels use the nominal timing taken from BTR0, and others use the
        // classic BTR0/BTR1 formula.
        if (isCanfdSupported())
            return computeBtrNominalBaudrateForCANFD();
        else
            return computeBtrBaudrateForNormalCAN();
    }
    
    public float getBtrDataBaudrate()
    {
        // Without CAN-FD support there is no separate data phase, so this returns the same classic
        // value as getBtrBaudrate.
        if (isCanfdSupported())
            return computeBtrDataBaudrateForCANFD();
        else
            return computeBtrBaudrateForNormalCAN();
    }
    
    private float computeBtrNominalBaudrateForCANFD()
    {
        // Inverting the bit time gives bits per second, and dividing by 1000 gives kbit/s; for
        // example a bit time of 2.0E-6 gives 500000 and then 500.0.
        return 1.0f / CANChipParameterCalculator.computeNominalBitTimeFromNBTP(getBTR0(),
                getBaseClockInHz()) / 1000.0f;
    }
    
    private float computeBtrDataBaudrateForCANFD()
    {
        return 1.0f / CANChipParameterCalculator.computeDataBitTimeFromDBTP(getBTR1(),
                getBaseClockInHz()) / 1000.0f;
    }
    
    private float computeBtrBaudrateForNormalCAN()
    {
        // The long register values are narrowed to int, and the bit/s result of computeBtrBaudrate
        // is divided by 1000 to give kbit/s.
        return computeBtrBaudrate((int) getBTR0(), (int) getBTR1()) / 1000;
    }
    
    /**
     * Computes the baudrate of the CAN channel for a given BTR0 and BTR1 value.
     * @param btr0 Value for Bus Timing Register 0
     * @param btr1 Value for Bus Timing Register 1
     * @return Returns the CAN baudrate in bit per second for the given BTRs
     */
    private float computeBtrBaudrate(int btr0, int btr1)
    {
        return 1.0f / CANChipParameterCalculator.computeBtrTBit(btr0, btr1, getBaseClockInHz());
    }

    @Override
    public CANTransceiverType getCANTransceiverType()
    {
        // A multi-transceiver channel reports CAN_MULTI whatever the transceiver field holds.
        if (multiTransceiver)
            return CANTransceiverType.CAN_MULTI;
        return this.transceiver.equals(TransceiverType.HIGH_SPEED)
                ? CANTransceiverType.CAN_HS
                : CANTransceiverType.CAN_LS;
    }

    @Override
    public int getMappingChannelID()
    {
        return mappingChannelID;
    }

    public void setMappingChannelID(int id)
    {
        int oldValue = mappingChannelID;
        mappingChannelID = id;
        pcs.firePropertyChange("mappingChannelID", oldValue, mappingChannelID);
    }

    @Override
    public boolean isMappingActive()
    {
        return mappingActive;
    }

    public void setMappingActive(boolean active, boolean firePC)
    {
        boolean oldValue = mappingActive;
        mappingActive = active;

        // Passing false lets a caller change the flag silently, without a "mappingActive" event.
        if (firePC)
            pcs.firePropertyChange("mappingActive", oldValue, mappingActive);
    }

    @Override
    public HsCanFdVersion getCanfdVersion()
    {
        return canfdVersion;
    }

    public final void setCanfdVersion(HsCanFdVersion canfdVersion)
    {
        HsCanFdVersion oldValue = this.canfdVersion;
        this.canfdVersion = canfdVersion;
        pcs.firePropertyChange("canfdVersion", oldValue, this.canfdVersion);
    }

    public boolean isSendCANSupported()
    {
        // Classic channels can always send; CAN-FD-capable ones need config 8.12.1 or higher, and
        // only then is configVariant read.
        return !isCanfdSupported() || configVariant.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_12_1);
    }

    public boolean isSendCANFDSupported()
    {
        // Requires both CAN-FD capability and config 8.13.0 or higher.
        return isCanfdSupported() && configVariant.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_13_0);
    }

    @Override
    public TransceiverType getTransceiver()
    {
        return transceiver;
    }

    public final void setTransceiver(TransceiverType transceiver)
    {
        TransceiverType oldValue = this.transceiver;
        this.transceiver = transceiver;
        // The field is assigned before anything else because both the rc reset and
        // updateBaudrateList read it. The rc reset fires its own "rcInterface" event, and the list
        // rebuild may fire "baudrate".
        pcs.firePropertyChange("transceiver", oldValue, this.transceiver);
        if (transceiver.equals(TransceiverType.HIGH_SPEED))

            setRcInterface(false);
        updateBaudrateList();
    }

    public void setCANFilter(CanFilter filter)
    {
        // Copies into the existing filter instead of replacing it, which keeps the final field and
        // any references to it current.
        canFilter.upfateFrom(filter);
    }

    /**
     * This class reports no wake-up or keep-awake capability, and both setters ignore their
     * argument; all six methods are non-final, so subclasses can override them.
     */
    public boolean isWakeable()
    {
        return false;
    }

    public void setWakeUp(boolean wakeUp)
    {

    }

    public boolean isWakeUp()
    {
        return false;
    }

    public boolean isKeepAwakable()
    {
        return false;
    }

    public void setKeepAwake(boolean keepAwake)
    {

    }

    public boolean isKeepAwake()
    {
        return false;
    }

    public boolean isPowerBackupSupported()
    {
        // Power backup needs config 9.1.0 or higher, and it switches the rc type name to "CAN-PB".
        return configVariant.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_1_0);
    }

    public boolean isNoMessageLostMode()
    {
        return noMessageLostMode;
    }

    public void setNoMessageLostMode(boolean noMessageLostMode)
    {
        boolean oldValue = this.noMessageLostMode;
        this.noMessageLostMode = noMessageLostMode;
        pcs.firePropertyChange("noMessageLostMode", oldValue, this.noMessageLostMode);
    }
    
    public boolean isNoMessageLostModeSupported()
    {
        // Requires both the device flag set through setNoMessageLostModeSupported and config 9.2.4
        // or higher.
        return this.isNoMessageLostModeSupported && configVariant.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_4);
    }
    
    public void setNoMessageLostModeSupported(boolean isNoMessageLostModeSupported)
    {
        this.isNoMessageLostModeSupported = isNoMessageLostModeSupported;
    }

    public boolean isMaxErrorFramesSupported()
    {
        // Needs config 9.2.0 or higher and a product that is a BluePiraTRapid or
        // BluePiraTMini4CANFD instance.
        return configVariant.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_0) && 
                (configVariant.getProduct() instanceof BluePiraTRapid || configVariant.getProduct() instanceof BluePiraTMini4CANFD);
    }

    public final int getMaxErrorFrames()
    {
        return this.maxErrorFrames;
    }

    public final void setMaxErrorFrames(int maxErrorFrames)
    {
        int oldValue = this.maxErrorFrames;
        this.maxErrorFrames = maxErrorFrames;
        pcs.firePropertyChange("maxErrorFrames", oldValue, this.maxErrorFrames);
    }
    
    public List<String> getChannels()
    {
        // Returns a single entry built by createName(false, false).
        return Collections.singletonList(createName(false, false));
    }
    
    public int getPackageID()
    {
        // configVariant must be a ConfigPackage, otherwise the cast throws ClassCastException.
        return ((ConfigPackage) configVariant).getPackageId();
    }
    
    /**
     * Subclasses fire their own events through this same support, so listeners registered here
     * receive them too.
     */
    protected PropertyChangeSupport getPcs()
    {
        return pcs;
    }
    
    private void updateBaudrateValues()
    {
        // Acts only on CAN-FD-capable channels. Activating CAN-FD removes the 666666 entry, and
        // deactivating it reinserts that entry just before 800000 if it is missing.
        if (isCanfdSupported())

            if (isCanfdActive())
                baudrateList.remove(CanBaudRate._666666);
            else

            if (!baudrateList.contains(CanBaudRate._666666))

                baudrateList.add(baudrateList.indexOf(CanBaudRate._800000), CanBaudRate._666666);
    }
}
