/*
 * Runs the wizard step that maps the CAN, digital-in and digital-out channels of the imported
 * triggers onto channels of the original configuration. readSettings reads the package and trigger
 * mappings stored by Step2ChooseTriggerWizard, plus the original and imported configs. For each
 * type it asks the trigger mappings for the imported channel group, pairs that group with the
 * original package's channels of the same type in a new ImportChannelMappings, and hands the
 * result to the panel. isValid checks each map for an unmapped channel and marks the tabs.
 * storeSettings publishes the mappings. readSettings needs step 2's stored values, since it
 * dereferences both.
 */
package de.braveto.bpng.client.log.trigger.imp;

import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.model.CANChannel;
import de.braveto.bpng.client.configmanager.api.model.Channel;
import de.braveto.bpng.client.configmanager.api.model.ChannelGroup;
import de.braveto.bpng.client.configmanager.api.model.DIChannel;
import de.braveto.bpng.client.configmanager.api.model.DigitalOutChannel;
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

public class Step3CanChannelsWizard implements WizardDescriptor.Panel<WizardDescriptor> {
    public final static String PROP_IMPORT_CHANNEl_MAP = "ImportChannelMap";
    private ImportChannelMappings channelMap;
    private final ChangeSupport changeSupport = new ChangeSupport(this);
    private Step3CanChannelsPanel component;
    private WizardDescriptor wiz;

    @Override
    public Step3CanChannelsPanel getComponent() {
        if (component == null) {
            component = new Step3CanChannelsPanel();
        }
        return component;
    }

    @Override
    public HelpCtx getHelp() {
        return HelpCtx.DEFAULT_HELP;
    }

    /**
     * Every map is checked even after a failure, so each tab's icon is updated. When several maps
     * fail, the message names the last one, because each failure overwrites the property. Example:
     * if the CAN map is complete and the DI map has a missing channel, the CAN tab is cleared, the
     * DI tab is flagged, and the result is false. The error is cleared only when every map is
     * valid.
     */
    @Override
    public boolean isValid() {
        boolean valid = true;
        for(ImportChannelMap map : channelMap.getImportChannelMaps()) {
            boolean mapValid = true;
            Channel channel = map.findMissingMappingChannel();
            if(channel != null) {
                wiz.putProperty(
                    WizardDescriptor.PROP_ERROR_MESSAGE, 
                    NbBundle.getMessage(Step3CanChannelsWizard.class,
                                        "Step3CanChannelsWizard.errorMissingMapping",
                                        channel.getName(),
                                        map.getChannelType()));
                mapValid = false;
            }
            getComponent().setValid(map.getChannelType(), mapValid);
            valid = valid && mapValid;
        }
        if(valid)
            wiz.putProperty(WizardDescriptor.PROP_ERROR_MESSAGE, null);
        return valid;
    }

    @Override
    public void addChangeListener(ChangeListener l) {
        changeSupport.addChangeListener(l);
    }

    @Override
    public void removeChangeListener(ChangeListener l) {
        changeSupport.removeChangeListener(l);
    }

    @Override
    public void readSettings(WizardDescriptor wiz) {
        this.wiz = wiz;

        // The cast and getPackageId assume step 2 stored a non-null package.
        ConfigPackage configPackage = (ConfigPackage)wiz.getProperty(Step2ChooseTriggerWizard.PROP_SELECTED_CONFIG_PACKAGE);
        int importPackageId = configPackage.getPackageId();

        Config imported = (Config) wiz.getProperty("ImportedOfflineConfig");
        TriggerConfig originalTriggerConfig = (TriggerConfig) wiz.getProperty("OriginalTriggerConfig");
        // Uses the package chosen in step 2, so the channels here match the triggers selected
        // there.
        TriggerConfig importedTriggerConfig = imported.lookup(TriggerConfig.class, importPackageId);
        Config original = originalTriggerConfig.getConfig();
        ImportTriggerMappings triggerMap = (ImportTriggerMappings)wiz.getProperty(Step2ChooseTriggerWizard.PROP_IMPORT_TRIGGER_MAP);

        // The trigger mappings derive the imported group from the imported trigger config and all
        // channels of that type in the chosen package; the same is done for DI and DO below.
        ChannelGroup<CANChannel> impCANChannels =
            triggerMap.getImportCANChannels(importedTriggerConfig, 
                                            imported.getChannels(CANChannel.class,
                                                                 importPackageId));

        ChannelGroup<DIChannel> impDIChannels =
            triggerMap.getImportDIChannels(importedTriggerConfig, 
                                           imported.getChannels(DIChannel.class,
                                                                importPackageId));

        ChannelGroup<DigitalOutChannel> impDOChannels =
            triggerMap.getImportDOChannels(importedTriggerConfig, 
                                           imported.getChannels(DigitalOutChannel.class,
                                                                importPackageId));

        // Targets come from the original config's own package id, while the imported groups come
        // from the chosen imported package id.
        channelMap = new ImportChannelMappings();
        channelMap.addCanMapping(original.getChannels(CANChannel.class, originalTriggerConfig.getPackageId()),
                                 impCANChannels);
        channelMap.addDigitalInMapping(original.getChannels(DIChannel.class, originalTriggerConfig.getPackageId()),
                                       impDIChannels);
        channelMap.addDigitalOutMapping(original.getChannels(DigitalOutChannel.class, originalTriggerConfig.getPackageId()),
                                        impDOChannels);
        // Any change events from the autoMap inside setChannels happen before this listener is
        // added, so they are not forwarded.
        getComponent().setChannels(channelMap);
        // Each combo change reaches the wizard, which then calls isValid and updates the tab icons
        // and the error message.
        channelMap.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent ce) {
                changeSupport.fireChange();
            }
        });
    }

    @Override
    public void storeSettings(WizardDescriptor wiz) {
        wiz.putProperty(PROP_IMPORT_CHANNEl_MAP, channelMap);
    }
}
