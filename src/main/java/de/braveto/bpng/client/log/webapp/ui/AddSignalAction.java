package de.braveto.bpng.client.log.webapp.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.log.dbcanconfig.DBConfigFile;
import de.braveto.bpng.client.log.webapp.model.WebAppConfiguration;

import javax.swing.AbstractAction;

/**
 * Base class for actions that adds new signals of a specific type to a signal list.
 * The action will automatically disable itself if the web app does not support any additional signals.
 */
public abstract class AddSignalAction extends AbstractAction {
    
    protected final DBConfigFile dbcCfg;
    protected final WebAppConfiguration webappConfiguration;
    protected final ConfigurationUIService uiService;
    
    /**
     * This form leaves dbcCfg and uiService null, so subclasses built with it must not use either
     * field.
     */
    protected AddSignalAction(String name, WebAppConfiguration webappConfiguration) {
        super(name);
        this.webappConfiguration = webappConfiguration;
        dbcCfg = null;
        uiService = null;
    }

    protected AddSignalAction(String name, WebAppConfiguration webappConfiguration, 
                              DBConfigFile dbcCfg, ConfigurationUIService uiService) {
        super(name);
        this.webappConfiguration = webappConfiguration;
        this.dbcCfg = dbcCfg;
        this.uiService = uiService;
    }
    
    /**
     * Final so subclasses cannot override it; the action stays enabled exactly while the
     * configuration still accepts another signal.
     */
    @Override
    public final boolean isEnabled() {
        return !webappConfiguration.isMaximumSignalCountReached();
    }
}
