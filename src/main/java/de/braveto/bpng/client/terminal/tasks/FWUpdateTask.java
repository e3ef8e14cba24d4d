/*
 * Runs a firmware update for every device in one logger unit as a terminal task, with the work
 * done by a background SwingWorker. The worker resolves the configured firmware packages, stops
 * early when the unit is unavailable, a package is misassigned, or a device already has that
 * version. Otherwise it extracts and checks each package per device, then starts one update thread
 * per device and polls until all have finished. While the updates run, the chosen firmware update
 * manager reports progress, reconnect and error events through propertyChange, and these become
 * aligned per-device log lines. Per-device status records shared between those callbacks and
 * getPercentage are guarded by statusMapMutex.
 */
package de.braveto.bpng.client.terminal.tasks;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.BPDeviceType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.FileUtilities;
import de.braveto.bpng.client.app.util.FirmwarePacketType;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.firmwareupdater.worker.FWUpdateAssistant;
import de.braveto.bpng.client.firmwareupdater.worker.FirmwareDeviceBundle;
import de.braveto.bpng.client.fwupdatemanager.FirmwareUpdateManagerSingle;
import de.braveto.bpng.client.fwupdatemanager.FirmwareUpdateManagerTSL;
import de.braveto.bpng.client.fwupdatemanager.IFirmwareUpdateManager;
import de.braveto.bpng.client.fwupdatemanager.PropertyChangeInfoObject;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.terminal.LogLevel;
import de.braveto.bpng.client.terminal.TerminalAdmin;
import de.braveto.bpng.client.ui.FWPacketParser;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;
import javax.xml.ws.Holder;

import org.apache.commons.io.FileUtils;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

@SuppressWarnings("unchecked")
public class FWUpdateTask extends TerminalTask implements PropertyChangeListener {

    /**
     * The single worker returned by getSwingWorker. Its doInBackground runs the whole update, and
     * its done releases the client and sets the final state.
     */
    private final FWUpdateTaskWorker worker = new FWUpdateTaskWorker();
    private final FWUpdateTaskProperties properties;
    /**
     * The last progress state per device mbnr, created on first use in onProgress or
     * onLoggerConnected. Lookup and insertion are guarded by statusMapMutex.
     */
    private final Map<String, LastFWUpdateStatus> deviceMbnrToUpdateStatusMap;
    /**
     * Filled per device before the manager is created, so onProgress can pick the step text
     * variant for the device's packet type.
     */
    private final Map<String, BPDeviceType> deviceMbnrToTypeMap;
    /**
     * Also filled before the listener is registered, so getProcessLogPrefix finds a name for every
     * device mbnr that events carry.
     */
    private final Map<String, String> deviceMbnrToNameMap;
    /**
     * Written by the update threads and read by the polling loop in the worker, hence the
     * concurrent map. A FALSE value means that device's update is still running.
     */
    private final Map<OnlineLoggerInfo, Boolean> updateThreadFinishedMap;
    private IFirmwareUpdateManager manager;
    private BpngClient client;
    /**
     * Starts true and is cleared by any update thread whose update returns less than 1. The worker
     * reads it only after all threads report finished.
     */
    private volatile boolean totalySuccessfull;
    private final Object statusMapMutex;
    /**
     * Length of the longest device name, set by calcMaxDeviceName. It is used to left-justify
     * names in the log prefix.
     */
    private int maxNameLength;
    private String statusMsg;

    public FWUpdateTask(FWUpdateTaskProperties prop, LoggerUnit device) {
        super(Type.TTT_FWUPDATE, device);
        this.properties = prop;
        this.deviceMbnrToUpdateStatusMap = new HashMap<>();
        this.deviceMbnrToTypeMap = new HashMap<>();
        this.deviceMbnrToNameMap = new HashMap<>();
        this.updateThreadFinishedMap = new ConcurrentHashMap<>();
        this.totalySuccessfull = true;
        this.statusMapMutex = new Object();
        this.maxNameLength = 0;
        this.statusMsg = "";
    }

    @Override
    public SwingWorker getSwingWorker() {
        return worker;
    }

    @Override
    public boolean canAbort() {
        // Aborting is allowed only while the task is not in a running state, so a started update
        // cannot be cut off.
        return !state.isRunningState();
    }

    @Override
    public boolean isOfflineTask() {
        return false;
    }

    @Override
    public boolean includeExcludedLogger() {
        return true;
    }

    @Override
    public boolean startExecutionImmediately() {
        return false;
    }

    /**
     * Dispatches manager events by property name, and names that are not handled are ignored. Each
     * handled event carries a PropertyChangeInfoObject whose key is the device mbnr.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String propName = evt.getPropertyName();

        switch (propName) {
            case "FIRMWAREUPDATE_PROGRESS_STATUS":
                onProgress((PropertyChangeInfoObject) evt.getNewValue());
                break;
            case "ON_LOGGER_CONNECTED":
                onLoggerConnected((PropertyChangeInfoObject) evt.getNewValue());
                break;
            case "FIRMWAREUPDATE_ERROR":
                onError((PropertyChangeInfoObject) evt.getNewValue());
                break;
            default:
                break;
        }
    }

    /**
     * Builds one progress line per event and logs it only when the text differs from the device's
     * last line, so repeated events add no log noise.
     */
    private void onProgress(PropertyChangeInfoObject pcio) {
        int stepId = pcio.getStepId();
        int subStep = pcio.getSubStepId();
        String mbnr = pcio.getKey();
        int percentage = pcio.getPercentage();

        // The prefix holds the device name and the padded percentage. The event's own description
        // follows it.
        String prefix = getProcessLogPrefix(mbnr, percentage);
        StringBuilder sb = new StringBuilder();
        sb.append(prefix).append(pcio.getDescriptionString());

        //no description given -> build one from the step ids
        if (stepId >= 0 && pcio.getDescriptionString().isEmpty()) {
            // Step texts come from the i18n bundle loaded after package extraction. Which variant
            // is used depends on whether the device uses the BLUE_PIRAT2 packet type.
            boolean isBp2 = deviceMbnrToTypeMap.get(mbnr).getFirmwarePacketType().equals(FirmwarePacketType.BLUE_PIRAT2_PACKET);
            sb.append(manager.getI18NString(stepId, isBp2));
            if (subStep >= 0) {
                sb.append(" - ").append(manager.getI18NString(subStep, isBp2));
            }
            sb.append("...");
        }

        String message = sb.toString();

        boolean fireProgress = false;
        LastFWUpdateStatus last;
        // Only the lookup and lazy creation are done under the mutex. The status object itself is
        // updated afterwards.
        synchronized (statusMapMutex) {
            last = this.deviceMbnrToUpdateStatusMap.get(mbnr);
            if (last == null) {
                last = new LastFWUpdateStatus();
                deviceMbnrToUpdateStatusMap.put(mbnr, last);
            }
        }
        // The stored percentage changes only together with the message. getPercentage therefore
        // reflects the percentage of the last distinct message.
        if (!last.getMessage().equals(message)) {
            addProcessLog(message);
            last.setMessage(message);
            last.setPercentage(percentage);
            fireProgress = true;
        }

        // The complete flag makes the "waiting for restart" line appear once per device, even if
        // more 100% events arrive.
        if (percentage == 100 && !last.isComplete()) {
            last.setComplete(true);
            sb = new StringBuilder();
            sb.append(getProcessLogPrefix(mbnr, percentage));
            sb.append(NbBundle.getMessage(FWUpdateTask.class, "FWUpdateTask.waitForLoggerRestart"));
            addProcessLog(sb.toString());
        }

        // Listeners are notified only when a new line was logged. Events that only add a 100% line
        // do not notify.
        if (fireProgress) {
            firePropertyChange("TerminalTaskProgressUpdate");
        }
    }

    /**
     * connected version will be verified
     */
    private void onLoggerConnected(PropertyChangeInfoObject pcio) {
        String mbnr = pcio.getKey();
        int percentage = pcio.getPercentage();
        LastFWUpdateStatus lastStatus;
        // The same lazy creation as in onProgress, because a connect event may be the first event
        // seen for a device.
        synchronized (statusMapMutex) {
            lastStatus = deviceMbnrToUpdateStatusMap.get(mbnr);
            if (lastStatus == null) {
                lastStatus = new LastFWUpdateStatus();
                deviceMbnrToUpdateStatusMap.put(mbnr, lastStatus);
            }
        }
        // The loggerConnected flag makes the version-validation line appear once, on the first
        // connect event for that device.
        if (pcio.isIsLoggerConnected() && !lastStatus.isLoggerConnected()) {
            lastStatus.setLoggerConnected(true);
            StringBuilder sb = new StringBuilder();
            sb.append(getProcessLogPrefix(mbnr, percentage));
            sb.append(NbBundle.getMessage(FWUpdateTask.class, "FWUpdateTask.validatingVersions"));
            addProcessLog(sb.toString());
        }
    }

    private void onError(PropertyChangeInfoObject pcio) {
        String mbnr = pcio.getKey();
        String description = pcio.getDescriptionString();
        StringBuilder sb = new StringBuilder();
        // Passing null leaves out the percentage column, so error lines show only the device name
        // and the description.
        sb.append(getProcessLogPrefix(mbnr, null)).append(description);
        addProcessLog(LogLevel.LL_ERROR, sb.toString());
    }

    /**
     * An empty mbnr gives no name part, and a null percentage gives no percent part. For example,
     * name "A1" with maxNameLength 5 and percentage 20 gives "[A1]" plus four spaces, then " 20%
     * ".
     */
    private String getProcessLogPrefix(String mbnr, Integer percentage) {
        StringBuilder sb = new StringBuilder();
        if (!mbnr.equals("")) {
            String name = deviceMbnrToNameMap.get(mbnr);
            sb.append("[").append(name).append("] ");

            for (int i = 0; i < maxNameLength - name.length(); i++) {
                sb.append(" "); //ljust by adding white spaces
            }
        }
        if (percentage != null) {
            sb.append(String.format("%3d", percentage)).append("% "); //e.g. " 20%"
        }
        return sb.toString();
    }

    /**
     * calculates the overall percentage of the fwupdate progress.
     *
     * @return percentage
     */
    public int getPercentage() {
        // Returns the highest percentage among all devices, not the mean. Devices at 40 and 75
        // give 75, and an empty map gives 0.
        int maxPercentage = 0;
        synchronized (statusMapMutex) {
            Iterator<Map.Entry<String, LastFWUpdateStatus>> iter = this.deviceMbnrToUpdateStatusMap.entrySet().iterator();
            while (iter.hasNext()) {
                LastFWUpdateStatus status = iter.next().getValue();
                if (status.getPercentage() > maxPercentage) {
                    maxPercentage = status.getPercentage();
                }
            }
        }
        return maxPercentage;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    private class FWUpdateTaskWorker extends SwingWorker<State, Object> {

        public FWUpdateTaskWorker() {
        }

        @Override
        protected State doInBackground() throws Exception {
            // The unit must be reachable before anything else is done. Otherwise the task ends as
            // failed without creating a client.
            if (!TerminalAdmin.getInstance().isDeviceAvailable(loggerUnit)) {
                addProcessLog(NbBundle.getMessage(FWUpdateTask.class, "TerminalTask.LogMessage.deviceNotAvailable"));
                addProcessLog(NbBundle.getMessage(FWUpdateTask.class, "FWUpdateTask.LogMessage.fwUpdateFailed"));
                return State.TTS_DONE_NOK;
            }

            FWUpdateTask.this.setState(State.TTS_IN_PROGRESS);

            addProcessLog(NbBundle.getMessage(FWUpdateTask.class, "FWUpdateTask.LogMessage.fwUpdateStarted"));
            statusMsg = NbBundle.getMessage(FWUpdateTask.class, "FWUpdateTask.statusMsg.initialization");

            // The client is kept in the field so that done() can disconnect and release it on
            // every return path.
            client = BpngClient.getNewInitialisedBpngClientForFWUpdate(loggerUnit, new TerminalBpngClientInitCallbacks(FWUpdateTask.this), "Terminal:FWUpdate");
            if (client == null) {
                addProcessLog(LogLevel.LL_ERROR, NbBundle.getMessage(FWUpdateTask.class, "FWUpdateTask.LogMessage.fwUpdateFailed"));
                return State.TTS_DONE_NOK;
            }
            client.removeDefaultPasswordListener();

            Map<BPDeviceType, String> fwPaths = properties.getFwMap();
            Map<BPDeviceType, File> typeToFWMap = new HashMap<>();
            // Maps each configured device type to its package file. Network paths are first copied
            // into the system temp directory.
            Iterator<Map.Entry<BPDeviceType, String>> iter = fwPaths.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<BPDeviceType, String> next = iter.next();
                File packet = new File(next.getValue());
                //if network path -> copy to temp
                if (FileUtilities.isNetworkPath(packet.getAbsolutePath())) {
                    // The copy is named by file name only. If a file with that name already exists
                    // in the temp directory, it is reused without copying again.
                    String tmp = System.getProperty("java.io.tmpdir") + File.separator + packet.getName();
                    File copiedFile = new File(tmp);
                    if (!copiedFile.exists()) {
                        org.apache.commons.io.FileUtils.copyFile(packet, copiedFile);
                    }
                    packet = copiedFile;
                }
                typeToFWMap.put(next.getKey(), packet);
            }

            statusMsg = NbBundle.getMessage(FWUpdateTask.class, "FWUpdateTask.statusMsg.versionCheck");
            addProcessLog(statusMsg);
            //validation
            List<String> errors = new ArrayList<>();
            // Any assignment errors are collected into the list and each one is logged before the
            // task fails.
            if (!FWUpdateAssistantExt.checkFWFileAssignement(loggerUnit, typeToFWMap, errors)) {
                for (String emsg : errors) {
                    addProcessLog(LogLevel.LL_ERROR, emsg);
                }
                addProcessLog(LogLevel.LL_ERROR, NbBundle.getMessage(FWUpdateTask.class, "FWUpdateTask.LogMessage.fwUpdateFailed"));
                return State.TTS_DONE_NOK;
            }

            Set<BPDeviceType> relevantDeviceTypes = new HashSet<>();
            for (OnlineLoggerInfo oli : loggerUnit) {
                relevantDeviceTypes.add(oli.getDeviceType());
            }
            //Check if update is necessary (if not -> finish task)
            for (OnlineLoggerInfo oli : loggerUnit) {
                FWPacketParser parser = new FWPacketParser();
                parser.setFilePath(typeToFWMap.get(oli.getDeviceType()).getAbsolutePath());
                parser.read();
                TMVersionNumber newVer = parser.getVersion();
                if (newVer.isEqualOrLess(oli.getFWVersion())) {
                    statusMsg = NbBundle.getMessage(FWUpdateTask.class, "FWUpdateTask.statusMsg.upToDate");
                    //nothing to do here
                    addProcessLog(NbBundle.getMessage(FWUpdateTask.class, "FWUpdateTask.LogMessage.firmwareIsUpToDate", oli.getFWVersion()));
                    return State.TTS_DONE_OK;
                }
            }

            //create map between FW packages and associated devices
            Map<File, Set<FirmwareDeviceBundle>> fwToStatusSetMap = new HashMap<>();
            //iterate over all configured bp types
            Iterator<BPDeviceType> devTypesFromConfig = typeToFWMap.keySet().iterator();
            while (devTypesFromConfig.hasNext()) {
                //if relevant for current logger unit
                BPDeviceType type = devTypesFromConfig.next();
                if (relevantDeviceTypes.contains(type)) {
                    //set up package with no devices yet
                    File fwFile = typeToFWMap.get(type);
                    fwToStatusSetMap.put(fwFile, new HashSet<>());
                }
            }
            //assign connected devices to packages
            for (OnlineLoggerInfo oli : loggerUnit) {
                BPDeviceType devType = oli.getDeviceType();
                deviceMbnrToTypeMap.put(oli.getMbnr(), devType);
                deviceMbnrToNameMap.put(oli.getMbnr(), oli.getName());
                FirmwareDeviceBundle status = new FirmwareDeviceBundle(oli, typeToFWMap.get(devType));
                // The key exists because the device's type was added to relevantDeviceTypes from
                // the same loop over loggerUnit.
                fwToStatusSetMap.get(status.getFirmwareFile()).add(status);
            }

            // Must follow filling the name map so that the padding width covers every device name.
            calcMaxDeviceName();

            // TSL units and single loggers use different manager implementations. The rest of the
            // flow goes only through IFirmwareUpdateManager.
            if (loggerUnit.isTSL()) {
                manager = new FirmwareUpdateManagerTSL(client);
            } else {
                manager = new FirmwareUpdateManagerSingle(client);
            }
            // Registered before any update starts, so progress, connect and error events from the
            // manager reach propertyChange.
            manager.addPropertyChangeListener(FWUpdateTask.this);
            manager.readVersionsFromLogger();

            //extraction and validation of packages
            String tempDirPath = CommonFunctions.createTempDir("terminal_fwup").getPath();
            // Each package is extracted once into a shared temp directory. A failed extraction
            // marks every device bundled with that package.
            for (Map.Entry<File, Set<FirmwareDeviceBundle>> entry : fwToStatusSetMap.entrySet()) {
                //extract all
                Holder<String> emsg = new Holder<>("");
                if (manager.extractFirmwareFiles(entry.getKey(), tempDirPath, emsg) == null) {
                    for (FirmwareDeviceBundle status : entry.getValue()) {
                        status.setFileExtractionOk(false);
                    }
                }
                //load i18n 
                manager.loadResourceBundle("i18nForFirmwareUpdate", tempDirPath);
                //validate all
                for (FirmwareDeviceBundle status : entry.getValue()) {
                    manager.readRequiredVersionsFromPkt(status.getDevice());
                    manager.readRequiredVersionsFromLoggerWithMbnr(status.getDevice().getMbnr());

                    status.setHardwareCompatible(manager.checkHardwareVersion(status.getDevice()));
                    status.setUpdateLicenseAvailable(manager.checkUpdateLicense(manager.getDeviceMBNr(status.getDevice()), entry.getKey().getAbsolutePath()));
                    status.setUpdatePossible(manager.checkUpdateAbility(status.getDevice()));
                    // Three outcomes are possible. The downgrade is allowed; or it is refused and
                    // the current firmware equals the maximum downgrade version
                    // (MAX_DOWNGRADE_VERSION_REACHED); or it is refused otherwise.
                    if (manager.checkDowngradeAbility(status.getDevice())) {
                        status.setDowngradePossible(FirmwareDeviceBundle.DowngradeAbility.DOWNGRADE_POSSIBLE);
                    } else {
                        if (manager.getMaxDowngradeVersion(status.getDevice()).isEqual(new TMVersionNumber(manager.getFWVersion(status.getDevice())))) {
                            status.setDowngradePossible(FirmwareDeviceBundle.DowngradeAbility.MAX_DOWNGRADE_VERSION_REACHED);
                        } else {
                            status.setDowngradePossible(FirmwareDeviceBundle.DowngradeAbility.DOWNGRADE_NOT_POSSIBLE);
                        }
                    }
                    // By default the required-versions path is the parent directory of the
                    // client's config path.
                    String requiredVersionsPath = new File(client.getConfigPath()).getParent();
                    // A TSL client has several ';'-separated config paths. The one containing
                    // "etc/|" plus the device mbnr is cut just before that marker, so "base/etc/|"
                    // plus mbnr gives "base/".
                    if (client.isTSLClient()) {
                        String configPaths = client.getConfigPath();
                        StringTokenizer tokenizor = new StringTokenizer(configPaths, ";");
                        while (tokenizor.hasMoreTokens()) {
                            String token = tokenizor.nextToken();
                            if (token.contains("etc/|" + status.getDevice().getMbnr())) {
                                requiredVersionsPath = token.substring(0, token.indexOf("etc/|" + status.getDevice().getMbnr()));
                                break;
                            }
                        }
                    }
                    status.setConfigVersionConvertable(manager.checkConfigConvertable(tempDirPath, requiredVersionsPath, true));
                }
            }

            //eval & check for fails
            Holder<OnlineLoggerInfo> failedOne = new Holder<>();
            // failedOne receives the device that caused a failing result, so getErrorDescription
            // can name its versions.
            FWUpdateAssistant.FWPacketStatusValidationResult result = FWUpdateAssistantExt.validateFWPacketStati(fwToStatusSetMap, manager, failedOne);
            // CONFIG_NOT_CONVERTABLE does not stop the update. Every other non-OK result logs its
            // description, removes the temp directory and fails.
            if (!result.equals(FWUpdateAssistant.FWPacketStatusValidationResult.OK)
                    && !result.equals(FWUpdateAssistant.FWPacketStatusValidationResult.CONFIG_NOT_CONVERTABLE)) {
                String desc = getErrorDescription(result, failedOne.value);
                addProcessLog(LogLevel.LL_ERROR, desc);
                FileUtils.deleteDirectory(new File(tempDirPath));
                return State.TTS_DONE_NOK;
            } else if (client.isTSLClient()
                    && !client.isUserAuthentificated(
                    BpngClientLibInterface.PwdPrivilegesFuncId.UPDATE_FIRMWARE.ordinal())) {
                addProcessLog(LogLevel.LL_ERROR, NbBundle.getMessage(FWUpdateTask.class, "FWUpdateTask.passwortdRequired.message"));
                addProcessLog(LogLevel.LL_ERROR, NbBundle.getMessage(FWUpdateTask.class, "FWUpdateTask.LogMessage.fwUpdateFailed"));
                return State.TTS_DONE_NOK;
            }

            //start update
            totalySuccessfull = true;
            // Cleared so that the wait loop only sees devices started in this run.
            updateThreadFinishedMap.clear();
            statusMsg = NbBundle.getMessage(FWUpdateTask.class, "FWUpdateTask.statusMsg.inProgress");
            FWUpdateTask.this.firePropertyChange("TerminalTaskProgressUpdate");
            for (Map.Entry<File, Set<FirmwareDeviceBundle>> entry : fwToStatusSetMap.entrySet()) {
                for (FirmwareDeviceBundle status : entry.getValue()) {
                    final String fwPath = status.getFirmwareFile().getAbsolutePath();
                    final OnlineLoggerInfo device = status.getDevice();
                    // One thread per device, so the devices update in parallel. Each thread writes
                    // only its own entry and may clear the shared success flag.
                    Thread updateThread = new Thread(new Runnable() {

                        @Override
                        public void run() {
                            boolean force = properties.isForceComponentsUpdate();
                            if (manager.updateFirmware(fwPath, force, device) < 1) {
                                totalySuccessfull = false;
                            }
                            updateThreadFinishedMap.put(device, Boolean.TRUE);
                        }
                    });
                    // The FALSE entry is put before start. If the thread finished first and this
                    // put came later, it would overwrite TRUE and the wait loop would never end.
                    updateThreadFinishedMap.put(device, Boolean.FALSE);
                    updateThread.setName("FWUpdate@" + device);
                    updateThread.start();
                }
            }
            //wait for finish
            boolean allFinished = false;
            // Polls once per second until every entry is TRUE. The loop sleeps before each check,
            // so it always waits at least one second.
            while (!allFinished) {
                allFinished = true;
                Thread.sleep(1000);
                Iterator<OnlineLoggerInfo> keyIter = updateThreadFinishedMap.keySet().iterator();
                while (keyIter.hasNext()) {
                    if (!updateThreadFinishedMap.get(keyIter.next())) {
                        allFinished = false;
                    }
                }
            }
            //clean up
            FileUtils.deleteDirectory(new File(tempDirPath));
            statusMsg = "";
            if (totalySuccessfull) {
                addProcessLog(NbBundle.getMessage(FWUpdateTask.class, "FWUpdateTask.LogMessage.fwUpdateDone"));
                return State.TTS_DONE_OK;
            } else {
                addProcessLog(LogLevel.LL_ERROR, NbBundle.getMessage(FWUpdateTask.class, "FWUpdateTask.LogMessage.fwUpdateFailed"));
                return State.TTS_DONE_NOK;
            }

        }

        @Override
        protected void done() {
            try {
                if (client != null) {
                    client.disconnectLogger();
                    client.release();
                }
                //setting state
                State state = get();
                statusMsg = state.getDesc();
                FWUpdateTask.this.setState(state);
                super.done();
            } catch (InterruptedException | ExecutionException ex) {
                Exceptions.printStackTrace(ex);
                statusMsg = State.TTS_DONE_NOK.getDesc();
                FWUpdateTask.this.setState(State.TTS_DONE_NOK);
            }
        }

        /**
         * Turns a failing validation result into a log message. Results without a case, such as
         * OK, give an empty string.
         */
        private String getErrorDescription(FWUpdateAssistant.FWPacketStatusValidationResult result,
                OnlineLoggerInfo device) {
            switch (result) {
                case FILE_EXTRACTION_NOK:
                    return NbBundle.getMessage(FWUpdateTask.class, "FWUpdateTask.fileExtractionNok.message");
                case NO_UPDATE_LICENSE:
                    return manager.getMissingLicenseErrorText();
                case UPDATE_NOT_POSSIBLE:
                    return NbBundle.getMessage(FWUpdateTask.class, "FWUpdateTask.updateNotPossible.message", manager.getRequiredMinVersion(device));
                case DOWNGRADE_NOT_POSSIBLE:
                    String maxDowngradeVersion = manager.getMaxDowngradeVersion(device).toString();
                    String currentFW = manager.getFirmwareVersion(device).toString();
                    String msg = NbBundle.getMessage(FWUpdateTask.class, "FWUpdateTask.downgradeNotPossible.message", maxDowngradeVersion);
                    // The second hint is added only when the device's current firmware differs
                    // from the maximum downgrade version.
                    if (!currentFW.equals(maxDowngradeVersion)) {
                        msg += "\n";
                        msg += NbBundle.getMessage(FWUpdateTask.class, "FWUpdateTask.downgradeNotPossible.message2", maxDowngradeVersion);
                    }
                    return msg;
                case MAX_DOWNGRADE_VERSION_REACHED:
                    return NbBundle.getMessage(FWUpdateTask.class, "FWUpdateTask.maxDowngradeReached.text");
                case HARDWARE_NOK:
                    return NbBundle.getMessage(FWUpdateTask.class, "FWUpdateTask.hwVersionError.message");
                default:
                    return "";
            }
        }

        /**
         * Scans the name map built in doInBackground. An empty map leaves maxNameLength at 0, so
         * no padding is added.
         */
        private void calcMaxDeviceName() {
            Iterator<String> iter = deviceMbnrToNameMap.keySet().iterator();
            int maxSize = 0;
            while (iter.hasNext()) {
                String name = deviceMbnrToNameMap.get(iter.next());
                if (name.length() > maxSize) {
                    maxSize = name.length();
                }
            }
            maxNameLength = maxSize;
        }
    }
}
