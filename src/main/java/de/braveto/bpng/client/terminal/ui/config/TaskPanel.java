/*
 * Builds the Swing form for one group's task settings, with no behaviour of its own. An "active"
 * checkbox sits at the top. Below it a header row holds a label and down/up arrow buttons above a
 * scrollable task list, and a wide holder panel sits beside the list. initComponents creates and
 * lays out every widget, and the getters hand them to TaskPanelController, which attaches all
 * listeners. The arrow buttons start disabled and the checkbox starts selected, so the controller
 * is responsible for bringing them in line with the list and group state.
 */
package de.braveto.bpng.client.terminal.ui.config;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class TaskPanel extends javax.swing.JPanel
{
	
	/**
	 * Creates new form TaskPanel
	 */

	public TaskPanel()
	{
		// Every component field is null until this runs, so the getters below are only usable once
		// the constructor has returned.
		initComponents();
	}
	//-----------------------------------------------------------
	// calling class accessors
	//-----------------------------------------------------------
	public JCheckBox getActiveCheckbox()
	{
		// The controller reacts to this checkbox by enabling or disabling the whole group, so its
		// initial selected state means a new panel starts out active.
		return activeCheckbox;
	}
	//-----------------------------------------------------------
	public JButton getDownButton2()
	{
		return downButton2;
	}
	//-----------------------------------------------------------
	public JList getTaskList2()
	{
		// The raw JList type means callers receive elements as Object and must cast them, as the
		// controller does.
		return taskList2;
	}
	//-----------------------------------------------------------
	public JLabel getTaskOrderLabel2()
	{
		return taskOrderLabel2;
	}
	//-----------------------------------------------------------
	public JButton getUpButton2()
	{
		return upButton2;
	}
	//-----------------------------------------------------------
	public JPanel getTasksConfigHolder()
	{
		// Callers are expected to put at most one child here at a time; the controller empties it
		// before adding the configuration panel for the selected task.
		return tasksConfigHolder;
	}
	//-----------------------------------------------------------
	public JScrollPane getTasksScrollPane()
	{
		return tasksScrollPanel;
	}
	//-----------------------------------------------------------

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents()
	{

		tasksScrollPanel = new javax.swing.JScrollPane();
		taskList2 = new javax.swing.JList();
		tasksConfigHolder = new javax.swing.JPanel();
		taskOrderLabel2 = new javax.swing.JLabel();
		upButton2 = new javax.swing.JButton();
		downButton2 = new javax.swing.JButton();
		activeCheckbox = new javax.swing.JCheckBox();

		// The GroupLayout below pins the width to 196 and gives a preferred height of 332, so in
		// this form those values decide the pane's size.
		tasksScrollPanel.setPreferredSize(new java.awt.Dimension(150, 130));
		tasksScrollPanel.setViewportView(taskList2);
		// With horizontal scrolling turned off, list entries wider than the pane are cut off
		// rather than scrolled to.
		tasksScrollPanel.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		// The LINE_AXIS BoxLayout places whatever is added in a single left-to-right row, so one
		// added configuration panel fills the holder from the left.
		tasksConfigHolder.setLayout(new javax.swing.BoxLayout(tasksConfigHolder, javax.swing.BoxLayout.LINE_AXIS));

		// Mnemonics.setLocalizedText treats an '&' in the bundle text as the mnemonic marker. Both
		// NbBundle.getBundle and getString throw MissingResourceException if the bundle or the key
		// is absent.
		org.openide.awt.Mnemonics.setLocalizedText(taskOrderLabel2, org.openide.util.NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("TerminalGroupPanel.taskOrderLabel2.text")); // NOI18N

		// The arrow image must be present on the classpath, because getResource returns null when
		// it is not found.
		upButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/up_arrow.png"))); // NOI18N
		org.openide.awt.Mnemonics.setLocalizedText(upButton2, org.openide.util.NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("TaskPanel.upButton2.text")); // NOI18N
		// The button stays disabled until a task is selected that is not already first in the
		// list.
		upButton2.setEnabled(false);
		upButton2.setFocusPainted(false);
		upButton2.setMargin(new java.awt.Insets(2, 4, 2, 4));

		downButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/down_arrow.png"))); // NOI18N
		org.openide.awt.Mnemonics.setLocalizedText(downButton2, org.openide.util.NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("TaskPanel.downButton2.text")); // NOI18N
		// The button stays disabled until a task is selected that is not already last in the list.
		downButton2.setEnabled(false);
		downButton2.setFocusPainted(false);
		downButton2.setMargin(new java.awt.Insets(2, 4, 2, 4));

		activeCheckbox.setSelected(true);
		org.openide.awt.Mnemonics.setLocalizedText(activeCheckbox, org.openide.util.NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/config/Bundle").getString("TerminalGroupPanel.activeCheckbox.text")); // NOI18N
		activeCheckbox.setFocusPainted(false);

		// Horizontally, the checkbox sits at the left edge. Beneath it, after an extra indent, a
		// column is right-aligned: the header row over a 196-pixel list. The 651-pixel holder
		// follows to the right, and a trailing gap absorbs any surplus width.
		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addComponent(activeCheckbox)
				.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
				.addGroup(layout.createSequentialGroup()
				.addComponent(taskOrderLabel2)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(downButton2)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(upButton2))
				.addComponent(tasksScrollPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 196, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(tasksConfigHolder, javax.swing.GroupLayout.PREFERRED_SIZE, 651, javax.swing.GroupLayout.PREFERRED_SIZE)))
				.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);
		// Vertically, the checkbox comes first, then the 22-pixel-high header row and a 7-pixel
		// gap, then the list, which can grow without limit. The holder runs alongside that whole
		// column and can also stretch.
		layout.setVerticalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(activeCheckbox)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addComponent(downButton2, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addComponent(taskOrderLabel2, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addComponent(upButton2, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addGap(7, 7, 7)
				.addComponent(tasksScrollPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 332, Short.MAX_VALUE))
				.addComponent(tasksConfigHolder, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addContainerGap())
				);
	}// </editor-fold>//GEN-END:initComponents
	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JCheckBox activeCheckbox;
	private javax.swing.JButton downButton2;
	private javax.swing.JList taskList2;
	private javax.swing.JLabel taskOrderLabel2;
	/**
	 * Hosts the configuration panel of the currently selected task.
	 */
	private javax.swing.JPanel tasksConfigHolder;
	private javax.swing.JScrollPane tasksScrollPanel;
	private javax.swing.JButton upButton2;
	// End of variables declaration//GEN-END:variables

}
