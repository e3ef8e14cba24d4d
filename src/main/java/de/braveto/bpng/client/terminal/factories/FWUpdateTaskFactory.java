/*
 * Supplies the firmware update task type with its matching pieces: new FWUpdateTaskProperties, a
 * config panel and an FWUpdateTask built on them, an FWUpdateCellPanel for the terminal view and a
 * 16x16 icon. Both builders cast the incoming properties, so only properties of the kind this
 * factory creates may be passed.
 */
package de.braveto.bpng.client.terminal.factories;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.terminal.tasks.FWUpdateTask;
import de.braveto.bpng.client.terminal.tasks.FWUpdateTaskProperties;
import de.braveto.bpng.client.terminal.tasks.TerminalTask;
import de.braveto.bpng.client.terminal.tasks.TerminalTaskProperties;
import de.braveto.bpng.client.terminal.ui.cellrendererpanels.FWUpdateCellPanel;
import de.braveto.bpng.client.terminal.ui.cellrendererpanels.TaskCellPanelBase;
import de.braveto.bpng.client.terminal.ui.config.TaskConfigPanelBase;
import de.braveto.bpng.client.terminal.ui.config.TaskConfigPanelFirmware;
import de.braveto.bpng.client.terminal.ui.config.TerminalGroupValidator;

import javax.swing.Icon;

public class FWUpdateTaskFactory implements TerminalTaskFactoryInterface {

    @Override
    public TerminalTask.Type getTaskType() {
        return TerminalTask.Type.TTT_FWUPDATE;
    }

    @Override
    public TerminalTaskProperties createTaskProperties() {
        return new FWUpdateTaskProperties();
    }

    @Override
    public TaskConfigPanelBase createTaskConfigPanel(TerminalTaskProperties prop, TerminalGroupValidator groupValidator) {
        return new TaskConfigPanelFirmware((FWUpdateTaskProperties) prop, groupValidator);
    }

    @Override
    public TerminalTask createTask(TerminalTaskProperties prop, LoggerUnit lu) {
        return new FWUpdateTask((FWUpdateTaskProperties) prop, lu);
    }

    @Override
    public TaskCellPanelBase createTaskCellPanel() {
        return new FWUpdateCellPanel();
    }

    @Override
    public Icon getTaskIcon() {
        // Each call asks ImageGetter for the icon by file name.
        return ImageGetter.getIcon("firmware16x16.png");
    }
}
