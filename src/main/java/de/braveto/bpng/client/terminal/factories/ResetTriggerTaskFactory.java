/*
 * Supplies the reset trigger task type with its properties class, configuration panel, task, list
 * cell panel and icon, and is picked up by TaskRegistry through the default Lookup. Unlike the
 * license, OTX and signal filter factories, it feeds the properties only to the configuration
 * panel. The task is built from the logger unit alone, and the group validator is never used.
 */
package de.braveto.bpng.client.terminal.factories;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.terminal.tasks.ResetTriggerTask;
import de.braveto.bpng.client.terminal.tasks.ResetTriggerTaskProperties;
import de.braveto.bpng.client.terminal.tasks.TerminalTask;
import de.braveto.bpng.client.terminal.tasks.TerminalTask.Type;
import de.braveto.bpng.client.terminal.tasks.TerminalTaskProperties;
import de.braveto.bpng.client.terminal.ui.cellrendererpanels.ResetTriggerCellPanel;
import de.braveto.bpng.client.terminal.ui.cellrendererpanels.TaskCellPanelBase;
import de.braveto.bpng.client.terminal.ui.config.TaskConfigPanelBase;
import de.braveto.bpng.client.terminal.ui.config.TaskConfigPanelResetTrigger;
import de.braveto.bpng.client.terminal.ui.config.TerminalGroupValidator;

import javax.swing.Icon;

/**
 * Task factory class for reset trigger task.
 * @see ResetTriggerCellPanel
 * @see TaskConfigPanelResetTrigger
 * @see ResetTriggerTask
 */
public class ResetTriggerTaskFactory implements TerminalTaskFactoryInterface {
    
    /**
     * {@inheritDoc}
     * @return {@link Type#TTT_RESETTRIGGER TTT_RESETTRIGGER}
     */
    @Override
    public Type getTaskType() {
        return Type.TTT_RESETTRIGGER;
    }

    /**
     * {@inheritDoc}
     * @return {@link ResetTriggerTaskProperties}
     */
    @Override
    public TerminalTaskProperties createTaskProperties() {
        return new ResetTriggerTaskProperties();
    }

    /**
     * {@inheritDoc}
     * @see TaskConfigPanelResetTrigger
     */
    @Override
    public TaskConfigPanelBase createTaskConfigPanel(TerminalTaskProperties prop, TerminalGroupValidator groupValidator) {
        // prop must be a ResetTriggerTaskProperties or the cast throws ClassCastException.
        // groupValidator is not passed on.
        return new TaskConfigPanelResetTrigger((ResetTriggerTaskProperties) prop);
    }

    /**
     * {@inheritDoc}
     * @see ResetTriggerTask
     */
    @Override
    public TerminalTask createTask(TerminalTaskProperties prop, LoggerUnit lu) {
        // prop is ignored here, so no value from the configuration panel reaches the task through
        // this call. Only the logger unit is passed.
        return new ResetTriggerTask(lu);
    }

    /**
     * {@inheritDoc}
     * @see ResetTriggerCellPanel
     */
    @Override
    public TaskCellPanelBase createTaskCellPanel() {
        return new ResetTriggerCellPanel();
    }

    @Override
    public Icon getTaskIcon() {
        // The icon is looked up by file name through ImageGetter.
        return ImageGetter.getIcon("resetCounter16x16.png");
    }
    
}
