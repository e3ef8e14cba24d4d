/*
 * Displays one device in a tab: firmware, PB, hardware, mainboard, serial and AN fields above an
 * HTML license list, with buttons to view version details, load a license file, remove all
 * licenses or start an internal PB update. The constructor builds the widgets, then queues
 * updateVersionFields and updateGUILicenses on the Swing event thread. All device reads and writes
 * go through the shared FirmwareUpdateManagerTSL for the single OnlineLoggerInfo this tab holds.
 * License reads and license uploads run in worker objects that are handed this panel as their
 * FWUpdaterPanelAccess. Operations of that interface that concern a whole group either delegate to
 * the parent panel or throw UnsupportedOperationException.
 */
package de.braveto.bpng.client.ui;

import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.ExplorerTCCursorSetter;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.app.util.OnlineLoggerInfoStringPair;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.deviceexplorer.ConnectionObserver;
import de.braveto.bpng.client.firmwareupdater.worker.UpdateGUILicensesWorker;
import de.braveto.bpng.client.firmwareupdater.worker.UpdateLoggerLicensesWorker;
import de.braveto.bpng.client.fwupdatemanager.FirmwareUpdateManagerTSL;

import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.text.JTextComponent;

import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.util.Utilities;

/**
 * This is the Panel to view the information of the attached device/logger
 *
 */
public class FWUpdaterTSLDeviceTabPanel extends JPanel implements FWUpdaterPanelAccess {
    /**
     * Logger used for debugging and error logging.
     */
    private final Logger log;

    /**
     * Stores the online-logger that belongs to this tab.
     */
    private final OnlineLoggerInfo device;

    /**
     * Shared manager through which every version, license and detail query for the device is made;
     * it is also flagged when an internal PB update is requested.
     */
    private final FirmwareUpdateManagerTSL firmwareupdateManager;

    /**
     * Optional observer; when it is null, the license and details buttons skip the
     * connection-preparation step and act at once.
     */
    private final ConnectionObserver connectionObserver;

    /**
     * A reference to the parent panel this tab belongs to.
     */
    private final FWUpdaterPanelAccess parent;

    /**
     * Creates new form FWUpdaterTSLDeviceTabPanel for the given OnlineLoggerInfo and schedules
     * reading the versions and licenses to update the GUI.
     *
     * @param parent the parent panel
     * @param connectionObserver observer used to prepare the connection, may be null
     * @param firmwareupdateManager manager used to access the device
     * @param log file logger of client
     * @param device reference to the OnlineLoggerInfo the tab will belong to
     */
    public FWUpdaterTSLDeviceTabPanel(FWUpdaterPanelAccess parent, ConnectionObserver connectionObserver, FirmwareUpdateManagerTSL firmwareupdateManager, Logger log, OnlineLoggerInfo device) {
        // Fields are assigned before initComponents and before the queued update, because the
        // queued update reads the manager and the device.
        this.log = log;
        this.firmwareupdateManager = firmwareupdateManager;
        this.connectionObserver = connectionObserver;
        this.parent = parent;
        this.device = device;
        initComponents();
        // The PB row starts hidden; updateVersionFields shows it only once the device reports a
        // non-empty PB version.
        pbVersionLabel.setVisible(false);
        pbVersionTextField.setVisible(false);
        pbVersionUpdateButton.setVisible(false);
        // Makes the HTML license pane use the component's font and colours instead of the HTML
        // renderer's defaults.
        licenseTextArea.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
        try {
            // Reading versions and licenses is queued rather than run here, so the panel is fully
            // constructed and can be added to its container first.
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    updateVersionFields();
                    updateGUILicenses();
                }
            });

        } catch (Exception e) {
            // This catch covers only the scheduling call; exceptions thrown later inside run occur
            // on the event thread and do not reach it. On failure the global explorer cursor,
            // looked up through Lookup, is reset to the default.
            this.log.log(Level.SEVERE, "[ERROR] readLoggerVersions() {0}", e.getMessage());
            ((ExplorerTCCursorSetter) Lookup.getDefault().lookup(ExplorerTCCursorSetter.class)).setDefaultCursor();
        }
    }
    
    /**
     * A single device tab does not track update state itself, so calling this on it always throws.
     */
    @Override
    public void setFWUpdateRunning(OnlineLoggerInfo device, boolean isRunning, boolean finishedProcess, int success) {
        throw new UnsupportedOperationException("Invalid call - class dont support setFWUpdateRunning()");
    }

    /**
     * The forced flag is owned by the parent panel; this tab only forwards the query.
     */
    @Override
    public boolean isForced() {
        return parent.isForced();
    }

    /**
     * Setting the forced flag is not supported here; it must be set on the parent.
     */
    @Override
    public void setForced(boolean isForced) {
        throw new UnsupportedOperationException("Invalid call - class dont support setForced()");
    }

    /**
     * Temporary directories are handled by the parent; creating or removing one through this tab
     * throws, while getTempDir still delegates.
     */
    @Override
    public void createTempDir() {
        throw new UnsupportedOperationException("Invalid call - class dont support createTempDir()");
    }

    @Override
    public String getTempDir() {
        return parent.getTempDir();
    }

    /**
     * Enables or disables all three action buttons together; it is called with false before a
     * license read or upload starts, so no second action can start while one is in progress. The
     * PB update button is not affected.
     */
    @Override
    public void activateButtons(boolean active) {
        detailsButton.setEnabled(active);
        licenseUpdateButton.setEnabled(active);
        removeAllLicensesButton.setEnabled(active);
    }

    /**
     * Clears the hardware, mainboard, serial and AN fields only; the firmware and PB fields keep
     * their current text.
     */
    @Override
    public void clearVersionFields() {
        hwVersionTextField.setText("");
        mainboardSNTextField.setText("");
        deviceSNTextField.setText("");
        deviceANTextField.setText("");
    }

    /**
     * Fills every field from a fresh query to the manager, except the mainboard number, which is
     * read straight from the device object's mbnr field.
     */
    @Override
    public void updateVersionFields() {
        hwVersionTextField.setText(firmwareupdateManager.getLoggerHWVersion(device));
        fwVersionTextField.setText(firmwareupdateManager.getFWVersion(device));
        mainboardSNTextField.setText(device.mbnr);
        deviceSNTextField.setText(firmwareupdateManager.getDeviceSN(device));
        deviceANTextField.setText(firmwareupdateManager.getDeviceAN(device));
        // An empty PB version is the signal that the device has no PB part, so the whole PB row is
        // hidden. For example, "" hides the label, field and button, while any other text shows
        // the label and field with that text.
        String pbVersion = firmwareupdateManager.getDevicePBVersion(device);
        if (pbVersion.equals("")) {
            pbVersionLabel.setVisible(false);
            pbVersionTextField.setVisible(false);
            pbVersionUpdateButton.setVisible(false);
        } else {
            pbVersionLabel.setVisible(true);
            pbVersionTextField.setVisible(true);
            pbVersionTextField.setText(pbVersion);
            // isInternalPbVersionNewer queries the device PB version again and returns false on
            // any exception, so the update button stays hidden when the comparison cannot be made.
            if (isInternalPbVersionNewer()) {
                pbVersionUpdateButton.setVisible(true);
            } else {
                pbVersionUpdateButton.setVisible(false);
            }
        }
    }

    /**
     * Empties the HTML license pane; updateGUILicenses calls this before starting a new read, so
     * stale licenses are never shown alongside new ones.
     */
    @Override
    public void clearGUILicenses() {
        licenseTextArea.setText("");
    }

    /**
     * Runs the license read in the background: the progress cursor is set and the buttons disabled
     * on the calling thread, then the worker is executed. Nothing in this method restores the
     * cursor or re-enables the buttons.
     */
    @Override
    public void updateGUILicenses() {        
        this.setCursor(Utilities.createProgressCursor(this));
        clearGUILicenses();
        activateButtons(false);
        // The worker is given this panel, the manager and the device, so the results can be
        // written back to this tab.
        final UpdateGUILicensesWorker worker = new UpdateGUILicensesWorker(this, firmwareupdateManager, device);
        worker.execute();
        // Waiting on worker.get in a separate named thread keeps the event thread free while the
        // read runs. A non-empty result string is treated as an error message and passed to the
        // critical error handler; an empty string means success.
        new Thread(() -> {
            try {
                String retVal = worker.get();
                if (!retVal.isEmpty()) {
                    ErrorHandler.getDefault().handleCritical(retVal);
                }
            } catch (InterruptedException | ExecutionException ex) {
                // Interruption or a failure inside the worker is only printed through the platform
                // exception handler; no dialog is shown for it here.
                Exceptions.printStackTrace(ex);
            }
        }, "FWUpdaterTSLDeviceTabPanel.updateGUILicenses").start();
    }

    /**
     * Compares the client version recorded for the device with the build number of the running
     * client, and shows an information dialog when the running client is older.
     */
    @Override
    public void compareClientVersionAndShowInfoMessage() {
        TMVersionNumber loggerClientVersion = new TMVersionNumber(firmwareupdateManager.getClientVersion(device));
        // The running client's version comes from the netbeans.buildnumber system property.
        TMVersionNumber currentClientVersion = new TMVersionNumber(System.getProperty("netbeans.buildnumber"));
        // The dialog appears only when the current version is neither equal to nor higher than the
        // device's; equal versions produce no message.
        if (!currentClientVersion.isEqualOrHigher(loggerClientVersion)) {
            // The message is posted to the event thread so this method can be called from a worker
            // thread.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    Dialoger.info(NbBundle.getMessage(FWUpdaterSinglePanel.class, "FWUpdaterPanel.clientversionMissmatch.text"));
                }
            });
        }
    }

    /**
     * Lets workers write to the client's file logger through the panel interface.
     */
    @Override
    public void log(Level level, String message) {
        log.log(level, message);
    }

    /**
     * The mapping of firmware packets to devices belongs to the group panel; this tab has none and
     * throws.
     */
    @Override
    public Map<File, Set<OnlineLoggerInfo>> getFWPacketToDevicesMap() {
        throw new UnsupportedOperationException("Invalid call - class dont support getFWPacketToDevicesMap()");
    }

    /**
     * Re-reading data for a group is not supported here; this tab refreshes itself through
     * updateVersionFields and updateGUILicenses.
     */
    @Override
    public void readDataAgain() {
        throw new UnsupportedOperationException("Invalid call - class dont support readDataAgain()");
    }

    /**
     * Exposes the HTML license pane so that workers can write the license list into it.
     */
    @Override
    public JTextComponent getLicenseTextArea() {
        return licenseTextArea;
    }

    /**
     * Error texts for license updates are resolved by the parent panel.
     */
    @Override
    public String getI18NForLicenseupdateErrors(int id) {
        return parent.getI18NForLicenseupdateErrors(id);
    }

    /**
     * Scrolls the license pane back to its top by setting the vertical scroll bar to its minimum.
     */
    @Override
    public void resetScrollBar() {
        jScrollPane1.getVerticalScrollBar().setValue(jScrollPane1.getVerticalScrollBar().getMinimum());
    }

    @Override
    public void removeTempDir() {
        throw new UnsupportedOperationException("Invalid call - class dont support removeTempDir()");
    }

    /**
     * This tab never runs a firmware update itself, so it always reports false.
     */
    @Override
    public boolean isFWUpdateRunning() {
        return false;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        // Builds the two titled sections: device information on top and licenses below, with a
        // layout that gives spare height to the license section.
        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        hwVersionTextField = new javax.swing.JTextField();
        mainboardSNTextField = new javax.swing.JTextField();
        deviceSNTextField = new javax.swing.JTextField();
        detailsButton = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        fwVersionTextField = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        deviceANTextField = new javax.swing.JTextField();
        pbVersionLabel = new javax.swing.JLabel();
        pbVersionTextField = new javax.swing.JTextField();
        pbVersionUpdateButton = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        licenseUpdateButton = new javax.swing.JButton();
        removeAllLicensesButton = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        licenseTextArea = new javax.swing.JEditorPane();

        // Several resource keys are shared with FWUpdaterSinglePanel's naming, so the same texts
        // appear in both panels.
        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(FWUpdaterTSLDeviceTabPanel.class, "FWUpdaterSinglePanel.jPanel2.border.title"))); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(jLabel1, org.openide.util.NbBundle.getMessage(FWUpdaterTSLDeviceTabPanel.class, "FWUpdaterSinglePanel.jLabel2.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(jLabel2, org.openide.util.NbBundle.getMessage(FWUpdaterTSLDeviceTabPanel.class, "FWUpdaterSinglePanel.jLabel3.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(jLabel3, org.openide.util.NbBundle.getMessage(FWUpdaterTSLDeviceTabPanel.class, "FWUpdaterSinglePanel.jLabel4.text")); // NOI18N

        // All information fields are read-only; they are only filled from code.
        hwVersionTextField.setEditable(false);
        hwVersionTextField.setHorizontalAlignment(javax.swing.JTextField.LEFT);
        hwVersionTextField.setText(org.openide.util.NbBundle.getMessage(FWUpdaterTSLDeviceTabPanel.class, "FWUpdaterTSLDeviceTabPanel.hwVersionTextField.text")); // NOI18N
        hwVersionTextField.setPreferredSize(new java.awt.Dimension(130, 20));

        mainboardSNTextField.setEditable(false);
        mainboardSNTextField.setHorizontalAlignment(javax.swing.JTextField.LEFT);
        mainboardSNTextField.setText(org.openide.util.NbBundle.getMessage(FWUpdaterTSLDeviceTabPanel.class, "FWUpdaterTSLDeviceTabPanel.mainboardSNTextField.text")); // NOI18N
        mainboardSNTextField.setMinimumSize(new java.awt.Dimension(130, 20));

        deviceSNTextField.setEditable(false);
        deviceSNTextField.setHorizontalAlignment(javax.swing.JTextField.LEFT);
        deviceSNTextField.setText(org.openide.util.NbBundle.getMessage(FWUpdaterTSLDeviceTabPanel.class, "FWUpdaterTSLDeviceTabPanel.deviceSNTextField.text")); // NOI18N
        deviceSNTextField.setPreferredSize(new java.awt.Dimension(130, 20));

        org.openide.awt.Mnemonics.setLocalizedText(detailsButton, org.openide.util.NbBundle.getMessage(FWUpdaterTSLDeviceTabPanel.class, "FWUpdaterSinglePanel.detailsButton.text")); // NOI18N
        detailsButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                detailsButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(jLabel4, org.openide.util.NbBundle.getMessage(FWUpdaterTSLDeviceTabPanel.class, "FWUpdaterTSLDeviceTabPanel.jLabel4.text")); // NOI18N

        fwVersionTextField.setEditable(false);
        fwVersionTextField.setHorizontalAlignment(javax.swing.JTextField.LEFT);
        fwVersionTextField.setText(org.openide.util.NbBundle.getMessage(FWUpdaterTSLDeviceTabPanel.class, "FWUpdaterTSLDeviceTabPanel.fwVersionTextField.text")); // NOI18N
        fwVersionTextField.setToolTipText(org.openide.util.NbBundle.getMessage(FWUpdaterTSLDeviceTabPanel.class, "FWUpdaterTSLDeviceTabPanel.fwVersionTextField.toolTipText")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(jLabel5, org.openide.util.NbBundle.getBundle(FWUpdaterTSLDeviceTabPanel.class).getString("FWUpdaterTSLDeviceTabPanel.jLabel5.text")); // NOI18N

        deviceANTextField.setEditable(false);
        deviceANTextField.setHorizontalAlignment(javax.swing.JTextField.LEFT);
        deviceANTextField.setText(org.openide.util.NbBundle.getMessage(FWUpdaterTSLDeviceTabPanel.class, "FWUpdaterTSLDeviceTabPanel.deviceANTextField.text")); // NOI18N
        deviceANTextField.setPreferredSize(new java.awt.Dimension(130, 20));

        // The PB label, field and update button form one row; the constructor hides it until a PB
        // version is known.
        org.openide.awt.Mnemonics.setLocalizedText(pbVersionLabel, org.openide.util.NbBundle.getMessage(FWUpdaterTSLDeviceTabPanel.class, "FWUpdaterTSLDeviceTabPanel.text")); // NOI18N
        pbVersionLabel.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        pbVersionLabel.setName(""); // NOI18N

        pbVersionTextField.setEditable(false);
        pbVersionTextField.setHorizontalAlignment(javax.swing.JTextField.LEFT);
        pbVersionTextField.setText(org.openide.util.NbBundle.getMessage(FWUpdaterTSLDeviceTabPanel.class, "FWUpdaterTSLDeviceTabPanel.pbVersionTextField.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(pbVersionUpdateButton, org.openide.util.NbBundle.getMessage(FWUpdaterTSLDeviceTabPanel.class, "FWUpdaterTSLDeviceTabPanel.pbVersionUpdateButton.text")); // NOI18N
        pbVersionUpdateButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pbVersionUpdateButtonActionPerformed(evt);
            }
        });

        // Three columns: labels, value fields that stretch with the panel, and a fixed 82-pixel
        // gap before a column holding the details and PB update buttons.
        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3)
                    .addComponent(jLabel4)
                    .addComponent(jLabel5)
                    .addComponent(pbVersionLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(deviceANTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE)
                    .addComponent(deviceSNTextField, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(mainboardSNTextField, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(hwVersionTextField, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(fwVersionTextField)
                    .addComponent(pbVersionTextField))
                .addGap(82, 82, 82)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(pbVersionUpdateButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(detailsButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Row order from top to bottom is firmware, PB, hardware, mainboard, serial and AN; the PB
        // update button shares the PB row and the details button shares the AN row.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(fwVersionTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(pbVersionLabel)
                    .addComponent(pbVersionTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(pbVersionUpdateButton))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(hwVersionTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(mainboardSNTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(deviceSNTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(deviceANTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(detailsButton))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The license section holds the scrollable license pane with the remove-all and update
        // buttons right-aligned beneath it.
        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(FWUpdaterTSLDeviceTabPanel.class, "FWUpdaterSinglePanel.jPanel1.border.title"))); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(licenseUpdateButton, org.openide.util.NbBundle.getMessage(FWUpdaterTSLDeviceTabPanel.class, "FWUpdaterSinglePanel.licenseUpdateButton.text")); // NOI18N
        licenseUpdateButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                licenseUpdateButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(removeAllLicensesButton, org.openide.util.NbBundle.getMessage(FWUpdaterTSLDeviceTabPanel.class, "FWUpdaterSinglePanel.removeAllLicensesButton.text")); // NOI18N
        removeAllLicensesButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                removeAllLicensesButtonActionPerformed(evt);
            }
        });

        // The pane is read-only and shows HTML, so the license text written by workers is expected
        // to be HTML markup.
        licenseTextArea.setEditable(false);
        licenseTextArea.setContentType("text/html"); // NOI18N
        jScrollPane1.setViewportView(licenseTextArea);

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // A stretchable gap of at least 164 pixels pushes the two license buttons to the right
        // edge.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(0, 164, Short.MAX_VALUE)
                        .addComponent(removeAllLicensesButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(licenseUpdateButton))
                    .addComponent(jScrollPane1))
                .addContainerGap())
        );
        // The scroll pane starts at 151 pixels high and is the only part that grows vertically in
        // this section.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 151, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(licenseUpdateButton)
                    .addComponent(removeAllLicensesButton))
                .addContainerGap())
        );

        // The outer layout stacks the device section at its preferred height over the license
        // section, which takes the remaining height.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

/**
 * Deletes every license from the device after confirmation. The connection is prepared first; if
 * preparation fails, nothing is asked or changed.
 */
private void removeAllLicensesButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_removeAllLicensesButtonActionPerformed
    if ((connectionObserver != null) && !connectionObserver.prepareConnectionForFirmwareUpdate("")) {
        return;
    }
    try {
        // Anything other than an explicit Yes, including closing the dialog, cancels the removal.
        int ret = JOptionPane.showConfirmDialog(this, NbBundle.getMessage(FWUpdaterSinglePanel.class, "FWUpdaterPanel.deleteAllLicenses.text"), NbBundle.getMessage(FWUpdaterSinglePanel.class, "FWUpdaterPanel.licenseUpdate.text"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        if (ret != JOptionPane.YES_OPTION) {
            return;
        }
        log.info("*** EVENT: LICENSE_REMOVE_BUTTON_PRESSED ***");
        // The license list is reread only when the manager reports success; on failure the pane
        // keeps its old content and no message is shown here.
        boolean isRemoved = firmwareupdateManager.removeLoggerLicenses(device);
        if (isRemoved) {
            updateGUILicenses();
            log.info("Successfully removed");
        }
    } catch (HeadlessException ex) {
        // A HeadlessException can come from the confirmation dialog when no display is available;
        // it is logged and reported as critical.
        log.log(Level.SEVERE, "An error occured: {0}", ex.getMessage());
        ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(FWUpdaterSinglePanel.class, "FWUpdaterPanel.errorOccured.text"), ex);
    }
}//GEN-LAST:event_removeAllLicensesButtonActionPerformed

/**
 * Opens a dialog with detailed version data read from the device, after preparing the connection
 * for a miscellaneous action rather than for an update.
 */
private void detailsButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_detailsButtonActionPerformed
    if ((connectionObserver != null) && !connectionObserver.prepareConnectionForMiscellaneous("")) {
        return;
    }
    log.info("*** EVENT: DETAILS_BUTTON_PRESSED ***");
    try {
        // The details are read from the device on the event thread before the dialog is shown.
        DetailVersionsDialog.showDetailVersionsDialog(this, firmwareupdateManager.getDetailVersions(device));
    } catch (Exception ex) {
        // Any failure while reading or showing the details is logged and reported through the
        // normal, non-critical error handler.
        log.log(Level.SEVERE, "[ERROR] Error on reading the details , {0}", ex.getMessage());
        ErrorHandler.getDefault().handle(NbBundle.getMessage(FWUpdaterSinglePanel.class, "FWUpdaterPanel.errorOccured.text"), ex);
    }
}//GEN-LAST:event_detailsButtonActionPerformed

/**
 * Lets the user pick a license file and uploads it to the device in a background worker,
 * remembering the chosen path for the next time.
 */
private void licenseUpdateButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_licenseUpdateButtonActionPerformed
    if ((connectionObserver != null) && !connectionObserver.prepareConnectionForFirmwareUpdate("")) {
        return;
    }
    log.info("*** EVENT: LICENSE-UPDATE_BUTTON_PRESSED ***");
    final File chosenFile;
    // The last used license path is stored in the module preferences under licenseupdatePath.
    String defaultPath = NbPreferences.forModule(FWUpdaterSinglePanel.class).get("licenseupdatePath", "");
    try {
        final JFileChooser fileChooser = new JFileChooser();
        // Only files matching the tml, zip or gpg filter can be picked, because the all-files
        // filter is removed.
        fileChooser.setAcceptAllFileFilterUsed(false);
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // When the stored value is a file path rather than a directory, JFileChooser opens in that
        // file's parent directory.
        fileChooser.setCurrentDirectory(new File(defaultPath));
        fileChooser.setFileFilter(new FileNameExtensionFilter(NbBundle.getMessage(FWUpdaterTSLDeviceTabPanel.class, "FWUpdaterTSLDeviceTabPanel.tmlFileFilter"), "tml", "zip", "gpg"));
        fileChooser.setDialogTitle(NbBundle.getMessage(FWUpdaterSinglePanel.class, "FWUpdaterPanel.chooseLicense.text"));
        if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            chosenFile = fileChooser.getSelectedFile();
            log.log(Level.INFO, "Selected license file: {0}", chosenFile.getAbsolutePath());
            // abort if the selected file lies on an invalid network path
            String fullpath = chosenFile.getAbsolutePath();
            // A selection on an invalid network path ends the action silently; this happens before
            // the cursor or buttons are changed, so nothing needs restoring.
            if (CommonFunctions.isInvalidNetworkPath(fullpath)) {
                return;
            }
            // The progress cursor and disabled buttons mark the upload as running while the worker
            // executes.
            this.setCursor(Utilities.createProgressCursor(this));
            activateButtons(false);
            // The worker receives the absolute path of the selected file together with this panel,
            // the manager and the device.
            final UpdateLoggerLicensesWorker worker = new UpdateLoggerLicensesWorker(chosenFile.getAbsolutePath().toString(), this, firmwareupdateManager, device);
            worker.execute();
            // The path is saved only after a valid file was approved and the worker started, so a
            // cancelled or rejected choice leaves the stored path unchanged.
            NbPreferences.forModule(FWUpdaterSinglePanel.class).put("licenseupdatePath", chosenFile.getAbsolutePath());
        } else {
            // Cancelling the chooser only logs the event; the device is not touched.
            log.info("*** EVENT: CANCEL_BUTTON_PRESSED ***");
            log.info("License update couldnot be started, Please select license file");
        }
    } catch (HeadlessException ex) {
            // A HeadlessException from the file chooser is logged and reported as critical.
            log.log(Level.SEVERE, "An error occured: {0}", ex.getMessage());
            ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(FWUpdaterSinglePanel.class, "FWUpdaterPanel.errorOccured.text"), ex);
    }
}//GEN-LAST:event_licenseUpdateButtonActionPerformed

/**
 * Starts a PB firmware update from the client's internal PB image by going through the group panel
 * and its parent.
 */
private void pbVersionUpdateButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_pbVersionUpdateButtonActionPerformed
    // This cast requires the parent to be a FWUpdaterTSLDeviceGroupPanel; with any other parent
    // type the click throws ClassCastException.
    FWUpdaterTSLDeviceGroupPanel parent = (FWUpdaterTSLDeviceGroupPanel) this.parent;
    // The File named internalPB is a marker that selects the internal PB image instead of a file
    // chosen by the user.
    parent.setFile(new File("internalPB"));
    // The manager is flagged first, then the top-level FWUpdaterTSLPanel, reached as the group
    // panel's parent, is asked to run the PB update.
    firmwareupdateManager.setInternalPBVersionNewer(true);
    ((FWUpdaterTSLPanel) parent.parent).updatePBFirmware(true);
}//GEN-LAST:event_pbVersionUpdateButtonActionPerformed

    /**
     * The synch button is not supported on this tab; calling this always throws.
     */
    @Override
    public void enableSynchButton(boolean b) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setProgressFrame(Frame frame) {
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton detailsButton;
    private javax.swing.JTextField deviceANTextField;
    private javax.swing.JTextField deviceSNTextField;
    private javax.swing.JTextField fwVersionTextField;
    private javax.swing.JTextField hwVersionTextField;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JEditorPane licenseTextArea;
    private javax.swing.JButton licenseUpdateButton;
    private javax.swing.JTextField mainboardSNTextField;
    private javax.swing.JLabel pbVersionLabel;
    private javax.swing.JTextField pbVersionTextField;
    private javax.swing.JButton pbVersionUpdateButton;
    private javax.swing.JButton removeAllLicensesButton;
    // End of variables declaration//GEN-END:variables

    /**
     * @return true if the internal PB firmware version is newer than the one on the device
     */
    public boolean isInternalPbVersionNewer() {
        // Returns true only when the device reports a non-empty PB version and TMVersionNumber
        // orders the internal PB version after it. Equal versions, an empty device version or any
        // exception give false.
        try {
            String pbVersion = firmwareupdateManager.getDevicePBVersion(device);
            if (pbVersion.equals("")) {
                return false;
            }
            // The internal PB version is looked up through a pair object built from the device and
            // an empty string.
            String internalPbVersion = firmwareupdateManager.getInternalPBVersion(OnlineLoggerInfoStringPair.getForLoggerUnitAndFirmwareOrLicenseUpdate(device, ""));
            return new TMVersionNumber(internalPbVersion).compareTo(new TMVersionNumber(pbVersion)) > 0;
        } catch (Exception ex) {
            // A failed comparison is logged as a warning and treated as not newer, which keeps the
            // PB update button hidden.
            log(Level.WARNING, "Comparing of PBFW with optional PBFW failed");
            ex.printStackTrace();
            return false;
        }
    }

}
