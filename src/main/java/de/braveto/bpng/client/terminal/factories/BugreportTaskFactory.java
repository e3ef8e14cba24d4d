/*
 * Supplies the bug report task type together with its matching pieces: a fresh properties object,
 * a config panel and a task built on those properties, a cell panel for the terminal view and a
 * 16x16 icon. This factory is what ties these classes together, so any properties passed back in
 * must be of the kind it created.
 */
package de.braveto.bpng.client.terminal.factories;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.terminal.tasks.BugreportTask;
import de.braveto.bpng.client.terminal.tasks.BugreportTaskProperties;
import de.braveto.bpng.client.terminal.tasks.TerminalTask;
import de.braveto.bpng.client.terminal.tasks.TerminalTaskProperties;
import de.braveto.bpng.client.terminal.ui.cellrendererpanels.BugreportCellPanel;
import de.braveto.bpng.client.terminal.ui.cellrendererpanels.TaskCellPanelBase;
import de.braveto.bpng.client.terminal.ui.config.TaskConfigPanelBase;
import de.braveto.bpng.client.terminal.ui.config.TaskConfigPanelBugreport;
import de.braveto.bpng.client.terminal.ui.config.TerminalGroupValidator;

import javax.swing.Icon;

public class BugreportTaskFactory implements TerminalTaskFactoryInterface {

    @Override
    public TerminalTask.Type getTaskType() {
        return TerminalTask.Type.TTT_BUGREPORT;
    }

    @Override
    public TerminalTaskProperties createTaskProperties() {
        return new BugreportTaskProperties();
    }

    /**
     * The cast requires BugreportTaskProperties; any other properties class throws
     * ClassCastException.
     */
    @Override
    public TaskConfigPanelBase createTaskConfigPanel(TerminalTaskProperties prop, TerminalGroupValidator groupValidator) {
        return new TaskConfigPanelBugreport((BugreportTaskProperties) prop, groupValidator);
    }

    @Override
    public TerminalTask createTask(TerminalTaskProperties prop, LoggerUnit lu) {
        return new BugreportTask((BugreportTaskProperties) prop, lu);
    }

    @Override
    public TaskCellPanelBase createTaskCellPanel() {
        return new BugreportCellPanel();
    }

    @Override
    public Icon getTaskIcon() {
        // Each call asks ImageGetter for the icon by file name.
        return ImageGetter.getIcon("fehlerreport16x16.png");
    }
}
