/*
 * Runs the firmware update in two phases on a SwingWorker. On a background thread, doInBackground
 * groups the selected packet files with their devices, copying packets on network paths to a local
 * temp dir first. It then extracts each packet and stores per-device check results in
 * FWPacketStatus objects. On the event thread, done() validates those results, shows the dialogs,
 * asks for confirmation and starts a FirmwareUpdateTaskWorker per device; propertyChange then
 * tracks the task workers in statusMap under mutex until all have finished. fwPacketToKeysMap and
 * initFailed are written in the background phase and read by done(), validateFWPacketStati and
 * activateCloseButton, so those depend on doInBackground having run first.
 */
package de.braveto.bpng.client.firmwareupdater.worker;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.FileUtilities;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.deviceexplorer.ConnectionObserver;
import de.braveto.bpng.client.fwupdatemanager.IFirmwareUpdateManager;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.ui.FWUpdaterPanelAccess;
import de.braveto.bpng.client.ui.MultiUpdateProgressFrame;
import de.braveto.bpng.client.ui.SaveCurrentConfigDialog;
import de.braveto.bpng.client.ui.UpdateProgressFrame;
import de.braveto.bpng.client.ui.UpdateProgressInterface;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;
import javax.xml.ws.Holder;

import org.apache.commons.io.FileUtils;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

/**
 * Class which contains the whole Firmware-Update chain and use different
 * subworkerthreads
 * @see FirmwareUpdateTaskWorker
 */
public class UpdateFirmwareWorker extends javax.swing.SwingWorker<Void, Void> implements PropertyChangeListener {

    /**
     * Main Panel of the programm
     */
    private final FWUpdaterPanelAccess parent;

    /**
     * Access to Firmware Update Library
     */
    private final IFirmwareUpdateManager firmwareupdateManager;

    /**
     * Access to BPNG client library
     */
    private final BpngClient bpngClient;

    /**
     * Progressbar which is shown in the bottom right of Netbeans Window
     */
    private final ProgressHandle progHandle;

    /**
     * observer which notify this thread if the logger is connected or not
     */
    private final ConnectionObserver connectionObserver;

    /**
     * map which assigns to each FW-Packet the status objects of the devices
     * to be updated with it
     */
    private Map<File, Set<FWPacketStatus>> fwPacketToKeysMap = null;

    // mutex for thread synchronization
    private final Object mutex = new Object();

    /**
     * Map which indicate if the subThread of a logger has finished
     */
    private final Map<FirmwareUpdateTaskWorker, Boolean> statusMap;

    /**
     * Progress window shared by every task worker started in done(): a multi-device frame for TSL
     * clients, a single-device frame otherwise. It stays null until the user confirms the update,
     * and propertyChange only receives events from workers created after it is assigned.
     */
    private UpdateProgressInterface progressPanel;

    /**
     * Set when any exception aborts doInBackground. validateFWPacketStati checks it before looking
     * at the validation result, and then always refuses to continue.
     */
    private boolean initFailed;

    /**
     * Create a firmwareUpdateworker instance which contains the main thread for
     * updating firmware
     *
     * @param connectionObserver measure connection to online device
     * @param parent main panel
     * @param bpncClient access to BPNGclientLibrary
     * @param firmwareupdateManager access to firmwareUpdate libary
     */
    public UpdateFirmwareWorker(ConnectionObserver connectionObserver, FWUpdaterPanelAccess parent, BpngClient bpncClient, IFirmwareUpdateManager firmwareupdateManager) {
        this.parent = parent;
        this.bpngClient = bpncClient;
        this.firmwareupdateManager = firmwareupdateManager;
        this.connectionObserver = connectionObserver;
        this.statusMap = new HashMap<FirmwareUpdateTaskWorker, Boolean>();
        // The handle is created once here and is started and finished inside doInBackground.
        progHandle = ProgressHandleFactory.createHandle(NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.fwPacketCheck.text"));
        this.initFailed = false;
    }

    @Override
    protected Void doInBackground() throws Exception {
        try {
            progHandle.start();

            // The map is rebuilt and statusMap emptied at the start of the checking phase, so
            // results from earlier runs cannot leak into the dialogs or the task bookkeeping.
            fwPacketToKeysMap = new HashMap<File, Set<FWPacketStatus>>();
            statusMap.clear();

            parent.createTempDir();
            String tempDirPath = parent.getTempDir();
            // An empty temp path is only logged. Extraction, bundle loading and the config check
            // below still run and receive the empty path.
            if (tempDirPath.isEmpty()) {
                parent.log(Level.WARNING, "bp2_Firmwareupdate_Temp_Dir couldnot be created to load i18n_Bundle and required_version files");
            }
            // The parent supplies a map from each selected packet file to the online devices that
            // should receive it.
            for (Entry<File, Set<OnlineLoggerInfo>> entry : parent.getFWPaketToDevicesMap().entrySet()) {
                File packet = entry.getKey();

                if (FileUtilities.isNetworkPath(packet.getAbsolutePath())) {
                    parent.log(Level.INFO, "FW packet is located in network - copy first");
                    // The network packet is copied under its own file name into a fresh "FW" temp
                    // directory before anything reads it.
                    String tmp = CommonFunctions.createTempDir("FW").getPath() + File.separator + packet.getName();
                    File copiedFile = new File(tmp);
                    FileUtils.copyFile(packet, copiedFile);

                    // From here on the local copy replaces the original, so extraction, the
                    // license check and the task workers all use the local path. deleteOnExit
                    // removes the copy when the JVM exits.
                    packet = copiedFile;
                    /* if somebug appear at this place ,remove this line */
                    packet.deleteOnExit();
                }
                // Several parent entries can resolve to the same File key; their devices are then
                // merged into one status set instead of overwriting each other.
                if (!fwPacketToKeysMap.containsKey(packet)) {
                    fwPacketToKeysMap.put(packet, new HashSet<FWPacketStatus>());
                }
                for (OnlineLoggerInfo oli : entry.getValue()) {
                    // Each device gets its own status object bound to this packet, so its check
                    // results are kept per device and per packet.
                    fwPacketToKeysMap.get(packet).add(new FWPacketStatus(oli, packet));
                }
            }

            for (Entry<File, Set<FWPacketStatus>> entry : fwPacketToKeysMap.entrySet()) {
                Holder<String> emsg = new Holder<String>("");
                List<String> listOfFiles = firmwareupdateManager.extractFirmwareFiles(entry.getKey(), tempDirPath, emsg);
                // A null list means extraction failed. Every status of this packet is flagged for
                // the later validation step, and the device checks below still run.
                if (null == listOfFiles) {
                    for (FWPacketStatus status : entry.getValue()) {
                        status.setFileExtractionOk(false);
                    }
                    parent.log(Level.SEVERE, emsg.value);
                } else if (listOfFiles.isEmpty()) {
                    parent.log(Level.WARNING, MessageFormat.format("Selected firmware file contains no file, path: {0}", tempDirPath));
                } else {
                    parent.log(Level.INFO, MessageFormat.format("Selected firmware contains the required files : {0}", listOfFiles.toString()));
                }

                // The i18n bundle is loaded from the shared temp dir for each packet. A failure
                // only produces a warning.
                boolean isOk = firmwareupdateManager.loadResourceBundle("i18nForFirmwareUpdate", tempDirPath);
                if (!isOk) {
                    parent.log(Level.WARNING, MessageFormat.format("Fail to load resource bundle, path {0}", tempDirPath));
                }

                // check versions for all loggers
                for (FWPacketStatus status : entry.getValue()) {
                    // For each device, the required versions are read from the packet and from the
                    // logger (by mbnr) before the hardware, license, update and downgrade checks
                    // are run.
                    firmwareupdateManager.readRequiredVersionsFromPkt(status.getDevice());
                    firmwareupdateManager.readRequiredVersionsFromLoggerWithMbnr(status.getDevice().mbnr);
                    status.setHardwareOk(firmwareupdateManager.checkHardwareVersion(status.getDevice()));
                    status.setUpdateLicense(firmwareupdateManager.checkUpdateLicense(status.getDevice(),
                                                                                     entry.getKey().getAbsolutePath()));
                    status.setUpdatePossible(firmwareupdateManager.checkUpdateAbility(status.getDevice()));
                    // Downgrade has three outcomes. If a downgrade is allowed, the status is
                    // DOWNGRADE_POSSIBLE. Otherwise, when the device's current firmware compares
                    // equal (as TMVersionNumber) to the maximum downgrade version, it is
                    // MAX_DOWNGRADE_VERSION_REACHED; any other version gives
                    // DOWNGRADE_NOT_POSSIBLE.
                    if (firmwareupdateManager.checkDowngradeAbility(status.getDevice())) {
                        status.setDowngradePossible(FWPacketStatus.DowngradeAbility.DOWNGRADE_POSSIBLE);
                    } else {
                        if (new TMVersionNumber(firmwareupdateManager.getMaxDowngradeVersion())
                                .isEqual(new TMVersionNumber(firmwareupdateManager.getFWVersion(status.getDevice())))) {
                            status.setDowngradePossible(FWPacketStatus.DowngradeAbility.MAX_DOWNGRADE_VERSION_REACHED);
                        } else {
                            status.setDowngradePossible(FWPacketStatus.DowngradeAbility.DOWNGRADE_NOT_POSSIBLE);
                        }
                    }

                    // The default search path is the parent directory of the client's config path.
                    String requiredVersionsPath = new File(bpngClient.getConfigPath()).getParent();

                    // in case of TSL-Client take the path of this device from the list of config paths

                    if (bpngClient.isTSLClient()) {
                        // For a TSL client the config path is a ";"-separated list. The first
                        // token containing "etc/|" followed by the device mbnr is used, cut just
                        // before that marker. For example, with mbnr 17, the token
                        // "D:/dev/etc/|17x" yields "D:/dev/". If no token matches, the default
                        // from above stays. The break leaves only the token loop.
                        String configPaths = bpngClient.getConfigPath();
                        StringTokenizer tokenizor = new StringTokenizer(configPaths, ";");
                        while (tokenizor.hasMoreTokens()) {
                            String actTokent = tokenizor.nextToken();
                            if (actTokent.contains("etc/|" + status.getDevice().mbnr)) {
                                requiredVersionsPath = actTokent.substring(0, actTokent.indexOf("etc/|" + status.getDevice().mbnr));
                                break;
                            }
                        }
                    }
                    // Convertibility is checked with the extraction dir, the device-specific path
                    // and the forced flag, so forced mode can influence the result.
                    status.setConfigVersionConvertable(firmwareupdateManager.checkConfigConvertable(tempDirPath,
                                                                                                    requiredVersionsPath,
                                                                                                    parent.isForced()));

                }
            }
        } catch (Exception exception) {
            // Any exception ends the whole checking phase. Its message is logged, and initFailed
            // makes done() report a packet-parsing failure instead of running validation.
            parent.log(Level.SEVERE, exception.getMessage());
            initFailed = true;
        } finally {
            // The finally block always finishes the progress handle and resets the cursor, whether
            // checking succeeded or failed.
            progHandle.finish();
            parent.setCursor(null);
        }
        return null;
    }

    @Override
    protected void done() {
        // doInBackground catches every Exception itself, so get() mainly surfaces interrupts or
        // non-Exception throwables here. In both cases done() still goes on to validation.
        try {
            get();
        } catch (InterruptedException ex) {
            Exceptions.printStackTrace(ex);
        } catch (ExecutionException ex) {
            Exceptions.printStackTrace(ex);
        }
        // When validation fails, no task is started: the cursor, buttons and temp dir are restored
        // the same way as on cancel.
        if (validateFWPacketStati() == false) {
            parent.setCursor(null);
            parent.activateButtons(true);
            parent.removeTempDir();
            return;
        }
        // The custom button order puts "start" at index 0, which equals JOptionPane.YES_OPTION, so
        // a click on start passes the check below. options[1] (cancel) is the default button.
        Object[] options = {NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.startUpdate.text"), NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.cancel.text")};
        // Version-incompatibility notes from getUpdateNotes are passed as the message argument; an
        // empty string is passed when there are none.
        int retVal = JOptionPane.showOptionDialog(null, NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.attentionMessage.text", getUpdateNotes()),
                NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.firmwareUpdate.text") + "...", JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE, null, options, options[1]);

        if (retVal == JOptionPane.YES_OPTION) {
            parent.clearVersionFields();
            parent.clearGUILicenses();
            parent.activateButtons(false);

            // Automatic disconnect on logger disappearance stays off while the tasks run. It is
            // switched back on only by propertyChange once all tasks have finished, or in the
            // privilege-failure branch below.
            connectionObserver.disconnectOnLoggerDisappearance(false);

            // linke progress panel with all devices
            progressPanel = (bpngClient.isTSLClient()) ? new MultiUpdateProgressFrame(fwPacketToKeysMap.values(), bpngClient.getCurrentName())
                            : new UpdateProgressFrame(bpngClient.getDeviceName());

            // The progress window is sized with the fixed number of steps a single task worker
            // reports.
            progressPanel.createAndShowGUI(FirmwareUpdateTaskWorker.getNumProgressSteps());
            progressPanel.activateCloseButton(false);
            connectionObserver.disconnectOnLoggerDisappearance(false);

            //start an update worker for each FW file
            for (Entry<File, Set<FWPacketStatus>> entry : fwPacketToKeysMap.entrySet()) {
                for (FWPacketStatus status : entry.getValue()) {

                    // Each device status gets its own task, built from the packet path and the
                    // device info.
                    FirmwareUpdateTaskWorker updateFirmwareTask = new FirmwareUpdateTaskWorker(status.getPacket().getAbsolutePath(),
                                                                                                             parent, firmwareupdateManager, status.getDevice());

                    // FALSE marks the task as running. It must be entered before execute, because
                    // propertyChange only records finish events for workers already present in
                    // statusMap.
                    statusMap.put(updateFirmwareTask, Boolean.FALSE);

                    // register "me as a listener" for the finish status from thread
                    updateFirmwareTask.addPropertyChangeListener(this);
                    // in case of TSLClient: Don't allow update if user privileges are not ok
                    if (bpngClient.isTSLClient()
                            && !bpngClient.isUserAuthentificated(BpngClientLibInterface.PwdPrivilegesFuncId.UPDATE_FIRMWARE.ordinal())) {
                        progressPanel.setErrorMessage(
                                NbBundle.getMessage(FirmwareUpdateTaskWorker.class, "FirmwareUpdateTaskWorker.fwUpdateAbort.text"));
                        progressPanel.activateCloseButton(true);
                        synchronized (mutex) {
                            statusMap.remove(updateFirmwareTask);
                            if (!statusMap.containsValue(Boolean.FALSE)) {
                                connectionObserver.disconnectOnLoggerDisappearance(true);
                                parent.activateButtons(true);
                            }
                        }
                        break;
                    }

                    // The progress panel is registered after this worker, so both listeners
                    // receive the task's events independently.
                    updateFirmwareTask.addPropertyChangeListener(progressPanel);
                    updateFirmwareTask.execute();

                    // set for each status its panel : both listeners are independent from each other
                    status.setProgressPanel(progressPanel);
                }
            }
        } else {
            /* Cancel FW Update */
            parent.log(Level.INFO, "*** EVENT: CANCEL_BUTTON_PRESSED ***");
            // Cancelling restores the UI and temp dir exactly as a failed validation does.
            parent.log(Level.INFO, "Firmwareupdate process is not started");
            parent.setCursor(null);
            parent.activateButtons(true);
            parent.removeTempDir();
        }
    }

    /**
     * Event observer which watches if all FW Updates are finished
     * @param evt
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String propName = evt.getPropertyName();
        // Only the task-finished property is handled; all other property events are ignored.
        if (propName.equals("FirmwareUpdateTaskWorkerFinished")) {
            synchronized (mutex) {
                FirmwareUpdateTaskWorker worker = (FirmwareUpdateTaskWorker)evt.getNewValue();
                // Workers not in statusMap, such as one removed after a privilege failure, are not
                // added back.
                if (statusMap.containsKey(worker)) {
                    statusMap.put(worker, Boolean.TRUE);
                }
                // The check stops at the first FALSE. For example, with three tasks of which two
                // are TRUE and one is FALSE, the close button stays disabled; once the last task
                // reports, all are TRUE and the button and auto-disconnect are re-enabled.
                boolean allFinished = true;
                Iterator<Boolean> iterator = statusMap.values().iterator();
                while (iterator.hasNext()) {
                    if (!iterator.next()) {
                        allFinished = false;
                        break;
                    }
                }
                if (allFinished) {
                    progressPanel.activateCloseButton(true);
                    connectionObserver.disconnectOnLoggerDisappearance(true);
                }
            }
        }
    }

    /**
     * Activate or deactivate the close button
     *
     * @param activate
     */
    public void activateCloseButton(boolean activate) {
        // Only the first map entry in HashMap iteration order is inspected, and within it the
        // first status that has a panel. Every started status is given the same progressPanel in
        // done(), so one call reaches the shared window. Nothing happens if no status has a panel
        // yet.
        Iterator iterator = fwPacketToKeysMap.entrySet().iterator();
        if (iterator.hasNext()) {
            Entry<File, Set<FWPacketStatus>> entry = (Entry<File, Set<FWPacketStatus>>)iterator.next();
            for (FWPacketStatus status : entry.getValue()) {
                if (status.getProgressPanel() != null) {
                    status.getProgressPanel().activateCloseButton(activate);
                    break;
                }
            }
        }
    }

    /**
     * Build the notes about version incompatibilities of the update
     * @return the notes as HTML list, or an empty string if there are none
     */
    private String getUpdateNotes() {
        // With no incompatibilities the result is "". Otherwise the localized heading is followed
        // by an HTML list; for example, the notes A and B become
        // heading<ul><li>A</li><li>B</li></ul>.
        List<String> updateNotes = firmwareupdateManager.getVersionIncompatibilities();
        if (updateNotes.isEmpty()) {
            return "";
        }
        StringBuilder result = new StringBuilder(NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.updateNotes.text"));
        result.append("<ul>");
        for (String note : updateNotes) {
            result.append("<li>");
            result.append(note);
            result.append("</li>");
        }
        result.append("</ul>");
        return result.toString();
    }

    /**
     * Method to check the FW packet status ( hardware version ok, downgrade
     * possible , update license ok, update possible ) and show the appropriate
     * dialog in the case there is still an update issue
     *
     * @return if there is a hardware mismatch but the forced mode is activated
     * then return true , if an incompatibility issue appear then return false
     * else return true
     */
    private boolean validateFWPacketStati() {
        // The assistant fills failedKey with the offending device. It is used below to read that
        // device's current firmware for the downgrade message.
        Holder<OnlineLoggerInfo> failedKey = new Holder<OnlineLoggerInfo>();
        FWUpdateAssistant.FWPacketStatusValidationResult result =
                FWUpdateAssistant.validateFWPacketStati(fwPacketToKeysMap, firmwareupdateManager, failedKey);

        // A failed checking phase takes precedence over whatever the validation result says.
        if (initFailed) {
            String title = NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.error.text");
            String msg = NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.packetParsingFailed.text");
            JOptionPane.showMessageDialog(null, msg, title, JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // analyse result and react if neccessary
        switch (result) {
            // Each blocking result below shows its own dialog and returns false, so done()
            // restores the UI without starting any task.
            case FILE_EXTRACTION_NOK: {
                String title = NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.error.text");
                String msg = NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.fileExtractionFailed.text");
                JOptionPane.showMessageDialog(null, msg, title, JOptionPane.ERROR_MESSAGE);
                return false;
            }
            case NO_UPDATE_LICENSE: {
                String title = NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.error.text");
                JOptionPane.showMessageDialog(null, firmwareupdateManager.getMissingLicenseErrorText(), title, JOptionPane.ERROR_MESSAGE);
                return false;
            }
            case UPDATE_NOT_POSSIBLE: {

                String title = NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.failureTitle.text");
                String msg = NbBundle.getMessage(UpdateFirmwareWorker.class,
                        "UpdateFirmwareWorker.needIntermediateStep.text", firmwareupdateManager.getRequiredMinVersion());
                JOptionPane.showMessageDialog(WindowManager.getDefault().getMainWindow(), msg, title, JOptionPane.WARNING_MESSAGE);
                return false;
            }
            case DOWNGRADE_NOT_POSSIBLE: {

                String title = NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.failureTitle.text");
                String maxDowngradeVersion = firmwareupdateManager.getMaxDowngradeVersion();
                String currentFW = firmwareupdateManager.getFirmwareVersion(failedKey.value).toString();
                String msg = NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.downgradeNotPossible.text", maxDowngradeVersion);
                // The second hint is added only when the device's firmware string differs from the
                // maximum downgrade version. Here the versions are compared as plain strings, not
                // as TMVersionNumber.
                if (!currentFW.equals(maxDowngradeVersion)) {
                    msg += "\n";
                    msg += NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.downgradeNotPossible2.text", maxDowngradeVersion);
                }
                JOptionPane.showMessageDialog(WindowManager.getDefault().getMainWindow(), msg, title, JOptionPane.WARNING_MESSAGE);
                return false;
            }
            case MAX_DOWNGRADE_VERSION_REACHED: {
                String title = NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.failureTitle.text");
                String msg = NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.maxDowngradeReached.text");
                JOptionPane.showMessageDialog(WindowManager.getDefault().getMainWindow(), msg, title, JOptionPane.WARNING_MESSAGE);
                return false;
            }
            case CONFIG_NOT_CONVERTABLE: {
                // Non-convertible configuration only offers to save the current config; it does
                // not return here. Control then reaches the final return, so the update can still
                // go ahead.
                SaveCurrentConfigDialog.showSaveConfigDialog(WindowManager.getDefault().getMainWindow(), new File(bpngClient.getConfigPath()), bpngClient.getCurrentName());
            }
        }
        // A hardware mismatch blocks the update unless forced mode is on and the user confirms. In
        // that case continueAnyway becomes true; otherwise the default false is returned.
        if (result.equals(FWUpdateAssistant.FWPacketStatusValidationResult.HARDWARE_NOK)) {
            boolean continueAnyway = false;
            if (parent.isForced()) {

                int retVal = JOptionPane.showConfirmDialog(null, NbBundle.getMessage(UpdateFirmwareWorker.class,
                        "UpdateFirmwareWorker.hwVersionErrorContinue.text"), NbBundle.getMessage(UpdateFirmwareWorker.class,
                        "UpdateFirmwareWorker.firmwareUpdate.text"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                if (retVal == JOptionPane.YES_OPTION) {
                    continueAnyway = true;
                } else {
                    parent.log(Level.INFO, "*** EVENT: CANCEL_BUTTON_PRESSED ***");
                    parent.log(Level.INFO, "Firmwareupdate process is not started, Hardwareversion mismatch error occured");
                }
            } else {
                String title = NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.failureTitle.text");
                String msg = NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.hwVersionError.text");;
                JOptionPane.showMessageDialog(WindowManager.getDefault().getMainWindow(), msg, title, JOptionPane.ERROR_MESSAGE);
            }
            return continueAnyway;
        }
        // Every other result, including CONFIG_NOT_CONVERTABLE after its dialog, lets the update
        // proceed to the confirmation dialog in done().
        return true;
    }
}
