/*
 * Prepares and launches firmware updates for one or more connected devices as a two-phase
 * SwingWorker. doInBackground runs off the event thread: it groups devices under their firmware
 * packet, copies network packets to a local temp file, extracts each packet and records per-device
 * check results in FirmwareDeviceBundle objects. Power backup workers skip extraction and those
 * checks. done runs on the event thread: it validates those results, asks the user to confirm,
 * opens a progress frame and starts one FirmwareUpdateTaskWorker per bundle. Each task reports
 * back through propertyChange, which tracks completion in a map guarded by mutex.
 */
package de.braveto.bpng.client.firmwareupdater.worker;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.FileUtilities;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.deviceexplorer.ConnectionObserver;
import de.braveto.bpng.client.firmwareupdater.worker.FWUpdateAssistant.FWPacketStatusValidationResult;
import de.braveto.bpng.client.fwupdatemanager.IFirmwareUpdateManager;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.nativelib.BpngClientLibOutOfMemoryException;
import de.braveto.bpng.client.ui.FWUpdaterPanelAccess;
import de.braveto.bpng.client.ui.MultiUpdateProgressFrame;
import de.braveto.bpng.client.ui.SaveCurrentConfigDialog;
import de.braveto.bpng.client.ui.UpdateProgressFrame;
import de.braveto.bpng.client.ui.UpdateProgressInterface;

import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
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
 * A SwingWorker executes only once, and done reads firmwareDeviceBundleMap, initFailed and
 * powerBackupConnected as doInBackground left them, so a new instance is needed for each update
 * run.
 */
public class UpdateFirmwareWorker extends SwingWorker<Void, Void> implements PropertyChangeListener {
    
    private final FWUpdaterPanelAccess parent;
    private final IFirmwareUpdateManager firmwareupdateManager;
    /**
     * Not final because getProgressPanel may swap in a single-device client; every later call in
     * done then goes to that client.
     */
    private BpngClient bpngClient;
    private final ProgressHandle progHandle;
    private final ConnectionObserver connectionObserver;
    /**
     * Stays null until doInBackground runs. Maps each local firmware file to the bundles of
     * devices updated from it, and getProgressPanel may replace it with a narrowed copy.
     */
    private  Map<File, Set<FirmwareDeviceBundle>> firmwareDeviceBundleMap = null;
    /**
     * Guards firmwareUpdateTaskStatusMap, which both the abort path in done and the finish events
     * handled in propertyChange modify.
     */
    private final Object mutex = new Object();
    /**
     * FALSE while a started task is still running, TRUE once it has sent its finished event.
     */
    private final Map<FirmwareUpdateTaskWorker, Boolean> firmwareUpdateTaskStatusMap;
    private UpdateProgressInterface progressPanel;
    /**
     * Set when any exception escapes the preparation in doInBackground; done and
     * validateFWPacketStati read it to refuse the update.
     */
    private boolean initFailed;
    private final boolean isPowerBackupWorker;
    private final boolean isInternalPowerBackupWorker;
    /**
     * Becomes true as soon as any single device reports a non-empty power backup version, and then
     * holds for the whole worker.
     */
    boolean powerBackupConnected =false;
    
    
    public UpdateFirmwareWorker(ConnectionObserver connectionObserver, FWUpdaterPanelAccess parent, BpngClient bpncClient,
            IFirmwareUpdateManager firmwareupdateManager, boolean isPowerBackupWorker, boolean isInternalPowerBackupWorker) {
        
        this.parent = parent;
        this.bpngClient = bpncClient ;
        this.firmwareupdateManager = firmwareupdateManager;
        this.connectionObserver = connectionObserver;
        firmwareUpdateTaskStatusMap = new HashMap<>();
        // Only created here; doInBackground starts it and always finishes it in its finally block.
        progHandle = ProgressHandleFactory.createHandle(NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.fwPacketCheck.text"));
        initFailed = false;
        this.isPowerBackupWorker = isPowerBackupWorker;
        this.isInternalPowerBackupWorker = isInternalPowerBackupWorker;
    }
    
    @Override
    protected Void doInBackground() throws Exception {
        
        List<String> listOfFiles;
        
        try {
            progHandle.start();
            // A fresh map on each run, so no bundles from an earlier run remain.
            firmwareDeviceBundleMap = new HashMap<>();
            firmwareUpdateTaskStatusMap.clear();
            parent.createTempDir();
            String tempDirPath = parent.getTempDir();
            // An empty temp dir path only produces a warning; extraction and bundle loading below
            // still run with that empty path.
            if (tempDirPath.isEmpty())
                parent.log(Level.WARNING,"bp2_Firmwareupdate_Temp_Dir couldnot be created to load i18n_Bundle " +
                        "and required_version files");
            
            for (Entry<File, Set<OnlineLoggerInfo>> next : parent.getFWPacketToDevicesMap().entrySet()) {
                File fwFile = next.getKey();
                // A packet on a network path is replaced by a local copy. That copy becomes the
                // map key, so bundles and later tasks refer to the local file rather than the
                // network one.
                if(FileUtilities.isNetworkPath(fwFile.getAbsolutePath())){
                    parent.log(Level.INFO, "FW packet is located in network - copy first");
                    fwFile = copyToLocalPath(fwFile);
                }
                // If two entries end up with the same local file, their devices are merged into
                // one set under that key.
                if(!firmwareDeviceBundleMap.containsKey(fwFile)){
                    firmwareDeviceBundleMap.put(fwFile, new HashSet<FirmwareDeviceBundle>());
                }
                for (OnlineLoggerInfo oli : next.getValue()) {
                    firmwareDeviceBundleMap.get(fwFile).add(new FirmwareDeviceBundle(oli, fwFile));
                    // Checked for every device of every packet, also for non-power-backup workers,
                    // because done uses the flag to choose its dialog title and the validation
                    // path.
                    if(!(firmwareupdateManager.getDevicePBVersion(oli).equals(""))){
                        this.powerBackupConnected = true;
                    }
                }
            }
            // Power backup workers skip extraction and all compatibility checks, so their bundles
            // keep whatever defaults FirmwareDeviceBundle sets.
            if(!this.isPowerBackupWorker){
                for (Entry<File, Set<FirmwareDeviceBundle>> entry : firmwareDeviceBundleMap.entrySet()) {        
                    // The Holder carries the error text out of extractFirmwareFiles; it is logged
                    // only when extraction returns null.
                    Holder<String> emsg = new Holder<>("");
                    // Every packet is extracted into the same tempDirPath, so the i18n bundle and
                    // the config check below read whatever that directory holds after this
                    // packet's extraction.
                    listOfFiles = firmwareupdateManager.extractFirmwareFiles(entry.getKey(), tempDirPath, emsg);

                    // A null list marks every bundle of this packet as not extracted. An empty
                    // list only logs a warning and leaves the bundles unflagged, and the
                    // per-device checks below still run in both cases.
                    if (listOfFiles == null) {
                        for (FirmwareDeviceBundle bundle : entry.getValue()) {
                            bundle.setFileExtractionOk(false);
                        }
                        parent.log(Level.SEVERE,emsg.value);
                    }
                    else if(listOfFiles.isEmpty()) {
                        parent.log(Level.WARNING, MessageFormat.format("Selected firmware file contains no file, path: {0}", tempDirPath));
                    }
                    else {
                        parent.log(Level.INFO, MessageFormat.format("Selected firmware contains the required files : {0}", listOfFiles.toString()));
                    }
                    // A failure to load the i18n bundle from the extracted files is only logged
                    // and does not stop the checks.
                    if (firmwareupdateManager.loadResourceBundle("i18nForFirmwareUpdate", tempDirPath)==false) {
                        parent.log(Level.WARNING,MessageFormat.format("Fail to load resource bundle, path {0}", tempDirPath));
                    }

                    for (FirmwareDeviceBundle bundle : entry.getValue()) {
                        // Both required-version reads happen on the shared manager before any of
                        // the checks that follow for the same device.
                        firmwareupdateManager.readRequiredVersionsFromPkt(bundle.getDevice());
                        firmwareupdateManager.readRequiredVersionsFromLoggerWithMbnr(bundle.getDevice().mbnr);
                        bundle.setHardwareCompatible(firmwareupdateManager.checkHardwareVersion(bundle.getDevice()));
                        bundle.setUpdateLicenseAvailable(firmwareupdateManager.checkUpdateLicense(firmwareupdateManager.getDeviceMBNr(bundle.getDevice()),entry.getKey().getAbsolutePath()));
                        bundle.setUpdatePossible(firmwareupdateManager.checkUpdateAbility(bundle.getDevice()));
                        // Downgrade state is chosen in order: if checkDowngradeAbility is true it
                        // is POSSIBLE; otherwise, if the maximum downgrade version equals the
                        // device's current firmware version, it is MAX_DOWNGRADE_VERSION_REACHED.
                        // For example, a maximum of 2.3 with the device on 2.3 gives that result.
                        // Any other case is NOT_POSSIBLE.
                        if (firmwareupdateManager.checkDowngradeAbility(bundle.getDevice())) {
                            bundle.setDowngradePossible(FirmwareDeviceBundle.DowngradeAbility.DOWNGRADE_POSSIBLE);
                        }
                        else if (firmwareupdateManager.getMaxDowngradeVersion(bundle.getDevice()).isEqual(new TMVersionNumber(firmwareupdateManager.getFWVersion(bundle.getDevice())))) {
                            bundle.setDowngradePossible(FirmwareDeviceBundle.DowngradeAbility.MAX_DOWNGRADE_VERSION_REACHED);
                        }
                        else {
                            bundle.setDowngradePossible(FirmwareDeviceBundle.DowngradeAbility.DOWNGRADE_NOT_POSSIBLE);
                        }
                        // The default is the parent directory of the client's config path. The TSL
                        // branch below overrides it only when a matching token is found.
                        String requiredVersionsPath = new File(bpngClient.getConfigPath()).getParent();
                        // For a TSL client the config path is a ';'-separated list. The token
                        // containing "etc/|" followed by this device's mbnr is cut just before
                        // that marker. For example, "C:/cfg/etc/|1234" with mbnr 1234 yields
                        // "C:/cfg/". The first match wins because of the break.
                        if(bpngClient.isTSLClient()){
                            String configPaths = bpngClient.getConfigPath();
                            StringTokenizer tokenizor = new  StringTokenizer(configPaths, ";");
                            while(tokenizor.hasMoreTokens()){
                                String actTokent = tokenizor.nextToken();
                                if(actTokent.contains("etc/|"+bundle.getDevice().mbnr)){
                                   requiredVersionsPath= actTokent.substring(0, actTokent.indexOf("etc/|"+bundle.getDevice().mbnr));
                                   break;
                                } 
                            }
                        } 

                        // The forced flag from the panel is passed on, so the manager can weigh it
                        // in its convertibility result.
                        bundle.setConfigVersionConvertable(firmwareupdateManager.checkConfigConvertable(tempDirPath,requiredVersionsPath,parent.isForced()));
                    }
                }
            }
            else if(!this.powerBackupConnected){
                parent.log(Level.WARNING, "Preparations for PowerBackup done. Update possible.");
            }            
        }
        catch (Exception e) {
            parent.log(Level.SEVERE,e.getMessage());
            initFailed = true;
        }
        finally {
            // Runs on success and failure alike, so the progress handle never stays running and
            // the cursor is always reset.
            progHandle.finish();
            parent.setCursor(null);            
        }
        return null;
    }


    @Override
    protected void done() {
        // Check if any exceptions had been thrown
        try {
            get();
        } catch (InterruptedException | ExecutionException ex) {
            Exceptions.printStackTrace(ex);
        }
        // With a PowerBackup connected, packet validation is skipped unless the preparation
        // failed.
        if(!powerBackupConnected || initFailed){
            // On failed validation the UI is restored and the extracted files are deleted, and no
            // update is started.
            if(!validateFWPacketStati()){
                parent.setCursor(null);
                parent.activateButtons(true);
                parent.removeTempDir();
                return;
            }
        }

        // FW packet(s) ok, but do we really want to start updating?
        Object options[] = {NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.startUpdate.text"),
            NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.cancel.text")};

        // A power backup worker with a power backup connected gets its own title and no update
        // notes. Every other case shows the standard title with the version incompatibility notes.
        String titleString = powerBackupConnected && this.isPowerBackupWorker? "UpdateFirmwareWorker.firmwarePBUpdate.text" : "UpdateFirmwareWorker.firmwareUpdate.text";
        String updateNotes = powerBackupConnected && this.isPowerBackupWorker? "": getUpdateNotes();
        // The dialog returns the index of the chosen option, and options[1] (cancel) is the
        // default. Only index 0, the start button, which equals OK_OPTION, starts the update.
        int retVal = JOptionPane.showOptionDialog(WindowManager.getDefault().getMainWindow(),
                NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.attentionMessage.text", updateNotes),
                NbBundle.getMessage(UpdateFirmwareWorker.class, titleString) + "...",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE, null, options, options[1]);

        if (retVal == JOptionPane.OK_OPTION) {
            parent.clearVersionFields();
            parent.clearGUILicenses();
            parent.activateButtons(false);
            // Automatic disconnect on logger disappearance stays off until every started task has
            // reported finished in propertyChange, or until the abort path below empties the
            // status map.
            connectionObserver.disconnectOnLoggerDisappearance(false);
            // START THE FIRMWARE UPDATE PROCESS...
            progressPanel = getProgressPanel();
            // Null only comes from the TSL power backup branch of getProgressPanel when no device
            // in the working unit reports a power backup version. Then no task is created.
            if(progressPanel == null){return;}
            
            // ...show the progress frame
            progressPanel.createAndShowGUI(FirmwareUpdateTaskWorker.getNumProgressSteps());
            progressPanel.activateCloseButton(false);
            connectionObserver.disconnectOnLoggerDisappearance(false);
            parent.setProgressFrame(progressPanel.getFrame());
            
            // ... start FirmwareUpdateTaskWorker for every to update device
            for (Entry<File, Set<FirmwareDeviceBundle>> next : firmwareDeviceBundleMap.entrySet()) {
                for (FirmwareDeviceBundle bundle : next.getValue()) {
                    FirmwareUpdateTaskWorker updateFirmwareTask = new FirmwareUpdateTaskWorker(bundle.getFirmwareFile().getAbsolutePath(),
                            parent, firmwareupdateManager, bundle.getDevice(), this.isPowerBackupWorker, this.isInternalPowerBackupWorker);
                    firmwareUpdateTaskStatusMap.put(updateFirmwareTask, Boolean.FALSE);
                    // This worker listens before execute is called, so a fast task cannot send its
                    // finished event unnoticed.
                    updateFirmwareTask.addPropertyChangeListener(this);
                    // A TSL user without the UPDATE_FIRMWARE privilege gets an error, and the task
                    // is dropped without being executed. The break leaves only the loop over this
                    // packet's bundles, so the next packet's first bundle is checked again.
                    if(bpngClient.isTSLClient()&&!bpngClient.isUserAuthentificated(BpngClientLibInterface.PwdPrivilegesFuncId.UPDATE_FIRMWARE.ordinal())){
                        progressPanel.setErrorMessage(NbBundle.getMessage(FirmwareUpdateTaskWorker.class, "FirmwareUpdateTaskWorker.fwUpdateAbort.text"));
                        progressPanel.activateCloseButton(true);
                        synchronized (mutex) {
                            firmwareUpdateTaskStatusMap.remove(updateFirmwareTask);
                            // When the map becomes empty no finish event will arrive, so
                            // disconnect-on-disappearance and the buttons are restored here
                            // instead of in propertyChange.
                            if (firmwareUpdateTaskStatusMap.isEmpty()) {
                                connectionObserver.disconnectOnLoggerDisappearance(true);
                                parent.activateButtons(true);
                            }
                        }
                        break;
                    }
                    // The progress panel is attached only after the privilege check, so only tasks
                    // that actually execute feed it.
                    updateFirmwareTask.addPropertyChangeListener(progressPanel);
                    updateFirmwareTask.execute();
                }

            }
        } 
        // Operation was canceled
        else {
            // Cancelling repeats the cleanup of the failed-validation path: cursor, buttons and
            // temp dir.
            parent.log(Level.INFO, "*** EVENT: CANCEL_BUTTON_PRESSED ***");
            parent.log(Level.INFO, "Firmwareupdate process is not started");
            parent.setCursor(null);
            parent.activateButtons(true);
            parent.removeTempDir();
        }
    }

    /**
     * May be called before done has created the panel, in which case it does nothing.
     */
    public void activateCloseButton(boolean activate) {
        if (progressPanel != null) {
            progressPanel.activateCloseButton(activate);
        }
    }

    /**
     * Returns an HTML fragment that is inserted into the attention message, or an empty string
     * when the manager reports no incompatibilities. For two notes a and b it yields the header
     * text followed by "<ul><li>a</li><li>b</li></ul>".
     */
    private String getUpdateNotes() {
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
     * Returns whether the update may proceed and shows the dialogs itself. A preparation failure
     * is checked first, then a power backup worker with no power backup connected, and only then
     * the per-device results.
     */
    private boolean validateFWPacketStati() {
        if (initFailed) {
            JOptionPane.showMessageDialog(null, NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.packetParsingFailed.text"), 
                    NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.error.text"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        if (isPowerBackupWorker && !powerBackupConnected) {
            JOptionPane.showMessageDialog(null, NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.powerBackupNotConnected.text"), 
                    NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.error.text"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // Groups the affected devices by the reason they fail validation. An empty map means every
        // bundle passed.
        Map<FWPacketStatusValidationResult, List<OnlineLoggerInfo>> resultMap = FWUpdateAssistant.validateFWPacketStati(firmwareDeviceBundleMap, firmwareupdateManager);
        
        boolean configNotConvertable = false;
        // Config convertibility is taken out before the messages and the emptiness test are built,
        // so by itself it never blocks the update. It only triggers the save-config dialog at the
        // end once validation passes.
        if (resultMap.containsKey(FWPacketStatusValidationResult.CONFIG_NOT_CONVERTABLE)) {
            configNotConvertable = true;
            resultMap.remove(FWPacketStatusValidationResult.CONFIG_NOT_CONVERTABLE);
        }
        
        // show warning or error dialog
        String title = NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.error.text");
        StringBuilder msg = new StringBuilder();
        Iterator<FWPacketStatusValidationResult> keyIter = resultMap.keySet().iterator();
        while ((keyIter!=null) && keyIter.hasNext()) {
            FWPacketStatusValidationResult validationResult = keyIter.next();
            List<OnlineLoggerInfo> deviceList = resultMap.get(validationResult);
            // Most reasons append the logger names after their message. The downgrade and
            // intermediate-step messages already list the devices themselves, so they turn this
            // off.
            boolean writeLoggerList = true;
            switch (validationResult) {
                case CONFIG_NOT_CONVERTABLE:
                    writeLoggerList = false;
                    // do nothing ...
                    // ... dialog will be shown later
                    break;
                case FILE_EXTRACTION_NOK:
                    msg.append(NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.fileExtractionFailed.text"));
                    break;
                case DOWNGRADE_NOT_POSSIBLE:
                    writeLoggerList = false;
                    msg.append(createDowngradeNotPossibleMessage(deviceList));
                    break;
                case MAX_DOWNGRADE_VERSION_REACHED:
                    msg.append(NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.maxDowngradeReached.text"));
                    break;
                case UPDATE_NOT_POSSIBLE:
                    writeLoggerList = false;
                    msg.append(createIntermediateStepRequiredMessage(deviceList));
                    break;
                case HARDWARE_NOK:
                    msg.append(NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.hwVersionError.text"));
                    break;
                case NO_UPDATE_LICENSE:
                    msg.append(firmwareupdateManager.getMissingLicenseErrorText());
                    break;
            }
            
            if (writeLoggerList) {
                // show names of loggers causing the error
                for (OnlineLoggerInfo oli : deviceList) {
                    msg.append("\n").append(oli.getName());
                }
            }
            // Separates the sections of the different reasons with a blank line.
            msg.append("\n\n");
        }
        // Validation passes only if no blocking reason remains after config convertibility was
        // removed.
        boolean validationOK = resultMap.isEmpty();
        
        // A hardware mismatch that is the only reason can be overridden by the user in forced
        // mode. Without forcing, it gets the plain error dialog. Combined with any other reason,
        // it falls to the general error branch below.
        if (resultMap.containsKey(
                FWPacketStatusValidationResult.HARDWARE_NOK) && resultMap.size() == 1) {
            if (parent.isForced()) {
                int retVal = JOptionPane.showConfirmDialog(null, NbBundle.getMessage(UpdateFirmwareWorker.class,  "UpdateFirmwareWorker.hwVersionErrorContinue.text"),
                        NbBundle.getMessage(UpdateFirmwareWorker.class,  "UpdateFirmwareWorker.firmwareUpdate.text"),
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.WARNING_MESSAGE);
                
                if (retVal == JOptionPane.YES_OPTION) {
                    validationOK = true;
                } else {
                    validationOK = false;
                    parent.log(Level.INFO, "*** EVENT: CANCEL_BUTTON_PRESSED ***");
                    parent.log(Level.INFO, "Firmwareupdate process is not started, Hardwareversion " + "mismatch error occured");
                }
            }
            else {
                JOptionPane.showMessageDialog(WindowManager.getDefault().getMainWindow(), msg.toString(), title, JOptionPane.ERROR_MESSAGE);
            }
        }
        else if (validationOK == false) {
            JOptionPane.showMessageDialog(WindowManager.getDefault().getMainWindow(), msg.toString(), title, JOptionPane.ERROR_MESSAGE);
        }
        // The current config can be saved only when the update will go ahead. The dialog is given
        // the client's config path and current name.
        if (validationOK && configNotConvertable) {
                SaveCurrentConfigDialog.showSaveConfigDialog(WindowManager.getDefault().getMainWindow(),
                        new File(bpngClient.getConfigPath()), bpngClient.getCurrentName());
        }
        
        return validationOK;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Only the task-finished event is handled. Its new value is the task that finished.
        String propName = evt.getPropertyName();
        if (propName.equals("FirmwareUpdateTaskWorkerFinished")) {
            synchronized (mutex) {
                FirmwareUpdateTaskWorker worker = (FirmwareUpdateTaskWorker)evt.getNewValue();
                // The containsKey guard keeps events from tasks that were removed or never
                // registered from adding entries to the map.
                if (firmwareUpdateTaskStatusMap.containsKey(worker)) {
                    firmwareUpdateTaskStatusMap.put(worker, Boolean.TRUE);
                }
                // Scans for any task still FALSE. For example, with three tasks of which two are
                // TRUE and one is FALSE, the close button stays disabled.
                Iterator<Boolean> iterator = firmwareUpdateTaskStatusMap.values().iterator();
                boolean allFinished = true;
                while(iterator.hasNext()) {
                    if (iterator.next().booleanValue()==false) {
                        allFinished = false;
                        break;
                    }
                }
                // progressPanel is set before any task executes, so it exists once the last task
                // reports finished.
                if (allFinished==true) {
                    progressPanel.activateCloseButton(true);
                    connectionObserver.disconnectOnLoggerDisappearance(true);
                }
            }
        }
    }

    /**
     * Builds an HTML table with one row per device, giving its name and the minimum version the
     * manager requires before this update.
     */
    private String createIntermediateStepRequiredMessage(List<OnlineLoggerInfo> deviceList) {
        StringBuilder msg = new StringBuilder();
        msg.append("<html>");
        msg.append(NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.needIntermediateStep.text")).append("<br><br>");
        msg.append("<table cellpadding=\"1\" cellspacing=\"1\">");
        msg.append("<tr><th align=\"left\">Name</th><th align=\"left\">Minimum Version</th></tr>");
        for (OnlineLoggerInfo oli : deviceList) {
            msg.append("<tr><td>").append(oli.name).append("&nbsp;&nbsp;").append("</td>");
            msg.append("<td>").append(firmwareupdateManager.getRequiredMinVersion(oli)).append("</td></tr>");
        }
        msg.append("</table></html>");
        return msg.toString();
    }

    /**
     * Groups the devices by their maximum downgrade version and writes two messages followed by
     * the device names for each group. For example, A and B at 2.1 and C at 3.0 give two sections
     * separated by a blank line, in the HashMap's iteration order.
     */
    private String createDowngradeNotPossibleMessage(List<OnlineLoggerInfo> deviceList) {
        StringBuilder msg = new StringBuilder();
        Map<TMVersionNumber, List<OnlineLoggerInfo>> tmpMap = new HashMap<>();
        for (OnlineLoggerInfo oli : deviceList) {
            TMVersionNumber maxDowngradeVersion = firmwareupdateManager.getMaxDowngradeVersion(oli);
            if (!tmpMap.containsKey(maxDowngradeVersion)) {
                tmpMap.put(maxDowngradeVersion, new ArrayList<OnlineLoggerInfo>());
            }
            tmpMap.get(maxDowngradeVersion).add(oli);
        }
        Iterator<TMVersionNumber> versionIter = tmpMap.keySet().iterator();
        while (versionIter.hasNext()) {
            TMVersionNumber version = versionIter.next();
            msg.append(NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.downgradeNotPossible.text", version));
            msg.append(NbBundle.getMessage(UpdateFirmwareWorker.class, "UpdateFirmwareWorker.downgradeNotPossible2.text", version));
            for (OnlineLoggerInfo oli : tmpMap.get(version)) {
                msg.append("\n").append(oli.getName());
            }
            if (versionIter.hasNext()) {
                msg.append("\n\n");
            }
        }
        return msg.toString();
    }

    /**
     * Hides and disposes the frame. Does nothing if done never created one.
     */
    public void closeProgressPanel() {
        if(this.progressPanel != null){
            this.progressPanel.getFrame().setVisible(false);
            this.progressPanel.getFrame().dispose();
        }
    }

    /**
     * Chooses the progress frame. A TSL power backup worker gets a single frame for the first
     * working-unit device that reports a power backup version. Any other TSL worker gets the
     * multi-device frame, and a non-TSL worker gets a single frame named after the client,
     * prefixed for power backup. Single frames keep their preferred width at a height of 360.
     */
    private UpdateProgressInterface getProgressPanel() {
        UpdateProgressInterface panel = null;
        if(this.bpngClient.isTSLClient()){
            if(this.isPowerBackupWorker){
                for(OnlineLoggerInfo oli: this.bpngClient.getWorkingUnit()){
                    try {
                        if(!(this.firmwareupdateManager.getDevicePBVersion(oli).equals(""))){
                            LoggerUnit lU= LoggerUnit.getForDevices(Arrays.asList(oli), true, oli.deviceSN);
                            BpngClient singleClient = new BpngClient(lU,true,"");
                            panel=  new UpdateProgressFrame("Power Backup");
                            panel.getFrame().setPreferredSize(new Dimension((int)panel.getFrame().getPreferredSize().getWidth(),360));
                            // From here on this worker uses a client for only this device, which
                            // includes the privilege check in done.
                            this.bpngClient=singleClient;
                            Map<File,Set<FirmwareDeviceBundle>> newFwPacketToKeysMap = new HashMap<>();
                            // Every packet key is kept, but only this device's bundles remain, so
                            // packets without it end up with an empty set and start no task.
                            for(Entry<File,Set<FirmwareDeviceBundle>> entry : this.firmwareDeviceBundleMap.entrySet()){
                                entry.getValue().iterator().next().getDevice().equals(oli);
                                HashSet<FirmwareDeviceBundle> set = new HashSet<>();
                                for(FirmwareDeviceBundle fwPS: entry.getValue()){
                                    if(fwPS.getDevice().equals(oli)){
                                        set.add(fwPS);
                                    }
                                }
                                newFwPacketToKeysMap.put(entry.getKey(), set);
                            }
                            this.firmwareDeviceBundleMap = newFwPacketToKeysMap;
                            break;
                        }
                    } catch (BpngClientLibOutOfMemoryException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                }
            } else{
                panel =   new MultiUpdateProgressFrame(parent, this.firmwareDeviceBundleMap.values(), this.bpngClient.getCurrentName());
            } 
        } else{
            panel =  new UpdateProgressFrame(this.isPowerBackupWorker? "Power Backup "+bpngClient.getCurrentName() : bpngClient.getCurrentName());
            panel.getFrame().setPreferredSize(new Dimension((int)panel.getFrame().getPreferredSize().getWidth(),360));
        }
        return panel;
    }

    /**
     * Copies the packet into a new "FW" temp directory under its original name. deleteOnExit
     * removes only the copied file when the JVM exits, and the directory is not scheduled for
     * deletion here.
     */
    private File copyToLocalPath(File fwFile) throws IOException {
        String tmp = CommonFunctions.createTempDir("FW").getPath() + File.separator + fwFile.getName();
        File copy = new File(tmp);
        FileUtils.copyFile(fwFile, copy);
        copy.deleteOnExit();
        return copy;
    }
}
