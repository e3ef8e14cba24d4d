/*
 * Holds the state for one trigger configuration: the trigger container, the remote-control monitor
 * container, the event and action factories and the predefined events, all built in the
 * constructor from the constraints and the trigger context. As PropertiesFactory it creates the
 * TriggerProperties the container asks for when a trigger is added, duplicated or imported,
 * setting index and origin on each. Channel lists are read from the CTContext on every call rather
 * than stored. Checks across triggers, such as shared remote-control keys and name clashes, scan
 * the container's current list.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.ConfigVariantDetails;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.configmanager.api.CTContext;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.ConfigRoot;
import de.braveto.bpng.client.configmanager.api.model.AIChannel;
import de.braveto.bpng.client.configmanager.api.model.AICommon;
import de.braveto.bpng.client.configmanager.api.model.CANChannel;
import de.braveto.bpng.client.configmanager.api.model.DIChannel;
import de.braveto.bpng.client.configmanager.api.model.DICommon;
import de.braveto.bpng.client.configmanager.api.model.DigitalOutChannel;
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
import de.braveto.bpng.client.log.ctevent.action.rcmonitor.RCMonitorsContainer;
import de.braveto.bpng.client.log.ctevent.event.base.CTEvents;
import de.braveto.bpng.client.log.ctevent.event.predefined.PredefinedEventContainer;
import de.braveto.bpng.client.log.ctevent.event.rcf.EventRCF;
import de.braveto.bpng.client.log.ctevent.event.rcf.RCKey;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

public class TriggerConfig implements ConfigRoot, CTConfig, PropertiesFactory<TriggerProperties> {

    private final static ResourceBundle BUNDLE = ResourceBundle.getBundle(TriggerConfig.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
    /**
     * New triggers receive this id in createNew, and setPackageId pushes a changed value into
     * every existing trigger.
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
    private final RCMonitorsContainer rcMonitorsContainer;
    private final EventFactory eventFactory;
    private final ActionFactory actionFactory;

    public TriggerConfig(Config config, TriggerConfigConstraints constraints, CTContext triggerContext) {
        this.config = config;
        this.constraints = constraints;
        this.triggerContext = triggerContext;
        // Built before the trigger container because the container receives it; its capacity is
        // the constraints' RC monitor entry limit.
        this.rcMonitorsContainer = new RCMonitorsContainer(constraints.getMaxRCMonitorEntries());
        // This object is passed in as the container's properties factory. The event and action
        // factories are assigned only after this line, so anything the container does with it
        // during its own construction sees them unset.
        this.triggerContainer = new ComplexTriggerContainer<>(constraints.getConfigVariant(), rcMonitorsContainer, this, constraints.getMaxTriggers());
        this.eventFactory = new EventFactory(triggerContext);
        this.actionFactory = new ActionFactory(triggerContext);
        this.predefinedEventContainer = new PredefinedEventContainer(eventFactory);
    }

    public void setPackageId(final int packageId) {
        this.packageId = packageId;

        // Rewrites the id on every trigger already in the container, so old and new triggers carry
        // the same package id.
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

    @Override
    public ConfigFileType getConfigClass() {
        return ConfigFileType.CFT_TRIGGER;
    }

    public int getPackageId() {
        return packageId;

    }

    public List<CANChannel> getCanChannels() {
        return triggerContext.getCanChannels();
    }

    public CANChannel getCanChannelByID(int channelID) {
        // The id is used as a list position, not looked up by value; an out-of-range id throws
        // IndexOutOfBoundsException.
        return triggerContext.getCanChannels().get(channelID);
    }

    public List<DIChannel> getDigitalInChannels() {
        return triggerContext.getDigitalInChannels();
    }

    public List<DigitalOutChannel> getDigitalOutChannels() {
        return triggerContext.getDigitalOutChannels();
    }

    public List<DICommon> getDigitalInCommons() {
        return triggerContext.getDigitalInCommons();
    }

    public List<FlexRayChannel> getFlexRayChannels() {
        return triggerContext.getFlexRayChannels();
    }

    public List<AIChannel> getAnalogInChannels() {
        return triggerContext.getAnalogInChannels();
    }

    public List<AICommon> getAnalogInCommons() {
        return triggerContext.getAnalogInCommons();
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
    public TriggerProperties createNew(int newTriggerIndex) {
        final TriggerProperties prop = new TriggerProperties();

        // The name number is the current size plus one, independent of newTriggerIndex; with 3
        // triggers present the base name is "Trigger #4".
        int tigConSize = triggerContainer.size() + 1;

        // Actions and events are created from this config before the index, name, origin and
        // package id are set.
        prop.initTriggerActions(CTActions.createNew(this));
        prop.initTriggerEvents(CTEvents.createNew(this));
        prop.setIndex(newTriggerIndex);
        // getNewTriggerName appends underscores if the base name is already taken.
        prop.setName(getNewTriggerName("Trigger #" + tigConSize));
        prop.setOrigin(CTOrigin.NEW);
        prop.setPackageId(getPackageId());
        return prop;
    }

    @Override
    public TriggerProperties createDuplicated(TriggerProperties sourceTrigger, int newTriggerIndex) {
        return copyTrigger(sourceTrigger, newTriggerIndex);
    }

    private TriggerProperties copyTrigger(final TriggerProperties sourceTrigger, int newTriggerIndex) {

        // Only index and origin are overwritten here; everything else is whatever
        // TriggerProperties' copy constructor takes from the source.
        final TriggerProperties targetTrigger = new TriggerProperties(sourceTrigger);
        targetTrigger.setIndex(newTriggerIndex);
        targetTrigger.setOrigin(CTOrigin.COPY);
        return targetTrigger;
    }

    @Override
    public TriggerProperties createImported(TriggerProperties sourceTrigger, int newTriggerIndex) {
        // Unlike duplication, import changes and returns the passed object itself rather than a
        // copy.
        sourceTrigger.setIndex(newTriggerIndex);
        sourceTrigger.setOrigin(CTOrigin.IMPORT);
        return sourceTrigger;
    }

    int getMaxRCMonitorEntries() {
        return constraints.getMaxRCMonitorEntries();
    }

    public void addNewTrigger() {

        triggerContainer.addNewCT();
    }

    public int getNumTriggers() {
        return triggerContainer.size();
    }

    public int getTotalNumTriggers() {
        return triggerContainer.getTotalTriggerCount();
    }

    /**
     * Only triggers whose action is an RC monitor and whose event is an RCF event are considered.
     * The method returns true at the first key already seen, so two such triggers on the same key
     * give true; a key match relies on RCKey's equals and hashCode.
     */
    public boolean isFunctionKeyForMultipleRCMonitorsUsed() {
        Set<RCKey> eventKeys = new HashSet<>();
        for (TriggerProperties prop : triggerContainer.getCTList()) {
            if (prop.getAction() instanceof ActionRCMonitor && prop.getEvent() instanceof EventRCF) {
                RCKey key = ((EventRCF) prop.getEvent()).getKey();

                if (eventKeys.contains(key)) {
                    return true;
                } else {
                    eventKeys.add(key);
                }
            }
        }

        return false;
    }

    public ConfigVariantDetails getConfigVariant() {
        return constraints.getConfigVariant();
    }

    /**
     * Makes one pass over the list in order, appending an underscore whenever the current
     * candidate equals a trigger's name, and never rechecks earlier triggers after the candidate
     * changes. For example, with "Trigger #4" and then "Trigger #4_" in the list, "Trigger #4"
     * becomes "Trigger #4__".
     */
    public String getNewTriggerName(String triggeName) {

        for (TriggerProperties property : triggerContainer.getCTList()) {
            if (property.getName().equals(triggeName)) {
                triggeName = triggeName + "_";
            }
        }
        return triggeName;
    }

    public Config getConfig() {
        return config;
    }

    public RCMonitorsContainer getRCMonitorsContainer() {
        return rcMonitorsContainer;
    }

    public EventFactory getEventFactory() {
        return eventFactory;
    }

    public ActionFactory getActionFactory() {
        return actionFactory;
    }

    /**
     * True only when the config variant has the remote-control firmware feature and the RC monitor
     * licence both active.
     */
    boolean canConfigureAsRCTrigger() {
        // FW variant: RC monitor & RC trigger
        if (constraints.getConfigVariant().isFirmwareFeatureActive(ConfigFileType.CFT_REMOTE_CTRL)
                && constraints.getConfigVariant().isLicenseActive(LicenseProvider.BPNGLicenseType.LT_RCMONITOR)) {
            return true;
        }

        return false;
    }

    void setExportTriggerList(Collection<TriggerProperties> exportTriggerList) {
        this.exportTriggerList = exportTriggerList;
    }

    Collection<TriggerProperties> getExportTriggerList() {
        return exportTriggerList;
    }

    public List<LINChannel> getLinChannels() {
        return triggerContext.getLinChannels();
    }
}
