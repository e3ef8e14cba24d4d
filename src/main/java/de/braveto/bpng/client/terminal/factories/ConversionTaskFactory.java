/*
 * Supplies the conversion task type with its matching pieces: fresh ConversionTaskProperties, a
 * config panel and a ConversionTask built on them, a ConversionCellPanel for the terminal view and
 * a 16x16 icon. Both builder methods cast the incoming properties, so callers must pass properties
 * of the kind this factory created.
 */
package de.braveto.bpng.client.terminal.factories;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.terminal.tasks.ConversionTask;
import de.braveto.bpng.client.terminal.tasks.ConversionTaskProperties;
import de.braveto.bpng.client.terminal.tasks.TerminalTask;
import de.braveto.bpng.client.terminal.tasks.TerminalTaskProperties;
import de.braveto.bpng.client.terminal.ui.cellrendererpanels.ConversionCellPanel;
import de.braveto.bpng.client.terminal.ui.cellrendererpanels.TaskCellPanelBase;
import de.braveto.bpng.client.terminal.ui.config.TaskConfigPanelBase;
import de.braveto.bpng.client.terminal.ui.config.TaskConfigPanelConversion;
import de.braveto.bpng.client.terminal.ui.config.TerminalGroupValidator;

import javax.swing.Icon;

public class ConversionTaskFactory implements TerminalTaskFactoryInterface {

    @Override
    public TerminalTask.Type getTaskType() {
        return TerminalTask.Type.TTT_CONVERSION;
    }

    @Override
    public TerminalTaskProperties createTaskProperties() {
        return new ConversionTaskProperties();
    }

    @Override
    public TaskConfigPanelBase createTaskConfigPanel(TerminalTaskProperties prop, TerminalGroupValidator groupValidator) {
        return new TaskConfigPanelConversion((ConversionTaskProperties) prop, groupValidator);
    }

    @Override
    public TerminalTask createTask(TerminalTaskProperties prop, LoggerUnit lu) {
        return new ConversionTask((ConversionTaskProperties) prop, lu);
    }

    @Override
    public TaskCellPanelBase createTaskCellPanel() {
        return new ConversionCellPanel();
    }

    @Override
    public Icon getTaskIcon() {
        // The icon is looked up by file name through ImageGetter on each call.
        return ImageGetter.getIcon("umwandlung16x16.png");
    }
}
