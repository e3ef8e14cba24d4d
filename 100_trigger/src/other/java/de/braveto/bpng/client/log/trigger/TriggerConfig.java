/*
 * Holds the in-memory trigger configuration: a container of trigger rules, plus a shared context
 * that answers every channel, variant and action-group query. The constructor builds a variant
 * from the constraints' config variant and passes it to the container. The container also gets
 * this object as its properties factory, so it calls back into createNew, createDuplicated and
 * createImported to produce triggers. The event factory is built before the predefined-event
 * container, which depends on it. The package id set here is pushed into every trigger already in
 * the container, and createNew stamps it onto new ones. The bus spec and the export list are
 * assigned later from within the package.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.ConfigVariantDetails;
import de.braveto.bpng.client.configmanager.api.CTContext;
import de.braveto.bpng.client.configmanager.api.CTVariant;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.ConfigRoot;
import de.braveto.bpng.client.configmanager.api.model.AIChannel;
import de.braveto.bpng.client.configmanager.api.model.AICommon;
import de.braveto.bpng.client.configmanager.api.model.CANChannel;
import de.braveto.bpng.client.configmanager.api.model.CTActionGroupComplexFilter;
import de.braveto.bpng.client.configmanager.api.model.CTActionGroupEMail;
import de.braveto.bpng.client.configmanager.api.model.CTActionGroupOrdinaryTrigger;
import de.braveto.bpng.client.configmanager.api.model.CTActionGroupRCM;
import de.braveto.bpng.client.configmanager.api.model.CTActionGroupSMS;
import de.braveto.bpng.client.configmanager.api.model.DIChannel;
import de.braveto.bpng.client.configmanager.api.model.DICommon;
import de.braveto.bpng.client.configmanager.api.model.DigitalOutChannel;
import de.braveto.bpng.client.configmanager.api.model.EthernetSpyChannel;
import de.braveto.bpng.client.configmanager.api.model.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.model.LINChannel;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;
import de.braveto.bpng.client.log.ctevent.ActionFactory;
import de.braveto.bpng.client.log.ctevent.CTConfig;
import de.braveto.bpng.client.log.ctevent.CTOrigin;
import de.braveto.bpng.client.log.ctevent.ComplexTriggerContainer;
import de.braveto.bpng.client.log.ctevent.EventFactory;
import de.braveto.bpng.client.log.ctevent.PropertiesFactory;
import de.braveto.bpng.client.log.ctevent.action.ActionRCMonitor;
import de.braveto.bpng.client.log.ctevent.action.CTActions;
import de.braveto.bpng.client.log.ctevent.event.base.CTEvents;
import de.braveto.bpng.client.log.ctevent.event.predefined.PredefinedEventContainer;
import de.braveto.bpng.client.log.ctevent.event.rcf.EventRCF;
import de.braveto.bpng.client.log.ctevent.event.rcf.RCKey;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Representation of the main TriggerConfig as a POJO
 */
public class TriggerConfig implements ConfigRoot, CTConfig, PropertiesFactory<TriggerProperties> {
    /**
     * Variant handed to the trigger container. getCTVariant does not return this field; it asks
     * the trigger context instead.
     */
    private final TriggerVariant ctVariant;
    /**
     * Stays 0 until setPackageId is called. createNew copies whatever value is current into each
     * new trigger.
     */
    private int packageId;
    private String backupArchive;
    private final TriggerConfigConstraints constraints;
    /**
     * Null until the package-private setter runs, which happens only after the whole file has been
     * parsed.
     */
    private BusSpec busSpec;
    private final PredefinedEventContainer predefinedEventContainer;
    private final ComplexTriggerContainer<TriggerProperties> triggerContainer;
    private final Config config;
    /**
     * Null until set from within the package.
     */
    private Collection<TriggerProperties> exportTriggerList;
    private final CTContext triggerContext;
    private final EventFactory eventFactory;
    private final ActionFactory actionFactory;

    /**
     * Order matters: the event factory must exist before the predefined-event container that is
     * built from it. The trigger container receives this object before the constructor has
     * finished.
     */
    public TriggerConfig(Config config, TriggerConfigConstraints constraints, CTContext triggerContext) {
        this.config = config;
        this.constraints = constraints;
        this.triggerContext = triggerContext;
        ctVariant = new TriggerVariant(constraints.getConfigVariant());
        triggerContainer = new ComplexTriggerContainer<>(this, ctVariant);
        eventFactory = new EventFactory(triggerContext);
        actionFactory = new ActionFactory(triggerContext);
        predefinedEventContainer = new PredefinedEventContainer(eventFactory);
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
        // Keeps triggers that already exist in step with the new id. Triggers created afterwards
        // get it through getPackageId in createNew.
        for (TriggerProperties p : triggerContainer.getCTList()) {
            p.setPackageId(packageId);
        }
    }

    public String getBackupArchive() {
        return backupArchive;
    }

    public void setBackupArchive(String backupArchive) {
        this.backupArchive = backupArchive;
    }

    public ConfigFileType getConfigClass() {
        return ConfigFileType.CFT_TRIGGER;
    }

    public int getPackageId() {
        return packageId;
    }

    @Override
    public List<CANChannel> getCanChannels() {
        return triggerContext.getCanChannels();
    }

    public CANChannel getCanChannelByID(int channelID) {
        // channelID is used as a list position, not looked up by an id field. A value outside the
        // list size makes List.get throw IndexOutOfBoundsException.
        return triggerContext.getCanChannels().get(channelID);
    }

    @Override
    public List<DIChannel> getDigitalInChannels() {
        return triggerContext.getDigitalInChannels();
    }

    @Override
    public List<DigitalOutChannel> getDigitalOutChannels() {
        return triggerContext.getDigitalOutChannels();
    }

    @Override
    public List<DICommon> getDigitalInCommons() {
        return triggerContext.getDigitalInCommons();
    }

    @Override
    public List<FlexRayChannel> getFlexRayChannels() {
        return triggerContext.getFlexRayChannels();
    }

    @Override
    public List<AIChannel> getAnalogInChannels() {
        return triggerContext.getAnalogInChannels();
    }

    @Override
    public List<AICommon> getAnalogInCommons() {
        return triggerContext.getAnalogInCommons();
    }

    @Override
    public List<EthernetSpyChannel> getEthernetSpyChannels() {
        return triggerContext.getEthernetSpyChannels();
    }

    @Override
    public CTVariant getCTVariant() {
        return triggerContext.getCTVariant();
    }

    @Override
    public CTActionGroupSMS getActionGroupSMS() {
        return triggerContext.getActionGroupSMS();
    }

    @Override
    public CTActionGroupEMail getActionGroupEMail() {
        return triggerContext.getActionGroupEMail();
    }

    @Override
    public CTActionGroupComplexFilter getActionGroupComplexFilter() {
        return triggerContext.getActionGroupComplexFilter();
    }

    @Override
    public CTActionGroupOrdinaryTrigger getActionGroupOrdinaryTrigger() {
        return triggerContext.getActionGroupOrdinaryTrigger();
    }

    @Override
    public CTActionGroupRCM getActionGroupRCM() {
        return triggerContext.getActionGroupRCM();
    }

    void setBusSpec(BusSpec busSpec) {
        this.busSpec = busSpec;
    }

    public BusSpec getBusSpec() {
        return busSpec;
    }

    @Override
    public ComplexTriggerContainer<TriggerProperties> getTriggerContainer() {
        return triggerContainer;
    }

    public PredefinedEventContainer getPredefinedEventContainer() {
        return predefinedEventContainer;
    }

    @Override
    public TriggerProperties createNew() {
        TriggerProperties prop = new TriggerProperties();
        // The default name counts from the current size. With 3 triggers in the container the new
        // one is named "Trigger_4". Names are not checked against those already present.
        int tigConSize = triggerContainer.size() + 1;
        // Actions and events are created with this config so they can reach the channel lists and
        // action groups it exposes.
        prop.initTriggerActions(CTActions.createNew(this));
        prop.initTriggerEvents(CTEvents.createNew(this));
        prop.setName("Trigger_" + tigConSize);
        prop.setOrigin(CTOrigin.NEW);
        prop.setPackageId(getPackageId());
        return prop;
    }

    @Override
    public TriggerProperties createDuplicated(TriggerProperties sourceTrigger) {
        // Produces a new instance through the TriggerProperties copy constructor, unlike
        // createImported.
        return copyTrigger(sourceTrigger);
    }

    private TriggerProperties copyTrigger(TriggerProperties sourceTrigger) {
        TriggerProperties targetTrigger = new TriggerProperties(sourceTrigger);
        targetTrigger.setOrigin(CTOrigin.COPY);
        return targetTrigger;
    }

    @Override
    public TriggerProperties createImported(TriggerProperties sourceTrigger) {
        // No copy is made: the caller's instance is marked as imported and returned as is.
        sourceTrigger.setOrigin(CTOrigin.IMPORT);
        return sourceTrigger;
    }

    /**
     * Limit taken from the parsed schema constraints, not from the trigger container.
     */
    int getMaxRCMonitorEntries() {
        return constraints.getMaxRCMonitorEntries();
    }

    public void addNewTrigger() {
        triggerContainer.addNewCT();
    }

    public int getNumTriggers() {
        return triggerContainer.size();
    }

    public int getVariantTriggerMax() {
        return triggerContainer.getVariantTriggerMax();
    }

    /**
     * Reports whether two RC-monitor triggers react to the same function key. Only triggers whose
     * action is an ActionRCMonitor and whose event is an EventRCF take part; all others are
     * skipped. Example: A (RC monitor, key K1), B (RC monitor, K2), C (RC monitor, K1) gives true
     * at C. An empty list gives false.
     */
    public boolean isFunctionKeyForMultipleRCMonitorsUsed() {
        Set<RCKey> eventKeys = new HashSet<>();
        for (TriggerProperties prop : triggerContainer.getCTList()) {
            if (prop.getAction() instanceof ActionRCMonitor) {
                if (prop.getEvent() instanceof EventRCF) {
                    RCKey key = ((EventRCF) prop.getEvent()).getKey();
                    if (eventKeys.contains(key)) {
                        return true;
                    }
                    eventKeys.add(key);
                }
            }
        }
        return false;
    }

    public ConfigVariantDetails getConfigVariant() {
        return constraints.getConfigVariant();
    }

    public Config getConfig() {
        return config;
    }

    public EventFactory getEventFactory() {
        return eventFactory;
    }

    public ActionFactory getActionFactory() {
        return actionFactory;
    }

    void setExportTriggerList(Collection<TriggerProperties> exportTriggerList) {
        this.exportTriggerList = exportTriggerList;
    }

    Collection<TriggerProperties> getExportTriggerList() {
        return exportTriggerList;
    }

    @Override
    public List<LINChannel> getLinChannels() {
        return triggerContext.getLinChannels();
    }
}
