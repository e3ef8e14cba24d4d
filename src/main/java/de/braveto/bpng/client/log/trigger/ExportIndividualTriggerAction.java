/*
 * Wraps ExportTriggerAction as a SystemAction. The three package-private setters supply the
 * explorer manager, the trigger configuration and the UI service, and each invocation builds a new
 * ExportTriggerAction from them and runs it.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;

import java.awt.event.ActionEvent;

import org.openide.explorer.ExplorerManager;
import org.openide.util.HelpCtx;
import org.openide.util.actions.SystemAction;

public class ExportIndividualTriggerAction extends SystemAction {

    private ExplorerManager explorerManager;

    private TriggerConfig triggerConfig;

    private ConfigurationUIService configurationUIService;

    public ExportIndividualTriggerAction() {
    }

    void setExplorerManager(ExplorerManager explorerManager) {
        this.explorerManager = explorerManager;
    }

    void setConfigFile(TriggerConfig triggerConfig) {
        this.triggerConfig = triggerConfig;
    }

    void setConfigurationUIService(ConfigurationUIService uiService) {
        this.configurationUIService = uiService;
    }

    @Override
    public String getName() {
        return ExportTriggerAction.DISPLAY_NAME;
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        // Because a new delegate is built per invocation, the export always uses the values set
        // most recently through the setters, and its label matches the delegate's DISPLAY_NAME.
        ExportTriggerAction delegate = new ExportTriggerAction(explorerManager, triggerConfig, configurationUIService);
        delegate.actionPerformed(ev);
    }

}
