/*
 * Edits one CAN message of a channel entry in a modeless dialog. The constructor builds the
 * widgets and attaches their listeners before initMessages fills the combo box sorted by raw CAN
 * ID. Choosing a message puts a copy into the signal table model, and every selection or table
 * change rewrites the data-byte line. OK commits any running cell edit, fires a new message built
 * from the edited one through pcs and closes the dialog; Cancel and Escape only close it.
 * closeDialog acts only on the dialog created by showGUI.
 */
package de.braveto.bpng.client.dbsignal.can.ui;

import de.braveto.bpng.client.app.util.BusDBController;
import de.braveto.bpng.client.dbsignal.can.CanDBChannelEntry;
import de.braveto.bpng.client.dbsignal.can.CanDBMessage;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

/**
 * Editor for the content of one CAN message of a channel's database: the user picks a message,
 * switches its signals on and sets their raw or scaled values; the data bytes follow. OK sends a
 * copy of the edited message to the listeners as the new value of {@link #OK_BUTTON_PRESSED}.
 */
public class CanDBMessageEditorPanel extends JPanel {

    /**
     * Property name of the OK event. The old value is always null, so PropertyChangeSupport fires
     * the event even when the same message is approved twice in a row.
     */
    public static final String OK_BUTTON_PRESSED = "OkButtonPressed";

    /**
     * Listeners registered through addPropertyChangeListener go here rather than to the
     * JComponent's own support.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    /**
     * Used only to look up the channel's TSL ID for the caption line.
     */
    private final BusDBController<CanDBChannelEntry> canDBController;
    /**
     * Supplies the caption text and the frames offered in the combo box.
     */
    private final CanDBChannelEntry dbEntry;
    private final JComboBox<CanDBMessage> messageComboBox = new JComboBox<>();
    private final JCheckBox hexCheckBox = new JCheckBox();
    private final CANSignalTable signalTable = new CANSignalTable();
    /**
     * Starts without a message; the combo box listener sets one.
     */
    private final CANSignalTableModel signalTableModel = new CANSignalTableModel(null);
    /**
     * A single space gives the label a line of height before the first real text is set.
     */
    private final JLabel dataBytesLabel = new JLabel(" ");
    private final JButton okButton = new JButton();
    private final JButton cancelButton = new JButton();
    /**
     * Null until showGUI runs; closeDialog does nothing while it is null.
     */
    private JDialog dialog;

    public CanDBMessageEditorPanel(BusDBController<CanDBChannelEntry> canDBController, CanDBChannelEntry dbEntry) {
        this.canDBController = canDBController;
        this.dbEntry = dbEntry;
        initComponents();
        // Must follow initComponents. Adding the first item selects it, and the combo box listener
        // registered there then loads that message into the table.
        initMessages();
    }

    private void initComponents() {
        setLayout(new BorderLayout(0, 6));
        setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));

        JPanel top = new JPanel(new GridBagLayout());
        // The bundle caption takes two arguments: the channel's TSL ID and the entry's display
        // text.
        JLabel channelLabel = new JLabel(NbBundle.getMessage(CanDBMessageEditorPanel.class, "CanDBMessageEditorPanel.channelLabel.text",
                canDBController.getTSLChannelID(dbEntry.getChannelIndex()), dbEntry.getDisplayText(false, true)));
        top.add(channelLabel, constraints(0, 0, 2, 1.0));
        JLabel messageLabel = new JLabel();
        Mnemonics.setLocalizedText(messageLabel, NbBundle.getMessage(CanDBMessageEditorPanel.class, "CanDBMessageEditorPanel.messageLabel.text")); // NOI18N
        messageLabel.setLabelFor(messageComboBox);
        top.add(messageLabel, constraints(0, 1, 1, 0.0));
        top.add(messageComboBox, constraints(1, 1, 1, 1.0));
        Mnemonics.setLocalizedText(hexCheckBox, NbBundle.getMessage(CanDBMessageEditorPanel.class, "CanDBMessageEditorPanel.hexCheckBox.text")); // NOI18N
        top.add(hexCheckBox, constraints(1, 2, 1, 1.0));
        add(top, BorderLayout.NORTH);

        messageComboBox.setRenderer(new DefaultListCellRenderer() {
            @Override
            public java.awt.Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                Object text = value;
                if (value instanceof CanDBMessage) {
                    CanDBMessage message = (CanDBMessage) value;
                    // Shows a message as its hex CAN ID, " - " and its name. Any other value, such
                    // as null when nothing is selected, goes to the default renderer unchanged.
                    text = message.getCanIDHex() + " - " + message.getMessage();
                }
                return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
            }
        });
        messageComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                CanDBMessage selected = (CanDBMessage) messageComboBox.getSelectedItem();
                // the copy is edited, so the database keeps its message unchanged
                signalTableModel.setMessage(selected == null ? null : new CanDBMessage(selected));
                updateDataBytes();
            }
        });
        hexCheckBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The hex mode is kept in the table, not the model, so no model event follows; the
                // repaint makes the visible cells use the new mode.
                signalTable.setHexMode(hexCheckBox.isSelected());
                signalTable.repaint();
            }
        });

        signalTable.setModel(signalTableModel);
        // Any model change, such as an edited signal value, rewrites the data-byte line from the
        // model's current message.
        signalTableModel.addTableModelListener(new TableModelListener() {
            @Override
            public void tableChanged(TableModelEvent e) {
                updateDataBytes();
            }
        });
        JScrollPane scrollPane = new JScrollPane(signalTable);
        // The table area prefers 420 by 300 pixels, which pack uses when it sizes the dialog.
        scrollPane.setPreferredSize(new java.awt.Dimension(420, 300));
        add(scrollPane, BorderLayout.CENTER);

        JPanel bottom = new JPanel(new BorderLayout());
        bottom.add(dataBytesLabel, BorderLayout.NORTH);
        Mnemonics.setLocalizedText(okButton, NbBundle.getMessage(CanDBMessageEditorPanel.class, "CanDBMessageEditorPanel.okButton.text")); // NOI18N
        Mnemonics.setLocalizedText(cancelButton, NbBundle.getMessage(CanDBMessageEditorPanel.class, "CanDBMessageEditorPanel.cancelButton.text")); // NOI18N
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        buttons.add(okButton);
        buttons.add(cancelButton);
        bottom.add(buttons, BorderLayout.SOUTH);
        add(bottom, BorderLayout.SOUTH);

        okButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                CanDBMessage message = signalTableModel.getMessage();
                if (message != null) {
                    // A cell still being edited holds its value in the editor. Stopping the edit
                    // first commits that value to the model before the message is copied and sent.
                    if (signalTable.isEditing()) {
                        signalTable.getCellEditor().stopCellEditing();
                    }
                    pcs.firePropertyChange(OK_BUTTON_PRESSED, null, new CanDBMessage(message));
                }
                // Runs even when no message is selected, so OK on an empty list just closes the
                // dialog.
                closeDialog();
            }
        });
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                closeDialog();
            }
        });
    }

    /**
     * Same cell defaults as the other forms here, plus a column span; the channel caption uses a
     * span of 2.
     */
    private static GridBagConstraints constraints(int x, int y, int width, double weightx) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.weightx = weightx;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.LINE_START;
        c.insets = new Insets(3, 3, 3, 3);
        return c;
    }

    /**
     * Offers the messages of the channel ordered by CAN ID; the first one is selected.
     */
    private void initMessages() {
        // Sorting a new list leaves the entry's own frame order as it is.
        List<CanDBMessage> messages = new ArrayList<>(dbEntry.getFrames());
        Collections.sort(messages, new Comparator<CanDBMessage>() {
            @Override
            public int compare(CanDBMessage m1, CanDBMessage m2) {
                // Long.compare avoids the overflow that subtracting two long IDs could cause.
                return Long.compare(m1.getRawCanID(), m2.getRawCanID());
            }
        });
        for (CanDBMessage message : messages) {
            messageComboBox.addItem(message);
        }
    }

    /**
     * Called on each selection change and on every table model event. With no message, "-" is
     * passed as the bundle argument.
     */
    private void updateDataBytes() {
        CanDBMessage message = signalTableModel.getMessage();
        dataBytesLabel.setText(NbBundle.getMessage(CanDBMessageEditorPanel.class, "CanDBMessageEditorPanel.dataBytesLabel.text",
                message == null ? "-" : message.getDataBytesHex()));
    }

    /**
     * Shows the editor in a dialog over the main window.
     */
    public JDialog showGUI(String title) {
        // An empty title falls back to the bundle title. The argument must not be null, because
        // isEmpty is called on it.
        if (title.isEmpty()) {
            title = NbBundle.getMessage(CanDBMessageEditorPanel.class, "CanDBMessageEditorPanel.title");
        }
        // The main window owns the dialog, so the dialog stays above it. This constructor makes a
        // modeless dialog, so showGUI returns while the dialog is still open.
        dialog = new JDialog(WindowManager.getDefault().getMainWindow(), title);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setOpaque(true);
        dialog.setContentPane(this);
        // Enter triggers OK through the root pane's default button.
        dialog.getRootPane().setDefaultButton(okButton);
        // Escape closes the dialog from any focused component in it, the same as Cancel.
        dialog.getRootPane().registerKeyboardAction(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                closeDialog();
            }
        }, javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JPanel.WHEN_IN_FOCUSED_WINDOW);
        // pack sizes the dialog to the panel's preferred size before it is centred on the main
        // window.
        dialog.pack();
        dialog.setLocationRelativeTo(WindowManager.getDefault().getMainWindow());
        dialog.setVisible(true);
        return dialog;
    }

    private void closeDialog() {
        if (dialog != null) {
            // Hides and then disposes the window; the next call to showGUI builds a new dialog
            // around this panel.
            dialog.setVisible(false);
            dialog.dispose();
        }
    }

    /**
     * Overridden so listeners land in pcs.
     */
    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        // pcs is still null while the JPanel super constructor runs
        if (null != pcs) {
            // A listener passed in while pcs is still unset is dropped, not queued.
            pcs.addPropertyChangeListener(listener);
        }
    }
}
