/*
 * Defines the contract each terminal task type implements to supply its key, default properties,
 * configuration panel, executable task, list cell panel and icon. TaskRegistry gathers
 * implementations from the default Lookup.
 */
package de.braveto.bpng.client.terminal.factories;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.terminal.tasks.TerminalTask;
import de.braveto.bpng.client.terminal.tasks.TerminalTask.Type;
import de.braveto.bpng.client.terminal.tasks.TerminalTaskProperties;
import de.braveto.bpng.client.terminal.ui.cellrendererpanels.TaskCellPanelBase;
import de.braveto.bpng.client.terminal.ui.config.TaskConfigPanelBase;
import de.braveto.bpng.client.terminal.ui.config.TerminalGroupValidator;

import javax.swing.Icon;

public interface TerminalTaskFactoryInterface  {
    
    /**
     * TaskRegistry keys its factory map and hidden-feature filtering on this value, so each
     * factory must return a distinct type.
     */
    public Type getTaskType();
    public TerminalTaskProperties createTaskProperties();
    public TaskConfigPanelBase createTaskConfigPanel(TerminalTaskProperties prop, TerminalGroupValidator groupValidator);
    public TerminalTask createTask(TerminalTaskProperties prop, LoggerUnit lu);
    public TaskCellPanelBase createTaskCellPanel();

    public Icon getTaskIcon();
    
}
