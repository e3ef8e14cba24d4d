package de.braveto.bpng.client.dbsignal;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

/**
 * Panel for choosing GPS or logger signals from a fixed list: a table of signal names and
 * descriptions with OK and cancel buttons. The controller fills the table and fires the chosen
 * signals through {@link #getPropertyChangeSupport()}.
 */
public class GpsAndLoggerSignalPanel extends JPanel {

    /**
     * Listeners registered through addPropertyChangeListener go here rather than to the
     * JComponent's own support; the controller fires through getPropertyChangeSupport().
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private final JTable signalTable = new JTable();
    private final JButton okButton = new JButton();
    private final JButton cancelButton = new JButton();

    public GpsAndLoggerSignalPanel() {
        initComponents();
    }

    private void initComponents() {
        setLayout(new BorderLayout(0, 6));
        setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));

        // Without a row sorter, view row indices equal model row indices.
        signalTable.setAutoCreateRowSorter(false);
        signalTable.setFillsViewportHeight(true);
        JScrollPane scrollPane = new JScrollPane(signalTable);
        scrollPane.setPreferredSize(new java.awt.Dimension(600, 400));
        add(scrollPane, BorderLayout.CENTER);

        // An & in the bundle text marks the mnemonic letter and is not shown.
        Mnemonics.setLocalizedText(okButton, NbBundle.getMessage(GpsAndLoggerSignalPanel.class, "GpsAndLoggerSignalPanel.okButton.text")); // NOI18N
        Mnemonics.setLocalizedText(cancelButton, NbBundle.getMessage(GpsAndLoggerSignalPanel.class, "GpsAndLoggerSignalPanel.cancelButton.text")); // NOI18N
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        add(buttonPanel, BorderLayout.SOUTH);
    }

    public JTable getSignalTable() {
        return signalTable;
    }

    public JButton getOkButton() {
        return okButton;
    }

    public JButton getCancelButton() {
        return cancelButton;
    }

    public PropertyChangeSupport getPropertyChangeSupport() {
        // Listeners added through addPropertyChangeListener can be removed only through this
        // object, since removePropertyChangeListener is not overridden.
        return pcs;
    }

    /**
     * Overridden so listeners land in pcs.
     */
    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        // pcs is still null while the JPanel super constructor runs
        if (null != pcs) {
            // Any listener added while the super constructor runs is dropped. Later listeners
            // never get the component's own bound property events, such as border or font changes.
            pcs.addPropertyChangeListener(listener);
        }
    }
}
