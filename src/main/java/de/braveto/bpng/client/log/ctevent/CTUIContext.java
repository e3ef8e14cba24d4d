/*
 * Bundles what the trigger editing UI needs around one trigger: the DB config file, the validator,
 * the trigger configuration, the UI service and the edited properties, all fixed at construction.
 * Bus DB controllers are taken from the DB config file on each call, channel lists and predefined
 * events from CTConfig, and RC monitors from the config's trigger container. The chooser-entry
 * methods turn the configured digital and analog input channels into ChannelChooserEntry lists.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.AIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigValidator;
import de.braveto.bpng.client.app.util.BusDBController;
import de.braveto.bpng.client.dbsignal.ad.ui.ChannelChooserEntry;
import de.braveto.bpng.client.dbsignal.can.CanDBChannelEntry;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBChannelEntry;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBChannelEntry;
import de.braveto.bpng.client.dbsignal.lin.LinDBChannelEntry;
import de.braveto.bpng.client.log.ctevent.action.rcmonitor.RCMonitorsContainer;
import de.braveto.bpng.client.log.ctevent.event.predefined.PredefinedEventContainer;
import de.braveto.bpng.client.log.dbcanconfig.DBConfigFile;

import java.util.ArrayList;
import java.util.List;

import org.netbeans.validation.api.ui.ValidationGroup;

public class CTUIContext {

    private final DBConfigFile dbConfigFile;
    private final CTProperties properties;
    private final ConfigValidator validator;
    private final CTConfig config;
    private final ConfigurationUIService uiService;

    /**
     * Properties come last among the parameters though they are the edited trigger; none of the
     * arguments is checked for null here.
     */
    public CTUIContext(
            DBConfigFile dbCANConfigFile,
            ConfigValidator configValidator,
            CTConfig config, ConfigurationUIService uiService, CTProperties properties) {
        this.dbConfigFile = dbCANConfigFile;
        this.validator = configValidator;
        this.config = config;
        this.properties = properties;
        this.uiService = uiService;
    }

    public DBConfigFile getDbConfigFile() {
        return dbConfigFile;
    }
    
    public CTConfig getCTConfig() {
        return config;
    }

    /**
     * Nothing is cached; each call asks the DB config file for its controller, and the other bus
     * controllers work the same way.
     */
    public BusDBController<CanDBChannelEntry> getCanController() {
        return dbConfigFile.getCanDBController();
    }

    public BusDBController<LinDBChannelEntry> getLinController() {
        return dbConfigFile.getLinDBController();
    }
    
    public BusDBController<FlexRayDBChannelEntry> getFlexRayController() {
        return dbConfigFile.getFlexRayDBController();
    }
    
    public BusDBController<EthernetDBChannelEntry> getEthernetSpyController() {
        return dbConfigFile.getEthernetSpyDBController();
    }

    public ValidationGroup getValidationGroup() {
        return validator.getValGroup();
    }

    /**
     * The same validator instance backs getValidationGroup and getValidator, so this check runs on
     * the group those return.
     */
    public void performValidation() {
        validator.validateConfig();
    }

    public PredefinedEventContainer getPredefinedEventContainer() {
        return config.getPredefinedEventContainer();
    }

    /**
     * Reaches the monitors through the configuration's trigger container, which must be present
     * for this call to return.
     */
    public RCMonitorsContainer getRCMonitorContainer() {
        return config.getTriggerContainer().getRcMonitors();
    }
    
    public ConfigurationUIService getUiService() {
        return uiService;
    }

    public ConfigValidator getValidator() {
        return validator;
    }

    public List<CANChannel> getCanChannels() {
        return config.getCanChannels();
    }

    public List<LINChannel> getLinChannels() {
        return config.getLinChannels();
    }

    public List<FlexRayChannel> getFlexRayChannels() {
        return config.getFlexRayChannels();
    }

    public List<DIChannel> getDIChannels() {
        return config.getDigitalInChannels();
    }

    /**
     * Builds a new list on each call, one entry per digital input in the order the configuration
     * returns them, carrying channel ID, mapping channel ID, TSL offset and mapping flag.
     */
    public List<ChannelChooserEntry> getDIChannelChooserEntries() {
        List<ChannelChooserEntry> retVal = new ArrayList<ChannelChooserEntry>();
        for (DIChannel channel : getDIChannels()) {
            retVal.add(ChannelChooserEntry.getForDigital(channel.getChannelID(),
                    channel.getMappingChannelID(), channel.getTslOffset(), channel.isMappingActive()));
        }

        return retVal;
    }

    public List<AIChannel> getAIChannels() {
        return config.getAnalogInChannels();
    }

    /**
     * Analog counterpart of getDIChannelChooserEntries, using getForAnalog with the same four
     * channel values.
     */
    public List<ChannelChooserEntry> getAIChannelChooserEntries() {
        List<ChannelChooserEntry> retVal = new ArrayList<ChannelChooserEntry>();
        for (AIChannel channel : getAIChannels()) {
            retVal.add(ChannelChooserEntry.getForAnalog(channel.getChannelID(),
                    channel.getMappingChannelID(), channel.getTslOffset(), channel.isMappingActive()));
        }

        return retVal;
    }

    /**
     * @return the properties
     */
    public CTProperties getProperties() {
        return properties;
    }
}
