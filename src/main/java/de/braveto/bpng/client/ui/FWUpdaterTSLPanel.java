/*
 * Presents one firmware and license update screen for every device in the client's working unit,
 * grouping the devices by firmware packet type into at most two group panels placed side by side.
 * After construction, version reading and panel creation run on the Swing event thread. The group
 * panels and update workers call back through the FWUpdaterPanelAccess methods to enable buttons,
 * refresh version and license fields and report per-device progress. Progress lands in
 * fwUpdateRunning, and once every device reports finished, checkTotalFinished re-reads versions
 * and shows one summary dialog. A shared validation group checks the packet path fields, and its
 * result gates the update button through showSettingsError.
 */
package de.braveto.bpng.client.ui;

import de.braveto.bpng.client.app.products.InvalidProductException;
import de.braveto.bpng.client.app.products.BravetoProduct;
import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.ui.ImageIconBorder;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.ExplorerTCCursorSetter;
import de.braveto.bpng.client.app.util.FirmwarePacketType;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.app.util.OnlineLoggerInfoStringPair;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.app.util.pair.Pair;
import de.braveto.bpng.client.app.validation.ValidateDocumentListener;
import de.braveto.bpng.client.deviceexplorer.ConnectionObserver;
import de.braveto.bpng.client.firmwareupdater.worker.ExceptionDialog;
import de.braveto.bpng.client.firmwareupdater.worker.ReadLoggerVersionsWorker;
import de.braveto.bpng.client.firmwareupdater.worker.SyncLicenseWorker;
import de.braveto.bpng.client.firmwareupdater.worker.UpdateFirmwareWorker;
import de.braveto.bpng.client.firmwareupdater.worker.UpdateLoggerLicensesWorker;
import de.braveto.bpng.client.fwupdatemanager.FirmwareUpdateManagerTSL;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.ClientLogForwarder;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.text.JTextComponent;

import org.apache.commons.io.FileUtils;
import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.netbeans.validation.api.ui.ValidationUI;
import org.netbeans.validation.api.ui.swing.ValidationPanel;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.awt.Mnemonics;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.util.Utilities;

/**
 * UI for working with multiple devices
 *
 *
 */
public class FWUpdaterTSLPanel extends javax.swing.JPanel implements FWUpdaterPanelAccess {

    /**
     * Group panel for BLUE_PIRAT2_PACKET devices; stays null when the working unit holds none, so
     * every use is null-checked.
     */
    private FWUpdaterTSLDeviceGroupPanel bpngGroupPanel;

    /**
     * Group panel for BLUE_PIRAT_MINI_PACKET devices; null when there are none, and it is the
     * source of the internal power backup version check.
     */
    private FWUpdaterTSLDeviceGroupPanel bpMiniGroupPanel;

    /**
     * Mirrors the outcome of the last showSettingsError call: true when no validation problem is
     * shown. The update button handler refuses to start while it is false.
     */
    private boolean isValid = false;

    private final Logger log;

    private final BpngClient bpngClient;

    private final ConnectionObserver connectionObserver;

    private final ResourceBundle licenseErrorResouceBundle;

    private final FirmwareUpdateManagerTSL firmwareupdateManager;

    /**
     * Validation group taken from a throwaway ValidationPanel; addValidators fills it, and
     * activateButtons and checkTotalFinished re-run it.
     */
    private final ValidationGroup valGroup = new ValidationPanel().getValidationGroup();
    
    /**
     * Empty string means no temp directory exists; createTempDir sets it and removeTempDir clears
     * it only after a successful delete.
     */
    private String tempDirPath = "";

    /**
     * Logging parameters from the client, passed as the parameter of most log calls here.
     */
    private final ClientLogForwarder.ClientLogParameters clp;
    
    /**
     * Per-device update state, keyed by device; entries are created on the first
     * setFWUpdateRunning call for that device and are never removed here.
     */
    private final Map<OnlineLoggerInfo, UpdateStatusFlags> fwUpdateRunning;

    /**
     * Parent for the finish dialogs; while it is null, JOptionPane falls back to its default
     * frame.
     */
    private Frame progressFrame = null;
    
    
    /**
     * Mutable status record for one device's firmware update, replaced as a whole by set and read
     * by checkTotalFinished and isFWUpdateRunning.
     */
    private class UpdateStatusFlags {
        
        private boolean running = false;
        
        private boolean finished = false;
        
        /**
         * Negative means failure; it starts at -1, so a record that was never set counts as an
         * error.
         */
        private int success = -1;
        
        public UpdateStatusFlags() {
        }
        
        public void set(final boolean running, final boolean finished, final int success) {
            this.running = running;
            this.finished = finished;
            this.success = success;
        }        

        public boolean isRunning() {
            return running;
        }

        public boolean isFinished() {
            return finished;
        }

        public boolean isError() {
            return success < 0;
        }        
        
    }
    
    /**
     * Ties a device to the product resolved for it so that devices can be grouped by packet type
     * while keeping their product labels.
     */
    private class DeviceBravetoProductPair extends Pair<OnlineLoggerInfo, BravetoProduct> {

        public DeviceBravetoProductPair(OnlineLoggerInfo oli, BravetoProduct product) {
            super(oli, product);
        }      
    
        public OnlineLoggerInfo getDevice() {
            return this.getL();
        }        

        public BravetoProduct getBravetoProduct() {
            return this.getR();
        }        
        
    }
    
    /**
     * Stores the collaborators, builds the Swing form, then queues the device reading for a later
     * event-thread turn, so the constructor returns before any worker runs.
     */
    public FWUpdaterTSLPanel(final BpngClient client, final ConnectionObserver connectionObserver,
        final FirmwareUpdateManagerTSL firmwareupdateManager, final Logger log) {

        // initialize parameters
        this.bpngClient = client;
        this.connectionObserver = connectionObserver;
        this.firmwareupdateManager = firmwareupdateManager;
        this.log = log;
        // The panel starts valid; the first validation result overwrites this through
        // showSettingsError.
        this.isValid = true;
        this.fwUpdateRunning = new HashMap<>();
        this.clp = bpngClient.getLoggingParameter();

        Locale currentLocale = Locale.getDefault(); // returns an object of type Locale.
        // Bundle of localized license-update error texts, looked up by numeric error id in
        // getI18NForLicenseupdateErrors.
        this.licenseErrorResouceBundle
            = ResourceBundle.getBundle("de.braveto.bpng.client.common.i18nForLicenseUpdateErrors", currentLocale);

        // Must run before the queued reading below, which replaces the contentPanel layout and
        // fills in the group panels.
        initComponents();

        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                readLoggerVersionsAndCreateSplittedPaneComponent();
            }
        });
    }

    /**
     * Deletes the temp directory recursively. The path is reset only when the delete succeeds; on
     * IOException it is kept and logged.
     */
    @Override
    public void removeTempDir() {
        try {
            if (!tempDirPath.isEmpty()) {
                FileUtils.deleteDirectory(new File(tempDirPath));
                tempDirPath = "";
            }

        } catch (IOException ex) {
            log.log(Level.INFO, "Couldnot delete dir, path:{0}, Exception: {1}", new Object[]{tempDirPath, ex.getMessage(), clp});
        }
    }

    /**
     * Reports true as soon as any device's flags say running; with no recorded devices it returns
     * false.
     */
    @Override
    public boolean isFWUpdateRunning() {
        for (UpdateStatusFlags flags: fwUpdateRunning.values()) {
            if (flags.isRunning()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Creates the device's flags on first use, overwrites all three values, then checks whether
     * every device has finished. Example: with two devices, the first finishing call returns early
     * in checkTotalFinished and the second triggers the summary.
     */
    @Override
    public void setFWUpdateRunning(final OnlineLoggerInfo device, final boolean isRunning, final boolean finishedProcess, final int success) {
        if (!fwUpdateRunning.containsKey(device)) {
            fwUpdateRunning.put(device, new UpdateStatusFlags());
        }
        fwUpdateRunning.get(device).set(isRunning, finishedProcess, success);
        checkTotalFinished();
    }

    /**
     * Read by the update workers through the FWUpdaterPanelAccess interface to decide on a forced
     * update.
     */
    @Override
    public boolean isForced() {
        return forceUpdateCheckBox.isSelected();
    }

    @Override
    public void setForced(boolean isForced) {
        forceUpdateCheckBox.setSelected(isForced);
    }

    @Override
    public void createTempDir() {
         // The temp directory is created through CommonFunctions with a fixed name prefix; only
         // its path is kept.
         tempDirPath = CommonFunctions.createTempDir("bp2_Firmwareupdate_Temp_Dir").getPath();
    }

    @Override
    public String getTempDir() {
       return tempDirPath;
    }

    /**
     * Deliberately empty: this multi-device panel has no single sync button to toggle.
     */
    @Override
    public void enableSynchButton(final boolean b) {
        // won't work in multi/group mode
    }
    
    @Override
    public void setProgressFrame(final Frame frame) {
        this.progressFrame = frame;
    }
            
    /**
     * Toggles both group panels and the shared buttons, then re-runs validation so the update
     * button follows both the flag and any problem. With active false, showSettingsError disables
     * the update button in either branch.
     */
    @Override
    public void activateButtons(final boolean active) {
        if (bpngGroupPanel != null) {
            bpngGroupPanel.activateButtons(active);
        }
        if (bpMiniGroupPanel != null) {
            bpMiniGroupPanel.activateButtons(active);
        }
        readDataAgainButton.setEnabled(active);
        syncLicensesButton.setEnabled(active);
        forceUpdateCheckBox.setEnabled(active);
        licenseKeyBunchButton.setEnabled(active);
        showSettingsError(active, valGroup.performValidation());
    }

    /**
     * Delegates to whichever group panels exist.
     */
    @Override
    public void clearVersionFields() {
        if (bpngGroupPanel != null) {
            bpngGroupPanel.clearVersionFields();
        }
        if (bpMiniGroupPanel != null) {
            bpMiniGroupPanel.clearVersionFields();
        }
    }

    @Override
    public void updateVersionFields() {
        // Refreshes the manager's newer-internal-power-backup flag before the group panels redraw,
        // so they read the current value.
        firmwareupdateManager.setInternalPBVersionNewer(isInternalPbVersionNewer());

        if (bpngGroupPanel != null) {
            bpngGroupPanel.updateVersionFields();
        }
        if (bpMiniGroupPanel != null) {
            bpMiniGroupPanel.updateVersionFields();
        }
    }

    /**
     * Delegates to whichever group panels exist.
     */
    @Override
    public void clearGUILicenses() {
        if (bpngGroupPanel != null) {
            bpngGroupPanel.clearGUILicenses();
        }
        if (bpMiniGroupPanel != null) {
            bpMiniGroupPanel.clearGUILicenses();
        }
    }

    @Override
    public void updateGUILicenses() {
        // A null observer does not block the update; only an observer that reports the device
        // unavailable makes this return.
        if (connectionObserver != null && !connectionObserver.isDeviceAvailable()) {
            return;
        }

        if (bpngGroupPanel != null) {
            bpngGroupPanel.updateGUILicenses();
        }
        if (bpMiniGroupPanel != null) {
            bpMiniGroupPanel.updateGUILicenses();
        }
    }

    /**
     * Compares this client's build number with the client version reported for the first unit of
     * the working unit. An info dialog is queued on the event thread only when the running client
     * is lower. The call expects the working unit to be non-empty, since the first element is
     * taken directly.
     */
    @Override
    public void compareClientVersionAndShowInfoMessage() {
        TMVersionNumber loggerClientVersion = new TMVersionNumber(firmwareupdateManager.getClientVersion(bpngClient.getWorkingUnit().iterator().next()));
        TMVersionNumber currentClientVersion = new TMVersionNumber(System.getProperty("netbeans.buildnumber"));

        if (!currentClientVersion.isEqualOrHigher(loggerClientVersion)) {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    Dialoger.info(NbBundle.getMessage(FWUpdaterSinglePanel.class, "FWUpdaterPanel.clientversionMissmatch.text"));
                }
            });

        }
    }

    /**
     * Adds the client logging parameters to every message routed through the interface.
     */
    @Override
    public void log(Level level, String message) {
        log.log(level, message, clp);
    }

    /**
     * Merges the file-to-devices maps of both group panels. The bpng entries are added last, so if
     * both panels name the same file, the bpng device set replaces the mini one.
     */
    @Override
    public Map<File, Set<OnlineLoggerInfo>> getFWPacketToDevicesMap() {
        Map<File, Set<OnlineLoggerInfo>> ret = new HashMap<>();
        if (bpMiniGroupPanel != null) {
            ret.putAll(bpMiniGroupPanel.getFWPacketToDevicesMap());
        }
        if (bpngGroupPanel != null) {
            ret.putAll(bpngGroupPanel.getFWPacketToDevicesMap());
        }
        return ret;
    }    
    
    @Override
    public JTextComponent getLicenseTextArea() {
        throw new UnsupportedOperationException("Invalid call - class dont support getLicenseTextArea()");
    }

    /**
     * Searches the bundle keys for the decimal id and returns its text. Example: id 7 with no key
     * "7" returns "7", so callers always get a non-null string.
     */
    @Override
    public String getI18NForLicenseupdateErrors(int id) {
        String retVal = String.valueOf(id);

        if ((licenseErrorResouceBundle != null)) {
            Enumeration<String> theKeys = licenseErrorResouceBundle.getKeys();

            while (theKeys.hasMoreElements()) {
                String key = theKeys.nextElement();
                if (key.equals(String.valueOf(id))) {
                    retVal = licenseErrorResouceBundle.getString(String.valueOf(id));
                    break;
                }
            }

        }
        return retVal;
    }

    @Override
    public void resetScrollBar() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Runs after each status change and returns early unless every recorded device is both not
     * running and finished; it is synchronized so concurrent callers take turns on the map walk.
     * With an empty map the loop is skipped and the finish steps run at once.
     */
    private synchronized void checkTotalFinished() {
        
        // Collects one line per failed device, separated by newlines, for the summary dialog.
        final StringBuilder errorMessages = new StringBuilder();
        
        for (Map.Entry<OnlineLoggerInfo, UpdateStatusFlags> entry : fwUpdateRunning.entrySet()) {
            if (entry.getValue().isRunning()) {
                return;
            }
            if (!entry.getValue().isFinished()) {
                return;
            }
            if (entry.getValue().isError()) {
                final String error = firmwareupdateManager.getErrorString(entry.getKey());
                if (errorMessages.length() != 0) {
                    errorMessages.append("\n");
                }
                errorMessages.append(NbBundle.getMessage(FWUpdaterTSLPanel.class, "FWUpdaterTSLPanel.errorOnDevice.format", 
                    entry.getKey().name, error));
            }
        }
        
        // Re-reading versions waits on the worker, so it runs on its own named thread. It skips
        // the read when the device is unavailable and appends a not-available note to any error
        // text when the connection is gone.
        new Thread(() -> {
            if (connectionObserver != null && !connectionObserver.isDeviceAvailable()) {
                return;
            }
            final ReadLoggerVersionsWorker worker = new ReadLoggerVersionsWorker(this, firmwareupdateManager);
            worker.execute();

            try {
                String retVal;
                retVal = worker.get();

                if (!retVal.isEmpty()) {
                    if ((connectionObserver != null) && (connectionObserver.isDisconnected()
                            || !connectionObserver.isDeviceAvailable())) {
                        retVal += NbBundle.getMessage(FWUpdaterTSLPanel.class, "FWUpdaterTSLPanel.device.not.available.text");
                    }

                    ErrorHandler.getDefault().handleCritical(retVal, worker.getException());
                }
            } catch (InterruptedException | ExecutionException ex) {
                log.log(Level.SEVERE, "[ERROR] Unable to read logger Versions!", clp);
                ((ExplorerTCCursorSetter) Lookup.getDefault().lookup(ExplorerTCCursorSetter.class)).setDefaultCursor();
            }

            // Runs after the version read so the client version comparison uses freshly read data.
            compareClientVersionAndShowInfoMessage();

        }, "FWUpdaterTSLPanel.checkTotalFinished").start();
        
        // These steps run on the calling thread without waiting for the re-read thread above.
        updateGUILicenses();
       
        showFinishedDialog(errorMessages.toString());
        
        // Re-validates with activation enabled, so the update button comes back only if the packet
        // paths still pass validation.
        showSettingsError(true, valGroup.performValidation());
        
    }
    
    /**
     * On success with no newer internal power backup firmware, shows a success message. If a newer
     * one exists, it instead offers its update, with cancel preselected. Failure lists the
     * per-device error lines.
     */
    private void showFinishedDialog(final String errorMessages) {
        final int messageType;
        final String message;
        
        if (errorMessages.isEmpty()) {
            firmwareupdateManager.setInternalPBVersionNewer(isInternalPbVersionNewer());
            if (firmwareupdateManager.isInternalPBVersionNewer()) {
                Object[] options = {NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.startUpdate.text"),
                    NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.cancel.text")};
                int retval = JOptionPane.showOptionDialog(progressFrame, NbBundle.getMessage(FWUpdaterTSLPanel.class, "FWUpdaterPanel.fwUpdateInternalPBOption.text", getInternalPbVersion()), "", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
                // Index 0 is the first option, the start-update text; closing the dialog or
                // cancelling skips the update, and either way no success message follows.
                if (retval == 0) {

                    updatePBFirmware(true);
                }
                return;
            }            
            messageType = JOptionPane.INFORMATION_MESSAGE;
            message = NbBundle.getMessage(FWUpdaterTSLPanel.class, "FWUpdaterPanel.fwUpdateSucceed.text");
            log(Level.INFO, "Firmwareupdate succesfully completed");
        } else {
            messageType = JOptionPane.ERROR_MESSAGE;
            message = NbBundle.getMessage(FWUpdaterTSLPanel.class, "FWUpdaterTSLPanel.fwUpdateSucceedFailure.text", errorMessages.toString());
            log(Level.INFO, "Firmwareupdate completed with failures");
        }
        final Object[] options = {"Ok"};
        JOptionPane.showOptionDialog(progressFrame, message, "", JOptionPane.DEFAULT_OPTION, messageType, null, options, options[0]);
    }
    
    /**
     * Only mini devices carry this check; without a mini group panel the answer is false.
     */
    private boolean isInternalPbVersionNewer() {
        return bpMiniGroupPanel != null && bpMiniGroupPanel.isInternalPbVersionNewer();
    }    
    
    /**
     * Returns the first non-empty internal power backup version across the working unit's units,
     * or an empty string if none reports one.
     */
    private String getInternalPbVersion() {
        for (final OnlineLoggerInfo oli : bpngClient.getWorkingUnit()) {
            final String pbVersion = bpngClient.getInternalPBVersion(OnlineLoggerInfoStringPair.getForLoggerUnitAndFirmwareOrLicenseUpdate(oli, ""));
            if (!pbVersion.equals("")) {
                return pbVersion;
            }
        }
        return "";
    }

    /**
     * Runs on the event thread: it reads versions and waits for the worker, resolves each device's
     * product, builds one group panel per packet type, lays them out and wires validation. The
     * cursor and buttons are set for a busy state before the read.
     */
    private void readLoggerVersionsAndCreateSplittedPaneComponent() {
        setCursor(Utilities.createProgressCursor(this));

        activateButtons(false);
        clearVersionFields();

        final ReadLoggerVersionsWorker worker = new ReadLoggerVersionsWorker(this, firmwareupdateManager);
        worker.execute();
        try {
            String retVal;
            retVal = worker.get();

            // A non-empty result is error text from the worker and is reported as critical
            // together with the worker's exception.
            if (!retVal.isEmpty()) {
                ErrorHandler.getDefault().handleCritical(retVal, worker.getException());
            }
        } catch (InterruptedException | ExecutionException ex) {
            log.log(Level.SEVERE, "[ERROR] Unable to read logger Versions!", clp);
            ((ExplorerTCCursorSetter) Lookup.getDefault().lookup(ExplorerTCCursorSetter.class)).setDefaultCursor();
        }        
        
        // Devices grouped by firmware packet type; each set holds device and product pairs.
        final Map<FirmwarePacketType, Set<DeviceBravetoProductPair>> allDevices = new HashMap<>();
        
        BravetoProduct bravetoProduct = null;
        final Set<OnlineLoggerInfo> invalidDevices = new HashSet<>();
        for (final OnlineLoggerInfo oli : bpngClient.getWorkingUnit()) {
            // Devices whose product cannot be resolved are skipped from grouping and collected for
            // one warning instead of stopping the build.
            try {
                bravetoProduct = firmwareupdateManager.getBravetoProduct(oli);
            } catch (InvalidProductException ex) {
                log.log(Level.SEVERE, "Found unknown device type", oli);
                invalidDevices.add(oli);
                continue;
            }            
            if (!allDevices.containsKey(bravetoProduct.getFirmwarePacketType())) {
                allDevices.put(bravetoProduct.getFirmwarePacketType(), new HashSet<>());
            }            
            allDevices.get(bravetoProduct.getFirmwarePacketType()).add(new DeviceBravetoProductPair(oli, bravetoProduct));
        }
        
        
        // Lists each unknown device as name and IP address on its own line beneath the localized
        // header.
        if (!invalidDevices.isEmpty()) {
            final StringBuilder builder = new StringBuilder(NbBundle.getMessage(FWUpdaterTSLPanel.class, "FWUpdaterTSLPanel.unknownDeviceDetected.text"));
            builder.append("\n");
            for (final OnlineLoggerInfo oli : invalidDevices) {
                builder.append(oli.name).append(" (").append(oli.ip).append(")\n");
            }
            Dialoger.warn(builder.toString());
        }
        
        // Largest count of distinct product labels in any single group. Example: labels {A, B} for
        // bpng and {C} for mini give 2, which each panel uses to pad its label to the same height.
        int maxProductLabelCnt = 0;
        for (final FirmwarePacketType type : allDevices.keySet()) {
            final Set<String> productLabels = new HashSet<>();
            for (final DeviceBravetoProductPair pair : allDevices.get(type)) {
                productLabels.add(pair.getBravetoProduct().getProductsHtmlLabel());
            }
            if (productLabels.size() > maxProductLabelCnt) {
                maxProductLabelCnt = productLabels.size();
            }
        }
        
        // Only the two known packet types get a panel; any other type raises an AssertionError and
        // aborts the build.
        for (final FirmwarePacketType type : allDevices.keySet()) {
            switch (type) {
                case BLUE_PIRAT2_PACKET:
                    createBpngGroupPanel(allDevices.get(type), maxProductLabelCnt);
                    break;
                case BLUE_PIRAT_MINI_PACKET:
                    createBpMiniGroupPanel(allDevices.get(type), maxProductLabelCnt);
                    break;
                default:
                    throw new AssertionError(type.name());
            }
        }
                
        // Replaces the GroupLayout placeholder set up in initComponents. The mini panel goes in
        // column 0, the bpng panel in the next free column, and an empty JPanel with weightx 1
        // takes the spare width so both panels stay at the top left.
        contentPanel.setLayout(new java.awt.GridBagLayout());
        final java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weighty = 1;
        gbc.anchor = java.awt.GridBagConstraints.NORTHWEST;
        if (bpMiniGroupPanel != null) {
            contentPanel.add(bpMiniGroupPanel, gbc);
            gbc.gridx++;
        }
        if (bpngGroupPanel != null) {
            contentPanel.add(bpngGroupPanel, gbc);
            gbc.gridx++;
        }
        gbc.weightx = 1;
        contentPanel.add(new JPanel(), gbc);

        // Routes validation results to showSettingsError with activation on, so a cleared problem
        // re-enables the update button.
        valGroup.addUI(new ValidationUI() {
            @Override
            public void showProblem(Problem prblm) {
                showSettingsError(true, prblm);
            }

            @Override
            public void clearProblem() {
                showSettingsError(true, null);
            }
        });

        // Must follow panel creation, because the validators attach to the group panels' packet
        // path fields.
        addValidators();
    }
    
    /**
     * Concatenates the labels and pads with line breaks when this group has fewer labels than the
     * largest group. Example: one label with maximum 3 leaves i at 1, and the loop runs for i 1 to
     * 3, adding three breaks; with i equal to the maximum no padding is added.
     */
    private String getProductHtmlLabel(final Set<String> productLabels, final int maxProductLabelCnt) {
        final StringBuilder textBuilder = new StringBuilder("<html><br/>");
        int i = 0;
        for (final String label : productLabels) {
            i++;
            textBuilder.append(label);
        }
        if (i != maxProductLabelCnt) {
            for (; i <= maxProductLabelCnt; i++) {
                textBuilder.append("<br>");
            }            
        }        
        return textBuilder.append("</html>").toString();
    }
    
    /**
     * Builds the bpng group panel from the device set, with the bp2 logo border and the padded
     * product label.
     */
    private void createBpngGroupPanel(final Set<DeviceBravetoProductPair> bpngDevices, final int maxProductLabelCnt) {
        final Set<OnlineLoggerInfo> devices = new HashSet<>();
        final Set<String> productLabels = new HashSet<>();
        for (final DeviceBravetoProductPair pair : bpngDevices) {
            devices.add(pair.getDevice());
            productLabels.add(pair.getBravetoProduct().getProductsHtmlLabel());
        }        
        bpngGroupPanel = new FWUpdaterTSLDeviceGroupPanel(this, connectionObserver, firmwareupdateManager, log, devices);
        bpngGroupPanel.setBorder(new ImageIconBorder(ImageGetter.getImage("bp2Logo.png")));
        bpngGroupPanel.setProductLabel(getProductHtmlLabel(productLabels, maxProductLabelCnt));
    }

    /**
     * Same as the bpng variant but for mini devices, with the mini logo border.
     */
    private void createBpMiniGroupPanel(final Set<DeviceBravetoProductPair> bpMiniDevices, final int maxProductLabelCnt) {
        final Set<OnlineLoggerInfo> devices = new HashSet<>();
        final Set<String> productLabels = new HashSet<>();
        for (final DeviceBravetoProductPair pair : bpMiniDevices) {
            devices.add(pair.getDevice());
            productLabels.add(pair.getBravetoProduct().getProductsHtmlLabel());
        }              
        bpMiniGroupPanel = new FWUpdaterTSLDeviceGroupPanel(this, connectionObserver, firmwareupdateManager, log, devices);
        bpMiniGroupPanel.setBorder(new ImageIconBorder(ImageGetter.getImage("bpMiniLogo.png")));
        bpMiniGroupPanel.setProductLabel(getProductHtmlLabel(productLabels, maxProductLabelCnt));
    }

    /**
     * Hides the error panel and sets the update button from the flag when there is no problem.
     * Otherwise shows the message with the severity's icon and color and always disables the
     * button. isValid records which branch ran.
     */
    private void showSettingsError(final boolean activateUpdateFWButton, final Problem problem) {
        if (problem == null) {
            settingsErrorLabel.setText("");
            settingsErrorLabel.setVisible(false);
            errorPanel.setVisible(false);
            errorPanel.setBorder(BorderFactory.createEmptyBorder());
            updateFirmwareButton.setEnabled(activateUpdateFWButton);
        } else {
            settingsErrorLabel.setText(problem.getMessage());
            settingsErrorLabel.setVisible(true);
            errorPanel.setVisible(true);
            errorPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
            updateFirmwareButton.setEnabled(false);
            settingsErrorLabel.setIcon(problem.severity().icon());
            settingsErrorLabel.setForeground(problem.severity().color());
        }
        isValid = (problem == null);
    }

    /**
     * Each existing packet path field gets a document listener that re-runs the group and a name
     * validator for its packet type.
     */
    private void addValidators() {
        FWPacketNameValidator bpngValidator = null;
        FWPacketNameValidator bpMiniValidator = null;
        if (bpngGroupPanel != null) {
            bpngGroupPanel.getFirmwarePacketPathTextField().getDocument().addDocumentListener(new ValidateDocumentListener(valGroup));
            bpngValidator = new FWPacketNameValidator(FirmwarePacketType.BLUE_PIRAT2_PACKET);
            valGroup.add(bpngGroupPanel.getFirmwarePacketPathTextField(), bpngValidator);
        }
        if (bpMiniGroupPanel != null) {
            bpMiniGroupPanel.getFirmwarePacketPathTextField().getDocument().addDocumentListener(new ValidateDocumentListener(valGroup));
            bpMiniValidator = new FWPacketNameValidator(FirmwarePacketType.BLUE_PIRAT_MINI_PACKET);
            valGroup.add(bpMiniGroupPanel.getFirmwarePacketPathTextField(), bpMiniValidator);
        }

        // The match validator is added only when both panels exist; it compares the parsers of the
        // two name validators and is attached to both fields, so editing either one re-checks the
        // pair.
        if (bpngGroupPanel != null && bpMiniGroupPanel != null && bpngValidator != null && bpMiniValidator != null) {
            FWPacketMatchValidator matchValidator = new FWPacketMatchValidator(bpMiniValidator.getParser(), bpngValidator.getParser());
            valGroup.add(bpngGroupPanel.getFirmwarePacketPathTextField(), matchValidator);
            valGroup.add(bpMiniGroupPanel.getFirmwarePacketPathTextField(), matchValidator);
        }
    }    
    
    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Generated form: creates the buttons, the check box and the two inner panels that the
        // rest of the class wires up.
        updateFirmwareButton = new javax.swing.JButton();
        readDataAgainButton = new javax.swing.JButton();
        contentPanel = new javax.swing.JPanel();
        errorPanel = new javax.swing.JPanel();
        settingsErrorLabel = new javax.swing.JLabel();
        syncLicensesButton = new javax.swing.JButton();
        forceUpdateCheckBox = new javax.swing.JCheckBox();
        licenseKeyBunchButton = new javax.swing.JButton();

        // The update button uses a bold font to stand out among the actions.
        updateFirmwareButton.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(updateFirmwareButton, org.openide.util.NbBundle.getMessage(FWUpdaterTSLPanel.class, "FWUpdaterSinglePanel.updateFirmwareButton.text")); // NOI18N
        updateFirmwareButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                updateFirmwareButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(readDataAgainButton, org.openide.util.NbBundle.getMessage(FWUpdaterTSLPanel.class, "FWUpdaterSinglePanel.readDataAgainButton.text")); // NOI18N
        readDataAgainButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                readDataAgainButtonActionPerformed(evt);
            }
        });

        // Placeholder layout with a 406 pixel minimum height;
        // readLoggerVersionsAndCreateSplittedPaneComponent later swaps it for a GridBagLayout.
        javax.swing.GroupLayout contentPanelLayout = new javax.swing.GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        contentPanelLayout.setHorizontalGroup(
            contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        contentPanelLayout.setVerticalGroup(
            contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 406, Short.MAX_VALUE)
        );

        // The error label starts red; showSettingsError later sets its color from the problem
        // severity.
        settingsErrorLabel.setForeground(new java.awt.Color(255, 0, 0));
        org.openide.awt.Mnemonics.setLocalizedText(settingsErrorLabel, org.openide.util.NbBundle.getMessage(FWUpdaterTSLPanel.class, "FWUpdaterTSLPanel.settingsErrorLabel.text")); // NOI18N

        javax.swing.GroupLayout errorPanelLayout = new javax.swing.GroupLayout(errorPanel);
        errorPanel.setLayout(errorPanelLayout);
        errorPanelLayout.setHorizontalGroup(
            errorPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(errorPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(settingsErrorLabel)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        errorPanelLayout.setVerticalGroup(
            errorPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, errorPanelLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(settingsErrorLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        org.openide.awt.Mnemonics.setLocalizedText(syncLicensesButton, org.openide.util.NbBundle.getMessage(FWUpdaterTSLPanel.class, "FWUpdaterTSLPanel.syncLicensesButton.text")); // NOI18N
        syncLicensesButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                syncLicensesButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(forceUpdateCheckBox, org.openide.util.NbBundle.getMessage(FWUpdaterTSLPanel.class, "FWUpdaterSinglePanel.forceUpdateCheckBox.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(licenseKeyBunchButton, org.openide.util.NbBundle.getMessage(FWUpdaterTSLPanel.class, "FWUpdaterTSLPanel.licenseKeyBunchButton.text")); // NOI18N
        licenseKeyBunchButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                licenseKeyBunchButtonActionPerformed(evt);
            }
        });

        // Stacks the content panel, then the row with read-again, sync and license buttons, then
        // the row with the force check box and update button, and the error panel at the bottom.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(errorPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(contentPanel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(readDataAgainButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(syncLicensesButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(licenseKeyBunchButton))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(forceUpdateCheckBox)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(updateFirmwareButton, javax.swing.GroupLayout.PREFERRED_SIZE, 183, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(contentPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(licenseKeyBunchButton)
                    .addComponent(syncLicensesButton)
                    .addComponent(readDataAgainButton))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(updateFirmwareButton)
                    .addComponent(forceUpdateCheckBox))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(errorPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Button handler that only delegates, so readDataAgain can also be called through the
     * interface.
     */
    private void readDataAgainButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_readDataAgainButtonActionPerformed
        readDataAgain();
    }//GEN-LAST:event_readDataAgainButtonActionPerformed

    /**
     * Re-reads device versions after the observer prepares the connection; the method does nothing
     * if preparation fails. Licenses are cleared before the read and refilled after it, and any
     * exception is logged and reported instead of thrown.
     */
    @Override
    public void readDataAgain() {

        if (connectionObserver != null
            && !connectionObserver.prepareConnectionForMiscellaneous("")) {
            return;
        }

        log.log(Level.INFO, "*** EVENT: READ_DATA_AGAIN_BUTTON_PRESSED ***", clp);
        try {
            clearGUILicenses();

            setCursor(Utilities.createProgressCursor(this));

            activateButtons(false);
            clearVersionFields();

            // The worker result is awaited here, so the license and version refresh below sees the
            // new data.
            final ReadLoggerVersionsWorker worker = new ReadLoggerVersionsWorker(this, firmwareupdateManager);
            worker.execute();
            try {
                String retVal;
                retVal = worker.get();

                if (!retVal.isEmpty()) {
                    ErrorHandler.getDefault().handleCritical(retVal, worker.getException());
                }
            } catch (InterruptedException | ExecutionException ex) {
                log.log(Level.SEVERE, "[ERROR] Unable to read logger Versions!", clp);
                ((ExplorerTCCursorSetter) Lookup.getDefault().lookup(ExplorerTCCursorSetter.class)).setDefaultCursor();
            }

            updateGUILicenses();
            updateVersionFields();
        } catch (Exception ex) {
            log.log(Level.SEVERE, "[ERROR] Failed to read data again, {0}", new Object[]{ex.getMessage(), clp});
            ErrorHandler.getDefault().handle(NbBundle.getMessage(FWUpdaterSinglePanel.class, "FWUpdaterPanel.errorOccured.text"), ex);
        }
    }

    /**
     * Starts either a power backup update or a logger firmware update, after validation and
     * connection preparation both pass.
     */
    private void updateFirmwareButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_updateFirmwareButtonActionPerformed
        // The disconnected state is read before the prepare call so the re-read decision below
        // reflects the state at the time of the click.
        boolean wasDisconnected = connectionObserver != null && connectionObserver.isDisconnected();

        if (!isValid || (connectionObserver != null
            && !connectionObserver.prepareConnectionForFirmwareUpdate(""))) {
            return;
        }

        if (wasDisconnected) {
            readDataAgain();
        }

        log.log(Level.INFO, "*** Update firmware button pressed ***", clp);
        try {
            // The choice comes from the packet path text of the bpng panel, or of the mini panel
            // when there is no bpng panel: a name starting with powerbackup selects the power
            // backup path.
            final boolean isPowerBackupUpdate = (bpngGroupPanel == null ? bpMiniGroupPanel : bpngGroupPanel).getFirmwarePacketPathTextField().getText().startsWith("powerbackup");
            if (isPowerBackupUpdate) {
                updatePBFirmware(false);
            } else {
                updateLoggerFirmware();
            }
        } catch (MissingResourceException ex) {
            log.log(Level.SEVERE, "An error occured: {0}", new Object[]{ex.getMessage(), clp});
            ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(FWUpdaterSinglePanel.class, "FWUpdaterPanel.errorOccured.text"), ex);
            try {
                if (!tempDirPath.isEmpty()) {
                    FileUtils.deleteDirectory(new File(tempDirPath));
                    tempDirPath = "";
                }
            } catch (IOException ioException) {
                log.log(Level.INFO, "Could not delete dir, path: {0}", new Object[]{tempDirPath, clp});
            }

            activateButtons(true);
            setCursor(null);

        }
    }//GEN-LAST:event_updateFirmwareButtonActionPerformed

    /**
     * Starts the worker in power backup mode; the flag selects the internal power backup firmware.
     * The wait cursor is set and the buttons are disabled before the worker starts.
     */
    public void updatePBFirmware(final boolean internalPBFirmware) {
        UpdateFirmwareWorker worker = new UpdateFirmwareWorker(connectionObserver, this, bpngClient, firmwareupdateManager, true, internalPBFirmware);

        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        updateFirmwareButton.setEnabled(false);
        activateButtons(false);
        worker.execute();
    }    
    
    /**
     * Same setup as updatePBFirmware, but with both power backup flags false so the worker updates
     * the logger firmware.
     */
    public void updateLoggerFirmware() {
        UpdateFirmwareWorker worker = new UpdateFirmwareWorker(connectionObserver, this, bpngClient, firmwareupdateManager, false, false);

        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        updateFirmwareButton.setEnabled(false);
        activateButtons(false);
        worker.execute();
    }
    
    /**
     * Synchronizes licenses through SyncLicenseWorker once the connection is prepared for a
     * firmware update.
     */
    private void syncLicensesButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_syncLicensesButtonActionPerformed

        if (connectionObserver != null
            && !connectionObserver.prepareConnectionForFirmwareUpdate("")) {
            return;
        }

        SyncLicenseWorker.syncLicenseAction(bpngClient, this);
    }//GEN-LAST:event_syncLicensesButtonActionPerformed

    /**
     * call a dialog where it is possible to choose a tml-file or a license
     * file which will be used to update the licenses of the online loggers
     *
     * @param evt
     */
    private void licenseKeyBunchButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_licenseKeyBunchButtonActionPerformed
        // Same connection preparation as the other update actions; if it fails, no dialog opens.
        if (connectionObserver != null
            && !connectionObserver.prepareConnectionForFirmwareUpdate("")) {
            return;
        }

        log.log(Level.INFO, "*** EVENT: LICENSE-BUNDLE_BUTTON_PRESSED ***", clp);

        // The chooser starts in the last license path saved in preferences, or the default when
        // none is stored.
        String defaultPath = NbPreferences.forModule(FWUpdaterTSLPanel.class).get("licenseupdatePath", "");

        try {
            JFileChooser fileChooser = new JFileChooser();
            FileNameExtensionFilter filter;
            // Only tml, zip and gpg files are selectable; the accept-all filter is removed.
            fileChooser.setAcceptAllFileFilterUsed(false);
            fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            fileChooser.setCurrentDirectory(new File(defaultPath));
            filter = new FileNameExtensionFilter(
                NbBundle.getMessage(FWUpdaterSinglePanel.class, "FWUpdaterSinglePanel.tmlFileFilter"), "tml", "zip", "gpg");
            fileChooser.setFileFilter(filter);
            fileChooser.setDialogTitle(NbBundle.getMessage(FWUpdaterSinglePanel.class, "FWUpdaterTSLPanel.chooseLicense.text"));
            int retVal = fileChooser.showOpenDialog(this);

            if (retVal == JFileChooser.APPROVE_OPTION) {

                File chosenFile = fileChooser.getSelectedFile();
                log.log(Level.INFO, "Selected license file: {0}", new Object[]{chosenFile.getAbsolutePath(), clp});

                // Reject invalid network paths
                String fullpath = chosenFile.getAbsolutePath();
                // A path rejected by the network path check ends the action without updating or
                // saving the path.
                if (CommonFunctions.isInvalidNetworkPath(fullpath)) {
                    return;
                }

                updateLoggerLicenses(chosenFile.getAbsolutePath());

                // Saved only after a license update has been started, so a cancelled or rejected
                // choice keeps the previous start path.
                NbPreferences.forModule(FWUpdaterSinglePanel.class).put("licenseupdatePath", chosenFile.getAbsolutePath());

            } else {
                log.log(Level.INFO, "*** EVENT: CANCEL_BUTTON_PRESSED ***", clp);
                log.log(Level.INFO, "License update couldnot be started, Please select license file", clp);
            }
        } catch (HeadlessException ex) {
            log.log(Level.SEVERE, "An error occured: {0}", new Object[]{ex.getMessage(), clp});

            ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(FWUpdaterSinglePanel.class, "FWUpdaterPanel.errorOccured.text"), ex);
        }

    }//GEN-LAST:event_licenseKeyBunchButtonActionPerformed

    /**
     * One worker is built per device in the working unit, all sharing one error map. A background
     * thread runs them one after another, waiting for each, and if any errors were collected it
     * shows a single license error dialog on the event thread.
     */
    private void updateLoggerLicenses(String absolutePath) {
        activateButtons(false);
        final Map<OnlineLoggerInfo, String> errorList = new HashMap<>();
        final List<UpdateLoggerLicensesWorker> workers = new ArrayList<>();
        for (final OnlineLoggerInfo device : getDevices()) {
            final UpdateLoggerLicensesWorker worker = new UpdateLoggerLicensesWorker(absolutePath, this, firmwareupdateManager, device, errorList, true);
            workers.add(worker);
        }

        new Thread(() -> {
            for (final UpdateLoggerLicensesWorker w : workers) {
                try {
                    // Each worker is started and awaited before the next, so devices are processed
                    // strictly in list order.
                    w.execute();
                    w.get();
                } catch (InterruptedException | ExecutionException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
            if (!errorList.isEmpty()) {
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {

                        final ExceptionDialog exceptionDialog = new ExceptionDialog();

                        DialogDisplayer.getDefault().notifyLater(new NotifyDescriptor.Message(
                            exceptionDialog.createLicenseKeyDialog(bpngClient, errorList), NotifyDescriptor.ERROR_MESSAGE));

                    }
                });
            }
        }, "FWUpdaterTSLPanel.updateLoggerLicenses").start();
    }

    /**
     * The full device list of the working unit, used as the target list for license updates.
     */
    private List<OnlineLoggerInfo> getDevices() {
        return bpngClient.getWorkingUnit().getTotalList();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel contentPanel;
    /**
     * Shown only while a validation problem exists, with a raised bevel border.
     */
    private javax.swing.JPanel errorPanel;
    /**
     * Read and written through isForced and setForced.
     */
    private javax.swing.JCheckBox forceUpdateCheckBox;
    /**
     * Opens the license file chooser used for bulk license updates.
     */
    private javax.swing.JButton licenseKeyBunchButton;
    /**
     * Triggers readDataAgain.
     */
    private javax.swing.JButton readDataAgainButton;
    /**
     * Carries the validation message, icon and color set in showSettingsError.
     */
    private javax.swing.JLabel settingsErrorLabel;
    /**
     * Triggers the license synchronization action.
     */
    private javax.swing.JButton syncLicensesButton;
    /**
     * Enabled only while validation passes and buttons are active, as set by showSettingsError.
     */
    private javax.swing.JButton updateFirmwareButton;
    // End of variables declaration//GEN-END:variables
}
