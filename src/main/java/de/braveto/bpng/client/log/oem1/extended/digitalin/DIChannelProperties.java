/*
 * Holds the settings of one OEM1 digital input channel as a bean: name, channel number, active
 * flag, container id, display offset and pseudo-channel CAN data. Changes to name, active flag and
 * offset are announced to registered listeners through one PropertyChangeSupport, while the other
 * setters change their fields silently. The channel number plus tslOffset gives both the node
 * index and the number shown by toString, so both move together when the offset changes. Mapping
 * is stubbed with fixed values, and equality covers only name, channel number, active flag, offset
 * and container id.
 */
package de.braveto.bpng.client.log.oem1.extended.digitalin;

import de.braveto.bpng.client.app.common.DefaultConfig;
import de.braveto.bpng.client.app.util.CanType;
import de.braveto.bpng.client.app.util.GroundConnectionType;
import de.braveto.bpng.client.configmanager.api.model.Channel;
import de.braveto.bpng.client.configmanager.api.model.DIChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.logging.Logger;

import org.openide.util.NbBundle;

/**
 * simple bean class for digital input channel information
 */
public class DIChannelProperties extends ConfigPropertiesBase implements DIChannel {

    private static final Logger log = Logger.getLogger("config.logoem1.DIChannelProperties");
    /**
     * Fires events with this bean as source; PropertyChangeSupport skips an event when old and new
     * values are equal and not null.
     */
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private String name;
    private int channelID;
    private boolean active;
    private long containerID;
    /**
     * Added to channelID for display; with the default 1, channel 0 shows as #1 and has node index
     * 1.
     */
    private int tslOffset = 1;
    private Long pseudoChannelContainerId;
    private String pseudoChannelName;
    private CanType canType;
    private Long baseCanId;

    /**
     * The passed configuration is not stored, so every data field except tslOffset starts at its
     * Java default.
     */
    public DIChannelProperties(DefaultConfig defaultConfig) {
    }

    /**
     * Requires the exact same class, so a subclass instance is never equal to a plain
     * DIChannelProperties; pseudo-channel fields, CAN type and base id play no part.
     */
    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (getClass() != object.getClass()) {
            return false;
        }
        final DIChannelProperties diChProp = (DIChannelProperties) object;
        if (name == null ? diChProp.name != null : !name.equals(diChProp.name)) {
            return false;
        }
        if (channelID != diChProp.channelID) {
            return false;
        }
        if (active != diChProp.active) {
            return false;
        }
        if (tslOffset != diChProp.tslOffset) {
            return false;
        }

        return containerID == diChProp.containerID;
    }

    public int getAnalogInRef() {
        return -1;
    }

    /**
     * Mixes the same five fields that equals compares, so equal objects give equal hashes; the
     * long container id is folded to int by XOR of its upper and lower halves.
     */
    @Override
    public int hashCode() {
        int hash = 3;
        hash = 97 * hash + (this.name != null ? this.name.hashCode() : 0);
        hash = 97 * hash + this.channelID;
        hash = 97 * hash + (this.active ? 1 : 0);
        hash = 97 * hash + (int) (this.containerID ^ (this.containerID >>> 32));
        hash = 97 * hash + this.tslOffset;

        return hash;
    }

    @Override
    public String toString() {
        return createName();
    }

    public String getChannelTypeName() {
        // Looks up the label under STR_CHANNEL_NODE_NAME in the bundle belonging to this class's
        // package; it becomes the prefix of the toString label.
        return NbBundle.getMessage(DIChannelProperties.class, "STR_CHANNEL_NODE_NAME");
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        final boolean oldValue = this.active;
        this.active = active;
        pcs.firePropertyChange("active", oldValue, this.active);
    }

    @Override
    public int getChannelID() {
        return channelID;
    }

    /**
     * No change event is fired here, so listeners do not learn of a new channel number even though
     * the node index and label change.
     */
    public void setChannelID(int channelID) {
        this.channelID = channelID;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        final String oldValue = this.name;
        this.name = name;
        pcs.firePropertyChange("name", oldValue, this.name);
    }

    public long getContainerID() {
        return containerID;
    }

    public void setContainerID(long containerID) {
        this.containerID = containerID;
    }

    /**
     * The default containerID 0 counts as bus-spec linked; only the all-ones 32-bit value returns
     * false.
     */
    public boolean isBusSpecChannel() {
        // 4294967295 is the invalid uint32 container id
        return (4294967295L != containerID);
    }

    public Long getPseudoChannelContainerId() {
        return pseudoChannelContainerId;
    }

    public void setPseudoChannelContainerId(Long pseudoChannelContainerId) {
        this.pseudoChannelContainerId = pseudoChannelContainerId;
    }

    public String getPseudoChannelName() {
        return pseudoChannelName;
    }

    public void setPseudoChannelName(String pseudoChannelName) {
        this.pseudoChannelName = pseudoChannelName;
    }

    /**
     * CAN type (normal/extended) of the pseudo channel's messages.
     */
    public void setCanType(CanType canType) {
        this.canType = canType;
    }

    /**
     * CAN base ID of the pseudo channel's messages.
     */
    public void setBaseCanId(Long baseCanId) {
        this.baseCanId = baseCanId;
    }

    /**
     * OEM1 digital input channels link to a bus spec through their containerID.
     */
    public boolean isBusSpecDigitalSupported() {
        return true;
    }

    /**
     * OEM1 configurations carry no ground connection setting; the inputs use the logger's ground.
     */
    public GroundConnectionType getGroundConnectionType() {
        return GroundConnectionType.NoSeparateGround;
    }

    /**
     * Mapping is not supported for OEM1 digital input channels; the getters return fixed values
     * and the setters do nothing.
     */
    public int getMappingChannelID() {
        return -1;//never
    }

    public void setMappingChannelID(int id) {
        //never
    }

    public boolean isMappingActive() {
        return false;//never
    }

    public void setMappingActive(boolean active) {
        //never
    }

    public String getMappingString() {
        return "";//never
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    public int getTslOffset() {
        return tslOffset;
    }

    public void setTslOffset(int offset) {
        final int oldValue = tslOffset;
        tslOffset = offset;
        pcs.firePropertyChange("tslOffset", oldValue, tslOffset);
    }

    /**
     * Same number as shown after # in toString; for example channelID 3 with offset 1 gives 4.
     */
    public int getNodeIndex() {
        return channelID + tslOffset;
    }

    /**
     * Builds "<type name> #<channelID + tslOffset>" and adds the name in parentheses when it
     * differs; channelID 3, offset 1 and name "Brake" give "<type> #4 (Brake)", while a name
     * already equal to "<type> #4" is not repeated. A null name counts as different and is
     * appended as "(null)". Returns null when this object is not a Channel.
     */
    private String createName() {
        if (this instanceof Channel) {
            Channel chProp = (Channel) this;
            StringBuilder result = new StringBuilder();
            result.append(getChannelTypeName()).append(" #").append(chProp.getChannelID() + tslOffset);
            // append the name only if it differs from the generated one
            if (!result.toString().equals(chProp.getName())) {
                result.append(" (").append(chProp.getName()).append(")");
            }
            return result.toString();
        } else {
            return null;
        }
    }
}
