/*
 * Supplies the configuration update task type with its matching pieces: new
 * ConfigurationTaskProperties, a config panel and a ConfigurationTask built on them, a
 * CfgUpdateCellPanel for the terminal view and a 16x16 icon. Properties handed back to this
 * factory must be the kind it creates, because both builders cast to that class.
 */
package de.braveto.bpng.client.terminal.factories;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.terminal.tasks.ConfigurationTask;
import de.braveto.bpng.client.terminal.tasks.ConfigurationTaskProperties;
import de.braveto.bpng.client.terminal.tasks.TerminalTask;
import de.braveto.bpng.client.terminal.tasks.TerminalTaskProperties;
import de.braveto.bpng.client.terminal.ui.cellrendererpanels.CfgUpdateCellPanel;
import de.braveto.bpng.client.terminal.ui.cellrendererpanels.TaskCellPanelBase;
import de.braveto.bpng.client.terminal.ui.config.TaskConfigPanelBase;
import de.braveto.bpng.client.terminal.ui.config.TaskConfigPanelConfiguration;
import de.braveto.bpng.client.terminal.ui.config.TerminalGroupValidator;

import javax.swing.Icon;

public class CfgUpdateTaskFactory implements TerminalTaskFactoryInterface {

    @Override
    public TerminalTask.Type getTaskType() {
        return TerminalTask.Type.TTT_CFGUPDATE;
    }

    @Override
    public TerminalTaskProperties createTaskProperties() {
        return new ConfigurationTaskProperties();
    }

    @Override
    public TaskConfigPanelBase createTaskConfigPanel(TerminalTaskProperties prop, TerminalGroupValidator groupValidator) {
        return new TaskConfigPanelConfiguration((ConfigurationTaskProperties) prop, groupValidator);
    }

    @Override
    public TerminalTask createTask(TerminalTaskProperties prop, LoggerUnit lu) {
        return new ConfigurationTask((ConfigurationTaskProperties) prop, lu);
    }

    @Override
    public TaskCellPanelBase createTaskCellPanel() {
        return new CfgUpdateCellPanel();
    }

    @Override
    public Icon getTaskIcon() {
        // The icon is fetched by file name through ImageGetter on each call.
        return ImageGetter.getIcon("konfiguration16x16.png");
    }
}
