/*
 * Holds the configuration of one Ethernet spy port: activation, channel and node numbering, PHY
 * mode, MII logging, sending, link management, channel mapping, container id and the MAC, IP, port
 * and VLAN filters kept in an EthernetFilterSet. Most setters store the value and fire a bean
 * event through one shared PropertyChangeSupport. Several setters also recompute
 * ethernetChannelStr through computeEthernetChannelStr, which fires its own event. Filter
 * accessors delegate to the filter set, and 'filterActive' events reaching propertyChange are
 * re-fired to this object's listeners. Equality uses package id, channel id and filter settings
 * only, and subclasses supply the labels used by toString.
 */
package de.braveto.bpng.client.log.ethernet.ports.common.model;

import de.braveto.bpng.client.app.util.HiddenFeatures;
import de.braveto.bpng.client.configmanager.api.FPGAEVariant;
import de.braveto.bpng.client.configmanager.api.interfaces.PortChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;
import de.braveto.bpng.client.log.ethernet.EthernetFilterSet;
import de.braveto.bpng.client.log.global.PhyMode;
import de.braveto.bpng.client.log.global.filter.EthernetFilter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Objects;

/**
 * Abstract representation of a port interface a.k.a. a spy channel.
 * <p>
 * Responsibility: Store information about selected port/filter properties.
 * <p>
 * Most setters contain corresponding "firePropertyChange" statements for their properties.
 */
public abstract class AbstractPortChannel extends ConfigPropertiesBase implements PortChannel {

    /** Boolean flag to determine if the port/SpyChannel will be activated */
    private boolean active;

    /** Channel Id of the physical port. */
    private int channelID;

    /**
     * Display name; toString appends it in parentheses when MII logging is on.
     */
    private String name;

    /**
     * Added to channelID to form the node index; it starts at 1.
     */
    private int tslOffset;

    private boolean keepAwake;

    /**
     * Stored as a PhyMode XML value string, IEEE by default; setPhyMode accepts any string as
     * given.
     */
    private String phyMode;

    /**
     * When true, toString adds the spy channel part.
     */
    private boolean miiLogging;

    /**
     * Protected so subclasses can read it directly, though doing so bypasses the setter's event
     * and string refresh.
     */
    protected boolean sendEnabled;

    /**
     * User switch for link management; linkManagementActive is derived separately by
     * setLinkManagementActive.
     */
    protected boolean linkManagement;

    /**
     * Mapping Active
     */
    private boolean mappingActive;

    /**
     * Mapping ChannelID
     */
    private int mappingChannelID;

    /**
     * Cached result of computeEthernetChannelStr, refreshed by the setters of active, tslOffset,
     * miiLogging, sendEnabled, mappingChannelID, and mappingActive when it fires; it stays null
     * until one of them first runs.
     */
    private String ethernetChannelStr;

    /**
     * Fixed at construction and has no setter.
     */
    private final FPGAEVariant fpgaeVariant;

    /**
     * Indicates if it's one of the ports where Link Management is/will be active
     */
    private boolean linkManagementActive;

    /**
     * Unsigned 32-bit id held in a long so ids above Integer.MAX_VALUE stay positive; 4294967295,
     * the largest such value, means no container.
     */
    private long containerID;

    /**
     * Built with this channel passed in and never replaced, so the same set lasts as long as the
     * channel.
     */
    private final EthernetFilterSet filters;

    /**
     * Maximum record length filter, 2000 by default; see setFilterMaxLength for the clamp.
     */
    private int filterMaxLength;

    /**
     * Becomes true the first time a length above 2000 is clamped; no shown code sets it back to
     * false.
     */
    private boolean isFilterMaxLengthHigher2000Bytes;

    /**
     * Reports this object as the event source and, as PropertyChangeSupport does, skips events
     * whose old and new values are equal and non-null.
     */
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    /**
     * Fields are assigned directly rather than through setters, so no events fire and
     * ethernetChannelStr is left null. The defaults are active, no container, mapping off at
     * channel 0, sending off, link management on, IEEE PHY mode, MII logging and keep-awake off,
     * offset 1 and a maximum length of 2000.
     */
    protected AbstractPortChannel(int channelID, int packageId, FPGAEVariant fpgaeVariant) {
        super();
        setPackageId(packageId);
        active = true;
        // no container assigned
        containerID = 4294967295L;
        mappingChannelID = 0;
        mappingActive = false;
        sendEnabled = false;
        linkManagement = true;
        phyMode = PhyMode.IEEE.xmlValue();
        miiLogging = false;
        keepAwake = false;
        tslOffset = 1;

        filters = new EthernetFilterSet(this);
        filterMaxLength = 2000;
        this.fpgaeVariant = fpgaeVariant;
        this.channelID = channelID;
        isFilterMaxLengthHigher2000Bytes = false;
    }

    /**
     * @return true if a container id is assigned
     */
    public final boolean isBusSpecChannel() {
        // Any id other than the no-container value counts as assigned, including 0.
        if (containerID != 4294967295L) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * value returned is channelID + node offset
     *
     * @return node index
     */
    public final int getNodeIndex() {
        // Example: channel 3 with the default offset 1 gives node index 4.
        return channelID + tslOffset;
    }

    @Override
    public final boolean isActive() {
        return active;
    }

    public final void setActive(boolean active) {
        // The string is recomputed before the 'active' event fires, so listeners of 'active'
        // already see the new ethernetChannelStr.
        final boolean oldValue = this.active;
        this.active = active;
        setEthernetChannelStr(computeEthernetChannelStr());
        pcs.firePropertyChange("active", oldValue, this.active);
    }

    /**
     * @return the channel id of the port channel
     */
    @Override
    public final int getChannelID() {
        return this.channelID;
    }

    /**
     * @param channelID the channel id to set
     */
    public void setChannelID(int channelID) {
        // Assigns without an event or a string refresh. Because equals and hashCode depend on
        // channelID, avoid changing it while the channel is stored in a hash-based collection.
        this.channelID = channelID;
    }

    /**
     * @return the name
     */
    @Override
    public final String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public final void setName(String name) {
        final String oldValue = this.name;
        this.name = name;
        pcs.firePropertyChange("name", oldValue, this.name);
    }

    /**
     * @return the tslOffset
     */
    public final int getTslOffset() {
        return tslOffset;
    }

    /**
     * @param offset the tslOffset to set
     */
    public final void setTslOffset(int offset) {
        // Here the 'tslOffset' event fires before the string is recomputed, so its listeners still
        // read the old ethernetChannelStr.
        final int oldValue = tslOffset;
        this.tslOffset = offset;
        pcs.firePropertyChange("tslOffset", oldValue, tslOffset);
        setEthernetChannelStr(computeEthernetChannelStr());
    }

    @Override
    public final boolean isKeepAwakable() {
        // Every port channel reports itself as keep-awakable, whatever the keepAwake field holds.
        return true;
    }

    /**
     * @return the keepAwake
     */
    public final boolean isKeepAwake() {
        return keepAwake;
    }

    /**
     * @param keepAwake the keepAwake to set
     */
    public final void setKeepAwake(boolean keepAwake) {
        final boolean oldValue = this.keepAwake;
        this.keepAwake = keepAwake;
        pcs.firePropertyChange("keepAwake", oldValue, this.keepAwake);
    }

    /**
     * @return the miiLogging
     */
    @Override
    public final boolean isMiiLogging() {
        return miiLogging;
    }

    /**
     * @param miiLogging miiLogging
     */
    @Override
    public final void setMiiLogging(boolean miiLogging) {
        final boolean oldValue = this.miiLogging;
        this.miiLogging = miiLogging;
        setEthernetChannelStr(computeEthernetChannelStr());
        pcs.firePropertyChange("miiLogging", oldValue, this.miiLogging);
    }

    /**
     * @return the phyMode
     */
    public final String getPhyMode() {
        return this.phyMode;
    }

    /**
     * @param phyMode the phyMode to set
     */
    public final void setPhyMode(String phyMode) {
        // Unlike most setters here, this one leaves ethernetChannelStr untouched.
        final String oldValue = this.phyMode;
        this.phyMode = phyMode;

        pcs.firePropertyChange("phyMode", oldValue, this.phyMode);
    }

    @Override
    public boolean isSendEnabled() {
        return sendEnabled;
    }

    @Override
    public void setSendEnabled(boolean sendEnabled) {
        final boolean oldValue = this.sendEnabled;
        this.sendEnabled = sendEnabled;
        setEthernetChannelStr(computeEthernetChannelStr());
        pcs.firePropertyChange("sendEnabled", oldValue, this.sendEnabled);
    }

    @Override
    public boolean isLinkManagementEnabled() {
        return this.linkManagement;
    }

    @Override
    public void setLinkManagementEnabled(boolean linkManagement) {
        final boolean oldValue = this.linkManagement;
        // After the 'linkManagement' event, linkManagementActive is recomputed, which may fire a
        // second event.
        this.linkManagement = linkManagement;
        pcs.firePropertyChange("linkManagement", oldValue, this.linkManagement);
        setLinkManagementActive();
    }

    /**
     * Link Management is active when there is no speed adjustable Ethernet port.
     */
    public void setLinkManagementActive() {
        final boolean oldValue = this.linkManagementActive;
        // Active exactly when getSpeedAdjustableEthernetPort returns null. The event is named
        // 'linkManagementActivated', not after the field, so listeners must register for that
        // name.
        this.linkManagementActive = (getSpeedAdjustableEthernetPort() == null);
        pcs.firePropertyChange("linkManagementActivated", oldValue, this.linkManagementActive);
    }

    @Override
    public boolean isLinkManagementActive() {
        // Recomputes before returning, so even a read can fire 'linkManagementActivated' when the
        // derived value has changed.
        setLinkManagementActive();
        return this.linkManagementActive;
    }

    /**
     * @return the mapping active state
     */
    public final boolean isMappingActive() {
        return mappingActive;
    }

    /**
     * @param active  the new active state
     * @param firePC  whether to fire the property change
     */
    public final void setMappingActive(boolean active, boolean firePC) {
        // With firePC false only the field changes: no event fires, and ethernetChannelStr keeps
        // its old value until another refreshing setter runs.
        final boolean oldValue = this.mappingActive;
        this.mappingActive = active;
        if (firePC) {
            pcs.firePropertyChange("mappingActive", oldValue, this.mappingActive);
            setEthernetChannelStr(computeEthernetChannelStr());
        }

    }

    /**
     * @return the mapping channelID
     */
    public final int getMappingChannelID() {
        return this.mappingChannelID;
    }

    /**
     * @param id the mapping channelID to set
     */
    public final void setMappingChannelID(int id) {
        final int oldValue = this.mappingChannelID;
        this.mappingChannelID = id;
        pcs.firePropertyChange("mappingChannelID", oldValue, this.mappingChannelID);
        setEthernetChannelStr(computeEthernetChannelStr());
    }

    /**
     * Any value set here is replaced by the next setter that recomputes the string.
     */
    public final void setEthernetChannelStr(String ethernetChannelStr) {
        final String oldValue = this.ethernetChannelStr;
        this.ethernetChannelStr = ethernetChannelStr;
        pcs.firePropertyChange("ethernetChannelStr", oldValue, this.ethernetChannelStr);
    }

    /**
     * @return the ethernetChannelStr
     */
    @Override
    public final String getEthernetChannelStr() {
        return this.ethernetChannelStr;
    }

    @Override
    public final FPGAEVariant getFPGAEVariant() {
        return fpgaeVariant;
    }

    public final long getContainerID() {
        return containerID;
    }

    /**
     * @param containerID long Unique container id of port. unsigned int 32
     */
    public final void setContainerID(long containerID) {
        // No range check and no event; passing 4294967295 marks the channel as having no container
        // again.
        this.containerID = containerID;
    }

    public final boolean isFilterActive() {
        return filters.isActive();
    }

    @Override
    public final EthernetFilter getMacFilterSource() {
        return filters.getMacFilterSource();
    }

    /**
     * @param filter filter
     */
    public final void setMacFilterSource(EthernetFilter filter) {
        // The filter setters only delegate to the filter set and fire no event from this class
        // themselves.
        filters.setMacFilterSource(filter);
    }

    @Override
    public final EthernetFilter getMacFilterDest() {
        return filters.getMacFilterDest();
    }

    /**
     * @param filter filter
     */
    public final void setMacFilterDest(EthernetFilter filter) {
        filters.setMacFilterDest(filter);
    }

    @Override
    public final EthernetFilter getIpFilterSource() {
        return filters.getIpFilterSource();
    }

    /**
     * filter
     *
     * @param filter ip filter source
     */
    public final void setIpFilterSource(EthernetFilter filter) {
        filters.setIpFilterSource(filter);
    }

    @Override
    public final EthernetFilter getIpFilterDest() {
        return filters.getIpFilterDest();
    }

    /**
     * @param filter ip filter dest
     */
    public final void setIpFilterDest(EthernetFilter filter) {
        filters.setIpFilterDest(filter);
    }

    @Override
    public final EthernetFilter getPortFilterSource() {
        return filters.getPortFilterSource();
    }

    /**
     * filter
     *
     * @param filter port filter source
     */
    public final void setPortFilterSource(EthernetFilter filter) {
        filters.setPortFilterSource(filter);
    }

    @Override
    public final EthernetFilter getPortFilterDest() {
        return filters.getPortFilterDest();
    }

    /**
     * filter
     *
     * @param filter port filter dest
     */
    public final void setPortFilterDest(EthernetFilter filter) {
        filters.setPortFilterDest(filter);
    }

    @Override
    public final EthernetFilter getVlanFilter() {
        return filters.getVlanFilter();
    }

    /**
     * filter
     *
     * @param filter VLAN filter
     */
    public final void setVlanFilter(EthernetFilter filter) {
        filters.setVlanFilter(filter);
    }

    public final int getFilterMaxLength() {
        return this.filterMaxLength;
    }

    /**
     * @param length filter restriction for maximum record length.
     */
    public final void setFilterMaxLength(int length) {
        // The clamp applies only while validation is not disabled in HiddenFeatures and the flag
        // is still false. Example: setFilterMaxLength(2500) then stores 2000 and sets the flag. A
        // later call with 2500 is stored unchanged because the flag is already set. Values of 2000
        // or less, including zero and negatives, pass through as given.
        if (!HiddenFeatures.getDefault().isDisableSpyPacketLengthValidation() &&
                length > 2000
                && !this.isFilterMaxLengthHigher2000Bytes) {
            this.isFilterMaxLengthHigher2000Bytes = true;
            length = 2000;
        }
        final int oldValue = this.filterMaxLength;
        this.filterMaxLength = length;
        pcs.firePropertyChange("filterMaxLength", oldValue, this.filterMaxLength);
    }

    /**
     * Tells callers whether a clamp has happened since construction.
     */
    public boolean isfilterMaxLengthHigher2000Bytes() {
        return isFilterMaxLengthHigher2000Bytes;
    }

    /**
     * Lets subclasses fire their own events through the same support, reaching the same listeners
     * with this object as source.
     */
    protected PropertyChangeSupport getPcs() {
        return pcs;
    }

    /** Label of the spy channel, used by toString(). */
    protected abstract String getSpyChannelLabel();

    @Override
    public final String toString() {
        // Example: with MII logging on, the text reads port label, " / ", spy channel label,
        // ethernet channel id, then the name in parentheses; otherwise it is just the port label.
        StringBuilder result = new StringBuilder(getPortLabel());
        if (isMiiLogging()) {
            result.append(" / ").append(getSpyChannelLabel()).append(getEthernetChannelId()).append(" (").append(
                    getName()).append(')');
        }
        return result.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class match, so instances of two different subclasses are never equal even with
        // identical ids and filters.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final AbstractPortChannel other = (AbstractPortChannel) obj;

        if (getPackageId() != other.getPackageId()) {
            return false;
        }

        if (getChannelID() != other.getChannelID()) {
            return false;
        }

        // Active state, name, mapping, PHY mode and the other settings do not take part in
        // equality.
        return this.equalFilterSettings(other);
    }

    @Override
    public int hashCode() {
        // Hashes only fields that equals also compares; the port filters are left out. Equal
        // channels therefore still share a hash, but changing a filter or the maximum length
        // changes the hash.
        int hash = 7;
        hash = 47 * hash + getPackageId();
        hash = 47 * hash + this.channelID;
        hash = 47 * hash + Objects.hashCode(getIpFilterDest());
        hash = 47 * hash + Objects.hashCode(getIpFilterSource());
        hash = 47 * hash + Objects.hashCode(getMacFilterDest());
        hash = 47 * hash + Objects.hashCode(getMacFilterSource());
        hash = 47 * hash + this.filterMaxLength;
        hash = 47 * hash + Objects.hashCode(getVlanFilter());
        return hash;
    }

    /**
     * Compare all filter settings, but not the other configuration settings (like e.g. node index)
     */
    public final boolean equalFilterSettings(AbstractPortChannel other) {
        // other must not be null. Its filterMaxLength field is read directly, and each filter is
        // compared with Objects.equals, so two null filters count as equal.
        if (this.filterMaxLength != other.filterMaxLength) {
            return false;
        }

        if (!Objects.equals(getIpFilterDest(), other.getIpFilterDest())) {
            return false;
        }

        if (!Objects.equals(getIpFilterSource(), other.getIpFilterSource())) {
            return false;
        }

        if (!Objects.equals(getPortFilterDest(), other.getPortFilterDest())) {
            return false;
        }

        if (!Objects.equals(getPortFilterSource(), other.getPortFilterSource())) {
            return false;
        }

        if (!Objects.equals(getMacFilterDest(), other.getMacFilterDest())) {
            return false;
        }

        if (!Objects.equals(getMacFilterSource(), other.getMacFilterSource())) {
            return false;
        }

        if (!Objects.equals(getVlanFilter(), other.getVlanFilter())) {
            return false;
        }

        return true;
    }

    @Override
    public final void addPropertyChangeListener(PropertyChangeListener listener) {
        // Listeners added here also receive events that subclasses fire through getPcs.
        if (this.pcs != null) {
            this.pcs.addPropertyChangeListener(listener);
        }
    }

    public final void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    @Override
    public void propertyChange(PropertyChangeEvent pce) {

        // Only 'filterActive' is relayed, keeping the event's old and new values but with this
        // channel as the new source; other property names are ignored.
        final String propName = pce.getPropertyName();
        if (propName.equals("filterActive")) {
            pcs.firePropertyChange("filterActive", pce.getOldValue(), pce.getNewValue());
        }
    }
}
