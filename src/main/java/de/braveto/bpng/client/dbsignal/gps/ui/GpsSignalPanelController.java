/*
 * Runs a dialog in which the user picks GPS signals from a read-only table listing every
 * GpsSignalNames constant with its description. doBinding labels the OK and Cancel buttons,
 * attaches their handlers and fills the table; showGUI then builds the dialog on first use and
 * shows it. On OK the selected rows are turned back into GpsDBSignal objects and sent as a
 * property change through the panel's support, after which the dialog is hidden.
 */
package de.braveto.bpng.client.dbsignal.gps.ui;

import de.braveto.bpng.client.dbsignal.GpsAndLoggerSignalPanel;
import de.braveto.bpng.client.dbsignal.gps.GpsDBSignal;
import de.braveto.bpng.client.dbsignal.xml.model.GpsSignalNames;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

import org.openide.util.NbBundle;

public class GpsSignalPanelController {

	/**
	 * Property name of the event carrying the selected List of GpsDBSignal as its new value.
	 */
	public static final String APPROVE_BUTTON_PRESSED = "GpsSignalPanelApproveButtonPressed";

	private JDialog dialog = null;
	private final GpsAndLoggerSignalPanel panel;

	public GpsSignalPanelController(GpsAndLoggerSignalPanel panel) {
		this.panel = panel;
	}

	/**
	 * Call once before showGUI; each call adds another listener to both buttons.
	 */
	void doBinding(String okButtonText, String cancelButtonText) {
		addOkButtonAction(okButtonText);
		addCancelButtonAction(cancelButtonText);
		initTable();
	}

	private void initTable() {
		// One row per enum constant, with column 0 for the name and column 1 for the description.
		String[][] signals = new String[GpsSignalNames.values().length][2];

		int i = 0;
		for (GpsSignalNames signal : GpsSignalNames.values()) {
			// The OK handler reads this text back and runs it through GpsSignalNames.convert, so
			// toString and convert must agree.
			signals[i][0] = signal.toString();
			signals[i][1] = new GpsDBSignal(signal).getDescription();
			i++;
		}
		String[] colNames = {
			NbBundle.getMessage(GpsSignalPanelController.class, "GpsSignalPanelController.signalNameColumn.text"),
			NbBundle.getMessage(GpsSignalPanelController.class, "GpsSignalPanelController.signalDescriptionColumn.text") };

		// The anonymous model keeps every cell read-only, so clicks only select rows.
		panel.getSignalTable().setModel(new DefaultTableModel(signals, colNames) {

			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		});
		TableColumnModel colmodel = panel.getSignalTable().getColumnModel();
		colmodel.getColumn(0).setPreferredWidth(120);
		colmodel.getColumn(1).setPreferredWidth(450);
	}

	private void addOkButtonAction(String okButtonText) {
		panel.getOkButton().setText(okButtonText);
		panel.getOkButton().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				List<GpsDBSignal> signalList = new ArrayList<GpsDBSignal>();
				// For example, selecting rows 0 and 2 produces two signals, built from the names
				// in those rows.
				int[] selectedItems = panel.getSignalTable().getSelectedRows();
				for (int i : selectedItems) {
					GpsSignalNames gpsSigName = GpsSignalNames.convert((String) panel.getSignalTable().getModel().getValueAt(i, 0));
					// Names that convert cannot map are skipped rather than added as null.
					if (gpsSigName != null) {
						GpsDBSignal signal = new GpsDBSignal(gpsSigName);
						signalList.add(signal);
					}
				}
				// The old value is null, so PropertyChangeSupport fires even when nothing is
				// selected and the list is empty.
				panel.getPropertyChangeSupport().firePropertyChange(APPROVE_BUTTON_PRESSED, null, signalList);

				hideDialog();
			}
		});
	}

	private void addCancelButtonAction(String cancelButtonText) {
		panel.getCancelButton().setText(cancelButtonText);
		panel.getCancelButton().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				hideDialog();
			}
		});
	}

	public void showGUI(String title, Window parent) {
		// The title must be non-null; an empty one is replaced by the bundle's default title.
		if (title.isEmpty()) {
			title = NbBundle.getMessage(GpsSignalPanelController.class, "GpsSignalPanelController.default.window.title");
		}
		// The dialog is built only on the first call; later calls reuse it, so their title and
		// parent are ignored.
		if (dialog == null) {
			dialog = new JDialog(parent, title);
			// Hiding instead of disposing lets the same dialog be shown again by the next showGUI
			// call.
			dialog.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
			panel.setOpaque(true); //content panes must be opaque
			dialog.setContentPane(panel);
			dialog.getRootPane().setDefaultButton(panel.getOkButton());
			dialog.pack();

			dialog.setLocationRelativeTo(parent);
		}
		dialog.setVisible(true);
	}

	private void hideDialog() {
		if (dialog != null) {
			dialog.setVisible(false);
		}
	}
}
