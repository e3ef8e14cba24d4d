/*
 * Third page of the trigger import wizard, mapping channels of the imported triggers onto channels
 * of the original configuration. readSettings takes the selected package and trigger mapping
 * stored by step 2, gathers seven kinds of channels from both configurations and registers a
 * mapping for each kind in a new ImportChannelMappings. isValid walks the resulting maps, marks
 * each channel type valid or invalid on the panel and reports a missing mapping. storeSettings
 * puts the channel mapping into the wizard for later use.
 */
package de.braveto.bpng.client.log.trigger.imp;

import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.interfaces.AIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.Channel;
import de.braveto.bpng.client.configmanager.api.interfaces.ChannelGroup;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.DigitalOutChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetSpyChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannel;
import de.braveto.bpng.client.log.ctevent.ImportChannelMap;
import de.braveto.bpng.client.log.ctevent.ImportChannelMappings;
import de.braveto.bpng.client.log.ctevent.ImportTriggerMappings;
import de.braveto.bpng.client.log.trigger.TriggerConfig;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.openide.WizardDescriptor;
import org.openide.util.ChangeSupport;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

/**
 * Channel mapping step of the trigger import.
 */
public class Step3ChannelsWizard implements WizardDescriptor.Panel<WizardDescriptor> {

    /**
     * Property name in the wizard for the ImportChannelMappings object.
     */
    public final static String PROP_IMPORT_CHANNEl_MAP = "ImportChannelMap";
    private final ChangeSupport changeSupport;
    private WizardDescriptor wiz;
    private Step3ChannelsPanel component;
    /**
     * Rebuilt on each readSettings; isValid requires it to be set first.
     */
    private ImportChannelMappings channelMap;


    public Step3ChannelsWizard() {
        changeSupport = new ChangeSupport(this);
    }

    @Override
    public Step3ChannelsPanel getComponent() {
        if (component == null) {
            component = new Step3ChannelsPanel();
        }
        return component;
    }

    @Override
    public HelpCtx getHelp() {
        // Show no Help button for this panel:
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    public boolean isValid() {
        boolean valid = true;
        // Every map is checked even after a failure, so the panel gets a flag for each channel
        // type; with no maps at all the page counts as valid.
        for (ImportChannelMap map : channelMap.getImportChannelMaps()) {
            boolean mapValid = true;
            // A non-null result names one channel of this type without a mapping; only that
            // channel appears in the message.
            Channel channel = map.findMissingMappingChannel();
            if (channel != null) {
                // Each failing map overwrites the message, so with several failures the last one
                // in iteration order is shown.
                wiz.putProperty(WizardDescriptor.PROP_ERROR_MESSAGE, NbBundle.getMessage(Step3ChannelsWizard.class,
                        "Step3ChannelsWizard.errorMissingMapping", channel.getName(), map.getChannelType()));
                mapValid = false;
            }
            getComponent().setValid(map.getChannelType(), mapValid);
            // The AND keeps valid false once any map has failed, without stopping the loop.
            valid &= mapValid;
        }
        // The message is cleared only when all maps pass, so a failure's text is not wiped by
        // later valid maps.
        if (valid) {
            wiz.putProperty(WizardDescriptor.PROP_ERROR_MESSAGE, null);
        }
        return valid;
    }

    @Override
    public void addChangeListener(final ChangeListener l) {
        changeSupport.addChangeListener(l);
    }

    @Override
    public void removeChangeListener(final ChangeListener l) {
        changeSupport.removeChangeListener(l);
    }

    @Override
    public void readSettings(final WizardDescriptor wiz) {
        this.wiz = wiz;
        // The selected package must have been stored by step 2 before this page is shown.
        final ConfigPackage configPackage = (ConfigPackage) wiz.getProperty(Step2ChooseTriggerWizard.PROP_SELECTED_CONFIG_PACKAGE);

        final int importPackageId = configPackage.getPackageId();

        Config imported = (Config)wiz.getProperty("ImportedOfflineConfig");

        TriggerConfig originalTriggerConfig = (TriggerConfig)wiz.getProperty("OriginalTriggerConfig");
        // The imported trigger config is looked up in the selected package, while the original
        // side uses the package of the original trigger config.
        TriggerConfig importedTriggerConfig = imported.lookup(TriggerConfig.class, importPackageId);

        Config original = originalTriggerConfig.getConfig();

        // The trigger mapping stored by step 2 works with the imported trigger config to decide
        // which imported channels of each kind are offered.
        ImportTriggerMappings triggerMap = (ImportTriggerMappings)wiz.getProperty(Step2ChooseTriggerWizard.PROP_IMPORT_TRIGGER_MAP);

        // Each line passes the imported package's channels of one kind to the trigger mapping,
        // which returns the group used on the imported side of that kind's mapping.
        final ChannelGroup<CANChannel> impCANChannels = triggerMap.getImportCANChannels(importedTriggerConfig, imported.getChannels(CANChannel.class, importPackageId));
        final ChannelGroup<DIChannel> impDIChannels = triggerMap.getImportDIChannels(importedTriggerConfig, imported.getChannels(DIChannel.class, importPackageId));
        final ChannelGroup<DigitalOutChannel> impDOChannels = triggerMap.getImportDOChannels(importedTriggerConfig, imported.getChannels(DigitalOutChannel.class, importPackageId));
        final ChannelGroup<LINChannel> impLINChannels = triggerMap.getImportLINChannels(importedTriggerConfig, imported.getChannels(LINChannel.class, importPackageId));
        final ChannelGroup<FlexRayChannel> impFlexRayChannels = triggerMap.getImportFlexRayChannels(importedTriggerConfig, imported.getChannels(FlexRayChannel.class, importPackageId));
        final ChannelGroup<AIChannel> impAIChannels = triggerMap.getImportAIChannels(importedTriggerConfig, imported.getChannels(AIChannel.class, importPackageId));
        final ChannelGroup<EthernetSpyChannel> impEthernetSpyChannels = triggerMap.getImportEthernetSpyChannels(importedTriggerConfig, imported.getChannels(EthernetSpyChannel.class, importPackageId));
        
        // A new mapping on each visit drops choices from an earlier visit to this page; the
        // listener below is attached to this new object.
        channelMap = new ImportChannelMappings();
        // Each kind pairs the original channels of that kind from the original package with the
        // imported group of the same kind, so CAN channels only map onto CAN channels.
        channelMap.addCanMapping(original.getChannels(CANChannel.class, originalTriggerConfig.getPackageId()), impCANChannels);
        channelMap.addDigitalInMapping(original.getChannels(DIChannel.class, originalTriggerConfig.getPackageId()), impDIChannels);
        channelMap.addDigitalOutMapping(original.getChannels(DigitalOutChannel.class, originalTriggerConfig.getPackageId()), impDOChannels);
        channelMap.addLinMapping(original.getChannels(LINChannel.class, originalTriggerConfig.getPackageId()), impLINChannels);
        channelMap.addFlexRayMapping(original.getChannels(FlexRayChannel.class, originalTriggerConfig.getPackageId()), impFlexRayChannels);
        channelMap.addAnalogInMapping(original.getChannels(AIChannel.class, originalTriggerConfig.getPackageId()), impAIChannels);
        channelMap.addEthernetSpyMapping(original.getChannels(EthernetSpyChannel.class, originalTriggerConfig.getPackageId()), impEthernetSpyChannels);

        // The panel is filled before the listener is attached, so events raised during setup do
        // not reach wizard listeners.
        getComponent().setChannels(channelMap);
        channelMap.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent ce) {
                // Mapping edits fire a change so the wizard re-evaluates isValid.
                changeSupport.fireChange();

            }
        });

    }

    @Override
    public void storeSettings(final WizardDescriptor wiz) {
        // Later steps find the channel mapping under this property name.
        wiz.putProperty(PROP_IMPORT_CHANNEl_MAP, channelMap);
    }
}
