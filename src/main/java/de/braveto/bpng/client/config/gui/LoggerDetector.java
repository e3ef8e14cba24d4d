/*
 * Shows a modal dialog where the user picks data loggers, either from a table of network devices
 * or by typing an IP address. A static factory chooses the outline mode and whether terminal mode
 * is on. Table selection changes and IP address changes switch the accept button on or off, based
 * on whether something is selected, whether the device is occupied and whether the entered IP is
 * valid. Pressing accept runs the temp config and entered-IP checks, sets the return value and
 * disposes the dialog. The caller then reads getReturnValue and getSelectedLoggerUnits, which
 * builds LoggerUnits from the same checkbox and table state.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.ui.IPAddressPanel;
import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.ui.topcomponent.OccupiedState;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.deviceexplorer.AbstractNetworkDeviceNode;
import de.braveto.bpng.client.deviceexplorer.NetworkAdmin;
import de.braveto.bpng.client.deviceexplorer.NetworkDeviceNode;
import de.braveto.bpng.client.deviceexplorer.NetworkDevicesOutline;
import de.braveto.bpng.client.deviceexplorer.NetworkDevicesOutline.NetworkDevicesOutlineMode;
import de.braveto.bpng.client.deviceexplorer.OnlineTSLActionCause;
import de.braveto.bpng.client.deviceexplorer.TSLDeviceNode;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.BpngClient;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.MissingResourceException;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.ui.swing.ValidationPanel;
import org.openide.util.NbBundle;

/**
 * Dialog that lists potential logger.
 *
 */
public final class LoggerDetector extends javax.swing.JDialog implements PropertyChangeListener {

    /**
     * Possible return values of this dialog.
     */
    public static int LOGGER_IP_SELECTED = 1;
    /**
     * returnVal starts as canceled, so closing the window or pressing close leaves the caller with
     * LOGGER_DETECTOR_CANCELED; only a passed accept sets LOGGER_IP_SELECTED.
     */
    public static int LOGGER_DETECTOR_CANCELED = 0;
    private int returnVal = LOGGER_DETECTOR_CANCELED;
    
    /**
     * The mode is passed to the NetworkDevicesOutline, which decides which devices are listed.
     * SHOW_ONLY_TSL also hides the IP entry toggle label.
     */
    private final NetworkDevicesOutlineMode mode;
    /**
     * Terminal mode allows selecting several rows, enables accept on any selection without
     * occupancy checks, and skips the temp config check on accept.
     */
    private final boolean terminalMode;
    
    // whether the panel for entering an IP address is shown
    boolean showEnterIPPanel;

    /**
     * Dialog for single or TSL device selection.
     *
     * @param onlyTSL only TSL devices are displayed.
     * @param parent JFrame parent used for showing this dialog.
     * @return the dialog.
     */
    public static LoggerDetector getForOfflineConfiguration(boolean onlyTSL, Frame parent) {
        // A TSL-only dialog lists TSL devices and hides IP entry; otherwise only single devices
        // are listed.
        if (onlyTSL) {
            // An empty accept text makes initializeUIComponents keep the default label from the
            // resource bundle.
            return new LoggerDetector(NetworkDevicesOutlineMode.SHOW_ONLY_TSL, false, parent, "");
        } else {
            return new LoggerDetector(NetworkDevicesOutlineMode.SHOW_ONLY_SINGLE_DEVICES, false, parent, "");
        }
    }

    /**
     * Dialog for terminal mode (open explorers).
     *
     * @param parent JFrame parent used for showing this dialog.
     * @return the dialog.
     */
    public static LoggerDetector getForTerminal(Frame parent) {
        // Terminal mode lists all devices and replaces the accept button text with a
        // terminal-specific label.
        return new LoggerDetector(NetworkDevicesOutlineMode.SHOW_ALL, true, parent, NbBundle.getMessage(LoggerDetector.class, "LoggerDetector.acceptButton.terminalMode.text"));
    }

    /**
     * Creates the dialog.
     *
     * @param mode
     * @param terminalMode
     * @param parent JFrame parent used for showing this dialog.
     * @param otherAcceptButtonText
     */
    private LoggerDetector(NetworkDevicesOutlineMode mode, boolean terminalMode, Frame parent, String otherAcceptButtonText) {
        // The second argument makes the dialog modal, so showing it blocks the caller until one of
        // the buttons disposes it.
        super(parent, true);
        this.mode = mode;
        this.terminalMode = terminalMode;
        
        // The IP entry block starts collapsed; enterIPLabelMouseClicked toggles this flag.
        showEnterIPPanel = false;
        
        // The widgets must exist before initializeUIComponents and the selection listener touch
        // them, so this call comes first.
        initComponents();
        
        initializeUIComponents(otherAcceptButtonText);
        
        // Outside terminal mode the table keeps its default selection mode, and
        // checkLoggerSelection only looks at the single selected row.
        if (terminalMode) {
            // multiselection
            networkDeviceTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        }
        
        // The listener is registered last, so the accept button stays disabled until the user
        // changes the selection.
        initListSelectionListener();
    }

    /**
     * initializing UI components of this dialog.
     *
     * @param otherAcceptButtonText
     * @throws MissingResourceException
     */
    private void initializeUIComponents(String otherAcceptButtonText) throws MissingResourceException {
        setTitle(NbBundle.getMessage(LoggerDetector.class, "LoggerDetector.selectLogger.text") + "...");
        setIconImage(ImageGetter.getImage("konfiguration16x16.png"));
        
        setResizable(false);
        
        // Accept stays disabled until a selection or a valid entered IP enables it.
        acceptButton.setEnabled(false);
        
        // An empty text means "keep the default", as passed by getForOfflineConfiguration.
        if (!otherAcceptButtonText.isEmpty()) {
            acceptButton.setText(otherAcceptButtonText);
        }
        
        // TSL-only dialogs cannot select by IP. checkEnteredIPOccupied also rejects an entered IP
        // that belongs to a TSL.
        if (mode.equals(NetworkDevicesOutlineMode.SHOW_ONLY_TSL)) {
            enterIPLabel.setVisible(false);
        } else {
            useEnterredIPCheckBox.setText(NbBundle.getMessage(LoggerDetector.class, "LoggerDetector.useEnterredIPCheckBox.text"));
            // The "+" format argument marks the IP block as collapsed; the click handler swaps it
            // for "-" when expanding.
            enterIPLabel.setText(NbBundle.getMessage(LoggerDetector.class, "LoggerDetector.enterIPLabel.text", "+"));
            iPAddressPanel.setIpAddress("192.168.0.233"); // set a default ip address
            // The IP field's validator joins the validation group, so performValidation reports
            // problems in the typed address.
            iPAddressPanel.addIPAddressValidator(ipValidationPanel.getValidationGroup());
            // The dialog itself receives IP address property changes and re-validates them in
            // propertyChange.
            iPAddressPanel.addPropertyChangeListener(this);
        }
        
        // The IP widgets are hidden at startup to match showEnterIPPanel being false.
        displayIPPanel(false);
    }

    /**
     * Initializes the selection listener for the network device table.
     */
    private void initListSelectionListener() {
        ((NetworkDevicesOutline) networkDeviceTable).getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Every selection change re-evaluates the accept button.
                checkLoggerSelection();
            }
        });
    }

    /**
     * To enable/disable the accept button based on the list selection.
     */
    private void checkLoggerSelection() {
        // getSelectedRow gives -1 when nothing is selected and the first selected row otherwise.
        int row = networkDeviceTable.getSelectedRow();
        if (row == -1) {
            acceptButton.setEnabled(false);
            return;
        }
        // In terminal mode any non-empty selection enables accept; occupancy is not considered
        // here.
        if (terminalMode) { // the accept button is enable if select at least 1 device
            acceptButton.setEnabled(true);
        } else {
            // Column 0 of the outline holds the device node of that row.
            AbstractNetworkDeviceNode currentSelectedNode = (AbstractNetworkDeviceNode) networkDeviceTable.getValueAt(row, 0);
            checkStateOfTSLDevices(currentSelectedNode);
        }
    }

    /**
     * Set the state of the TSL device the accept button and check the selection
     * , if the device is occupied, if true, disable the accept button.
     *
     * @param currentSelectedNode Selected node in table.
     */
    private void checkStateOfTSLDevices(AbstractNetworkDeviceNode currentSelectedNode) {
        // A TSL node is judged by its own occupancy, and a device under a TSL by its parent TSL. A
        // standalone device is judged by isNetworkDeviceNodeOccupied, and any other node type
        // disables accept.
        if (currentSelectedNode instanceof TSLDeviceNode) {
            acceptButton.setEnabled(!isTSLDeviceNodeOccupied((TSLDeviceNode) currentSelectedNode));
        } else if (currentSelectedNode instanceof NetworkDeviceNode) {
            if (currentSelectedNode.getParent() instanceof TSLDeviceNode) {
                acceptButton.setEnabled(!isTSLDeviceNodeOccupied((TSLDeviceNode) currentSelectedNode.getParent()));
            } else {
                acceptButton.setEnabled(!isNetworkDeviceNodeOccupied((NetworkDeviceNode) currentSelectedNode));
            }
        } else {
            acceptButton.setEnabled(false);
        }
    }

    /**
     * Check whether a TSL device is occupied.
     *
     * @param tslDevice
     * @return true if occupied.
     */
    private boolean isTSLDeviceNodeOccupied(TSLDeviceNode tslDevice) {
        // In a debugging build the occupied flag is ignored, so TSL devices never block selection.
        return tslDevice.isTSLConnectionOccupiedByOtherClient() && !CommonFunctions.isDebuggingApp();
    }

    /**
     * Check whether a standalone device is occupied.
     *
     * @param device
     * @return true if occupied.
     */
    private boolean isNetworkDeviceNodeOccupied(NetworkDeviceNode device) {
        // check becomes true if any ID connected through BpngClient contains the device IP as a
        // substring. A device this client is already connected to is then not treated as occupied.
        boolean check = false;
        for (String element : BpngClient.getAllConnectedIDs()) {
            if (element.contains(device.getDevice().getIp())) {
                check = true;
            }
        }
        // Occupied only when the device reports an occupied state and this client is not among its
        // connections.
        return device.getDevice().getOccupiedState().isOccupied() && !check;
    }

    /**
     * Initial components.
     *
     */
    private void initComponents() {
        
        jScrollPane1 = new JScrollPane();
        networkDeviceTable = new NetworkDevicesOutline(mode);
        closeButton = new JButton();
        acceptButton = new JButton();
        jPanel3 = new JPanel();
        ipLabel = new JLabel();
        iPAddressPanel = new IPAddressPanel();
        useEnterredIPCheckBox = new JCheckBox();
        ipValidationPanel = new ValidationPanel();
        enterIPLabel = new JLabel();
        
        // 2 is WindowConstants.DISPOSE_ON_CLOSE, so the window close box disposes the dialog and
        // returnVal stays canceled.
        setDefaultCloseOperation(2);
        
        // The table fills the scroll viewport even with few rows and draws no grid lines.
        networkDeviceTable.setFillsViewportHeight(true);
        networkDeviceTable.setRowMargin(0);
        networkDeviceTable.setShowHorizontalLines(false);
        networkDeviceTable.setShowVerticalLines(false);
        jScrollPane1.setViewportView(networkDeviceTable);
        
        closeButton.setText(NbBundle.getMessage(LoggerDetector.class, "LoggerDetector.closeButton.text"));
        closeButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });
        
        acceptButton.setText(NbBundle.getMessage(LoggerDetector.class, "LoggerDetector.acceptButton.text"));
        acceptButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                acceptButtonActionPerformed(evt);
            }
        });
        
        ipLabel.setText(NbBundle.getMessage(LoggerDetector.class, "LoggerDetector.ipLabel.text"));
        
        // For non-TSL modes initializeUIComponents sets this text again.
        useEnterredIPCheckBox.setText(NbBundle.getMessage(LoggerDetector.class, "LoggerDetector.useEnterredIPCheckBox.text"));
        useEnterredIPCheckBox.setFocusPainted(false);
        useEnterredIPCheckBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                useEnterredIPCheckBoxActionPerformed(evt);
            }
        });
        
        // jPanel3 groups the IP label, IP field, checkbox and validation message, so
        // displayIPPanel can hide them as one block.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel3Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(ipValidationPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGroup(jPanel3Layout.createSequentialGroup()
                                                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addGroup(jPanel3Layout.createSequentialGroup()
                                                                .addComponent(ipLabel)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                                .addComponent(iPAddressPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                        .addComponent(useEnterredIPCheckBox))
                                                .addGap(0, 202, Short.MAX_VALUE)))
                                .addContainerGap())
        );
        // The validation panel is at least 18 pixels high and can grow, leaving room for the
        // message.
        jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel3Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(iPAddressPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(ipLabel))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(useEnterredIPCheckBox)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(ipValidationPanel, GroupLayout.PREFERRED_SIZE, 18, Short.MAX_VALUE)
                                .addGap(6, 6, 6))
        );
        
        // The plain 10 point font here is the non-hover look; mouse enter switches it to bold.
        enterIPLabel.setFont(new java.awt.Font("Tahoma", 0, 10));
        // For non-TSL modes initializeUIComponents replaces this text with the "+" variant.
        enterIPLabel.setText(NbBundle.getMessage(LoggerDetector.class, "LoggerDetector.enterIPLabel.text"));
        enterIPLabel.setOpaque(true);
        // The label works like a link: a click toggles the IP block, and hovering changes cursor
        // and font.
        enterIPLabel.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                enterIPLabelMouseClicked(evt);
            }
            @Override
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                enterIPLabelMouseEntered(evt);
            }
            @Override
            public void mouseExited(java.awt.event.MouseEvent evt) {
                enterIPLabelMouseExited(evt);
            }
        });
        
        // The content pane stacks the device table, the toggle label, the IP block and the button
        // row from top to bottom.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 407, Short.MAX_VALUE)
                                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                                .addGap(0, 0, Short.MAX_VALUE)
                                                .addComponent(acceptButton)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(closeButton))
                                        .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(enterIPLabel, GroupLayout.PREFERRED_SIZE, 192, GroupLayout.PREFERRED_SIZE)
                                                .addGap(0, 0, Short.MAX_VALUE)))
                                .addContainerGap())
        );
        
        // Accept and close are given the same width.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {acceptButton, closeButton});
        
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 182, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(enterIPLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(closeButton)
                                        .addComponent(acceptButton))
                                .addGap(11, 11, 11))
        );
        
        // pack sizes the dialog from the preferred sizes before initializeUIComponents hides the
        // IP block.
        pack();
    }

    /**
     * Stop Action of Close Button.
     *
     * @param evt
     */
    private void closeButtonActionPerformed(ActionEvent evt) {
        // Setting canceled explicitly ensures a cancel reports canceled.
        returnVal = LOGGER_DETECTOR_CANCELED;
        dispose();
    }

    /**
     * Start the action of Accept Button.
     *
     * @param evt
     */
    private void acceptButtonActionPerformed(ActionEvent evt) {
        // Each check shows its own error dialog and returns true, which keeps the dialog open so
        // the user can choose again. Terminal mode skips the temp config check.
        if (!terminalMode && checkOccupiedByTempConfig()) {
            return;
        }
        
        // This check only does something when the entered IP checkbox is selected.
        if (checkEnteredIPOccupied()) {
            return;
        }
        
        // The result is only set after every check has passed, right before disposing.
        returnVal = LOGGER_IP_SELECTED;
        dispose();
    }

    /**
     * Is entered IP occupied?
     *
     * @return true if occupied.
     */
    private boolean checkEnteredIPOccupied() {
        // Selection from the table is not checked here; it was already filtered in
        // checkStateOfTSLDevices.
        if (useEnterredIPCheckBox.isSelected()) {
            // In IP mode this list has at most one unit. It is empty when NetworkAdmin knows no
            // logger for the entered address, and then accept goes ahead without checks.
            List<LoggerUnit> selectedList = getSelectedLoggerUnits();
            if (!selectedList.isEmpty()) {
                // The unit was built from a single OnlineLoggerInfo in getSelectedLoggerUnits, so
                // its first element is that object.
                OnlineLoggerInfo oli = (OnlineLoggerInfo) selectedList.get(0).iterator().next();

                // check that oli is not occupied
                if (oli.getOccupiedState().isOccupied()) {
                    Dialoger.error(NbBundle.getMessage(LoggerDetector.class,
                            "LoggerDetector.enterdIPOccupied.error.text"));
                    return true;
                }
                // check that oli is not TSL
                if (!oli.getTSLEth0IP().equals("0.0.0.0") || !oli.getTSLEth1IP().equals("0.0.0.0")) {
                    Dialoger.error(NbBundle.getMessage(LoggerDetector.class,
                            "LoggerDetector.enterdIPIsTSL.error.text"));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Retrieves the temp config status from the selected LoggerUnit and displays
     * an error dialog if the logger is occupied by temp config.
     *
     * @return true if occupied.
     * @throws MissingResourceException
     */
    private boolean checkOccupiedByTempConfig() throws MissingResourceException {
        // When the checkbox is off, accept can only be enabled through checkLoggerSelection with a
        // selected row, so row is a valid index here.
        if (!useEnterredIPCheckBox.isSelected()) {
            int row = networkDeviceTable.getSelectedRow();
            AbstractNetworkDeviceNode currentSelectedNode = (AbstractNetworkDeviceNode) networkDeviceTable.getValueAt(row, 0);
            if (currentSelectedNode instanceof NetworkDeviceNode) { // a single node has temp config
                // For a device inside a TSL, the parent TSL is checked first, then the device's
                // own state.
                if (currentSelectedNode.getParent() instanceof TSLDeviceNode) { // is this a MiniLogger/TSL?
                    if (checkTSLOccupiedByTempConfig((TSLDeviceNode) currentSelectedNode.getParent())) {
                        return true;
                    }
                }
                // Only OCCUPIED_BY_TEMP_CONFIG blocks here; other occupied states were handled
                // when the selection was made.
                if (((NetworkDeviceNode) currentSelectedNode).getDevice().getOccupiedState().equals(
                        OccupiedState.OCCUPIED_BY_TEMP_CONFIG)) {
                    Dialoger.error(NbBundle.getMessage(LoggerDetector.class,
                            "LoggerDetector.tempConfigActive.error.text"));
                    return true;
                }
            } else if (currentSelectedNode instanceof TSLDeviceNode) { // a TSL has temp config
                if (checkTSLOccupiedByTempConfig((TSLDeviceNode) currentSelectedNode)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Detect whether the given TSL is used with temp config.
     *
     * @param currentSelectedTSLDeviceNode TSL to check.
     * @return True == occupied; false == not occupied or {@link TSLDeviceNode.TSLDeviceNodeException} occurred.
     * @throws MissingResourceException
     */
    private boolean checkTSLOccupiedByTempConfig(TSLDeviceNode currentSelectedTSLDeviceNode) throws MissingResourceException {
        // If the unit cannot be built, the duplicate IP error is shown but false is returned, so
        // acceptance is not blocked by this check.
        try {
            LoggerUnit unit = retrieveTSLLoggerUnit(currentSelectedTSLDeviceNode);
            if (unit.getOccupiedState().equals(OccupiedState.OCCUPIED_BY_TEMP_CONFIG)) {
                Dialoger.error(NbBundle.getMessage(LoggerDetector.class,
                        "LoggerDetector.tempConfigActive.error.text"));
                return true;
            }
        } catch (TSLDeviceNode.TSLDeviceNodeException e) {
            Dialoger.error(NbBundle.getMessage(LoggerDetector.class,
                    "LoggerDetector.TSLDeviceNodeException.duplicateIP.error.text"));
        }
        return false;
    }

    /**
     * @param currentSelectedTSLDeviceNode
     * @return The {@link LoggerUnit} for the given currentSelectedTSLDeviceNode.
     * @throws TSLDeviceNode.TSLDeviceNodeException in case of error.
     */
    private LoggerUnit retrieveTSLLoggerUnit(TSLDeviceNode currentSelectedTSLDeviceNode) throws TSLDeviceNode.TSLDeviceNodeException {
        // An empty unit is filled by getLoggerUnitFor, which acts as an output parameter, and then
        // returned.
        LoggerUnit unit = LoggerUnit.getEmpty("");
        currentSelectedTSLDeviceNode.getLoggerUnitFor(OnlineTSLActionCause.MODIFICATION_ANALYSIS, unit);
        return unit;
    }

    /**
     * Action of IP address checkbox.
     *
     * @param evt
     */
    private void useEnterredIPCheckBoxActionPerformed(ActionEvent evt) {
        // Selecting the checkbox greys out the table, disallows row selection and clears it, so
        // only the entered IP counts. Accept then depends on validation, where a null Problem
        // means the address is valid.
        if (useEnterredIPCheckBox.isSelected()) {
            networkDeviceTable.setBackground(new Color(224, 223, 227));
            networkDeviceTable.setRowSelectionAllowed(false);
            networkDeviceTable.clearSelection();
            Problem prob = ipValidationPanel.getValidationGroup().performValidation();
            acceptButton.setEnabled(prob == null);
        } else {
            // Unchecking restores the table and recomputes accept from the current table
            // selection.
            networkDeviceTable.setBackground(Color.WHITE);
            networkDeviceTable.setRowSelectionAllowed(true);
            checkLoggerSelection();
        }
    }

    /**
     * Toggle the panel for entering the IP address.
     *
     * @param evt Event.
     */
    private void enterIPLabelMouseClicked(java.awt.event.MouseEvent evt) {
        // The label shows "-" while the block is expanded and "+" while it is collapsed.
        showEnterIPPanel = !showEnterIPPanel;
        if (showEnterIPPanel) {
            enterIPLabel.setText(NbBundle.getMessage(LoggerDetector.class, "LoggerDetector.enterIPLabel.text", "-"));
        } else {
            enterIPLabel.setText(NbBundle.getMessage(LoggerDetector.class, "LoggerDetector.enterIPLabel.text", "+"));
        }
        displayIPPanel(showEnterIPPanel);
        // If the block is collapsed while the checkbox is selected, doClick unchecks it and runs
        // its action listener. This restores table selection, so a hidden IP cannot stay in use.
        if (useEnterredIPCheckBox.isSelected() && !showEnterIPPanel) {
            useEnterredIPCheckBox.doClick();
        }
        // Resets the hover cursor and bold font after the click.
        setCursor(null);
        enterIPLabel.setFont(new Font("Tahoma", 0, 10));
    }

    /**
     * Hover shows a hand cursor and a bold label, and mouse exit undoes both.
     */
    private void enterIPLabelMouseEntered(java.awt.event.MouseEvent evt) {
        setCursor(new Cursor(Cursor.HAND_CURSOR));
        enterIPLabel.setFont(new Font("Tahoma", 1, 10));
    }

    private void enterIPLabelMouseExited(java.awt.event.MouseEvent evt) {
        setCursor(null);
        enterIPLabel.setFont(new Font("Tahoma", 0, 10));
    }

    /* ----------------------------------------------------------------------- */
    
    /**
     * Get LoggerUnit(s) for selected network device nodes or the ip address panel.
     *
     * @return List of selected network device nodes networking information.
     */
    public List<LoggerUnit> getSelectedLoggerUnits() {
        // IP mode takes priority: when the checkbox is selected the table selection is ignored. It
        // is cleared anyway by the checkbox handler.
        List<LoggerUnit> retList = new ArrayList<>();
        if (useEnterredIPCheckBox.isSelected()) { // logger selected by ip
            // A null result means no known logger has this address, and the returned list is then
            // empty.
            OnlineLoggerInfo oli = NetworkAdmin.getInstance().getOnlineLoggerInfoForIpSelection(iPAddressPanel.getIpAddress());
            if (oli != null) {
                retList.add(LoggerUnit.getForDevices(Collections.singletonList(oli), true, 
                        iPAddressPanel.getIpAddress()));
            }
            return retList;
        }
        // One unit is added per selected row. In terminal mode, a TSL row and one of its child
        // rows both selected give two units for the same TSL.
        for (int row : networkDeviceTable.getSelectedRows()) {
            // Rows whose node is neither a NetworkDeviceNode nor a TSLDeviceNode add nothing.
            AbstractNetworkDeviceNode currentSelectedNode = (AbstractNetworkDeviceNode) networkDeviceTable.getValueAt(row, 0);
            if (currentSelectedNode instanceof NetworkDeviceNode) { // a single device is selected
                createLoggerUnitForNetworkDeviceNode(currentSelectedNode, retList);
            } else if (currentSelectedNode instanceof TSLDeviceNode) {
                createLoggerUnitForTSLDeviceNode(currentSelectedNode, retList);
            }
        }
        return retList;
    }

    /**
     * Method create the LoggerUtil for a NetworkDeviceNode.
     *
     * @param currentSelectedNode processed node
     * @param retList LoggerUnits that describe the selection. [modified]
     * @throws MissingResourceException if a MissingResourceException inside occur
     */
    private void createLoggerUnitForNetworkDeviceNode(AbstractNetworkDeviceNode currentSelectedNode,
                                                      List<LoggerUnit> retList)
            throws MissingResourceException {
        // Selecting a device inside a TSL yields the unit for the whole parent TSL, not for the
        // single device.
        if ((currentSelectedNode.getParent() instanceof TSLDeviceNode)) { // a Minilogger/TSL has been selected
            createLoggerUnitForTSLDeviceNode((AbstractNetworkDeviceNode) currentSelectedNode.getParent(), retList);
        } else { // a standalone device is selected
            createLoggerUnitForSingleDevice(retList, currentSelectedNode);
        }
    }

    /**
     * Method create the LoggerUtil for a single device (not part of TSL).
     *
     * @param retList LoggerUnits that describe the selection. [modified]
     * @param currentSelectedNode processed node
     */
    private void createLoggerUnitForSingleDevice(List<LoggerUnit> retList,
                                                 AbstractNetworkDeviceNode currentSelectedNode) {
        // A standalone device becomes a unit holding only that device, named after the device.
        retList.add(LoggerUnit.getForDevices(Collections.singletonList(
                ((NetworkDeviceNode) currentSelectedNode).getDevice()), true, ((NetworkDeviceNode)
                        currentSelectedNode).getDevice().getName()));
    }

    /**
     * Method create the LoggerUtil for a TSL device.
     *
     * @param currentSelectedNode
     * @param retList LoggerUnits that describe the selection. [modified]
     * @throws MissingResourceException if a resource is missing
     */
    private void createLoggerUnitForTSLDeviceNode(AbstractNetworkDeviceNode currentSelectedNode, 
                                                  List<LoggerUnit> retList) 
            throws MissingResourceException {
        try {
            // On failure an error is shown and nothing is added, so the list can be shorter than
            // the number of selected rows.
            retList.add(retrieveTSLLoggerUnit((TSLDeviceNode) currentSelectedNode));
        } catch (TSLDeviceNode.TSLDeviceNodeException e) {
            Dialoger.error(NbBundle.getMessage(LoggerDetector.class,
                    "LoggerDetector.TSLDeviceNodeException.duplicateIP.error.text"));
        }
    }
    
    /* ----------------------------------------------------------------------- */
    
    private void displayIPPanel(boolean b) {
        // The toggle label enterIPLabel stays visible here, so the user can expand the block
        // again.
        iPAddressPanel.setVisible(b);
        ipValidationPanel.setVisible(b);
        ipLabel.setVisible(b);
        useEnterredIPCheckBox.setVisible(b);
        jPanel3.setVisible(b);
    }

    /**
     * Hides the ip panels.
     */
    public void hiddenIPInfo() {
        // Unlike displayIPPanel(false), this also hides the toggle label, so the user cannot
        // reopen IP entry.
        iPAddressPanel.setVisible(false);
        ipLabel.setVisible(false);
        useEnterredIPCheckBox.setVisible(false);
        enterIPLabel.setVisible(false);
        jPanel3.setVisible(false);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // if ip address changes, the button state follows the validation result
        if (evt.getPropertyName().equals("ipAddress")) {
            // Only in IP mode does the typed address control the accept button; otherwise the
            // table selection does.
            if (useEnterredIPCheckBox.isSelected()) {
                boolean activeButton = (ipValidationPanel.getValidationGroup().performValidation()) == null;
                acceptButton.setEnabled(activeButton);
            }
        }
    }

    /**
     * @return value of the Dialog's return.
     */
    public int getReturnValue() {
        // Because the dialog is modal, the caller reads this after setVisible returns; it stays
        // canceled unless accept passed every check.
        return returnVal;
    }
    
    // Variables declaration - do not modify                     
    private JButton acceptButton;
    private JButton closeButton;
    private JLabel enterIPLabel;
    private IPAddressPanel iPAddressPanel;
    private JLabel ipLabel;
    private ValidationPanel ipValidationPanel;
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
    /**
     * This holds a NetworkDevicesOutline created in initComponents, which is why
     * initListSelectionListener can cast it.
     */
    private JTable networkDeviceTable;
    private JCheckBox useEnterredIPCheckBox;
    // End of variables declaration                   
}
