package de.braveto.bpng.client.dbsignal.logger.ui;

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
import javax.swing.table.TableModel;

import org.openide.util.NbBundle;

/**
 * This class is a controller for the logger signal panel. It handles the input event and performs the action, if user
 * presses 'ok' button.
 *
 */
public class LoggerDBPanelController {

    /**
     * Property name fired to listeners on the panel when the OK button confirms a selection; the
     * new value is the list of chosen signals.
     */
    public static final String APPROVE_BUTTON_PRESSED = "LoggerSignalPanelApproveButtonPressed";
    /**
     * Component for which this class is defined as controller
     */
    private final GpsAndLoggerSignalPanel panel;
    /** Dialog for the panel. */
    private JDialog dialog = null;

    /**
     * Creates a controller for the given GUI component
     *
     * @param panel the component
     */
    public LoggerDBPanelController(GpsAndLoggerSignalPanel panel) {
        this.panel = panel;
    }

    /**
     * Update component GUI
     *
     * @param okButtonText okButtonText
     * @param cancelButtonText cancelButtonText
     */
    void doBinding(String okButtonText, String cancelButtonText) {
        // Listeners are attached here each time this is called, so calling it more than once on
        // the same panel adds duplicate OK and cancel handlers.
        addOkButtonAction(okButtonText);
        addCancelButtonAction(cancelButtonText);
        initTable();
    }

    /**
     * Initialize table.
     */
    private void initTable() {
        // header
        String[] colNames = new String[2];
        colNames[0] = NbBundle.getMessage(LoggerDBPanelController.class, "LoggerDBPanelController.signalNameColumn.text");
        colNames[1] = NbBundle.getMessage(LoggerDBPanelController.class, "LoggerDBPanelController.signalDescriptionColumn.text");

        // data
        String[][] signals = new String[LoggerSignalNames.values().length][2];
        for (int i = 0; i < signals.length; i++) {
            signals[i][0] = LoggerSignalNames.values()[i].toString();
            signals[i][1] = LoggerSignalNames.values()[i].getDescription();
        }

        TableModel model = new DefaultTableModel(signals, colNames) {

            @Override
            public boolean isCellEditable(int row, int column) {
                // Cells are read-only so the name column always matches a known signal name.
                return false; // no cell editable
            }
        };

        panel.getSignalTable().setModel(model);

        TableColumnModel colmodel = panel.getSignalTable().getColumnModel();
        colmodel.getColumn(0).setPreferredWidth(120);
        colmodel.getColumn(1).setPreferredWidth(250);
    }

    /**
     * Creates and shows dialog for the panel.
     *
     *
     * @param title Dialog title.
     * @param parent Window which will be the parent of the created dialog.
     */
    void showGui(String title, Window parent) {

        // A null or empty title falls back to the bundle default.
        if (title == null || title.isEmpty()) {
            title = NbBundle.getMessage(LoggerDBPanelController.class, "LoggerDBPanelController.title.text");
        }

        // The dialog is built only once and hidden on close instead of disposed, so later calls
        // reuse it and ignore the new title and parent.
        if (dialog == null) {
            dialog = new JDialog(parent, title);
            dialog.setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);

            panel.setOpaque(true);

            dialog.setContentPane(panel);
            dialog.getRootPane().setDefaultButton(panel.getOkButton());
            dialog.pack();
            dialog.setLocationRelativeTo(parent);
        }

        dialog.setVisible(true);

    }

    /**
     * Add actions to the "ok"-button
     *
     */
    private void addOkButtonAction(String okButtonText) {
        panel.getOkButton().setText(okButtonText);
        panel.getOkButton().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                List<LoggerDBSignal> signalList = new ArrayList<LoggerDBSignal>();

                // Selected row indices are used directly on the model, which assumes the table is
                // neither sorted nor filtered.
                int[] selectedItems = panel.getSignalTable().getSelectedRows();
                for (int i : selectedItems) {
                    // signal
                    String stringSigName = (String) panel.getSignalTable().getModel().getValueAt(i, 0);
                    LoggerSignalNames loggerSigName = LoggerSignalNames.convert(stringSigName);
                    // Rows whose text does not convert to a name are skipped, so the list can be
                    // shorter than the selection, or empty.
                    if (loggerSigName != null) {

                        LoggerDBSignal s = new LoggerDBSignal(loggerSigName);
                        signalList.add(s);
                    }
                }

                // Old value null never equals the list, so the event is always delivered, even
                // when nothing is selected.
                panel.getPropertyChangeSupport().firePropertyChange(APPROVE_BUTTON_PRESSED, null, signalList);
                // dialog is set only by showGui, so this handler relies on showGui having run
                // before the button can be pressed.
                dialog.setVisible(false);
            } // actionPerformed
        });
    }

    /**
     * add actions to the "cancel" button
     */
    private void addCancelButtonAction(String cancelButtonText) {
        panel.getCancelButton().setText(cancelButtonText);
        panel.getCancelButton().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                dialog.setVisible(false);
            }
        });
    }
}
