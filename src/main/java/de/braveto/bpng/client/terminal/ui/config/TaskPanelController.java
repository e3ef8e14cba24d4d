/*
 * Connects a TaskPanel's widgets to the group's task list model, its validation groups, its map of
 * per-type configuration panels and its TerminalGroupPanel. The constructor only stores the two
 * panels. doBinding must be called afterwards to fetch the shared objects and attach listeners,
 * and every handler relies on those fetched fields. Selecting a task shows that type's
 * configuration panel and enables the arrows according to the task's position. The arrows reorder
 * tasks in the model, keep the moved task selected, rerun both validation groups and report a
 * change. A double click toggles a task's active flag. The checkbox adds the group's members to
 * the global list or removes them, and enables or disables the group's components to match.
 */
package de.braveto.bpng.client.terminal.ui.config;

import de.braveto.bpng.client.terminal.TerminalTaskListModel;
import de.braveto.bpng.client.terminal.tasks.TerminalTask;
import de.braveto.bpng.client.terminal.tasks.TerminalTaskProperties;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.netbeans.validation.api.ui.ValidationGroup;

public class TaskPanelController
{

	private final TaskPanel tasksPanel;
	TerminalGroupPanel terminalGroupPanel;
	/**
	 * Holds one configuration panel per task type, so every task of the same type is shown in the
	 * same panel instance.
	 */
	private HashMap<TerminalTask.Type, TaskConfigPanelBase> taskPanelMap;
	private TerminalTaskListModel terminalTaskListModel;
	private ValidationGroup validationGroup;
	private ValidationGroup validationGroup2;

	public TaskPanelController(TaskPanel panel, TerminalGroupPanel groupPanel)
	{
		tasksPanel = panel;
		this.terminalGroupPanel = groupPanel;
	}




	/**
	 * Each call adds a fresh set of listeners, so calling this twice would make every event be
	 * handled twice.
	 */
	public void doBinding()
	{
		terminalTaskListModel = terminalGroupPanel.getTerminalTaskListModel();
		validationGroup = terminalGroupPanel.getValidationGroup();
		validationGroup2 = terminalGroupPanel.getValidationGroup2();
		taskPanelMap = terminalGroupPanel.getTaskPanelMap();
		
		addListListener();
		addDownButton();
		addUpButton();
		addActiveCheckbox();
	}


	private void addListListener()
	{
		tasksPanel.getTaskList2().addMouseListener(new HighlightListener());
		tasksPanel.getTaskList2().addListSelectionListener(new ListSelectionListener()
		{

			@Override
			public void valueChanged(ListSelectionEvent e)
			{
				taskListValueChanged(e);
			}
		});
	}

    /**
     * The first click of a double click has already set the list selection, so the selected index
     * names the task that was clicked. A triple click has a click count of 3 and is ignored.
     */
    private void taskListMouseClicked(MouseEvent evt)
    {
        // only react on double click
        if( evt.getClickCount() != 2)
        {
            return;
        }

        int index = tasksPanel.getTaskList2().getSelectedIndex();
        // nothing selected
        if( index == -1 )
        {
            return;
        }

        // Unlike taskListValueChanged, this performs no instanceof check, so it relies on every
        // model element being a TerminalTaskProperties.
        TerminalTaskProperties prop = (TerminalTaskProperties)terminalTaskListModel.getElementAt(index);

        prop.setActiveAndFire(!prop.isActive());
        // Forces the list to redraw, so the new active state appears in the rendered entry.
        tasksPanel.getTaskList2().updateUI();
    }//GEN-LAST:event_taskListMouseClicked

	private void taskListValueChanged(ListSelectionEvent evt)
	{
		Object val = tasksPanel.getTaskList2().getSelectedValue();
		// The holder is cleared first so that at most one configuration panel is ever shown; with
		// no selection, it stays empty.
		tasksPanel.getTasksConfigHolder().removeAll();
		if( !(val instanceof TerminalTaskProperties) )
		{
			tasksPanel.getUpButton2().setEnabled(false);
			tasksPanel.getDownButton2().setEnabled(false);
			tasksPanel.getTasksConfigHolder().updateUI();

			return;
		}

		int selectedIndex = tasksPanel.getTaskList2().getSelectedIndex();

		tasksPanel.getUpButton2().setEnabled(selectedIndex != 0);
		// Example: with 5 tasks, index 0 disables Up and enables Down, and index 4 does the
		// reverse. With a single task, both buttons are disabled.
		tasksPanel.getDownButton2().setEnabled(selectedIndex != terminalTaskListModel.getSize() - 1);

		TerminalTaskProperties prop = (TerminalTaskProperties)val;
		// A task type with no entry in the map leaves the holder empty.
		if( taskPanelMap.containsKey(prop.getTaskType()) )
		{
			tasksPanel.getTasksConfigHolder().add(taskPanelMap.get(prop.getTaskType()));
		}
		tasksPanel.getTasksConfigHolder().updateUI();
	}


	private void addDownButton()
	{
		tasksPanel.getDownButton2().addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				downButtonActionPerformed(e);
			}
		});
	}

	private void addUpButton()
	{
		tasksPanel.getUpButton2().addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				upButtonActionPerformed(e);
			}
		});
	}

	private void addActiveCheckbox()
	{
		tasksPanel.getActiveCheckbox().addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent evt)
			{
				activeCheckboxActionPerformed(evt);
			}
		});
	}


	private void downButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_downButtonActionPerformed
	{//GEN-HEADEREND:event_downButtonActionPerformed

		int index = tasksPanel.getTaskList2().getSelectedIndex();
		// Down is only enabled when the selection is not last, so index + 1 stays in range. For
		// example, the task at index 2 moves to index 3, and selecting 3 refires the selection
		// listener, which updates the arrow buttons.
		terminalTaskListModel.moveDown(index);
		tasksPanel.getTaskList2().setSelectedIndex(index + 1);
		// Both validation groups are rerun so the problems they show reflect the new task order.
		validationGroup.performValidation();
		validationGroup2.performValidation();

		TerminalOptionsPanelController.getChangeHandler().changed();
	}//GEN-LAST:event_downButtonActionPerformed

	private void upButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_upButtonActionPerformed
	{//GEN-HEADEREND:event_upButtonActionPerformed

		int index = tasksPanel.getTaskList2().getSelectedIndex();
		// Up is only enabled when the index is not 0, so index - 1 is never negative.
		terminalTaskListModel.moveUp(index);
		tasksPanel.getTaskList2().setSelectedIndex(index - 1);
		validationGroup.performValidation();
		validationGroup2.performValidation();

		TerminalOptionsPanelController.getChangeHandler().changed();
	}//GEN-LAST:event_upButtonActionPerformed

	private void activeCheckboxActionPerformed(ActionEvent evt)//GEN-FIRST:event_activeCheckboxActionPerformed
	{//GEN-HEADEREND:event_activeCheckboxActionPerformed

		boolean active = tasksPanel.getActiveCheckbox().isSelected();
		if( active )
		{
			terminalGroupPanel.appendCurrentMembersToGlobalList();
		}
		else
		{
			// Clearing the selection fires taskListValueChanged with no value, which disables both
			// arrows and empties the holder before the group is deactivated.
			tasksPanel.getTaskList2().clearSelection();
			terminalGroupPanel.removeCurrentMembersFromGlobalList();

		}
		terminalGroupPanel.enableComponents(active);

		TerminalOptionsPanelController.getChangeHandler().changed();

	}//GEN-LAST:event_activeCheckboxActionPerformed

	//---------------------------------------------------------------------------
	// listener for double click event in task list
	//---------------------------------------------------------------------------    
	class HighlightListener extends MouseAdapter
	{
		/**
		 * Forwards every click; taskListMouseClicked is what filters out everything except double
		 * clicks.
		 */
		@Override
		public void mouseClicked(MouseEvent evt)
		{
			taskListMouseClicked(evt);
		}
	}
}
