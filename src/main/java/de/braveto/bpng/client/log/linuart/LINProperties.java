/*
 * Holds the settings of one LIN channel: the chosen baudrate, version and sample position, the
 * option lists they are picked from, a name, a container ID, a node offset and a channel mapping.
 * The setters for name, active, baudrate, version, sample position, offset, mapping and
 * no-message-lost mode report changes to registered listeners through one shared
 * PropertyChangeSupport. The setters for channel ID, container ID, baudrate unit and the option
 * lists change state without notifying anyone. The ISOLIN and no-message-lost support queries read
 * the product and config version from configVariant, so setConfigVariant must be called before
 * them.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;
import de.braveto.bpng.client.log.global.LinBaudRate;
import de.braveto.bpng.client.log.global.LinSamplePosition;
import de.braveto.bpng.client.log.global.LinVersion;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.openide.util.NbBundle;

public class LINProperties extends ConfigPropertiesBase implements LINChannel {

    /**
     * Shared by every setter that fires events and by subclasses through getPcs; because it is
     * transient, Java serialization leaves it out.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    
    private boolean active=true;
    private String baudrateUnit = "bits/s";
    private int channelID;
    private String name;
    private LinBaudRate baudrate;
    private LinVersion version;
    private long containerID;
    private LinSamplePosition samplePosition;
    /**
     * The option lists start empty and are stored and returned by reference, so a list passed to a
     * setter, or changed through a getter, is the very list this object uses.
     */
    private List<LinBaudRate> baudrateList;
    private List<LinVersion> versionList;
    private List<LinSamplePosition> samplePositionList;
    private int tslOffset;
    private int mappingChannelID;
    private boolean mappingActive;
    private ConfigVariant configVariant;
    /**
     * Stored support flag only; the support actually reported also needs a high enough config
     * version, see isNoMessageLostModeSupported.
     */
    private boolean isNoMessageLostModeSupported;
    private boolean noMessageLostMode;

    public LINProperties() {
        // Channel 0 with package -1, which gives the default name LIN-1.
        this(0, -1);
    }

    public LINProperties(int channelID, int packageId) {
        super();
        this.channelID = channelID;
        // Builds a one-based name: channel 0 gives "LIN-1" and channel 3 gives "LIN-4". The prefix
        // comes from the overridable getChannelTypeName, which runs here during construction, so
        // an override must not rely on its own subclass fields, which are not yet initialised.
        name = new StringBuilder(getChannelTypeName()).append("-").append(channelID + 1).toString();
        baudrate = LinBaudRate._19200;
        version = LinVersion.DONTCARE;
        // The all-ones 32-bit value marks an unset container; isBusSpecChannel returns false only
        // for this exact value.
        containerID = 0xFFFFFFFFL;
        samplePosition = LinSamplePosition._8;
        baudrateList = new ArrayList<>();
        versionList = new ArrayList<>();
        samplePositionList = new ArrayList<>();
        // With offset 1, getNodeIndex for channel 0 yields 1.
        tslOffset = 1;
        // -1 stands for no mapped channel, and the mapping starts inactive.
        mappingChannelID = -1;
        mappingActive = false;
        this.noMessageLostMode = false;
    }

    public void setConfigVariant(ConfigVariant configVariant) {
        this.configVariant = configVariant;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        boolean isEqual = false;
        // Requires an exact class match, so a subclass instance never equals a plain LINProperties
        // even when every setting is the same.
        if (this.getClass() == obj.getClass()) {
            final LINProperties linProp = (LINProperties)obj;
            // Compares name, baudrate, version and samplePosition null-safely, so a null counts as
            // equal only to another null. Mapping, configVariant, the option lists and the
            // no-message-lost flags are not compared.
            if ((linProp.active == active)
                    && (java.util.Objects.equals(linProp.name, name))
                    && (java.util.Objects.equals(linProp.baudrate, baudrate))
                    && (java.util.Objects.equals(linProp.version, version))
                    && (linProp.channelID == channelID)
                    && (linProp.containerID == containerID)
                    && (java.util.Objects.equals(linProp.samplePosition, samplePosition))
                    && (linProp.tslOffset == tslOffset)) {
                isEqual = true;
            }
        }
        return isEqual;
    }

    @Override
    public String getBaudrateUnit() {
        return baudrateUnit;
    }

    public final void setBaudrateUnit(final String baudrateUnit) {
        this.baudrateUnit = baudrateUnit;
    }

    @Override
    public int hashCode() {
        // Hashes the fields that equals compares except containerID, so equal objects still get
        // equal hashes. For the defaults (active, channel 0) the first two steps give 59*7+1 =
        // 414, then 414*59+0 = 24426.
        int hash = 7;
        hash = 59 * hash + (this.active ? 1 : 0);
        hash = 59 * hash + this.channelID;
        hash = 59 * hash + (this.name != null ? this.name.hashCode() : 0);
        hash = 59 * hash + (this.baudrate != null ? this.baudrate.hashCode() : 0);
        hash = 59 * hash + (this.version != null ? this.version.hashCode() : 0);
        hash = 59 * hash + (this.samplePosition != null ? this.samplePosition.hashCode() : 0);
        hash = 59 * hash + this.tslOffset;
        return hash;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    public final void setActive(final boolean active) {
        final boolean oldValue = this.active;
        this.active = active;
        // PropertyChangeSupport skips the event when the old and new values are equal, so setting
        // the current state notifies no listener.
        pcs.firePropertyChange("active", oldValue, this.active);
    }

    @Override
    public int getChannelID() {
        return channelID;
    }

    public void setChannelID(final int channelID) {
        // No event is fired and the name is not rebuilt, so a name derived from the old ID stays
        // in place.
        this.channelID = channelID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        String oldName = this.name;
        this.name = name;
        pcs.firePropertyChange("name", oldName, this.name);
    }

    @Override
    public List<LinBaudRate> getBaudrateList() {
        return baudrateList;
    }

    public void setBaudrateList(final List<LinBaudRate> baudrateListSimple) {
        this.baudrateList = baudrateListSimple;
    }

    @Override
    public LinBaudRate getBaudrate() {
        return baudrate;
    }

    @Override
    public final void setBaudrate(LinBaudRate baudrate) {
        LinBaudRate oldBaudrate = this.baudrate;
        this.baudrate = baudrate;
        pcs.firePropertyChange("baudrate", oldBaudrate, this.baudrate);
    }

    @Override
    public List<LinVersion> getVersionList() {
        return versionList;
    }

    public void setVersionList(final List<LinVersion> versionListSimple) {
        this.versionList = versionListSimple;
    }

    @Override
    public LinVersion getVersion() {
        return version;
    }

    @Override
    public final void setVersion(final LinVersion version) {
        LinVersion oldVersion = this.version;
        this.version = version;
        pcs.firePropertyChange("version", oldVersion, this.version);
    }

    public long getContainerID() {
        return containerID;
    }

    /**
     * Any value other than 0xFFFFFFFFL makes isBusSpecChannel return true.
     */
    public void setContainerID(final long containerID) {
        this.containerID = containerID;
    }

    public LinSamplePosition getSamplePosition() {
        return samplePosition;
    }

    public final void setSamplePosition(LinSamplePosition samplePosition) {
        LinSamplePosition oldSamplePosition = this.samplePosition;
        this.samplePosition = samplePosition;
        pcs.firePropertyChange("samplePosition", oldSamplePosition, this.samplePosition);
    }

    @Override
    public List<LinSamplePosition> getSamplePositionList() {
        return samplePositionList;
    }

    public void setSamplePositionList(List<LinSamplePosition> samplePositionList) {
        this.samplePositionList = samplePositionList;
    }

    public String getChannelTypeName() {
        return "LIN";
    }

    @Override
    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        // When pcs is null the listener is simply not registered.
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    public void removePropertyChangeListener(final PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    public int getNodeIndex() {
        // Sum of the ID and the offset: channel 2 with the default offset 1 gives node index 3.
        return channelID + tslOffset;
    }

    public boolean isBusSpecChannel() {
        return (containerID != 0xFFFFFFFFL);
    }

    @Override
    public int getTslOffset() {
        return tslOffset;
    }

    public void setTslOffset(final int offset) {
        int oldOffset = tslOffset;
        tslOffset = offset;
        pcs.firePropertyChange("tslOffset", oldOffset, tslOffset);
    }

    @Override
    public int getMappingChannelID() {
        return mappingChannelID;
    }

    public void setMappingChannelID(final int id) {
        int oldMappingID = mappingChannelID;
        mappingChannelID = id;
        pcs.firePropertyChange("mappingChannelID", oldMappingID, mappingChannelID);
    }

    @Override
    public boolean isMappingActive() {
        return mappingActive;
    }

    /**
     * When firePC is false the flag changes without a mappingActive event, so listeners do not see
     * the change.
     */
    public void setMappingActive(final boolean active, final boolean firePC) {
        boolean oldMappingActive = mappingActive;
        mappingActive = active;
        if (firePC) {
            pcs.firePropertyChange("mappingActive", oldMappingActive, mappingActive);
        }
    }

    @Override
    public boolean isISOLIN() {
        // True only when the product supports ISOLIN and lists this channel's zero-based ID among
        // its ISOLIN channels; without a config variant the first call throws
        // NullPointerException.
        return configVariant.getProduct().hasISOLIN() && configVariant.getProduct().getISOLINChannels().contains(channelID);
    }

    @Override
    public String getISOLINHintText() {
        if (isISOLIN()) {
            // The message receives the product long name and the one-based channel number,
            // matching the numbering of the default name; channels that are not ISOLIN get an
            // empty string.
            return NbBundle.getMessage(LINProperties.class, "LINProperties.isoLINConnectionHint.text", configVariant.getProduct().getProductLongName(), channelID + 1);
        }
        return "";
    }

    /**
     * Wake-up and keep-awake are fixed off in this class: the queries return false and the setters
     * ignore their argument.
     */
    public boolean isWakeable() {
        return false;
    }

    public void setWakeUp(final boolean wakeUp) {
    }

    @Override
    public boolean isWakeUp() {
        return false;
    }

    public boolean isKeepAwakable() {
        return false;
    }

    public void setKeepAwake(final boolean keepAwake) {
    }

    public boolean isKeepAwake() {
        return false;
    }

    public boolean isNoMessageLostMode() {
        return noMessageLostMode;
    }

    public void setNoMessageLostMode(final boolean noMessageLostMode) {
        final boolean oldNoMessageLostMode = this.noMessageLostMode;
        this.noMessageLostMode = noMessageLostMode;
        pcs.firePropertyChange("noMessageLostMode", oldNoMessageLostMode, this.noMessageLostMode);
    }

    @Override
    public boolean isNoMessageLostModeSupported() {
        // Reports support only when the flag from setNoMessageLostModeSupported is true and the
        // config variant's version is at least CLIENT_CONFIG_VERSION_9_2_4; the flag alone is not
        // enough.
        return isNoMessageLostModeSupported && configVariant.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_4);
    }

    public void setNoMessageLostModeSupported(boolean isNoMessageLostModeSupported) {
        this.isNoMessageLostModeSupported = isNoMessageLostModeSupported;
    }
    
    public List<String> getChannels() {
        // Wraps the single name built by the inherited createName in an immutable one-element
        // list.
        return Collections.singletonList(createName(false, false));
    }    
    
    protected PropertyChangeSupport getPcs() {
        // Lets subclasses fire their own events to the same listeners registered here.
        return pcs;
    }
}
