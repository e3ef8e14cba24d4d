/*
 * Bundles what the CT editing UI needs into one object built once through the constructor: the DB
 * config file, the validator, the CTConfig, the UI service and the CTProperties being edited. Most
 * getters delegate on every call instead of caching. Channel lists and the predefined-event and
 * RC-monitor containers come from CTConfig, and bus DB controllers come from DBConfigFile. Results
 * therefore reflect the current state of those objects.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.app.util.BusDBController;
import de.braveto.bpng.client.app.util.CanDBChannelEntry;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.model.AIChannel;
import de.braveto.bpng.client.configmanager.api.model.CANChannel;
import de.braveto.bpng.client.configmanager.api.model.DIChannel;
import de.braveto.bpng.client.configmanager.api.model.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.model.LINChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigValidator;
import de.braveto.bpng.client.log.ctevent.action.rcmonitor.RCMonitorsContainer;
import de.braveto.bpng.client.log.ctevent.event.predefined.PredefinedEventContainer;
import de.braveto.bpng.client.log.dbcanconfig.DBConfigFile;
import de.braveto.bpng.client.parser.common.flexray.FlexRayDBChannelEntry;
import de.braveto.bpng.client.parser.common.lin.LinDBChannelEntry;

import java.util.List;

import org.netbeans.validation.api.ui.ValidationGroup;

/**
 * Provides the configuration data used by the CT user interface.
 */
public class CTUIContext {

    private final DBConfigFile dbConfigFile;
    private final CTProperties properties;
    private final ConfigValidator validator;
    private final CTConfig config;
    private final ConfigurationUIService uiService;

    /**
     * Argument order differs from field order. The edited CTProperties comes last and is stored as
     * given.
     */
    public CTUIContext(DBConfigFile dbCANConfigFile, ConfigValidator configValidator,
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
     * A fresh call into the DB config file each time; the CAN, LIN and FlexRay controllers are all
     * obtained this way.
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

    /**
     * The validation group belongs to the validator, so UI components registered here take part in
     * the same validation that performValidation triggers.
     */
    public ValidationGroup getValidationGroup() {
        return validator.getValGroup();
    }

    /**
     * Runs validateConfig on the shared validator; no result is returned here.
     */
    public void performValidation() {
        validator.validateConfig();
    }

    public PredefinedEventContainer getPredefinedEventContainer() {
        return config.getPredefinedEventContainer();
    }

    public RCMonitorsContainer getRCMonitorContainer() {
        return config.getRCMonitorsContainer();
    }

    /**
     * Get the value of uiService
     *
     * @return the value of uiService
     */
    public ConfigurationUIService getUiService() {
        return uiService;
    }

    /**
     * Get the value of validator
     *
     * @return the value of validator
     */
    public ConfigValidator getValidator() {
        return validator;
    }

    /**
     * Each channel getter forwards to CTConfig, and the DI and AI getters map to its digital-in
     * and analog-in lists.
     */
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

    public List<AIChannel> getAIChannels() {
        return config.getAnalogInChannels();
    }

    public CTProperties getProperties() {
        return properties;
    }

}
