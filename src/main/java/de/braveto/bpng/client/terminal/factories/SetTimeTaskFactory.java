/*
 * Provides the set time task type with its properties class, configuration panel, task, list cell
 * panel and icon, and is registered with TaskRegistry through the default Lookup under
 * getTaskType. As in the reset trigger factory, the properties object is used only by the
 * configuration panel. The task receives just the logger unit, and the group validator is not
 * used.
 */
package de.braveto.bpng.client.terminal.factories;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.terminal.tasks.SetTimeTask;
import de.braveto.bpng.client.terminal.tasks.SetTimeTaskProperties;
import de.braveto.bpng.client.terminal.tasks.TerminalTask;
import de.braveto.bpng.client.terminal.tasks.TerminalTask.Type;
import de.braveto.bpng.client.terminal.tasks.TerminalTaskProperties;
import de.braveto.bpng.client.terminal.ui.cellrendererpanels.SetTimeCellPanel;
import de.braveto.bpng.client.terminal.ui.cellrendererpanels.TaskCellPanelBase;
import de.braveto.bpng.client.terminal.ui.config.TaskConfigPanelBase;
import de.braveto.bpng.client.terminal.ui.config.TaskConfigPanelSetTime;
import de.braveto.bpng.client.terminal.ui.config.TerminalGroupValidator;

import javax.swing.Icon;

/**
 * Task factory class for setting the time.
 * @see SetTimeCellPanel
 * @see TaskConfigPanelSetTime
 * @see SetTimeTask
 */
public class SetTimeTaskFactory implements TerminalTaskFactoryInterface {
    
    /**
     * {@inheritDoc}
     * @return {@link Type#TTT_SETTIME TTT_SETTIME}
     */
    @Override
    public Type getTaskType() {
        return Type.TTT_SETTIME;
    }

    /**
     * {@inheritDoc}
     * @return {@link SetTimeTaskProperties}
     */
    @Override
    public TerminalTaskProperties createTaskProperties() {
        return new SetTimeTaskProperties();
    }

    /**
     * {@inheritDoc}
     * @see TaskConfigPanelSetTime
     */
    @Override
    public TaskConfigPanelBase createTaskConfigPanel(TerminalTaskProperties prop, TerminalGroupValidator groupValidator) {
        // prop must be a SetTimeTaskProperties, for example one from createTaskProperties, or the
        // cast throws ClassCastException. groupValidator is dropped.
        return new TaskConfigPanelSetTime((SetTimeTaskProperties) prop);
    }

    /**
     * {@inheritDoc}
     * @see SetTimeTask
     */
    @Override
    public TerminalTask createTask(TerminalTaskProperties prop, LoggerUnit lu) {
        // prop is not read, so the task is built from the logger unit alone, whatever the panel
        // edited.
        return new SetTimeTask(lu);
    }

    /**
     * {@inheritDoc}
     * @see SetTimeCellPanel
     */
    @Override
    public TaskCellPanelBase createTaskCellPanel() {
        return new SetTimeCellPanel();
    }

    @Override
    public Icon getTaskIcon() {
        // The icon resource is loaded by file name via ImageGetter.
        return ImageGetter.getIcon("clock16x16.png");
    }
    
}
