/*
 * Fills a table in a GpsAndLoggerSignalPanel with the logger signals available for a configuration
 * version and shows that panel in a dialog. Callers run doBinding first, which labels and wires
 * the OK and Cancel buttons and builds the read-only table, and then showGui. On OK, the name in
 * column 0 of each selected row is converted back to a LoggerSignalNames value and wrapped in a
 * new LoggerDBSignal. The resulting list is fired through the panel's property change support
 * under APPROVE_BUTTON_PRESSED. Both buttons only hide the dialog, so the same dialog and panel
 * are reused on later showGui calls.
 */
package de.braveto.bpng.client.dbsignal.logger.ui;

import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.dbsignal.GpsAndLoggerSignalPanel;
import de.braveto.bpng.client.dbsignal.logger.LoggerDBSignal;
import de.braveto.bpng.client.dbsignal.xml.model.LoggerSignalNames;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

import org.openide.util.NbBundle;

/**
 * The Controller controls the GUI {@link GpsAndLoggerSignalPanel} to create a
 * Dialog.
 *
 * @see GpsAndLoggerSignalPanel
 */
public class LoggerDBPanelController {

    /**
     * String constant which will be fired by the ok-button.
     */
    public static final String APPROVE_BUTTON_PRESSED = "LoggerSignalPanelApproveButtonPressed";

    /**
     * The panel's table and buttons are configured here, and its property change support carries
     * the OK result to listeners.
     */
    private final GpsAndLoggerSignalPanel panel;
    /**
     * Created lazily by showGui. The button listeners read this field when they hide the dialog.
     */
    private JDialog dialog = null;

    /**
     * Public LoggerDBPanelController's constructor.
     *
     * @param inPanel
     */
    public LoggerDBPanelController(GpsAndLoggerSignalPanel inPanel) {
        this.panel = inPanel;
    }

    /**
     * Creates the listener.
     *
     * @param okButtonText
     * @param cancelButtonText
     * @param configVersion
     */
    void doBinding(String okButtonText, String cancelButtonText, TMVersionNumber configVersion) {
        // Each call adds another listener to each button, so this is meant to run once per
        // controller.
        addOkButtonAction(okButtonText);
        addCancelButtonAction(cancelButtonText);
        initTable(configVersion);
    }

    /**
     * Fills the table with Logger signals.
     */
    private void initTable(TMVersionNumber configVersion) {
        // The number of rows is the number of names returned for this version; an empty array
        // gives an empty table.
        final LoggerSignalNames[] loggerSignals = LoggerSignalNames.getValues(configVersion);
        final String[][] signals = new String[loggerSignals.length][2];
        for (int i = 0; i < signals.length; i++) {
            // Column 0 holds the toString text, and the OK action passes that text back through
            // convert.
            signals[i][0] = loggerSignals[i].toString();
            signals[i][1] = loggerSignals[i].getDescription();
        }
        final String[] colNames = {NbBundle.getMessage(LoggerDBPanelController.class, "LoggerDBPanelController.signalNameColumn.text"), 
            NbBundle.getMessage(LoggerDBPanelController.class, "LoggerDBPanelController.signalDescriptionColumn.text")};
        // An anonymous model subclass makes every cell read-only, so the table is used for
        // selection only.
        panel.getSignalTable().setModel(new DefaultTableModel(signals, colNames) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        TableColumnModel colmodel = panel.getSignalTable().getColumnModel();
        colmodel.getColumn(0).setPreferredWidth(120);
        colmodel.getColumn(1).setPreferredWidth(250);
    }

    /**
     * Creates the dialog on first use and shows it.
     *
     * @param title
     */
    void showGui(String title, Window parent) {
        // Falls back to the bundle title for both null and empty input.
        if ((title == null) || (title.isEmpty())) {
            title = NbBundle.getMessage(LoggerDBPanelController.class, "LoggerDBPanelController.title.text");
        }
        // The title and parent are used only when the dialog is first created; later calls just
        // show the existing dialog again.
        if (dialog == null) {
            dialog = new JDialog(parent, title);
            // Closing the window hides it instead of disposing it, which keeps the dialog
            // reusable.
            dialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
            panel.setOpaque(true); // content panes must be opaque
            dialog.setContentPane(panel);
            // Makes Enter trigger the OK button.
            dialog.getRootPane().setDefaultButton(panel.getOkButton());
            dialog.pack();
            dialog.setLocationRelativeTo(parent);
        }
        dialog.setVisible(true);

    }

    /**
     * Creates ok-button-Action and puts it on the one on the panel.
     *
     * @param okButtonText
     */
    private void addOkButtonAction(String okButtonText) {
        panel.getOkButton().setText(okButtonText);

        panel.getOkButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Starts a new list on each press, so each event carries only the current
                // selection.
                List <LoggerDBSignal> signalList = new ArrayList<>();
                int[] selectedItems = panel.getSignalTable().getSelectedRows();
                for (int i : selectedItems) {
                    // Row indexes from getSelectedRows are read straight from the model. Names
                    // that convert to null are skipped, so the list can be shorter than the
                    // selection.
                    LoggerSignalNames loggerSigName = LoggerSignalNames.convert((String) panel.getSignalTable().getModel().getValueAt(i, 0));
                    if (loggerSigName != null) {
                        LoggerDBSignal signal = new LoggerDBSignal(loggerSigName);
                        signalList.add(signal);
                    }
                }
                // The old value is null, so the event is fired even when the list is empty.
                panel.getPropertyChangeSupport().firePropertyChange(APPROVE_BUTTON_PRESSED, null, signalList);
                dialog.setVisible(false);
            }
        });
    }

    /**
     * Creates cancel-button-Action and puts it on the one on the panel.
     *
     * @param cancelButtonText
     */
    private void addCancelButtonAction(String cancelButtonText) {
        panel.getCancelButton().setText(cancelButtonText);

        panel.getCancelButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dialog.setVisible(false);
            }
        });
    }

}
