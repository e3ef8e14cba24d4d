/*
 * Ties the signal filter task type to its properties class, configuration panel, executing task,
 * list cell panel and icon. TaskRegistry finds the class through the default Lookup and stores it
 * under the type from getTaskType. If that type is a hidden feature that is not active, the
 * registry leaves this factory out of its active lists.
 */
package de.braveto.bpng.client.terminal.factories;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.terminal.tasks.SignalFilterTask;
import de.braveto.bpng.client.terminal.tasks.SignalFilterTaskProperties;
import de.braveto.bpng.client.terminal.tasks.TerminalTask;
import de.braveto.bpng.client.terminal.tasks.TerminalTask.Type;
import de.braveto.bpng.client.terminal.tasks.TerminalTaskProperties;
import de.braveto.bpng.client.terminal.ui.cellrendererpanels.SignalFilterCellPanel;
import de.braveto.bpng.client.terminal.ui.cellrendererpanels.TaskCellPanelBase;
import de.braveto.bpng.client.terminal.ui.config.TaskConfigPanelBase;
import de.braveto.bpng.client.terminal.ui.config.TaskConfigPanelSignalFilter;
import de.braveto.bpng.client.terminal.ui.config.TerminalGroupValidator;

import javax.swing.Icon;

/**
 * Task factory class for signal filter tasks.
 * @see SignalFilterCellPanel
 * @see TaskConfigPanelSignalFilter
 * @see SignalFilterTask
 */
public class SignalFilterTaskFactory implements TerminalTaskFactoryInterface {
    
    /**
     * {@inheritDoc}
     * @return {@link Type#TTT_SIGNALFILTER TTT_SIGNALFILTER}
     */
    @Override
    public Type getTaskType() {
        return Type.TTT_SIGNALFILTER;
    }

    /**
     * {@inheritDoc}
     * @return {@link SignalFilterTaskProperties}
     */
    @Override
    public TerminalTaskProperties createTaskProperties() {
        return new SignalFilterTaskProperties();
    }

    /**
     * {@inheritDoc}
     * @see TaskConfigPanelSignalFilter
     */
    @Override
    public TaskConfigPanelBase createTaskConfigPanel(TerminalTaskProperties prop, TerminalGroupValidator groupValidator) {
        // Casts prop to SignalFilterTaskProperties, which throws ClassCastException for any other
        // properties subclass. The group validator goes to the panel unchanged.
        return new TaskConfigPanelSignalFilter((SignalFilterTaskProperties) prop, groupValidator);
    }

    /**
     * {@inheritDoc}
     * @see SignalFilterTask
     */
    @Override
    public TerminalTask createTask(TerminalTaskProperties prop, LoggerUnit lu) {
        // Uses the same cast as the panel. The task gets the properties and the logger unit, so it
        // reads the values held in that properties object.
        return new SignalFilterTask((SignalFilterTaskProperties) prop, lu);
    }

    /**
     * {@inheritDoc}
     * @see SignalFilterCellPanel
     */
    @Override
    public TaskCellPanelBase createTaskCellPanel() {
        return new SignalFilterCellPanel();
    }

    @Override
    public Icon getTaskIcon() {
        // The icon is fetched by resource file name through ImageGetter.
        return ImageGetter.getIcon("filter.png");
    }
    
}
