/*
 * Supplies the data deletion task type with its matching pieces: new DeletionTaskProperties, a
 * config panel and a DeletionTask built on them, a DeletionCellPanel for the terminal view and a
 * 16x16 icon. Properties passed back in must be DeletionTaskProperties, because the builders cast
 * to that class.
 */
package de.braveto.bpng.client.terminal.factories;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.terminal.tasks.DeletionTask;
import de.braveto.bpng.client.terminal.tasks.DeletionTaskProperties;
import de.braveto.bpng.client.terminal.tasks.TerminalTask;
import de.braveto.bpng.client.terminal.tasks.TerminalTaskProperties;
import de.braveto.bpng.client.terminal.ui.cellrendererpanels.DeletionCellPanel;
import de.braveto.bpng.client.terminal.ui.cellrendererpanels.TaskCellPanelBase;
import de.braveto.bpng.client.terminal.ui.config.TaskConfigPanelBase;
import de.braveto.bpng.client.terminal.ui.config.TaskConfigPanelDeletion;
import de.braveto.bpng.client.terminal.ui.config.TerminalGroupValidator;

import javax.swing.Icon;

public class DeletionTaskFactory implements TerminalTaskFactoryInterface {

    @Override
    public TerminalTask.Type getTaskType() {
        return TerminalTask.Type.TTT_DELETEDATA;
    }

    @Override
    public TerminalTaskProperties createTaskProperties() {
        return new DeletionTaskProperties();
    }

    @Override
    public TaskConfigPanelBase createTaskConfigPanel(TerminalTaskProperties prop, TerminalGroupValidator groupValidator) {
        return new TaskConfigPanelDeletion((DeletionTaskProperties) prop);
    }

    @Override
    public TerminalTask createTask(TerminalTaskProperties prop, LoggerUnit lu) {
        return new DeletionTask((DeletionTaskProperties) prop, lu);
    }

    @Override
    public TaskCellPanelBase createTaskCellPanel() {
        return new DeletionCellPanel();
    }

    @Override
    public Icon getTaskIcon() {
        // ImageGetter resolves the icon by file name on each call.
        return ImageGetter.getIcon("trash_can_16x16.png");
    }
}
