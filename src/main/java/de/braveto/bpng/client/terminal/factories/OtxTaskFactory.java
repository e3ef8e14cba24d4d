/*
 * Binds the OTX task type to its properties class, configuration panel, executing task, list cell
 * panel and icon. TaskRegistry collects this class through the default Lookup and maps it by the
 * type from getTaskType. Because that map is a HashMap filled with put, a second factory reporting
 * the same type would replace whichever was stored first.
 */
package de.braveto.bpng.client.terminal.factories;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.terminal.tasks.OTXTask;
import de.braveto.bpng.client.terminal.tasks.OTXTaskProperties;
import de.braveto.bpng.client.terminal.tasks.TerminalTask;
import de.braveto.bpng.client.terminal.tasks.TerminalTask.Type;
import de.braveto.bpng.client.terminal.tasks.TerminalTaskProperties;
import de.braveto.bpng.client.terminal.ui.cellrendererpanels.OTXTaskCellPanel;
import de.braveto.bpng.client.terminal.ui.cellrendererpanels.TaskCellPanelBase;
import de.braveto.bpng.client.terminal.ui.config.TaskConfigPanelBase;
import de.braveto.bpng.client.terminal.ui.config.TaskConfigPanelOTX;
import de.braveto.bpng.client.terminal.ui.config.TerminalGroupValidator;

import javax.swing.Icon;

/**
 * Task factory class for OTX tasks.
 * @see OTXTaskCellPanel
 * @see TaskConfigPanelOTX
 * @see OTXTask
 */
public class OtxTaskFactory implements TerminalTaskFactoryInterface {

    /**
     * {@inheritDoc}
     * @return {@link Type#TTT_OTX TTT_OTX}
     */
    @Override
    public Type getTaskType() {
        return Type.TTT_OTX;
    }

    /**
     * {@inheritDoc}
     * @return {@link OTXTaskProperties}
     */
    @Override
    public TerminalTaskProperties createTaskProperties() {
        return new OTXTaskProperties();
    }

    /**
     * {@inheritDoc}
     * @see TaskConfigPanelOTX
     */
    @Override
    public TaskConfigPanelBase createTaskConfigPanel(TerminalTaskProperties prop, TerminalGroupValidator groupValidator) {
        // Throws ClassCastException unless prop is an OTXTaskProperties, such as one from
        // createTaskProperties. The validator is handed to the panel as is.
        return new TaskConfigPanelOTX((OTXTaskProperties) prop, groupValidator);
    }

    /**
     * {@inheritDoc}
     * @see OTXTask
     */
    @Override
    public TerminalTask createTask(TerminalTaskProperties prop, LoggerUnit lu) {
        // Follows the same cast rule as the panel. The task is built from the properties plus the
        // logger unit.
        return new OTXTask((OTXTaskProperties) prop, lu);
    }

    /**
     * {@inheritDoc}
     * @see OTXTaskCellPanel
     */
    @Override
    public TaskCellPanelBase createTaskCellPanel() {
        return new OTXTaskCellPanel();
    }

    @Override
    public Icon getTaskIcon() {
        // The icon is fetched from ImageGetter by resource file name.
        return ImageGetter.getIcon("DtsProject.png");
    }
    
}
