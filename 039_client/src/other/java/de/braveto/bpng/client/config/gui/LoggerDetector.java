/*
 * A modal dialog for choosing a logger, either by selecting a row in a NetworkDevicesOutline table
 * or by typing an IP address into a collapsible panel. The accept button's enabled state is
 * recomputed from three sources: table selection changes through checkLoggerSelection, the
 * checkbox that switches to the typed address, and "ipAddress" property changes from the address
 * panel, which are checked through the ValidationPanel's group. The accept and close buttons store
 * a result code and dispose the dialog. Because the dialog is modal, a caller can afterwards read
 * getReturnValue and getSelectedLoggerInfo, which yields the typed address, a device IP or a TSL
 * connection string.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.ui.IPAddressPanel;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.deviceexplorer.AbstractNetworkDeviceNode;
import de.braveto.bpng.client.deviceexplorer.NetworkDeviceNode;
import de.braveto.bpng.client.deviceexplorer.NetworkDevicesOutline;
import de.braveto.bpng.client.deviceexplorer.TSLDeviceNode;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.ui.swing.ValidationPanel;
import org.openide.util.NbBundle;

/**
 * Logger detector dialog panel to accept logger selection
 */
public final class LoggerDetector extends JDialog implements PropertyChangeListener {

    /**
     * Result codes reported by getReturnValue. The dialog starts as canceled, so closing it
     * through the window frame also reports canceled.
     */
    public static int LOGGER_IP_SELECTED = 1;
    public static int LOGGER_DETECTOR_CANCELED = 0;
    private int returnVal = LOGGER_DETECTOR_CANCELED;
    private final boolean onlyTSL;
    /**
     * Whether the manual IP panel is expanded. It starts collapsed and is flipped by clicks on
     * enterIPLabel.
     */
    boolean showEnterIPPanel = false;
    private JButton acceptButton;
    private JButton closeButton;
    private JLabel enterIPLabel;
    private IPAddressPanel iPAddressPanel;
    private JLabel ipLabel;
    private ValidationPanel ipValidationPanel;
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
    private JTable networkDeviceTable;
    private JCheckBox useEnterredIPCheckBox;

    /**
     * Creates new form LoggerDetector
     * @param onlyTSL passed on to the network device table
     * @param parent owner frame of the modal dialog
     */
    public LoggerDetector(final boolean onlyTSL, final java.awt.Frame parent) {
        // Modal, so showing the dialog blocks the caller until one of the buttons or the frame
        // disposes it.
        super(parent, true);
        // Must be set before initComponents, which passes it to the NetworkDevicesOutline
        // constructor.
        this.onlyTSL = onlyTSL;
        initComponents();
        this.setTitle(NbBundle.getMessage(LoggerDetector.class, "LoggerDetector.selectLogger.text") + "...");
        setIconImage(ImageGetter.getImage("konfiguration16x16.png"));
        this.setResizable(false);
        // Accept stays disabled until a valid table row or a valid typed address exists.
        this.acceptButton.setEnabled(false);

        useEnterredIPCheckBox.setText(NbBundle.getMessage(LoggerDetector.class, "LoggerDetector.useEnterredIPCheckBox.text"));
        // Replaces the label text set in initComponents with the "+" form, marking the panel as
        // collapsed. The click handler switches between "+" and "-".
        enterIPLabel.setText(NbBundle.getMessage(LoggerDetector.class, "LoggerDetector.enterIPLabel.text", "+"));


        iPAddressPanel.setIpAddress("192.168.0.233");
        // Registering the address panel with the validation group lets performValidation cover the
        // typed address. Listening to its property changes keeps the accept button in step while
        // the user types.
        iPAddressPanel.addIPAddressValidator(ipValidationPanel.getValidationGroup());
        iPAddressPanel.addPropertyChangeListener(this);

        // Hides the manual IP components at first, to match showEnterIPPanel being false.
        displayIPPanel(showEnterIPPanel);

        ((NetworkDevicesOutline) networkDeviceTable).getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(final ListSelectionEvent e) {
                // Every selection change, including the clear done when the checkbox is ticked,
                // re-evaluates whether accept is allowed.
                checkLoggerSelection();
            }
        });
    }

    private void checkLoggerSelection() {
        final int row = networkDeviceTable.getSelectedRow();
        // -1 means no row is selected, so there is nothing to accept.
        if (row == -1) {
            this.acceptButton.setEnabled(false);
            return;
        }
        final AbstractNetworkDeviceNode currentSelectedNode = (AbstractNetworkDeviceNode) networkDeviceTable.getValueAt(row, 0);
        if (currentSelectedNode instanceof TSLDeviceNode) {
            // For a TSL group row, only the first device returned by the group's iterator decides
            // the outcome. It is cast to NetworkDeviceNode to reach its OnlineLoggerInfo.
            final BpngClientLibInterface.OnlineLoggerInfo oli = ((NetworkDeviceNode) ((TSLDeviceNode) currentSelectedNode).getTSLDevices().iterator().next()).getDevice();
            // A logger that reports connected != 0 can be accepted only if its IP is already among
            // this client's connected IPs, or if the app runs in debugging mode. For example,
            // connected = 1 with an IP missing from getAllConnectedIPs disables accept, while
            // connected = 0 always enables it.
            if (oli.connected != 0 && !CommonFunctions.isDebuggingApp() && !BpngClient.getAllConnectedIPs().contains(oli.ip)) {
                this.acceptButton.setEnabled(false);
            } else {
                this.acceptButton.setEnabled(true);
            }
        } else {
            if (currentSelectedNode instanceof NetworkDeviceNode) {
                final BpngClientLibInterface.OnlineLoggerInfo oli = ((NetworkDeviceNode) currentSelectedNode).getDevice();
                if (oli.connected != 0 && !CommonFunctions.isDebuggingApp() && !BpngClient.getAllConnectedIPs().contains(oli.ip)) {
                    this.acceptButton.setEnabled(false);
                } else {
                    this.acceptButton.setEnabled(true);
                }
            } else {
                // Rows of any other node type cannot be accepted.
                this.acceptButton.setEnabled(false);
            }
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        networkDeviceTable = new NetworkDevicesOutline(onlyTSL);
        closeButton = new JButton();
        acceptButton = new JButton();
        jPanel3 = new JPanel();
        ipLabel = new JLabel();
        iPAddressPanel = new IPAddressPanel();
        useEnterredIPCheckBox = new JCheckBox();
        ipValidationPanel = new ValidationPanel();
        enterIPLabel = new JLabel();

        // Disposing on close leaves returnVal unchanged, so a frame close reads as canceled.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // Filling the viewport height lets the table paint its background across the whole scroll
        // area, which the checkbox handler recolours to show the table is inactive.
        networkDeviceTable.setFillsViewportHeight(true);
        networkDeviceTable.setRowMargin(0);
        networkDeviceTable.setShowHorizontalLines(false);
        networkDeviceTable.setShowVerticalLines(false);
        jScrollPane1.setViewportView(networkDeviceTable);

        closeButton.setText(org.openide.util.NbBundle.getMessage(LoggerDetector.class, "LoggerDetector.closeButton.text")); // NOI18N
        closeButton.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });

        acceptButton.setText(org.openide.util.NbBundle.getMessage(LoggerDetector.class, "LoggerDetector.acceptButton.text")); // NOI18N
        acceptButton.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                acceptButtonActionPerformed(evt);
            }
        });

        ipLabel.setText(org.openide.util.NbBundle.getMessage(LoggerDetector.class, "LoggerDetector.ipLabel.text")); // NOI18N

        useEnterredIPCheckBox.setText(org.openide.util.NbBundle.getMessage(LoggerDetector.class, "LoggerDetector.useEnterredIPCheckBox.text")); // NOI18N
        useEnterredIPCheckBox.setFocusPainted(false);
        useEnterredIPCheckBox.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                useEnterredIPCheckBoxActionPerformed(evt);
            }
        });

        final GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel3Layout.createSequentialGroup().addContainerGap().addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(ipValidationPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(jPanel3Layout.createSequentialGroup().addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel3Layout.createSequentialGroup().addComponent(ipLabel).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(iPAddressPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addComponent(useEnterredIPCheckBox)).addGap(0, 202, Short.MAX_VALUE))).addContainerGap()));
        jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel3Layout.createSequentialGroup().addContainerGap().addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(iPAddressPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(ipLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(useEnterredIPCheckBox).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(ipValidationPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));

        enterIPLabel.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        enterIPLabel.setText(org.openide.util.NbBundle.getMessage(LoggerDetector.class, "LoggerDetector.enterIPLabel.text")); // NOI18N
        enterIPLabel.setOpaque(true);
        enterIPLabel.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(final java.awt.event.MouseEvent evt) {
                enterIPLabelMouseClicked(evt);
            }

            @Override
            public void mouseEntered(final java.awt.event.MouseEvent evt) {
                enterIPLabelMouseEntered(evt);
            }

            @Override
            public void mouseExited(final java.awt.event.MouseEvent evt) {
                enterIPLabelMouseExited(evt);
            }
        });

        final GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 407, Short.MAX_VALUE).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addGap(0, 0, Short.MAX_VALUE).addComponent(acceptButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(closeButton)).addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addComponent(enterIPLabel, GroupLayout.PREFERRED_SIZE, 192, GroupLayout.PREFERRED_SIZE).addGap(0, 0, Short.MAX_VALUE))).addContainerGap()));

        // Gives the accept and close buttons the same width whatever their localized texts are.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{ acceptButton, closeButton });

        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 174, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(enterIPLabel).addGap(0, 0, 0).addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(closeButton).addComponent(acceptButton)).addGap(11, 11, 11)));

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void closeButtonActionPerformed(final java.awt.event.ActionEvent evt) {//GEN-FIRST:event_closeButtonActionPerformed
        // Set before dispose so the caller sees the code once the modal call returns.
        returnVal = LOGGER_DETECTOR_CANCELED;
        this.dispose();
    }//GEN-LAST:event_closeButtonActionPerformed

    private void acceptButtonActionPerformed(final java.awt.event.ActionEvent evt) {//GEN-FIRST:event_acceptButtonActionPerformed
        // Signals that getSelectedLoggerInfo should be read. Accept can only be pressed when it is
        // enabled, which the selection and validation checks control.
        returnVal = LOGGER_IP_SELECTED;
        this.dispose();
    }//GEN-LAST:event_acceptButtonActionPerformed

    private void useEnterredIPCheckBoxActionPerformed(final java.awt.event.ActionEvent evt) {//GEN-FIRST:event_useEnterredIPCheckBoxActionPerformed
        // Ticking the box greys the table, disables row selection and clears it. Clearing fires
        // the selection listener, which disables accept. The validation result then decides
        // accept, and a null Problem means the address is valid, so this order matters.
        if (useEnterredIPCheckBox.isSelected()) {
            networkDeviceTable.setBackground(new Color(224, 223, 227));
            networkDeviceTable.setRowSelectionAllowed(false);
            networkDeviceTable.clearSelection();
            final Problem prob = ipValidationPanel.getValidationGroup().performValidation();
            acceptButton.setEnabled(prob == null);
        } else {
            // Unticking restores the table. Since the selection was cleared when the box was
            // ticked, accept stays disabled until a row is picked again.
            networkDeviceTable.setBackground(Color.WHITE);
            networkDeviceTable.setRowSelectionAllowed(true);
            checkLoggerSelection();
        }
}//GEN-LAST:event_useEnterredIPCheckBoxActionPerformed

    private void enterIPLabelMouseClicked(final java.awt.event.MouseEvent evt) {//GEN-FIRST:event_enterIPLabelMouseClicked
        // Each click flips the panel between expanded ("-") and collapsed ("+").
        this.showEnterIPPanel = !showEnterIPPanel;

        if (showEnterIPPanel) {
            enterIPLabel.setText(NbBundle.getMessage(LoggerDetector.class, "LoggerDetector.enterIPLabel.text", "-"));
        } else {
            enterIPLabel.setText(NbBundle.getMessage(LoggerDetector.class, "LoggerDetector.enterIPLabel.text", "+"));
        }

        displayIPPanel(showEnterIPPanel);
        // When the panel is collapsed while the checkbox is ticked, doClick unticks it and runs
        // its handler. Control then returns to the table, so a hidden typed address is never used.
        if (useEnterredIPCheckBox.isSelected() && !showEnterIPPanel) {
            useEnterredIPCheckBox.doClick();
        }
        // Restores the non-hover look after the click.
        this.setCursor(null);
        enterIPLabel.setFont(new java.awt.Font("Tahoma", 0, 10));
    }//GEN-LAST:event_enterIPLabelMouseClicked

    private void enterIPLabelMouseEntered(final java.awt.event.MouseEvent evt) {//GEN-FIRST:event_enterIPLabelMouseEntered
        // Hover feedback: a hand cursor and a bold label (style 1 is Font.BOLD, 0 is Font.PLAIN),
        // undone by the exit handler.
        this.setCursor(new Cursor(Cursor.HAND_CURSOR));
        enterIPLabel.setFont(new java.awt.Font("Tahoma", 1, 10));
    }//GEN-LAST:event_enterIPLabelMouseEntered

    private void enterIPLabelMouseExited(final java.awt.event.MouseEvent evt) {//GEN-FIRST:event_enterIPLabelMouseExited
        this.setCursor(null);
        enterIPLabel.setFont(new java.awt.Font("Tahoma", 0, 10));
    }//GEN-LAST:event_enterIPLabelMouseExited


    public String getSelectedLoggerInfo() {

        // The typed address takes priority whenever the checkbox is ticked. Otherwise the selected
        // row decides: a device row gives its ip, and a TSL group gives its connection string.
        if (useEnterredIPCheckBox.isSelected()) {
            return iPAddressPanel.getIpAddress();
        } else {
            final int row = networkDeviceTable.getSelectedRow();
            final AbstractNetworkDeviceNode currentSelectedNode = (AbstractNetworkDeviceNode) networkDeviceTable.getValueAt(row, 0);
            if (currentSelectedNode instanceof NetworkDeviceNode) {
                return ((NetworkDeviceNode) currentSelectedNode).getDevice().ip;
            } else if (currentSelectedNode instanceof TSLDeviceNode) {
                try {
                    return ((TSLDeviceNode) currentSelectedNode).getConnectionString(true);
                } catch (TSLDeviceNode.TSLDeviceNodeException e) {
                    // A failed connection string is shown to the user as an error dialog and
                    // reported to the caller as null.
                    Dialoger.error(NbBundle.getMessage(LoggerDetector.class, "LoggerDetector.TSLDeviceNodeException.duplicateIP.error.text"));
                    return null;
                }
            }
        }
        // Rows of any other node type also yield null.
        return null;
    }

    /**
     * One flag drives all five components together, including jPanel3, the container that holds
     * the others.
     */
    private void displayIPPanel(final boolean b) {
        iPAddressPanel.setVisible(b);
        ipValidationPanel.setVisible(b);
        ipLabel.setVisible(b);
        useEnterredIPCheckBox.setVisible(b);
        jPanel3.setVisible(b);
    }

    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        // Reacts only while the typed address is in use; otherwise the table selection governs the
        // accept button. Only "ipAddress" events count, and the panel's other property changes are
        // ignored.
        if (evt.getPropertyName().equals("ipAddress") && useEnterredIPCheckBox.isSelected()) {
            final boolean activeButton = (ipValidationPanel.getValidationGroup().performValidation() == null);
            acceptButton.setEnabled(activeButton);
        }

    }

    /**
     * Either LOGGER_IP_SELECTED or LOGGER_DETECTOR_CANCELED, depending on how the dialog was
     * closed.
     */
    int getReturnValue() {
        return returnVal;
    }
}
