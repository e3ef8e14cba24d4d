/*
 * Holds the in-memory model of an FPGA logging configuration: per-bus channel lists, per-bus
 * common settings, FlexRay controllers, couplings, the bus specification and the config variant.
 * Code in the same package fills it through package-private add and set methods, while the public
 * getters hand out the stored list objects themselves rather than copies. setPackageId pushes the
 * package id down to the sub-objects attached at the time of the call, so objects added later keep
 * whatever id they already had. Only setCanSelectorMode notifies registered
 * PropertyChangeListeners; the other setters change state silently.
 */
package de.braveto.bpng.client.log.fpga;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.ConfigVariantProvider;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.ConfigRoot;
import de.braveto.bpng.client.configmanager.api.model.AIChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.AICommon;
import de.braveto.bpng.client.configmanager.api.model.CANChannel;
import de.braveto.bpng.client.configmanager.api.model.CANChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.CANCommon;
import de.braveto.bpng.client.configmanager.api.model.CANSelector;
import de.braveto.bpng.client.configmanager.api.model.Coupling;
import de.braveto.bpng.client.configmanager.api.model.CouplingProvider;
import de.braveto.bpng.client.configmanager.api.model.DIChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.DICommon;
import de.braveto.bpng.client.configmanager.api.model.DigitalOutChannel;
import de.braveto.bpng.client.configmanager.api.model.DigitalOutChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.model.FlexRayChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.FlexRayCommon;
import de.braveto.bpng.client.configmanager.api.model.FlexRayController;
import de.braveto.bpng.client.configmanager.api.model.LINChannel;
import de.braveto.bpng.client.configmanager.api.model.LINChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.MOST150ChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.MOST25ChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.SerialChannel;
import de.braveto.bpng.client.configmanager.api.model.SerialChannelProvider;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;
import de.braveto.bpng.client.log.digitalout.DOChannelProperties;
import de.braveto.bpng.client.log.ecl.ECLProperties;
import de.braveto.bpng.client.log.flexray.FlexRayCommonProperties;
import de.braveto.bpng.client.log.flexray.FlexRayControllerSettings;
import de.braveto.bpng.client.log.flexray.FlexRayProperties;
import de.braveto.bpng.client.log.fpga.can.CANSelectorMode;
import de.braveto.bpng.client.log.linuart.LINCommonProperties;
import de.braveto.bpng.client.log.linuart.LINProperties;
import de.braveto.bpng.client.log.linuart.SerialCommonProperties;
import de.braveto.bpng.client.log.linuart.SerialProperties;
import de.braveto.bpng.client.log.most150.MOST150FilterProperties;
import de.braveto.bpng.client.log.most150.MOST150Properties;
import de.braveto.bpng.client.log.most25.MOST25FilterProperties;
import de.braveto.bpng.client.log.most25.MOST25Properties;
import de.braveto.bpng.client.log.standard.analoginterface.AIChannelProperties;
import de.braveto.bpng.client.log.standard.digitalin.DIChannelProperties;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Root object which keeps all configured FPGA bus channels and functions.
 */
public class FPGAConfig implements ConfigRoot, DigitalOutChannelProvider, LINChannelProvider, SerialChannelProvider,
		AIChannelProvider, DIChannelProvider,
		CANChannelProvider, FlexRayChannelProvider, MOST150ChannelProvider, MOST25ChannelProvider, CouplingProvider {
	private BusSpec busSpec;
	/**
	 * Starts as null and stays so until setCanSelectorMode is called; every change goes through
	 * that setter so listeners see it.
	 */
	private CANSelector canSelectorMode = null;
	/**
	 * May be null if setCanSelectorModeList was never called; findCanSelectorMode checks for that
	 * case before iterating.
	 */
	private List<CANSelectorMode> canSelectorModeList;
	private AICommon aiCommon;
	private DICommon diCommon;
	private MOST25Properties most25Channel;
	private MOST25FilterProperties most25Filter;
	private MOST150Properties most150;
	private MOST150FilterProperties most150Filter;
	/**
	 * Defaults to 0 until setPackageId is called.
	 */
	private int packageId;
	private final List<Coupling> couplings = new ArrayList<Coupling>();
	private CANCommon canhsCommon;
	private CANCommon canlsCommon;
	private CANCommon canMultiCommon;
	private FlexRayCommon flexRayCommon;
	/**
	 * Kept apart from flexRayControllerSettingsList, so getFlexRay, getFlexRayChannels,
	 * getFlexRayControllerSettings, getNumFlexRayControllers and setPackageId do not see this
	 * controller.
	 */
	private FlexRayControllerSettings noneLicensedFlexRayController = null;
	private ECLProperties eclProperties;

	// Class of the configuration file
	private final ConfigFileType configClass;
	/**
	 * Null until setConfigVariant is called; getConfigVersion dereferences it, so calling that
	 * first throws a NullPointerException.
	 */
	private ConfigVariantProvider configVariant;

	// The various channel and config types
	private final List<FlexRayControllerSettings> flexRayControllerSettingsList = new ArrayList<FlexRayControllerSettings>();
	private final List<CANChannel> canChannels = new ArrayList<CANChannel>();
	private final List<SerialProperties> serialChannels = new ArrayList<SerialProperties>();
	private final List<AIChannelProperties> aiChannels = new ArrayList<AIChannelProperties>();
	private final List<DIChannelProperties> diChannels = new ArrayList<DIChannelProperties>();
	private final List<DOChannelProperties> digitalOutChannels = new ArrayList<DOChannelProperties>();
	private final List<LINProperties> linChannels = new ArrayList<LINProperties>();
	private LINCommonProperties linCommon;
	private SerialCommonProperties serialCommon;
	private String backupArchive;

	/**
	 * Uses this config as the event source for all property change events.
	 */
	private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

	public FPGAConfig(ConfigFileType configFileType) {
		this.configClass = configFileType;
	}

	/**
	 * Returns the live list, so callers that add or remove entries change this config directly.
	 */
	public List<CANChannel> getCANChannels() {
		return canChannels;
	}

	public CANCommon getCANHSCommon() {
		return canhsCommon;
	}

	public CANCommon getCANLSCommon() {
		return canlsCommon;
	}

	public void setCANHSCommon(CANCommon canhsCommon) {
		this.canhsCommon = canhsCommon;
	}

	public void setCANLSCommon(CANCommon canlsCommon) {
		this.canlsCommon = canlsCommon;
	}

	public void setCANMultiCommon(CANCommon canMultiCommon) {
		this.canMultiCommon = canMultiCommon;
	}

	public CANCommon getCANMultiCommon() {
		return canMultiCommon;
	}

	/**
	 * Builds a fresh list on each call in the fixed order high-speed, low-speed, multi, skipping
	 * unset entries; with only the high-speed and multi commons set the result is [HS, Multi] of
	 * size 2. Changing the returned list does not affect the fields.
	 */
	public List<CANCommon> getCANCommonList() {
		List<CANCommon> result = new ArrayList<CANCommon>();
		if (canhsCommon != null) {
			result.add(canhsCommon);
		}
		if (canlsCommon != null) {
			result.add(canlsCommon);
		}
		if (canMultiCommon != null) {
			result.add(canMultiCommon);
		}
		return result;
	}

	@Override
	public MOST150Properties getMOST150Channel() {
		return most150;
	}

	@Override
	public MOST150FilterProperties getMOST150Filter() {
		return most150Filter;
	}

	@Override
	public ECLProperties getECLChannel() {
		return eclProperties;
	}

	public void setEclProperties(ECLProperties eclProperties) {
		this.eclProperties = eclProperties;
	}

	public void setMost150(MOST150Properties most150) {
		this.most150 = most150;
	}

	public void setMost150Filter(MOST150FilterProperties most150Filter) {
		this.most150Filter = most150Filter;
	}

	/**
	 * Matches index against each channel's channel ID, not against a list position. It scans
	 * controllers in insertion order and each controller's container by position, casting every
	 * element to FlexRayProperties, so an element of another type would throw ClassCastException.
	 * Returns null when no channel has that ID.
	 */
	public FlexRayChannel getFlexRay(int index) {
		for (FlexRayControllerSettings settings : flexRayControllerSettingsList) {
			for (int pos = 0; pos < settings.getFlexRayPropertiesContainer().size(); pos++) {
				if (((FlexRayProperties) settings.getFlexRayPropertiesContainer().get(pos)).getChannelID() == index) {
					return (FlexRayChannel) settings.getFlexRayPropertiesContainer().get(pos);
				}
			}
		}
		return null;
	}

	void addFlexRayController(FlexRayControllerSettings flexrayControllerSettings) {
		flexRayControllerSettingsList.add(flexrayControllerSettings);
	}

	/**
	 * Concatenates each controller's channels in controller insertion order into a new list, so
	 * the result can be changed without touching the controllers.
	 */
	public List<FlexRayChannel> getFlexRayChannels() {
		List<FlexRayChannel> result = new ArrayList<FlexRayChannel>();
		for (FlexRayController controller : flexRayControllerSettingsList) {
			result.addAll(controller.getFlexRayChannels());
		}
		return result;
	}

	public FlexRayCommon getFlexRayCommon() {
		return flexRayCommon;
	}

	/**
	 * Accepts the concrete properties type but stores it under the FlexRayCommon interface that
	 * getFlexRayCommon returns.
	 */
	void setFlexRayCommon(FlexRayCommonProperties flexRayCommon) {
		this.flexRayCommon = flexRayCommon;
	}

	/**
	 * Returns the first controller whose ID equals controllerId, or null if none does.
	 */
	public FlexRayController getFlexRayControllerSettings(int controllerId) {
		for (FlexRayControllerSettings settings : flexRayControllerSettingsList) {
			if (settings.getControllerID() == controllerId) {
				return settings;
			}
		}
		return null;
	}

	/**
	 * Counts only controllers added through addFlexRayController.
	 */
	public int getNumFlexRayControllers() {
		return flexRayControllerSettingsList.size();
	}

	public TMVersionNumber getConfigVersion() {
		return this.configVariant.getConfigVersion();
	}

	@Override
	public ConfigVariantProvider getConfigVariant() {
		return this.configVariant;
	}

	public void setConfigVariant(ConfigVariantProvider configVariant) {
		this.configVariant = configVariant;
	}

	/**
	 * Package-private, like most adders here, so only the loading code in this package can append
	 * channels.
	 */
	void addCANChannel(CANChannel canChannel) {
		this.canChannels.add(canChannel);
	}

	@Override
	public List<AIChannelProperties> getAIChannels() {
		return aiChannels;
	}

	@Override
	public AICommon getAICommon() {
		return aiCommon;
	}

	public String getBackupArchive() {
		return backupArchive;
	}

	public void setBackupArchive(String backupArchive) {
		this.backupArchive = backupArchive;
	}

	@Override
	public BusSpec getBusSpec() {
		return busSpec;
	}

	public void setBusSpec(BusSpec busSpec) {
		this.busSpec = busSpec;
	}

	public ConfigFileType getConfigClass() {
		return configClass;
	}

	@Override
	public List<DIChannelProperties> getDIChannels() {
		return diChannels;
	}

	@Override
	public DICommon getDICommon() {
		return diCommon;
	}

	void setDICommon(DICommon diCommon) {
		this.diCommon = diCommon;
	}

	public List<DOChannelProperties> getDigitalOutChannels() {
		return digitalOutChannels;
	}

	@Override
	public List<LINProperties> getLINChannels() {
		return linChannels;
	}

	@Override
	public int getPackageId() {
		return packageId;
	}

	/**
	 * Stores the id first, then copies it to each non-null common object and to every channel and
	 * controller already in the lists. The MOST25 channel and filter, the AI and DI channel lists,
	 * the couplings and the none-licensed FlexRay controller are not updated by this method.
	 */
	public void setPackageId(int packageId) {
		this.packageId = packageId;

		// getPackageId() returns the value stored just above, so it is interchangeable with the
		// packageId parameter in the calls below.
		if (canhsCommon != null) {
			canhsCommon.setPackageId(getPackageId());
		}

		if (canlsCommon != null) {
			canlsCommon.setPackageId(getPackageId());
		}

		for (CANChannel canProp : getCANChannels()) {
			canProp.setPackageId(packageId);
		}

		for (FlexRayControllerSettings controller : flexRayControllerSettingsList) {
			controller.setPackageId(packageId);
		}

		if (flexRayCommon != null) {
			flexRayCommon.setPackageId(packageId);
		}

		if (most150 != null) {
			most150.setPackageId(packageId);
		}

		if (most150Filter != null) {
			most150Filter.setPackageId(packageId);
		}

		if (eclProperties != null) {
			eclProperties.setPackageId(packageId);
		}

		for (DigitalOutChannel doChannel : digitalOutChannels) {
			doChannel.setPackageId(getPackageId());
		}

		for (LINChannel linChannel : this.linChannels) {
			linChannel.setPackageId(packageId);
		}

		if (linCommon != null) {
			linCommon.setPackageId(getPackageId());
		}

		for (SerialChannel serialChannel : this.serialChannels) {
			serialChannel.setPackageId(getPackageId());
		}

		if (serialCommon != null) {
			serialCommon.setPackageId(getPackageId());
		}

		if (canMultiCommon != null) {
			canMultiCommon.setPackageId(getPackageId());
		}

		if (aiCommon != null) {
			aiCommon.setPackageId(packageId);
		}

		if (diCommon != null) {
			diCommon.setPackageId(packageId);
		}
	}

	@Override
	public List<SerialProperties> getSerialChannels() {
		return serialChannels;
	}

	/**
	 * Linear search that returns the first serial channel with a matching ID, or null when none
	 * matches.
	 */
	public SerialProperties findSerialChannel(int channelId) {
		for (SerialProperties serial : serialChannels) {
			if (serial.getChannelID() == channelId) {
				return serial;
			}
		}

		return null;
	}

	void addAIChannelProperties(AIChannelProperties aiChannel) {
		this.aiChannels.add(aiChannel);
	}

	void addDIChannelProperties(DIChannelProperties diChannel) {
		this.diChannels.add(diChannel);
	}

	void addDOChannelProperties(DOChannelProperties doChannel) {
		this.digitalOutChannels.add(doChannel);
	}

	void addLINChannelProperties(LINProperties linProp) {
		this.linChannels.add(linProp);
	}

	void addSerialChannelProperties(SerialProperties currentSerialProp) {
		this.serialChannels.add(currentSerialProp);
	}

	void setAICommon(AICommon aiCommon) {
		this.aiCommon = aiCommon;
	}

	@Override
	public LINCommonProperties getLINCommon() {
		return linCommon;
	}

	void setLINCommon(LINCommonProperties linCommon) {
		this.linCommon = linCommon;
	}

	@Override
	public SerialCommonProperties getSerialCommon() {
		return serialCommon;
	}

	@Override
	public MOST25Properties getMOST25Channel() {
		return most25Channel;
	}

	@Override
	public MOST25FilterProperties getMOST25Filter() {
		return most25Filter;
	}

	public void setMost25Channel(MOST25Properties most25Channel) {
		this.most25Channel = most25Channel;
	}

	public void setMost25Filter(MOST25FilterProperties most25Filter) {
		this.most25Filter = most25Filter;
	}

	void setSerialCommon(SerialCommonProperties serialCommon) {
		this.serialCommon = serialCommon;
	}

	public CANSelector getCanSelectorMode() {
		return canSelectorMode;
	}

	/**
	 * The old value is read before it is overwritten so the event can carry both values.
	 * PropertyChangeSupport skips the event when old and new are equal and non-null.
	 */
	public void setCanSelectorMode(CANSelector canSelectorMode) {
		CANSelector oldValue = this.canSelectorMode;
		this.canSelectorMode = canSelectorMode;
		pcs.firePropertyChange("canSelectorMode", oldValue, this.canSelectorMode);
	}

	/**
	 * Stores the caller's list reference as it is; later changes to that list are visible through
	 * getCanSelectorModeList and findCanSelectorMode.
	 */
	public void setCanSelectorModeList(List<CANSelectorMode> canChannelSelection) {
		canSelectorModeList = canChannelSelection;
	}

	public List<CANSelectorMode> getCanSelectorModeList() {
		return canSelectorModeList;
	}

	/**
	 * Returns null when no list has been set. Otherwise it compares each mode's XML value to the
	 * argument with a case-sensitive equals and returns the first match, or null if there is none.
	 */
	public CANSelectorMode findCanSelectorMode(String canSelectorString) {
		if (canSelectorModeList == null) {
			return null;
		}
		for (CANSelectorMode selector : getCanSelectorModeList()) {
			if (selector.getXmlValue().equals(canSelectorString)) {
				return selector;
			}
		}

		return null;
	}

	/**
	 * Listeners receive only the canSelectorMode events fired by setCanSelectorMode.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		pcs.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		pcs.removePropertyChangeListener(listener);
	}

	/**
	 * Public, unlike the channel adders, and keeps duplicates and insertion order because the
	 * backing store is an ArrayList.
	 */
	public void addCoupling(Coupling coupling) {
		couplings.add(coupling);
	}

	/**
	 * Returns the live backing list typed as a Collection, so removals through it change this
	 * config.
	 */
	public Collection<Coupling> getCouplings() {
		return couplings;
	}

	public FlexRayControllerSettings getNoneLicensedFlexRayController() {
		return noneLicensedFlexRayController;
	}

	/**
	 * Replaces the reference only; the controller is not added to flexRayControllerSettingsList.
	 */
	public void setNoneLicensedFlexRayController(
			FlexRayControllerSettings noneLicensedFlexRayController) {
		this.noneLicensedFlexRayController = noneLicensedFlexRayController;
	}

}
