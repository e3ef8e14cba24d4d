/*
 * Supplies everything the terminal needs for the shutdown kind of task: its type constant, fresh
 * properties, a config panel, the runnable task, a list cell panel and a small icon. Properties
 * made by createTaskProperties are the kind that createTaskConfigPanel casts back, so callers must
 * pair them with this factory.
 */
package de.braveto.bpng.client.terminal.factories;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.terminal.tasks.ShutdownTask;
import de.braveto.bpng.client.terminal.tasks.ShutdownTaskProperties;
import de.braveto.bpng.client.terminal.tasks.TerminalTask;
import de.braveto.bpng.client.terminal.tasks.TerminalTaskProperties;
import de.braveto.bpng.client.terminal.ui.cellrendererpanels.ShutdownCellPanel;
import de.braveto.bpng.client.terminal.ui.cellrendererpanels.TaskCellPanelBase;
import de.braveto.bpng.client.terminal.ui.config.TaskConfigPanelBase;
import de.braveto.bpng.client.terminal.ui.config.TaskConfigPanelShutdown;
import de.braveto.bpng.client.terminal.ui.config.TerminalGroupValidator;

import javax.swing.Icon;

public class ShutdownTaskFactory implements TerminalTaskFactoryInterface {

	public ShutdownTaskFactory() {
	}

	@Override
	public TerminalTask.Type getTaskType() {
		return TerminalTask.Type.TTT_SHUTDOWN;
	}

	@Override
	public TerminalTaskProperties createTaskProperties() {
		return new ShutdownTaskProperties();
	}

	@Override
	public TaskConfigPanelBase createTaskConfigPanel(TerminalTaskProperties prop, TerminalGroupValidator groupValidator) {
		// The cast throws ClassCastException if prop is not a ShutdownTaskProperties, for example
		// properties built by another task type's factory.
		return new TaskConfigPanelShutdown((ShutdownTaskProperties) prop);
	}

	@Override
	public TerminalTask createTask(TerminalTaskProperties prop, LoggerUnit lu) {
		return new ShutdownTask(lu);
	}

	@Override
	public TaskCellPanelBase createTaskCellPanel() {
		return new ShutdownCellPanel();
	}

	@Override
	public Icon getTaskIcon() {
		// The icon is looked up by file name through ImageGetter each time this is called.
		return ImageGetter.getIcon("shutdown16x16.png");
	}

}
