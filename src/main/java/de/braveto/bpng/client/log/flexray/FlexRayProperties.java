/*
 * Holds the recording settings for one FlexRay channel: its name, active state, IDs, which frame
 * kinds to record, TSL offset, channel mapping and no-message-lost mode. Most setters notify
 * property-change listeners. The mapping-active setter notifies them only on request, and the
 * channel-ID, container-ID and whitelist setters never do. Whether no-message-lost mode is
 * supported depends on both a flag and the version of the attached config variant.
 */
package de.braveto.bpng.client.log.flexray;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collections;
import java.util.List;

public class FlexRayProperties extends ConfigPropertiesBase implements FlexRayChannel {
	private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
	private String name;
	private boolean active;
	private int channelID;
	private long containerID;
	private boolean recordNullFrames;
	private boolean recordDynamicFrames;
	private boolean recordStartupFrames;
	private boolean recordStaticFrames;
	private boolean recordSymbols;
	private boolean recordSyncFrames;
	private boolean whiteListFiltering;
	/**
	 * Added to channelID in getNodeIndex; the constructor sets it to 1.
	 */
	private int tslOffset;
	private int mappingChannelID;
	private boolean mappingActive;

	private ConfigVariant configVariant;
	private boolean isNoMessageLostModeSupported;

	private boolean noMessageLostMode;

	/**
	 * Uses channel 0 and package ID -1.
	 */
	public FlexRayProperties() {
		this(0, -1);
	}

	public FlexRayProperties(int channelID, int packageId) {
		// Calls the overridable getChannelTypeName() while the object is still being built, so a
		// subclass override runs before that subclass's own fields are set; the base version gives
		// "FlexRay-" followed by the label for the channel.
		name = new StringBuilder(getChannelTypeName()).append("-").append(LoggerChannel.getFlexRayLabel(channelID))
				.toString();

		active = true;
		this.channelID = channelID;
		// isBusSpecChannel compares against this starting value, so a new channel counts as not
		// bus-spec until setContainerID stores a different value.
		containerID = 0xFFFFFFFFL;

		recordNullFrames = true;
		recordDynamicFrames = true;
		recordStartupFrames = true;
		recordStaticFrames = true;
		recordSymbols = true;
		recordSyncFrames = true;
		whiteListFiltering = false;

		tslOffset = 1;

		mappingChannelID = -1;
		mappingActive = false;

		configVariant = null;

		noMessageLostMode = false;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final FlexRayProperties other = (FlexRayProperties) obj;
		// Equality covers name, active state, both IDs, the six record flags, the TSL offset and
		// whitelist filtering. Mapping, no-message-lost and config-variant state are not compared.
		// hashCode uses the same set of fields, so any change here must be made there as well.
		if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
			return false;
		}
		if (this.active != other.active) {
			return false;
		}
		if (this.channelID != other.channelID) {
			return false;
		}
		if (this.containerID != other.containerID) {
			return false;
		}
		if (this.recordNullFrames != other.recordNullFrames) {
			return false;
		}
		if (this.recordDynamicFrames != other.recordDynamicFrames) {
			return false;
		}
		if (this.recordStartupFrames != other.recordStartupFrames) {
			return false;
		}
		if (this.recordStaticFrames != other.recordStaticFrames) {
			return false;
		}
		if (this.recordSymbols != other.recordSymbols) {
			return false;
		}
		if (this.recordSyncFrames != other.recordSyncFrames) {
			return false;
		}
		if (this.tslOffset != other.tslOffset) {
			return false;
		}
		return this.whiteListFiltering == other.whiteListFiltering;
	}

	@Override
	public int hashCode() {
		int hash = 5;
		hash = 53 * hash + ((this.name != null) ? this.name.hashCode() : 0);
		hash = 53 * hash + (this.active ? 1 : 0);
		hash = 53 * hash + this.channelID;
		// Folds the 64-bit container ID into 32 bits by XOR-ing its high and low halves; the
		// starting value 0xFFFFFFFFL has a high half of 0 and so folds to -1.
		hash = 53 * hash + (int) (this.containerID ^ (this.containerID >>> 32));
		hash = 53 * hash + (this.recordNullFrames ? 1 : 0);
		hash = 53 * hash + (this.recordDynamicFrames ? 1 : 0);
		hash = 53 * hash + (this.recordStartupFrames ? 1 : 0);
		hash = 53 * hash + (this.recordStaticFrames ? 1 : 0);
		hash = 53 * hash + (this.recordSymbols ? 1 : 0);
		hash = 53 * hash + (this.recordSyncFrames ? 1 : 0);
		hash = 53 * hash + (this.whiteListFiltering ? 1 : 0);
		hash = 53 * hash + this.tslOffset;
		return hash;
	}

	public void setConfigVariant(ConfigVariant configVariant) {
		this.configVariant = configVariant;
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
	public boolean isActive() {
		return active;
	}

	public final void setActive(boolean active) {
		boolean oldValue = this.active;
		this.active = active;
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
	public long getContainerID() {
		return containerID;
	}

	public void setContainerID(long containerID) {
		this.containerID = containerID;
	}

	/**
	 * @return the recordNullFrames
	 */
	@Override
	public boolean isRecordNullFrames() {
		return recordNullFrames;
	}

	/**
	 * @param recordNullFrames the recordNullFrames to set
	 */
	public final void setRecordNullFrames(boolean recordNullFrames) {
		boolean oldValue = this.recordNullFrames;
		this.recordNullFrames = recordNullFrames;
		pcs.firePropertyChange("recordNullFrames", oldValue, this.recordNullFrames);
	}

	/**
	 * @return the recordDynamicFrames
	 */
	@Override
	public boolean isRecordDynamicFrames() {
		return recordDynamicFrames;
	}

	/**
	 * @param recordDynamicFrames the recordDynamicFrames to set
	 */
	public final void setRecordDynamicFrames(boolean recordDynamicFrames) {
		boolean oldValue = this.recordDynamicFrames;
		this.recordDynamicFrames = recordDynamicFrames;
		pcs.firePropertyChange("recordDynamicFrames", oldValue, this.recordDynamicFrames);
	}

	/**
	 * @return the recordStartupFrames
	 */
	@Override
	public boolean isRecordStartupFrames() {
		return recordStartupFrames;
	}

	/**
	 * @param recordStartupFrames the recordStartupFrames to set
	 */
	public final void setRecordStartupFrames(boolean recordStartupFrames) {
		boolean oldValue = this.recordStartupFrames;
		this.recordStartupFrames = recordStartupFrames;
		pcs.firePropertyChange("recordStartupFrames", oldValue, this.recordStartupFrames);
	}

	/**
	 * @return the recordStaticFrames
	 */
	@Override
	public boolean isRecordStaticFrames() {
		return recordStaticFrames;
	}

	/**
	 * @param recordStaticFrames the recordStaticFrames to set
	 */
	public final void setRecordStaticFrames(boolean recordStaticFrames) {
		boolean oldValue = this.recordStaticFrames;
		this.recordStaticFrames = recordStaticFrames;
		pcs.firePropertyChange("recordStaticFrames", oldValue, this.recordStaticFrames);
	}

	/**
	 * @return the recordSymbols
	 */
	@Override
	public boolean isRecordSymbols() {
		return recordSymbols;
	}

	/**
	 * @param recordSymbols the recordSymbols to set
	 */
	public final void setRecordSymbols(boolean recordSymbols) {
		boolean oldValue = this.recordSymbols;
		this.recordSymbols = recordSymbols;
		pcs.firePropertyChange("recordSymbols", oldValue, this.recordSymbols);
	}

	/**
	 * @return the recordSyncFrames
	 */
	@Override
	public boolean isRecordSyncFrames() {
		return recordSyncFrames;
	}

	/**
	 * @param recordSyncFrames the recordSyncFrames to set
	 */
	public final void setRecordSyncFrames(boolean recordSyncFrames) {
		boolean oldValue = this.recordSyncFrames;
		this.recordSyncFrames = recordSyncFrames;
		pcs.firePropertyChange("recordSyncFrames", oldValue, this.recordSyncFrames);
	}

	/**
	 * @return the whiteListFiltering
	 */
	@Override
	public boolean isWhiteListFiltering() {
		return whiteListFiltering;
	}

	/**
	 * @param whiteListFiltering the whiteListFiltering to set
	 */
	public final void setWhiteListFiltering(boolean whiteListFiltering) {
		this.whiteListFiltering = whiteListFiltering;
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
		// Any container ID other than the constructor's starting value counts, including 0.
		return containerID != 0xFFFFFFFFL;
	}

	/**
	 * @return the tslOffset
	 */
	@Override
	public int getTslOffset() {
		return tslOffset;
	}

	/**
	 * @param tslOffset the tslOffset to set
	 */
	public void setTslOffset(int tslOffset) {
		int oldValue = this.tslOffset;
		this.tslOffset = tslOffset;
		pcs.firePropertyChange("tslOffset", oldValue, this.tslOffset);
	}

	public int getNodeIndex() {
		// For example, channel 2 with the default offset of 1 gives node index 3. Changing either
		// the channel ID or the offset changes the result.
		return this.channelID + this.tslOffset;
	}

	/**
	 * @return the mappingChannelID
	 */
	@Override
	public int getMappingChannelID() {
		return mappingChannelID;
	}

	/**
	 * @param id the mappingChannelID to set
	 */
	public void setMappingChannelID(int id) {
		int oldValue = this.mappingChannelID;
		this.mappingChannelID = id;
		pcs.firePropertyChange("mappingChannelID", oldValue, this.mappingChannelID);
	}

	/**
	 * @return the mappingActive
	 */
	@Override
	public boolean isMappingActive() {
		return mappingActive;
	}

	/**
	 * @param active the mappingActive to set
	 * @param firePC whether to fire a property change
	 */
	public void setMappingActive(boolean active, boolean firePC) {
		boolean oldValue = this.mappingActive;
		this.mappingActive = active;
		// Passing false changes the state without sending an event, so listeners can fall out of
		// step with isMappingActive().
		if (firePC) {
			pcs.firePropertyChange("mappingActive", oldValue, this.mappingActive);
		}
	}

	public String getChannelTypeName() {
		return "FlexRay";
	}

	/**
	 * The wake-up and keep-awake accessors are not final, so a subclass can replace these fixed
	 * values.
	 */
	public boolean isWakeable() {
		return false;
	}

	public void setWakeUp(boolean wakeUp) {
	}

	public boolean isWakeUp() {
		return false;
	}

	public boolean isKeepAwakable() {
		return false;
	}

	public void setKeepAwake(boolean keepAwake) {
	}

	public boolean isKeepAwake() {
		return false;
	}

	public boolean isNoMessageLostMode() {
		return this.noMessageLostMode;
	}

	public void setNoMessageLostMode(boolean noMessageLostMode) {
		boolean oldValue = this.noMessageLostMode;
		this.noMessageLostMode = noMessageLostMode;
		pcs.firePropertyChange("noMessageLostMode", oldValue, this.noMessageLostMode);
	}

	public boolean isNoMessageLostModeSupported() {
		// The && stops early, so the config variant is read only when the supported flag is true.
		// In that case setConfigVariant must already have been called, or the null starting value
		// causes a NullPointerException.
		return this.isNoMessageLostModeSupported
				&& this.configVariant.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_4);
	}

	public void setNoMessageLostModeSupported(boolean isNoMessageLostModeSupported) {
		this.isNoMessageLostModeSupported = isNoMessageLostModeSupported;
	}

	public List<String> getChannels() {
		// Always returns one name, built by the inherited createName with both flags false; the
		// returned list is immutable.
		return Collections.singletonList(createName(false, false));
	}

	protected PropertyChangeSupport getPcs() {
		return pcs;
	}
}
