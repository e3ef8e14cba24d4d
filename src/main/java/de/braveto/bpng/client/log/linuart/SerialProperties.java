/*
 * Holds one serial channel's line settings along with the option lists offered for them,
 * implementing SerialChannel on top of ConfigPropertiesBase. The constructor fills in defaults.
 * Setters of displayed settings such as name, baud rate, parity and the active flag report changes
 * through one shared PropertyChangeSupport. equals and hashCode compare the line settings and
 * ignore the option lists, coupling and mapping. Wake-up, keep-awake, TTL and no-message-lost mode
 * always read false and the transceiver always reads RS232, whatever their setters receive; only
 * the no-message-lost support flag is stored, and reading it is also gated by the config version.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.configmanager.api.interfaces.CoupledItem;
import de.braveto.bpng.client.configmanager.api.interfaces.SerialChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;
import de.braveto.bpng.client.log.global.SerialBaudRate;
import de.braveto.bpng.client.log.global.SerialDataBits;
import de.braveto.bpng.client.log.global.SerialParity;
import de.braveto.bpng.client.log.global.SerialProtocolType;
import de.braveto.bpng.client.log.global.SerialStopBits;
import de.braveto.bpng.client.log.global.SerialTransceiver;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.openide.util.NbBundle;

public class SerialProperties extends ConfigPropertiesBase implements SerialChannel {

    /**
     * All firing setters use this single support object, and subclasses reach it through getPcs;
     * being transient, it is skipped by any Java serialization of this object.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    /**
     * The constructor sets this to "bits/s"; setBaudrateUnit changes it without firing an event.
     */
    private String baudrateUnit;
    private int channelID;
    private CoupledItem coupledItem;
    private String name;
    private SerialBaudRate baudrate;
    private SerialDataBits dataBits;
    private SerialStopBits stopBits;
    private SerialParity parity;
    private SerialProtocolType protocol;
    /**
     * 0xFFFFFFFF is the only value isBusSpecChannel treats as not coming from a bus spec; it is
     * held as a long, so the value stays 4294967295 instead of turning into -1 as an int would.
     */
    private long containerID;
    private boolean active;
    private String ecuId;
    private List<SerialBaudRate> baudrateList;
    private List<SerialDataBits> databitsList;
    private List<SerialStopBits> stopbitsList;
    private List<SerialParity> parityList;
    private List<SerialProtocolType> protocolList;
    /**
     * Added to channelID both in getNodeIndex and in the row ordering of
     * SerialFolderPanelProvider.
     */
    private int tslOffset;
    private int mappingChannelID;
    private boolean mappingActive;
    private ConfigVariant configVariant;
    /**
     * Only the stored flag; isNoMessageLostModeSupported additionally checks the config version.
     */
    private boolean isNoMessageLostModeSupported;
    private boolean noMessageLostMode;

    public SerialProperties() {
        // Delegates with channel 0 and package id -1, so the default name is the channel type name
        // followed by "-1".
        this(0, -1);
    }

    public SerialProperties(int channelID, int packageId) {
        // The package id is stored through the base class before any other default is set.
        setPackageId(packageId);
        this.baudrateUnit = "bits/s";
        this.channelID = channelID;
        this.coupledItem = null;
        // The number in the name is one-based: channelID 2 gives the type name followed by "-3".
        this.name = new StringBuilder(getChannelTypeName()).append("-").append(channelID + 1).toString();
        this.baudrate = SerialBaudRate._115200;
        this.dataBits = SerialDataBits._8;
        this.stopBits = SerialStopBits._1;
        this.parity = SerialParity.NONE;
        this.protocol = SerialProtocolType.NONE;
        this.containerID = 0xFFFFFFFFl; // marks a channel that is not from a bus spec
        this.active = true;
        this.ecuId = "NEW";
        this.baudrateList = new ArrayList<>();
        this.databitsList = new ArrayList<>();
        this.stopbitsList = new ArrayList<>();
        this.parityList = new ArrayList<>();
        this.protocolList = new ArrayList<>();
        // With the default offset of 1, a new channel 0 has node index 1.
        this.tslOffset = 1;
        this.mappingChannelID = -1;
        this.mappingActive = false;
        this.configVariant = null;
        this.noMessageLostMode = false;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        boolean isEqual = false;
        // getClass is used rather than instanceof, so a subclass instance never equals a plain
        // SerialProperties. coupledItem, the mapping fields, the option lists, configVariant and
        // any state of ConfigPropertiesBase are not compared.
        if (getClass() == obj.getClass()) {
            SerialProperties serialProp = (SerialProperties) obj;
            // name, baudrate and the other compared objects are compared null-safely, so a null
            // counts as equal only to another null.
            if (serialProp.active == active
                    && java.util.Objects.equals(serialProp.name, name)
                    && (serialProp.channelID == channelID)
                    && java.util.Objects.equals(serialProp.baudrate, baudrate)
                    && java.util.Objects.equals(serialProp.dataBits, dataBits)
                    && java.util.Objects.equals(serialProp.stopBits, stopBits)
                    && java.util.Objects.equals(serialProp.parity, parity)
                    && java.util.Objects.equals(serialProp.protocol, protocol)
                    && serialProp.containerID == containerID
                    && java.util.Objects.equals(serialProp.ecuId, ecuId)
                    && serialProp.tslOffset == tslOffset) {
                isEqual = true;
            }

        }
        return isEqual;
    }

    public void setConfigVariant(ConfigVariant configVariant) {
        this.configVariant = configVariant;
    }

    public void setCoupledItem(CoupledItem item) {
        coupledItem = item;
    }

    @Override
    public CoupledItem getCoupledItem() {
        return coupledItem;
    }

    @Override
    public boolean isCoupled() {
        return coupledItem != null;
    }

    @Override
    public int hashCode() {
        // Uses every field compared in equals except containerID, so equal objects still get equal
        // hashes; channels that differ only in containerID simply share a hash.
        int hash = 7;
        hash = 73 * hash + channelID;
        hash = 73 * hash + (active ? 1 : 0);
        hash = 73 * hash + (name != null ? name.hashCode() : 0);
        hash = 73 * hash + (baudrate != null ? baudrate.hashCode() : 0);
        hash = 73 * hash + (dataBits != null ? dataBits.hashCode() : 0);
        hash = 73 * hash + (stopBits != null ? stopBits.hashCode() : 0);
        hash = 73 * hash + (parity != null ? parity.hashCode() : 0);
        hash = 73 * hash + (protocol != null ? protocol.hashCode() : 0);
        hash = 73 * hash + (ecuId != null ? ecuId.hashCode() : 0);
        hash = 73 * hash + tslOffset;
        return hash;
    }

    @Override
    public int getChannelID() {
        return channelID;
    }

    /**
     * Changes the id without firing an event and without updating the name the constructor derived
     * from it.
     */
    public void setChannelID(int channelID) {
        this.channelID = channelID;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    public final void setActive(boolean active) {
        boolean oldValue = this.active;
        this.active = active;
        // PropertyChangeSupport fires only when the old and new values differ, so setting the same
        // value again here, or in the other firing setters, sends no event.
        pcs.firePropertyChange("active", oldValue, this.active);
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        String oldName = this.name;
        this.name = name;
        pcs.firePropertyChange("name", oldName, this.name);
    }

    @Override
    public SerialBaudRate getBaudrate() {
        return baudrate;
    }

    @Override
    public final void setBaudrate(SerialBaudRate baudrate) {
        SerialBaudRate oldValue = this.baudrate;
        this.baudrate = baudrate;
        pcs.firePropertyChange("baudrate", oldValue, this.baudrate);
    }

    @Override
    public String getBaudrateUnit() {
        return baudrateUnit;
    }

    public final void setBaudrateUnit(String baudrateUnit) {
        this.baudrateUnit = baudrateUnit;
    }

    @Override
    public SerialDataBits getDataBits() {
        return dataBits;
    }

    @Override
    public final void setDataBits(SerialDataBits databits) {
        SerialDataBits oldValue = this.dataBits;
        this.dataBits = databits;
        pcs.firePropertyChange("dataBits", oldValue, this.dataBits);
    }

    @Override
    public SerialStopBits getStopBits() {
        return stopBits;
    }

    @Override
    public final void setStopBits(SerialStopBits stopbits) {
        SerialStopBits oldValue = this.stopBits;
        this.stopBits = stopbits;
        pcs.firePropertyChange("stopBits", oldValue, this.stopBits);
    }

    @Override
    public SerialParity getParity() {
        return parity;
    }

    @Override
    public final void setParity(SerialParity parity) {
        SerialParity oldValue = this.parity;
        this.parity = parity;
        pcs.firePropertyChange("parity", oldValue, this.parity);
    }

    @Override
    public SerialProtocolType getProtocol() {
        return protocol;
    }

    public final void setProtocol(SerialProtocolType protocol) {
        SerialProtocolType oldValue = this.protocol;
        this.protocol = protocol;
        pcs.firePropertyChange("protocol", oldValue, this.protocol);
    }

    public long getContainerID() {
        return containerID;
    }

    /**
     * Fires no event, although it also changes what isBusSpecChannel reports.
     */
    public void setContainerID(long containerID) {
        this.containerID = containerID;
    }

    public String getEcuId() {
        return ecuId;
    }

    public final void setEcuId(String ecuId) {
        String oldValue = this.ecuId;
        this.ecuId = ecuId;
        pcs.firePropertyChange("ecuId", oldValue, this.ecuId);
    }

    /**
     * The option-list setters store the given list itself, without copying it or firing an event,
     * and the matching getters return that same list.
     */
    public void setDatabitsList(List<SerialDataBits> databitsList) {
        this.databitsList = databitsList;
    }

    public void setStopbitsList(List<SerialStopBits> stopbitsList) {
        this.stopbitsList = stopbitsList;
    }

    @Override
    public List<SerialBaudRate> getBaudrateList() {
        return baudrateList;
    }

    public void setBaudrateList(List<SerialBaudRate> baudrateList) {
        this.baudrateList = baudrateList;
    }

    public String getChannelTypeName() {
        return NbBundle.getMessage(SerialProperties.class, "SerialProperties.channelType.name");
    }

    @Override
    public List<SerialParity> getParityList() {
        return parityList;
    }

    public void setParityList(List<SerialParity> parityList) {
        this.parityList = parityList;
    }

    @Override
    public List<String> getProtocolStringList() {
        // Converts each protocol to its XML value in list order; an empty protocol list yields an
        // empty result.
        List<String> result = new ArrayList<>(getProtocolList().size());
        for (SerialProtocolType protocolType : getProtocolList()) {
            result.add(protocolType.xmlValue());
        }
        return result;
    }

    @Override
    public List<SerialProtocolType> getProtocolList() {
        return protocolList;
    }

    public void setProtocolList(List<SerialProtocolType> protocolList) {
        this.protocolList = protocolList;
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    public boolean isBusSpecChannel() {
        // Any containerID other than 0xFFFFFFFF, including 0, counts as coming from a bus spec.
        return containerID != 0xFFFFFFFFl;
    }

    @Override
    public List<SerialDataBits> getDataBitsList() {
        return databitsList;
    }

    @Override
    public List<SerialStopBits> getStopBitsList() {
        return stopbitsList;
    }

    @Override
    public int getTslOffset() {
        return tslOffset;
    }

    public void setTslOffset(int offset) {
        int oldValue = tslOffset;
        tslOffset = offset;
        pcs.firePropertyChange("tslOffset", oldValue, tslOffset);
    }

    public int getNodeIndex() {
        // For example, channelID 2 with the default offset 1 gives 3; SerialChannelNodeFactory
        // sorts rows by the same sum.
        return channelID + tslOffset;
    }

    @Override
    public int getMappingChannelID() {
        return mappingChannelID;
    }

    public void setMappingChannelID(int id) {
        int oldValue = mappingChannelID;
        mappingChannelID = id;
        pcs.firePropertyChange("mappingChannelID", oldValue, mappingChannelID);
    }

    @Override
    public boolean isMappingActive() {
        return mappingActive;
    }

    /**
     * With firePC false the value changes silently, and listeners are not told about it.
     */
    public void setMappingActive(boolean active, boolean firePC) {
        boolean oldValue = mappingActive;
        mappingActive = active;
        if (firePC) {
            pcs.firePropertyChange("mappingActive", oldValue, mappingActive);
        }
    }

    @Override
    public boolean isWakeable() {
        return false;
    }

    /**
     * not supported yet
     */
    public void setWakeUp(boolean wakeUp) {
    }

    @Override
    public boolean isWakeUp() {
        return false;
    }

    @Override
    public boolean isKeepAwakable() {
        return false;
    }

    /**
     * not supported yet
     */
    public void setKeepAwake(boolean keepAwake) {
    }

    public boolean isKeepAwake() {
        return false;
    }

    /**
     * Always false, since setNoMessageLostMode keeps nothing; only the support flag is stored.
     */
    public boolean isNoMessageLostMode() {
        return false;
    }

    public void setNoMessageLostMode(boolean noMessageLostMode) {
    }

    @Override
    public boolean isNoMessageLostModeSupported() {
        // Evaluation stops at the stored flag when it is false, so configVariant is read only when
        // the flag is true; in that case setConfigVariant must have been called first, because the
        // constructor leaves configVariant null.
        return isNoMessageLostModeSupported && configVariant.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_4);
    }

    public void setNoMessageLostModeSupported(boolean isNoMessageLostModeSupported) {
        this.isNoMessageLostModeSupported = isNoMessageLostModeSupported;
    }

    public List<String> getChannels() {
        // Returns a one-element, unmodifiable list holding the name built by createName(false,
        // false).
        return Collections.singletonList(createName(false, false));
    }

    /**
     * Subclasses get the same support object, so events they fire reach listeners registered
     * through addPropertyChangeListener.
     */
    protected PropertyChangeSupport getPcs() {
        return pcs;
    }

    /**
     * Always RS232!
     */
    @Override
    public SerialTransceiver getSerialTranceiver() {
        return SerialTransceiver.RS232;
    }

    /**
     * Does nothing; the transceiver is always RS232.
     *
     * @param serialTranceiver new transceiver
     * @see SerialProperties#getSerialTranceiver
     */
    public void setSerialTranceiver(SerialTransceiver serialTranceiver) {
    }

    @Override
    public boolean isTTLCompatible() {
        return false;
    }

    /**
     * Has no effect; isTTLCompatible keeps returning false.
     */
    public void setTTLCompatible(boolean ttlCompatible) {
    }

}
