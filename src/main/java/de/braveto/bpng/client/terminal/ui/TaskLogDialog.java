/*
 * A non-modal dialog that shows the log of one TerminalTask as plain text. The constructor
 * registers the dialog as a listener on the task's log model and replays the entries already
 * present; after that, each "TaskLogModel.LogAppended" event adds one more entry. Every append is
 * queued onto the Swing event thread. Closing the window goes through dispose(), which detaches
 * the listener and fires PROP_DIALOG_CLOSED with the task as the new value.
 */
package de.braveto.bpng.client.terminal.ui;

import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.terminal.TaskLogModel;
import de.braveto.bpng.client.terminal.tasks.TerminalTask;

import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.GroupLayout;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class TaskLogDialog extends JDialog implements PropertyChangeListener {
	/**
	 * Shared lock held by the constructor while it registers and replays entries, and by every
	 * queued append while it writes to the text area.
	 */
	private final Object mutex = new Object();

	public final static String PROP_DIALOG_CLOSED = "TaskLogDialog.closed";

	private final TerminalTask task;

	private JScrollPane jScrollPane1;
	private JTextArea processLogArea;

	public TaskLogDialog(String title, TerminalTask task) {
		// The owner is the frame that contains the TerminalTopComponent instance; false makes the
		// dialog non-modal.
		super(JOptionPane.getFrameForComponent(TerminalTopComponent
				.findInstance()), false);
		this.task = task;
		initComponents();
		setIconImage(ImageGetter.getImage("logFileIcon.png"));
		setTitle(title);
		// The listener is added before the count is read, and entries 0 to num-1 are then replayed
		// in index order.
		synchronized (mutex) {
			TaskLogModel model = task.getLogModel();
			model.addPropertyChangeListener(this);
			int num = model.getNumLogs();
			for (int i = 0; i < num; i++) {
				appendLog(model.getLog(i).toString());
			}
		}
	}

	private void initComponents() {
		jScrollPane1 = new javax.swing.JScrollPane();
		processLogArea = new javax.swing.JTextArea();
		// DISPOSE_ON_CLOSE makes closing the window run the overridden dispose(), so the listener
		// is removed and the close event is fired.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

		processLogArea.setEditable(false);
		processLogArea.setColumns(20);
		// Style 0 is plain, at size 11.
		processLogArea.setFont(new Font("Courier New", 0, 11)); // NOI18N
		processLogArea.setRows(5);
		jScrollPane1.setViewportView(processLogArea);

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// The scroll pane prefers 664 x 456 pixels and can grow up to Short.MAX_VALUE in both
		// directions.
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addComponent(jScrollPane1,
				GroupLayout.DEFAULT_SIZE, 664, Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addComponent(jScrollPane1,
				GroupLayout.DEFAULT_SIZE, 456, Short.MAX_VALUE));
		pack();
	}

	@Override
	public void propertyChange(final PropertyChangeEvent evt) {
		String propName = evt.getPropertyName();
		// Only appended entries change the text; a clear event leaves the existing text as it is,
		// and any other property name is ignored.
		switch (propName) {
		case "TaskLogModel.LogAppended":
			appendLog(evt.getNewValue().toString());
			break;
		case "TaskLogModel.logCleared":
			break;
		}
	}

	@Override
	public void dispose() {
		// Detaching first stops further events from queueing appends once the dialog is gone.
		task.getLogModel().removePropertyChangeListener(this);
		firePropertyChange(PROP_DIALOG_CLOSED, null, task);
		super.dispose();
	}

	private void appendLog(String log) {
		// Each entry ends on its own line, so "done" becomes "done\n", while "done\n" is kept
		// unchanged.
		if (!log.endsWith("\n"))
			log += "\n";
		final String log2 = log;
		// appendLog can be called from any thread, so the JTextArea itself is only changed later
		// on the event dispatch thread.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				synchronized (mutex) {
					processLogArea.append(log2);
				}
			}
		});
	}
}
