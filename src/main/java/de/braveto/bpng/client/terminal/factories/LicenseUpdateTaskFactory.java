/*
 * Supplies everything the terminal needs for the license update task type: its type key, a fresh
 * properties object, the configuration panel, the task that runs, the list cell panel and a small
 * icon. TaskRegistry finds this class through the default Lookup and files it under the type
 * returned by getTaskType. Hidden-feature checks on that type decide whether the factory is
 * offered.
 */
package de.braveto.bpng.client.terminal.factories;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.terminal.tasks.LicenseTaskProperties;
import de.braveto.bpng.client.terminal.tasks.LicenseUpdateTask;
import de.braveto.bpng.client.terminal.tasks.TerminalTask;
import de.braveto.bpng.client.terminal.tasks.TerminalTask.Type;
import de.braveto.bpng.client.terminal.tasks.TerminalTaskProperties;
import de.braveto.bpng.client.terminal.ui.cellrendererpanels.LicenseUpdateCellPanel;
import de.braveto.bpng.client.terminal.ui.cellrendererpanels.TaskCellPanelBase;
import de.braveto.bpng.client.terminal.ui.config.TaskConfigPanelBase;
import de.braveto.bpng.client.terminal.ui.config.TaskConfigPanelLicense;
import de.braveto.bpng.client.terminal.ui.config.TerminalGroupValidator;

import javax.swing.Icon;

/**
 * Task factory class for license update tasks.
 * @see LicenseUpdateCellPanel
 * @see TaskConfigPanelLicense
 * @see LicenseUpdateTask
 */
public class LicenseUpdateTaskFactory implements TerminalTaskFactoryInterface {

    /**
     * {@inheritDoc}
     * @return {@link Type#TTT_LICUPDATE TTT_LICUPDATE}
     */
    @Override
    public Type getTaskType() {
        return Type.TTT_LICUPDATE;
    }

    /**
     * {@inheritDoc}
     * @return {@link LicenseTaskProperties}
     */
    @Override
    public TerminalTaskProperties createTaskProperties() {
        return new LicenseTaskProperties();
    }

    /**
     * {@inheritDoc}
     * @see TaskConfigPanelLicense
     */
    @Override
    public TaskConfigPanelBase createTaskConfigPanel(TerminalTaskProperties prop, TerminalGroupValidator groupValidator) {
        // prop must be a LicenseTaskProperties, such as one made by createTaskProperties, or this
        // cast throws ClassCastException. The group validator goes to the panel unchanged.
        return new TaskConfigPanelLicense((LicenseTaskProperties) prop, groupValidator);
    }

    /**
     * {@inheritDoc}
     * @see LicenseUpdateTask
     */
    @Override
    public TerminalTask createTask(TerminalTaskProperties prop, LoggerUnit lu) {
        // Uses the same cast as the panel, so it needs a LicenseTaskProperties too. The task
        // receives those properties together with the logger unit.
        return new LicenseUpdateTask((LicenseTaskProperties) prop, lu);
    }

    /**
     * {@inheritDoc}
     * @see LicenseUpdateCellPanel
     */
    @Override
    public TaskCellPanelBase createTaskCellPanel() {
        return new LicenseUpdateCellPanel();
    }

    @Override
    public Icon getTaskIcon() {
        // The icon is looked up by resource file name through ImageGetter.
        return ImageGetter.getIcon("license16x16.png");
    }
    
}
