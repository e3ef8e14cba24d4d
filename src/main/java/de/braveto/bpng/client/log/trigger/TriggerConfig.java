/*
 * Holds one package's trigger configuration. It owns the trigger container, the event and action
 * factories and the predefined events, and passes channel and action-group queries straight to the
 * trigger context. For send-CAN and digital-out actions it builds a list of TriggerLogger entries
 * from the config packages, numbered in order of display name. It keeps the TSL ids and mapping
 * ids of those loggers, of the action and of the TSL configurations in step, then rebuilds each
 * TSL configuration's monitoring list. setConfigPackages must run before any logger or monitoring
 * method, because those iterate configPackages without a null check.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.ConfigVariantDetails;
import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;
import de.braveto.bpng.client.app.util.NetworkAdminAccessInterface;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.CTContext;
import de.braveto.bpng.client.configmanager.api.CTVariant;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.ConfigRoot;
import de.braveto.bpng.client.configmanager.api.interfaces.AIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.AICommon;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.CTAction;
import de.braveto.bpng.client.configmanager.api.interfaces.CTActionGroupComplexFilter;
import de.braveto.bpng.client.configmanager.api.interfaces.CTActionGroupEMail;
import de.braveto.bpng.client.configmanager.api.interfaces.CTActionGroupOrdinaryTrigger;
import de.braveto.bpng.client.configmanager.api.interfaces.CTActionGroupRCM;
import de.braveto.bpng.client.configmanager.api.interfaces.CTActionGroupSMS;
import de.braveto.bpng.client.configmanager.api.interfaces.CTActionGroupShutdown;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.DICommon;
import de.braveto.bpng.client.configmanager.api.interfaces.DigitalOutChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetSpyChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.TriggerLogger;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;
import de.braveto.bpng.client.log.ctevent.ActionFactory;
import de.braveto.bpng.client.log.ctevent.CTConfig;
import de.braveto.bpng.client.log.ctevent.CTConfigContext;
import de.braveto.bpng.client.log.ctevent.CTOrigin;
import de.braveto.bpng.client.log.ctevent.ComplexTriggerContainer;
import de.braveto.bpng.client.log.ctevent.EventFactory;
import de.braveto.bpng.client.log.ctevent.PropertiesFactory;
import de.braveto.bpng.client.log.ctevent.action.ActionDigitalOut;
import de.braveto.bpng.client.log.ctevent.action.ActionRCMonitor;
import de.braveto.bpng.client.log.ctevent.action.ActionSendCAN;
import de.braveto.bpng.client.log.ctevent.action.CTActionBase;
import de.braveto.bpng.client.log.ctevent.action.CTActions;
import de.braveto.bpng.client.log.ctevent.event.base.CTEvents;
import de.braveto.bpng.client.log.ctevent.event.predefined.EventPredefined;
import de.braveto.bpng.client.log.ctevent.event.predefined.PredefinedEventContainer;
import de.braveto.bpng.client.log.ctevent.event.rcf.EventRCF;
import de.braveto.bpng.client.log.ctevent.event.rcf.RCKey;
import de.braveto.bpng.client.log.general.GeneralConfig;
import de.braveto.bpng.client.log.tsl.model.Logger;
import de.braveto.bpng.client.log.tsl.model.Monitoring;
import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.openide.util.Lookup;

/**
 * implementation of the <code>ConfigRoot</code> interface for trigger configurations.
 */
public class TriggerConfig implements ConfigRoot, CTConfig, PropertiesFactory<TriggerProperties> {

    /**
     * Built from the constraints' variant and handed to the trigger container; getCTVariant does
     * not return it but asks the trigger context instead.
     */
    private final TriggerVariant ctVariant;
    /**
     * Starts as the context's package id; setPackageId also pushes a new value into every trigger
     * already in the container.
     */
    private int packageId;
    private String backupArchive;
    private final TriggerConfigConstraints constraints;
    private BusSpec busSpec;
    private final PredefinedEventContainer predefinedEventContainer;
    private final ComplexTriggerContainer<TriggerProperties> triggerContainer;
    private final Config config;
    private Collection<TriggerProperties> exportTriggerList;
    private final CTContext triggerContext;
    private final EventFactory eventFactory;
    private final ActionFactory actionFactory;
    /**
     * Read once from the context at construction, so getTslId keeps that value even if the
     * context's id later changes.
     */
    private final int tslId;
    /**
     * Null until setTslConfigurations is called; both update methods skip their reconciliation
     * loops while it is null.
     */
    private List<TSLConfiguration> tslConfigurations;
    /**
     * The logger methods sort this list in place, so the list passed to setConfigPackages is
     * reordered as well.
     */
    private List<ConfigPackage> configPackages;
    private List<TriggerLogger> triggerLoggers;
    private ConfigFileList<? extends GeneralConfig> generalConfigurations;
    private CTActions triggerActions;
    
    public TriggerConfig(Config config, TriggerConfigConstraints constraints, CTContext triggerContext) {
	this.config = config;
	this.constraints = constraints;
	this.triggerContext = triggerContext;
	this.tslId = triggerContext.getTslId();
	this.packageId = triggerContext.getPackageId();
	
	// Done first, so the variant, container and factories below are created against a context that
	// already points back to this config.
	this.triggerContext.setParentContext(this);
	
	this.ctVariant = new TriggerVariant(constraints.getConfigVariant());
	this.triggerContainer = new ComplexTriggerContainer<>(this,ctVariant);
	this.eventFactory = new EventFactory(triggerContext);
	this.actionFactory = new ActionFactory(triggerContext);
	// Predefined events are created through the same event factory the triggers use.
	this.predefinedEventContainer = new PredefinedEventContainer(this.eventFactory);
	this.triggerLoggers = new ArrayList<TriggerLogger>();
    }
    
    
    public void setAvailableTriggerActions(CTActions triggerActions) {
	this.triggerActions = triggerActions;
    }
    
    public void setGeneralConfigurations(ConfigFileList<? extends GeneralConfig> generalConfigurations) {
	this.generalConfigurations = generalConfigurations;
	// Re-resolves the loggers of every existing trigger whose selected action is send-CAN or
	// digital-out; this needs configPackages to be set already.
	for(TriggerProperties triggerProperties : this.triggerContainer.getCTList()) {

	    CTAction selectedAction = triggerProperties.getTriggerActions().getSelectedAction();

	    if (selectedAction instanceof ActionSendCAN || selectedAction instanceof ActionDigitalOut) {
		// The returned list is discarded; the call is made for what it changes on the action's
		// logger list and on the TSL configurations.
		this.getTriggerLoggers(selectedAction);
	    }
	}

	for(GeneralConfig generalConfig : generalConfigurations) {
	    // Each call of this method adds one more listener per general configuration, and each
	    // listener repeats the pass above.
	    generalConfig.getNameProperties().addPropertyChangeListener(new PropertyChangeListener() {

		@Override
		public void propertyChange(PropertyChangeEvent pce) {
		    // Only a change of the "name" property reruns the logger pass; other property changes
		    // are ignored.
		    if ("name".equals(pce.getPropertyName())) //NOI18N
		    {
			for(TriggerProperties triggerProperties : TriggerConfig.this.triggerContainer.getCTList()) {
			    CTAction selectedAction = triggerProperties.getTriggerActions().getSelectedAction();
			    if (selectedAction instanceof ActionSendCAN || selectedAction instanceof ActionDigitalOut) {
				TriggerConfig.this.getTriggerLoggers(selectedAction);
			    }
			}
		    }
		}
	    }); 
	}
    }
    
    public ConfigFileList<? extends GeneralConfig> getGeneralConfigurations() {
	return this.generalConfigurations;
    }
    
    public void setTslConfigurations(List tslConfigurations) {
	// Raw list, assigned without a type check; elements are used as TSLConfiguration later.
	this.tslConfigurations = tslConfigurations;
    }
    
    @Override
    public List<TriggerLogger> getTriggerLoggers(CTAction triggerAction) {
	
	List<TriggerLogger> triggerLoggers;
	//initial case
	triggerLoggers = ((CTActionBase)triggerAction).getTriggerLoggers();
	if(!triggerLoggers.isEmpty()) {
	    triggerLoggers = this.updateTriggerLoggers(triggerAction);
	    return triggerLoggers;
	}
	
	// Sorting by display name, ignoring case, fixes the numbering: the first qualifying package
	// gets id 1, the next id 2, and so on.
	this.configPackages.sort((ConfigPackage cp1, ConfigPackage cp2) -> cp1.getDisplayName().compareToIgnoreCase(cp2.getDisplayName()));
	
	// Loggers are built only when there are several packages; one package with exactly one TSL
	// configuration resets that configuration's ids to 0; any other case builds nothing.
	if (this.configPackages.size() > 1) {
	    // The counter advances for every package at version 9.2.0 or higher, even when the item is
	    // not added. Example for a send-CAN action and packages A (9.2.0, CAN), B (older), C
	    // (9.2.0, no CAN): A gets id 1, B is skipped and uses no number, and C gets id 2 but is
	    // dropped, so the result is [A#1].
	    int i = 1;
	    for (ConfigPackage config : this.configPackages) {
		if(config.getFirmwareConfig().getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_0)) {
		    // The display name comes from the CurrentTslLoggerListInterface service found through
		    // the global lookup, keyed by package id.
		    String displayName = Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class).getDisplayNameForMbnr(config.getPackageId());
		    TriggerLogger triggerItem = new TriggerLogger(i++,displayName,config.getPackageId());
		    List<CANChannel> canChannels = getCanChannelsByPackageID(config.getPackageId());
		    // An empty channel list leaves the item's channels unset.
		    if (canChannels != null && canChannels.size() > 0) {
			triggerItem.setCanChannels(canChannels);
		    }

		    List<DigitalOutChannel> digitalOutChannels = getDigitalOutChannelsByPackageID(config.getPackageId());
		    if (digitalOutChannels != null && digitalOutChannels.size() > 0) {
			triggerItem.setDigitalOutChannels(digitalOutChannels);
		    }
		    // An item is kept only if its package supports the action's kind; an action of any
		    // other type gets no items.
		    if (triggerAction instanceof ActionSendCAN && config.hasCan()) {
			triggerLoggers.add(triggerItem);
		    } 
		    else if(triggerAction instanceof ActionDigitalOut && config.hasDigitalOut()) {
			triggerLoggers.add(triggerItem);
		    }
		}
	    }
	}
	else if (this.configPackages.size()==1 && this.tslConfigurations.size()==1) {
	    this.tslConfigurations.get(0).setTslId(0);
	    this.tslConfigurations.get(0).setTslMappingId(0);
	}
	// The new loggers are then reconciled with the TSL configurations, which may also change the
	// action's TSL id.
	updateTslConfigurationsOnLoad(triggerLoggers, triggerAction);
	return triggerLoggers;
    }
    
    public List<TriggerLogger> updateTriggerLoggers(CTAction triggerAction) {
	List<TriggerLogger> triggerLoggers;
	// Lets the action's TSL id be remapped at most once in a call, even when several loggers
	// match.
	boolean actionReset = false;
	triggerLoggers = ((CTActionBase)triggerAction).getTriggerLoggers();
	configPackages.sort((ConfigPackage cp1, ConfigPackage cp2) -> cp1.getDisplayName().compareToIgnoreCase(cp2.getDisplayName()));
	// Unlike the first build, the position i here advances for every sorted package (see the end
	// of the loop), including packages below version 9.2.0.
	if (configPackages.size() > 1) {
	    int i=1;
	    for (ConfigPackage config : configPackages) {
		if(config.getFirmwareConfig().getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_0))
		{
		    // Only loggers of the current package whose id differs from the package's new position
		    // are renumbered; once a logger's id is set to i, the check fails for the rest of the
		    // TSL configurations, so each logger is rewritten at most once.
		    for(TriggerLogger triggerLogger : triggerLoggers){
			if (config.getPackageId() == triggerLogger.getPackageId()) {
			    for(TSLConfiguration tslConfiguration : this.tslConfigurations){
				if (tslConfiguration.getPackageId() == triggerLogger.getPackageId() && (triggerLogger.getId() != i)) {
				    // First case: the action still points at the logger's earlier mapping id, has
				    // not been reset and is an ini string; it moves to the new position i and is
				    // flagged as reset.
				    if(((CTActionBase) triggerAction).getTslId() == triggerLogger.getMappingId() && !((CTActionBase) triggerAction).getMappingReset() && !actionReset && ((CTActionBase) triggerAction).isIniString()) {
					//check if the action's tsl id equals the logger's mapping id
					((CTActionBase) triggerAction).setTslId(i);
					((CTActionBase) triggerAction).setMappingReset(true);
					actionReset = true;
				    }
				    else if(((CTActionBase) triggerAction).getTslId() == triggerLogger.getId() && (((CTActionBase) triggerAction).getMappingReset() || triggerLogger.getMappingId() == -1) && !actionReset && ((CTActionBase) triggerAction).isIniString()) {
					//check if the action's tsl id equals the logger's id
					if(triggerLogger.getMappingId() == -1) {
					    ((CTActionBase) triggerAction).setMappingReset(true);
					}
					((CTActionBase) triggerAction).setTslId(i);
					actionReset = true;
				    }
				    // The TSL configuration keeps the logger's old id with no mapping, and the
				    // logger clears its mapping and takes the new id; updateTslConfigurations then
				    // turns the old id into the mapping.
				    tslConfiguration.setTslId(triggerLogger.getId());
				    tslConfiguration.setTslMappingId(-1);
				    triggerLogger.setMappingId(-1);
				    triggerLogger.setId(i);
				}
			    }
			}
		    }
		}
		i++;
	    }
	} else if (this.configPackages.size()==1 && this.tslConfigurations.size()==1) {
	    this.tslConfigurations.get(0).setTslId(0);
	    this.tslConfigurations.get(0).setTslMappingId(0);
	}
	// Example: package B's logger had id 1 and now sits at position 2, and its TSL configuration
	// ends with id 1 and no mapping. The later pass turns that into TSL id 2, mapping 1, and gives
	// the logger mapping 1.
	updateTslConfigurations(triggerLoggers);
	return triggerLoggers;
    }
    
    /**
     * Pairs each TSL configuration with every logger of the same package. An unmapped
     * configuration stores its current id as its mapping and takes the logger's id; an unmapped
     * logger then copies a non-zero mapping from the configuration. Returns the same list, which
     * is null if none was set.
     */
    public List<TSLConfiguration> updateTslConfigurations(List<TriggerLogger> triggerLoggers) {
	if(this.tslConfigurations != null) {
	    for(TSLConfiguration tslConfiguration : this.tslConfigurations){
		for(TriggerLogger triggerLogger : triggerLoggers){
		    // Pairs whose ids already match are skipped, unless the logger still has no mapping.
		    if (tslConfiguration.getPackageId() == triggerLogger.getPackageId() && (tslConfiguration.getTslId() != triggerLogger.getId() || triggerLogger.getMappingId() == -1)) {
			if (tslConfiguration.getTslMappingId() == -1 ) {
			    tslConfiguration.setTslMappingId(tslConfiguration.getTslId());
			    tslConfiguration.setTslId(triggerLogger.getId());
			}
			// A mapping of 0, as set for the single-package case, is not copied to the logger.
			if ( triggerLogger.getMappingId() == -1 && tslConfiguration.getTslMappingId() != 0 ) {
			    triggerLogger.setMappingId(tslConfiguration.getTslMappingId());
			}
		    }
		 }
	    }
	}
	setMonitorLoggerList();
	return this.tslConfigurations;
    }
    
    /**
     * Same first step as updateTslConfigurations, but the second step differs. Example: TSL id 3
     * with no mapping and logger id 1 with no mapping gives mapping 3 and id 1; because 1 is not
     * 3, an action pointing at 3 moves to 1 and is flagged as reset, and the logger's mapping
     * stays -1.
     */
    private List<TSLConfiguration> updateTslConfigurationsOnLoad(List<TriggerLogger> triggerLoggers, CTAction triggerAction) {
	if(this.tslConfigurations != null) {
	    for(TSLConfiguration tslConfiguration : this.tslConfigurations){
		for(TriggerLogger triggerLogger : triggerLoggers){
		    if (tslConfiguration.getPackageId() == triggerLogger.getPackageId() && (tslConfiguration.getTslId() != triggerLogger.getId() || triggerLogger.getMappingId() == -1)) {
			if (tslConfiguration.getTslMappingId() == -1 ) {
			    tslConfiguration.setTslMappingId(tslConfiguration.getTslId());
			    tslConfiguration.setTslId(triggerLogger.getId());
			}
			if ( triggerLogger.getMappingId() == -1 && tslConfiguration.getTslMappingId() != 0 ) {
			    if(tslConfiguration.getTslId() != tslConfiguration.getTslMappingId()) {
				// The action must be a CTActionBase; its TSL id follows the configuration only
				// when it still refers to the configuration's earlier id.
				if(((CTActionBase) triggerAction).getTslId() == tslConfiguration.getTslMappingId()) {
				    ((CTActionBase) triggerAction).setTslId(tslConfiguration.getTslId());
				    ((CTActionBase) triggerAction).setMappingReset(true);
				}
			    }
			    else
				triggerLogger.setMappingId(tslConfiguration.getTslMappingId());
			}
		    }
		 }
	    }
	}
	setMonitorLoggerList();
	return this.tslConfigurations;
    }
    
    public void setMonitorLoggerList() {
	// Monitoring is left untouched if any package is below config version 9.2.10 or no TSL
	// configurations are set.
	for (ConfigPackage config : this.configPackages) {
	    if(config.getConfigVersion().isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_10))
		return;
	}
	if(this.tslConfigurations == null) return;
	// With fewer than two TSL configurations, each gets a list holding one default Monitoring, and
	// all of them share that same list.
	if (this.tslConfigurations.size() < 2) {
	    List<Monitoring<Logger>> monitoringList = new ArrayList<>();
	    Monitoring monitoring = new Monitoring();
	    monitoringList.add(monitoring);
	    for(TSLConfiguration tslConfiguration : this.tslConfigurations){
		tslConfiguration.setMonitoring(monitoringList);
	    }
	}
	else {
	    List<Logger> loggers = new ArrayList<>();
	    // Package ids are turned into strings, because the online chain is queried and matched by
	    // these string keys.
	    Set<String> mbnrSet = new HashSet<>();
	    Iterator<? extends TSLConfiguration> tslIter = this.tslConfigurations.iterator();
	    while (tslIter.hasNext()) {
		TSLConfiguration nextConfig = tslIter.next();
		mbnrSet.add(""+nextConfig.getPackageId()); //NOI18N
	    }
	    // Loggers follow the order of the online TSL chain from the NetworkAdminAccessInterface
	    // service; each chain entry adds one Logger per TSL configuration with a matching package
	    // id.
	    for (OnlineLoggerInfo oli : Lookup.getDefault().lookup(NetworkAdminAccessInterface.class).getTSLChain(mbnrSet)) {
		// collect the loggers of the online TSL chain that belong to the configured packages
		for(TSLConfiguration tslConfiguration : this.tslConfigurations){
		    if (oli.getMbnr().equals(String.valueOf(tslConfiguration.getPackageId()))) {
			Logger logger = new Logger();
			logger.setPackageId(tslConfiguration.getPackageId());
			logger.setTSLId(tslConfiguration.getTslId());
			for (ConfigPackage config : this.configPackages) {
			    if (config.getPackageId() == tslConfiguration.getPackageId()) {
				// If several packages share this id, the last one in the sorted list sets the
				// name.
				logger.setName(config.getDisplayName());
			    }
			}
			logger.setMBDeviceCode(tslConfiguration.getMBDeviceCode());
			logger.setExtDeviceCode(tslConfiguration.getExtDeviceCode());
			logger.setBravetoProduct(tslConfiguration.getProduct());
			loggers.add(logger);
		    }
		}
	    }
	    // If no online entry matched, there is one Logger per TSL configuration, in list order.
	    if(loggers.isEmpty()) {
		for(TSLConfiguration tslConfiguration : this.tslConfigurations){
		    Logger logger = new Logger();
		    logger.setPackageId(tslConfiguration.getPackageId());
		    logger.setTSLId(tslConfiguration.getTslId());
		    for (ConfigPackage config : this.configPackages) {
			if (config.getPackageId() == tslConfiguration.getPackageId()) {
			    logger.setName(config.getDisplayName());
			}
		    }
		    logger.setMBDeviceCode(tslConfiguration.getMBDeviceCode());
		    logger.setExtDeviceCode(tslConfiguration.getExtDeviceCode());
		    logger.setBravetoProduct(tslConfiguration.getProduct());
		    loggers.add(logger);
		}
	    }
	    // One stamp is used for every configuration in this pass.
	    String tslStamp = CommonFunctions.getTSLStamp();
	    for(TSLConfiguration tslConfiguration : this.tslConfigurations){
		List<Monitoring<Logger>> monitoringList = new ArrayList<>();
		Monitoring monitor = new Monitoring();
		monitor.setTSLStamp(tslStamp);
		// Each configuration gets its own Monitoring, but all of them share the same loggers list.
		monitor.setLogger(loggers);
		monitoringList.add(monitor);
		// The previous active flag is kept from the first entry of the existing monitoring list.
		if (tslConfiguration.getMonitoring() != null && tslConfiguration.getMonitoring().get(0) != null) {
		    monitor.setActive(((Monitoring) tslConfiguration.getMonitoring().get(0)).isActive());
		}
		tslConfiguration.setMonitoring(monitoringList);
	    }
	}
    }
    
    /**
     * The packages the trigger loggers are built from; the context finds the TSL channels itself.
     */
    public void setConfigPackages(List<ConfigPackage> configPackages) {
	// The reference is stored, not copied, and the logger methods sort this list in place.
	this.configPackages = configPackages;
    }
    
    public List<ConfigPackage> getConfigPackages(){
	return this.configPackages;
    }
    
    /**
     * getConfigVariant reads the constraints given at construction, so this argument is not
     * stored.
     */
    public void setConfigVariant(ConfigVariant variant) {
	// nothing to do here
    }

    public void setPackageId(int packageId) {
	this.packageId = packageId;
	// Updates only the triggers already in the container; createNew reads getPackageId for
	// triggers created later.
	for (TriggerProperties p : this.triggerContainer.getCTList()) {
	    p.setPackageId(packageId);
	}
    }

    public String getBackupArchive() {
	return backupArchive;
    }

    public void setBackupArchive(String backupArchive) {
	this.backupArchive = backupArchive;
    }

    public String getSchemaLocation() {
	// setSchemaLocation discards its argument, so this always returns the default location.
	return getDefaultSchemaLocation();
    }

    public void setSchemaLocation(final String schemaLocation) {
	// ignore
    }

    /**
     * @return the trigger configuration class
     */
    public ConfigFileType getConfigClass() {
	return ConfigFileType.CFT_TRIGGER;
    }

    /**
     * @return the package ID of the current configuration this trigger belongs to.
     */
    @Override
    public int getPackageId() {
	return this.packageId;
    }

    /**
     * @return list of all available CAN channels for trigger configuration
     */
    @Override
    public List<CANChannel> getCanChannels() {
	// These channel getters, and the action-group getters below, pass straight through to the
	// trigger context.
	return this.triggerContext.getCanChannels();
    }

    /**
     * @return list of all available CAN channels for trigger configuration of the tsl chain
     */
    @Override
    public List<CANChannel> getCanChannelsOfTsl() {
	return this.triggerContext.getCanChannelsOfTsl();
    }
    
    /**
     * @return list of the CAN channels of the tsl chain that belong to the given package
     */
    public List<CANChannel> getCanChannelsByPackageID(int packageId) {
	List<CANChannel> canChannelsOfPackage = new ArrayList<>();
	// Filters the TSL chain's CAN channels by package; the result is a fresh list, empty when none
	// match.
	for (CANChannel canChannel : getCanChannelsOfTsl()) {
	    if (canChannel.getPackageId() == packageId) {
		canChannelsOfPackage.add(canChannel);
	    }
	}
	return canChannelsOfPackage;
    }
    
    
    /**
     * @return list of all available digital in channels for trigger configuration
     */
    @Override
    public List<DIChannel> getDigitalInChannels() {
	return this.triggerContext.getDigitalInChannels();
    }

    /**
     * @return list of all available digital out channels for trigger configuration
     */
    @Override
    public List<DigitalOutChannel> getDigitalOutChannels() {
	return this.triggerContext.getDigitalOutChannels();
    }

    /**
     * @return list of all available digital out channels for trigger configuration of the tsl chain
     */
    public List<DigitalOutChannel> getDigitalOutChannelsOfTsl() {
	// The trigger context must be a CTConfigContext or this cast throws.
	return ((CTConfigContext) this.triggerContext).getDigitalOutChannelsOfTsl();
    }

    /**
     * @return list of the digital out channels of the tsl chain that belong to the given package
     */
    public List<DigitalOutChannel> getDigitalOutChannelsByPackageID(int packageId) {
	List<DigitalOutChannel> digitalOutChannelsOfPackage = new ArrayList<>();
	// Same filtering as for CAN channels, on the TSL chain's digital out channels.
	for (DigitalOutChannel digitalOutChannel : getDigitalOutChannelsOfTsl()) {
	    if (digitalOutChannel.getPackageId() == packageId) {
		digitalOutChannelsOfPackage.add(digitalOutChannel);
	    }
	}
	return digitalOutChannelsOfPackage;
    }

    /**
     * @return list of all available commands of digital in trigger event
     */
    @Override
    public List<DICommon> getDigitalInCommons() {
	return this.triggerContext.getDigitalInCommons();
    }

    /**
     * @return list of all configured flex ray channels for trigger configuration
     */
    @Override
    public List<FlexRayChannel> getFlexRayChannels() {
	return this.triggerContext.getFlexRayChannels();
    }

    /**
     * @return list of all available analog in channels for trigger configuration
     */
    @Override
    public List<AIChannel> getAnalogInChannels() {
	return this.triggerContext.getAnalogInChannels();
    }

    /**
     * @return list of all available commands of analog in trigger event
     */
    @Override
    public List<AICommon> getAnalogInCommons() {
	return this.triggerContext.getAnalogInCommons();
    }

    /**
     * @return list of all available ethernet channels for trigger configuration
     */
    @Override
    public List<EthernetSpyChannel> getEthernetSpyChannels() {
	return this.triggerContext.getEthernetSpyChannels();
    }

    /**
     * @return supported complex trigger features
     */
    @Override
    public CTVariant getCTVariant() {
	// Returns the context's variant, not the ctVariant built from the constraints.
	return this.triggerContext.getCTVariant();
    }

    /**
     * @return available actions for sms
     */
    @Override
    public CTActionGroupSMS getActionGroupSMS() {
	return this.triggerContext.getActionGroupSMS();
    }

    /**
     * @return available actions for email
     */
    @Override
    public CTActionGroupEMail getActionGroupEMail() {
	return this.triggerContext.getActionGroupEMail();
    }

    /**
     * @return available actions for complex filter
     */
    @Override
    public CTActionGroupComplexFilter getActionGroupComplexFilter() {
	return this.triggerContext.getActionGroupComplexFilter();
    }

    /**
     * @return available actions for ordinary trigger
     */
    @Override
    public CTActionGroupOrdinaryTrigger getActionGroupOrdinaryTrigger() {
	return this.triggerContext.getActionGroupOrdinaryTrigger();
    }

    /**
     * @return available actions for remote control monitor
     */
    @Override
    public CTActionGroupRCM getActionGroupRCM() {
	return this.triggerContext.getActionGroupRCM();
    }

    /**
     * @return available actions for shutdown
     */
    @Override
    public CTActionGroupShutdown getActionGroupShutdown() {
	return this.triggerContext.getActionGroupShutdown();
    }

    /**
     * sets the BusSpec instance, which is relevant for this TriggerConfig object.
     */
    void setBusSpec(BusSpec busSpec) {
	// Package-private, so only code in this package can change the bus spec.
	this.busSpec = busSpec;
    }

    public BusSpec getBusSpec() {
	return this.busSpec;
    }

    /**
     * @return container with all stored complex triggers
     */
    @Override
    public ComplexTriggerContainer<TriggerProperties> getTriggerContainer() {
	return this.triggerContainer;
    }

    public PredefinedEventContainer getPredefinedEventContainer() {
	return this.predefinedEventContainer;
    }

    @Override
    public TriggerProperties createNew() {
	final TriggerProperties prop = new TriggerProperties(this);

	// Read before anything is added, so with 3 stored triggers the new one is named "Trigger_4";
	// createNew itself does not add the trigger to the container.
	int tigConSize = this.triggerContainer.size() + 1;
	prop.initTriggerActions(CTActions.createNew(this));
	prop.initTriggerEvents(CTEvents.createNew(this));
	prop.setName("Trigger_" + tigConSize);//NOI18N
	prop.setOrigin(CTOrigin.NEW);
	prop.setPackageId(this.getPackageId());
	return prop;
    }

    @Override
    public TriggerProperties createDuplicated(TriggerProperties ctOrigin) {
	return copyTrigger(ctOrigin);
    }

    private TriggerProperties copyTrigger(TriggerProperties originTrigger) {
	// Copies the given trigger into a new object bound to this config and marks it as a copy.
	final TriggerProperties targetTrigger = new TriggerProperties(originTrigger, this);
	targetTrigger.setOrigin(CTOrigin.COPY);
	return targetTrigger;
    }

    /**
     * marks the given trigger as imported.
     */
    @Override
    public TriggerProperties createImported(TriggerProperties ctImport) {
	// The given object itself is marked and returned; nothing is copied.
	ctImport.setOrigin(CTOrigin.IMPORT);
	return ctImport;
    }

    public void addNewTrigger() {
	this.triggerContainer.addNewCT();
    }

    /**
     * @return number of triggers currently available in this trigger configuration
     */
    public int getNumTriggers() {
	return this.triggerContainer.size();
    }

    public int getVariantTriggerMax() {
	return this.triggerContainer.getVariantTriggerMax();
    }

    /**
     * @return true, if a function key is used by more than one rc monitor trigger.
     */
    public boolean isFunctionKeyForMultipleRCMonitorsUsed() {
	// Counts only triggers whose action is an RC monitor and whose event is an RCF event. Keys are
	// compared through the HashSet, so for keys F1, F2, F1 the method returns true at the third
	// trigger.
	Set<RCKey> eventKeys = new HashSet<>();
	for (TriggerProperties prop : this.triggerContainer.getCTList()) {
	    if (prop.getAction() instanceof ActionRCMonitor) {
		if (prop.getEvent() instanceof EventRCF) {
		    RCKey key = ((EventRCF)prop.getEvent()).getKey();
		    if (eventKeys.contains(key)) {
			return true;
		    }
		    else {
			eventKeys.add(key);
		    }
		}
	    }
	}
	return false;
    }

    /**
     * @return variant and hardware details of trigger configuration
     */
    @Override
    public ConfigVariantDetails getConfigVariant() {
	return this.constraints.getConfigVariant();
    }

    /**
     * @return re-usable complex trigger data
     */
    public Config getConfig() {
	return this.config;
    }

    public EventFactory getEventFactory() {
	return this.eventFactory;
    }

    public ActionFactory getActionFactory() {
	return this.actionFactory;
    }

    /**
     * Package-private holder for triggers chosen for export; this class stores it and does nothing
     * else with it.
     */
    void setExportTriggerList(final Collection<TriggerProperties> list) {
	this.exportTriggerList = list;
    }

    Collection<TriggerProperties> getExportTriggerList() {
	return this.exportTriggerList;
    }
    
    /**
     * @return list of all available LIN channels for trigger configuration
     */
    @Override
    public List<LINChannel> getLinChannels() {
	return this.triggerContext.getLinChannels();
    }
    
    @Override
    public int getTslId() {
	return this.tslId;
    }
    
    public boolean checkIfPredefinedEventExists(String predefinedEventName)
    {
	// Case-sensitive, exact match on the event name; returns at the first match.
	for(EventPredefined event : this.predefinedEventContainer.getPredefinedEvents())
	{
	    if(event.getEventName().equals(predefinedEventName))
		return true;
	}
	return false;
    }

}
