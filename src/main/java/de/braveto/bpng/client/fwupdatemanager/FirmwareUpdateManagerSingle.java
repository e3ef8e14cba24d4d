/*
 * Runs firmware updates, power-backup firmware updates and license operations for one logger
 * through a BpngClient, and checks versions before an update. Both update methods register
 * temporary progress, error and connection callbacks, run the client call, re-read the logger
 * versions on success, build a localized error text, and report everything as named property
 * change events. Version data lives in showVersionsContainer and two key/value maps: one from the
 * logger's requiredVersions.txt and one from the package's extracted required_versions file. The
 * checks expect a call order: extractFirmwareFiles sets the package file name and path, then
 * readRequiredVersionsFromPkt and readVersionsFromLogger fill the maps and container that
 * checkHardwareVersion, checkUpdateAbility and checkDowngradeAbility read.
 */
package de.braveto.bpng.client.fwupdatemanager;

import de.braveto.bpng.client.app.products.InvalidProductException;
import de.braveto.bpng.client.app.products.BravetoProduct;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.LicenseParser;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.app.util.NotificationService;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.app.util.OnlineLoggerInfoStringPair;
import de.braveto.bpng.client.app.util.ShowVersionsContainer;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.common.GlobalDefs;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.BPNGClientListener;
import de.braveto.bpng.client.nativelib.BPNGClientPrivateListener;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.ui.FWPacketParser;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Scanner;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.ws.Holder;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream;
import org.apache.commons.io.FileUtils;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

/**
 * All state is plain instance fields with no locking; the error list is filled by client callbacks
 * while an update call runs and is read after that call returns.
 */
public class FirmwareUpdateManagerSingle implements IFirmwareUpdateManager {

    /**
     * PropertyChangeSupport skips an event whose old and new values are equal and non-null, so
     * every event here uses differing values: true/false for start and end, and "" against a new
     * info object for progress, connection and error events.
     */
    private final transient PropertyChangeSupport propChangeSender = new PropertyChangeSupport(this);
    
    private Logger log = null;
    
    /**
     * Replaced on each readVersionsFromLogger attempt and cleared when an update starts; all
     * version getters below read from it.
     */
    private ShowVersionsContainer showVersionsContainer;
    /**
     * Error ids pushed by the errorFirmwareupdate callback during an update; each id is later
     * turned into text with getI18NString.
     */
    private final List<Integer> firmwareupdateErrorList;
    /**
     * Stays null until loadResourceBundle succeeds; while null, getI18NString returns "".
     */
    private ResourceBundle resourceBundle;
    private final BpngClient bpngClient;
    /**
     * Key/value map from the package's required_versions file, where repeated keys are joined with
     * "$"; null until readRequiredVersionsFromPkt runs.
     */
    private Map<String, String> requiredVersionsPkt;
    /**
     * Key/value map from the logger's requiredVersions.txt, refreshed on every
     * readVersionsFromLogger attempt.
     */
    private Map<String, String> requiredVersionsLogger;
    /**
     * Set by extractFirmwareFiles only when the archive holds a top-level required_versions entry
     * inside the target directory.
     */
    private String requiredVersionsPath;
    /**
     * Set only by checkUpdateAbility (required minimum) and checkDowngradeAbility (downgrade
     * limit); the getters return null before those run.
     */
    private TMVersionNumber requiredMinVersion;
    private TMVersionNumber maxDowngradeVersion;
    /**
     * Only the archive's file name without its directory, as passed to FWPacketParser in
     * getPktVersion.
     */
    private String fwPktFileName;
    /**
     * Last error text, from a failed update or a failed checkUpdateLicense; reset at the start of
     * each update.
     */
    private String firmwareupdateErrorString;
    private boolean internalPowerBackupVersionNewer;

    /**
     * Result codes for a remove-all-licenses step: 1 success, 0 aborted, -1 failure.
     */
    int REMOVEALLLICENSE_SUCCESSFULL = 1;
    int REMOVEALLLICENSE_ABORT = 0;
    int REMOVEALLLICENSE_FAILURE = -1;

    public FirmwareUpdateManagerSingle(final BpngClient client) {
        super();
        requiredVersionsLogger = null;
        requiredVersionsPkt = null;
        resourceBundle = null;
        showVersionsContainer = ShowVersionsContainer.getEmpty();
        this.firmwareupdateErrorList = new ArrayList<>();
        bpngClient = client;
        // The hex hash code gives each instance its own logger name, for example
        // "FirmwareUpdateManagerSingle_1b6d3586", so output from parallel managers can be told
        // apart.
        log = Logger.getLogger(FirmwareUpdateManagerSingle.class.getSimpleName() + "_" + Integer.toHexString(hashCode()));
        this.firmwareupdateErrorList.clear();
        firmwareupdateErrorString = "";
        internalPowerBackupVersionNewer = false;
    }

    /**
     * Disconnects the logger.
     */
    @Override
    public void disconnectLogger() {
        bpngClient.disconnectLogger();
    }

    /**
     * Returns true only when CommonFunctions produced a bundle; on failure the field becomes null,
     * so every later getI18NString call yields "".
     */
    @Override
    public boolean loadResourceBundle(final String baseNameS, final String srcPath) {

        resourceBundle = CommonFunctions.getResourceBundle(baseNameS, srcPath);

        return resourceBundle != null;
    }

    /**
     * Returns an entry from the currently loaded resource bundle for firmware
     * update.
     */
    @Override
    public String getI18NString(final int id, final boolean isbp2) {
        // The bundle key is the decimal form of the id, so id 42 looks up "42"; a missing key or
        // missing bundle returns "".
        String retVal = "";
        final String idStr = String.valueOf(id);

        if (resourceBundle != null && resourceBundle.containsKey(idStr)) {
            retVal = resourceBundle.getString(idStr);
            // Convert the String to 'UTF-8'
            try {
                // getBytes() encodes with the platform default charset and the bytes are then
                // decoded as UTF-8; the text comes back unchanged only where the default charset
                // is UTF-8.
                retVal = new String(retVal.getBytes(), "UTF-8");
            } catch (final UnsupportedEncodingException ex) {
                Exceptions.printStackTrace(ex);
                log.log(Level.INFO, "Failed to convert progress string to UTF-8", bpngClient.getLoggingParameter());
            }

        }
        return retVal;
    }

    /**
     * Registers callbacks, connects if needed, runs the client update, re-reads versions on
     * success, then builds and publishes an error text. Returns 1 on success and -1 on failure or
     * a canceled login. Callback error ids alone also make the result -1, even when the client
     * call reported success.
     */
    @Override
    public int updateFirmware(final String filePath, final boolean force, final OnlineLoggerInfo device) {
        // Clearing first stops versions from before the update from surviving when the later
        // re-read fails or is skipped.
        showVersionsContainer.clear();

        this.firmwareupdateErrorList.clear();
        firmwareupdateErrorString = "";
        BPNGClientListener listener = new BPNGClientListener();
        BPNGClientPrivateListener privateListener = new BPNGClientPrivateListener();
        // Each progress report is logged and forwarded as FIRMWAREUPDATE_PROGRESS_STATUS, tagged
        // with the device's mbnr.
        listener.progressFirmwareupdate = new BpngClientLibInterface.ListenerFunctions.OnFirmwareUpdateProgressFunction() {
            @Override
            public void callback(final int percentage, final int stepId, final int subStepId, String description) {
                final String desc = description;

                log.log(Level.INFO, "{0}% , Step# {1} Substep# {2} Description: {3}", new Object[]{
                    String.valueOf(percentage), String.valueOf(stepId), String.valueOf(subStepId), desc, bpngClient.getLoggingParameter()
                });
                propChangeSender.firePropertyChange("FIRMWAREUPDATE_PROGRESS_STATUS", "",
                        PropertyChangeInfoObject.getProgressStatusPropertyChangeInfoObject(device.mbnr, percentage, stepId, subStepId, desc));

            }
        };
        // Ids are only collected here and evaluated after bpngClient.updateFirmware returns.
        listener.errorFirmwareupdate = new BpngClientLibInterface.ListenerFunctions.OnFirmwareUpdateErrorFunction() {
            @Override
            public void callback(int errorId) {
                log.log(Level.SEVERE, "onFirmwareupdateError callback: ErrorId = {0}", new Object[]{errorId, bpngClient.getLoggingParameter()});
                FirmwareUpdateManagerSingle.this.firmwareupdateErrorList.add(errorId);
            }
        };
        privateListener.isLoggerConnected = new BpngClientLibInterface.PrivateListenerFunctions.OnLoggerConnectedFunction() {
            @Override
            public void callback(boolean isConnected) {
                log.log(Level.INFO, "onLoggerConnected callback : {0}", new Object[]{isConnected, bpngClient.getLoggingParameter()});
                propChangeSender.firePropertyChange("ON_LOGGER_CONNECTED", "",
                        PropertyChangeInfoObject.getLoggerConnectedPropertyChangeInfoObject(device.mbnr, isConnected));

            }
        };
        // Registered before connecting and updating so callbacks fired during those calls arrive;
        // every return path below removes both listeners again.
        bpngClient.addListener(listener);
        bpngClient.addPrivateListener(privateListener);

        if (!bpngClient.isConnected()) {
            bpngClient.connectLogger();
        }

        propChangeSender.firePropertyChange("FW_UPDATE_STARTED", true, false);
        // force is passed to the client as 1 or 0.
        boolean updateOK = bpngClient.updateFirmware(OnlineLoggerInfoStringPair.getForLoggerUnitAndFirmwareOrLicenseUpdate(device, filePath),
                force ? 1 : 0);
        // Re-reads with retries, for up to about 10 seconds, only when the update succeeded and
        // the logger is still connected.
        if (updateOK && bpngClient.isConnected()) {
            readVersionsFromLogger(true);
        }
        boolean successfullUpdate = true;

        // The message starts with a localized header; some error codes below replace it entirely.
        StringBuilder errorMessage = new StringBuilder(NbBundle.getMessage(FirmwareUpdateManagerSingle.class, "FW_UPDATE_ERROR_MESSAGE"));
        boolean addDetails = true;
        if (!updateOK) {

            errorMessage.append(GlobalDefs.NL);
            // Get the last error
            final BpngClientLibInterface.BPNGError err = bpngClient.getLastError();
            // A canceled login ends quietly: the listeners are removed and FW_UPDATE_END is fired,
            // but no error string or FIRMWAREUPDATE_ERROR event is produced.
            if (BpngClient.wasLoginCanceled(err)) {
                bpngClient.removeListener(listener);
                bpngClient.removePrivateListener(privateListener);
                propChangeSender.firePropertyChange("FW_UPDATE_END", true, false);

                return -1;
            }

            final BpngClientLibInterface.BPNGErrCode code = BpngClientLibInterface.BPNGErrCode.getErrorCode(err.code);
            // The client's message for a version check error holds ";"-separated parts, and each
            // part goes on its own line; "a;b" becomes "a", NL, "b", NL.
            if (code == BpngClientLibInterface.BPNGErrCode.BPNG_FW_VERSION_CHECK_ERROR) {
                errorMessage.append(GlobalDefs.NL);
                errorMessage.append(code).append(GlobalDefs.NL);
                final String lastErrMessage = err.msg;
                if (!lastErrMessage.isEmpty()) {
                    final StringTokenizer st = new StringTokenizer(lastErrMessage, ";");
                    while (st.hasMoreTokens()) {
                        errorMessage.append(st.nextToken());
                        errorMessage.append(GlobalDefs.NL);
                    }
                }
            } else if (code == BpngClientLibInterface.BPNGErrCode.BPNG_CONNECT_TMPBUS_FAILED) {
                // For this code and for BPNG_FWUPDATE_FAILED only the client's message is shown,
                // and addDetails=false keeps callback error texts out of it.
                errorMessage = new StringBuilder("");
                errorMessage.append(err.msg);
                addDetails = false;
            } else if (code == BpngClientLibInterface.BPNGErrCode.BPNG_FWUPDATE_FAILED) {
                errorMessage = new StringBuilder("");
                errorMessage.append(err.msg);
                addDetails = false;
            } else if (code != BpngClientLibInterface.BPNGErrCode.BPNG_NOERR) {
                errorMessage.append(GlobalDefs.NL);
                errorMessage.append(code);
                errorMessage.append(GlobalDefs.NL);
                errorMessage.append(err.msg);
            } else {
                log.log(Level.WARNING, "Error updating the logger's firmware. An unknown error occured, error code: {0}", new Object[]{err.code, bpngClient.getLoggingParameter()});
            }
            successfullUpdate = false;
        }
        // Callback errors are appended one per line and mark the update as failed, even when
        // updateOK is true.
        if (!this.firmwareupdateErrorList.isEmpty() && addDetails) {
            errorMessage.append(GlobalDefs.NL);
            for (int index = 0; index < this.firmwareupdateErrorList.size(); index++) {
                errorMessage.append(getI18NString(this.firmwareupdateErrorList.get(index), false));
                errorMessage.append(GlobalDefs.NL);
            }
            successfullUpdate = false;
        }

        // Stores the text for getErrorString before notifying listeners, so a listener that reacts
        // to FIRMWAREUPDATE_ERROR can already read it.
        if (!successfullUpdate) {
            firmwareupdateErrorString = errorMessage.toString();
            log.severe(firmwareupdateErrorString);
            propChangeSender.firePropertyChange("FIRMWAREUPDATE_ERROR", "",
                    PropertyChangeInfoObject.getUpdateErrorPropertyChangeInfoObject(device.mbnr, firmwareupdateErrorString));
        }
        bpngClient.removeListener(listener);
        bpngClient.removePrivateListener(privateListener);
        propChangeSender.firePropertyChange("FW_UPDATE_END", true, false);

        return successfullUpdate ? 1 : -1;
    }

    /**
     * Returns false only when both files have an XSDVersion, the target version is below
     * CLIENT_CONFIG_VERSION_4_0_0, and either force is set or the two versions differ. For
     * example, target and current both below 4.0.0 and equal gives true without force and false
     * with force; a missing key on either side gives true.
     */
    @Override
    public boolean checkConfigConvertable(final String selectedFirmwareRequiredVersionPath, final String loggerRequiredVersionPath, final boolean forceUpdate) {
        HashMap<String, String> selectedFirmwareRequiredVersions = getRequiredVersions(selectedFirmwareRequiredVersionPath, "required_versions");
        HashMap<String, String> loggerRequiredVersions = getRequiredVersions(loggerRequiredVersionPath, "requiredVersions.txt");

        final String targetVersionStr = selectedFirmwareRequiredVersions.get("XSDVersion");
        final String currentVersionStr = loggerRequiredVersions.get("XSDVersion");

        if (targetVersionStr != null && currentVersionStr != null) {
            final TMVersionNumber targetVersion = new TMVersionNumber(targetVersionStr);
            final TMVersionNumber currentVersion = new TMVersionNumber(currentVersionStr);

            if (targetVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_4_0_0)) {
                return !forceUpdate && targetVersion.equals(currentVersion);
            }
        }

        return true;
    }

    @Override
    public String getLastError() {
        return bpngClient.getLastError().msg;
    }

    /**
     * Reads srcDirPath/fileName as key=value lines, splitting at the first "=" and trimming both
     * sides. Lines without "=" or with an empty key are skipped, and repeated keys are joined with
     * "$", so "HWID=A" and "HWID=B" give "A$B". A missing file is logged and an empty map is
     * returned.
     */
    private HashMap<String, String> getRequiredVersions(final String srcDirPath, final String fileName) {
        final HashMap<String, String> requiredVersions = new HashMap<>();

        // Get required versions information from the given file
        final File file = new File(srcDirPath + File.separator + fileName);

        Scanner scanner = null;
        try {
            final FileInputStream reader = new FileInputStream(file);

            // Closing the Scanner in the finally block also closes this FileInputStream.
            scanner = new Scanner(reader);

            while (scanner.hasNextLine()) {
                final String line = scanner.nextLine();
                if (line.indexOf("=") != -1) {
                    final String key = line.substring(0, line.indexOf("=")).trim();
                    final String value = line.substring(line.indexOf("=") + 1).trim();

                    if (!key.isEmpty()) {
                        if (requiredVersions.containsKey(key)) {
                            final String newVal = requiredVersions.get(key).concat("$").concat(value);
                            requiredVersions.put(key, newVal);
                        } else {
                            requiredVersions.put(key, value);
                        }
                    }
                }
            }
        } catch (final FileNotFoundException ex) {
            log.log(Level.WARNING, "getRequiredVersions(): {0} file not found, ErrMsg: {1}", new Object[]{fileName, ex.getMessage(), bpngClient.getLoggingParameter()});
        } finally {
            if (scanner != null) {
                scanner.close();
            }
        }
        return requiredVersions;
    }

    /**
     * Each attempt asks the client for the required versions text, writes it as
     * requiredVersions.txt next to the config file, parses that into requiredVersionsLogger, and
     * then fetches the show-versions data. Without retries exactly one attempt runs. With retries
     * it reconnects when needed and repeats every second until the data is non-empty or 10 seconds
     * have passed.
     */
    @Override
    public boolean readVersionsFromLogger(final boolean withRetries) {
        long start = System.nanoTime();
        boolean success = false;
        boolean doSleep = false;
        do {
            if (doSleep) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ex) {
                    // An interrupt during the pause ends the retries and keeps the result of the
                    // last attempt.
                    break;
                }
            }
            if (withRetries && !bpngClient.isConnected()) {
                bpngClient.connectLogger();
            }
            String reqVer = bpngClient.getRequiredVersions();
            final File path = new File(bpngClient.getConfigPath()).getParentFile();
            File reqVersions = new File(path, "requiredVersions.txt");
            try {
                FileUtils.writeStringToFile(reqVersions, reqVer);
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
            readRequiredVersionsFromLoggerWithMbnr(null);

            showVersionsContainer = bpngClient.getVersions();
            if (showVersionsContainer.isEmpty()) {
                log.log(Level.WARNING, "parseShowVersions(): showversions.sh returns empty string");
            } else {
                success = true;
            }
            doSleep = true;
        } while ((withRetries && !success) && ((System.nanoTime() - start) / 1000_000_000) < 10);
        // Newlines become ";" so the whole version text fits on one log line.
        final String tmpVersions = showVersionsContainer.getShowVersionsString().replaceAll("\n", ";");
        log.log(Level.INFO, "[readVersionsFromLogger()]:{0}",
                showVersionsContainer.isEmpty() ? "empty" : tmpVersions);

        return success;
    }

    @Override
    public boolean readVersionsFromLogger() {
        return readVersionsFromLogger(false);
    }

    /**
     * Returns the text from the last version read, whatever device is passed.
     */
    @Override
    public String getDetailVersions(final OnlineLoggerInfo device) {
        return showVersionsContainer.getShowVersionsString();
    }

    /**
     * On failure, unless the login was canceled, builds a message with the error number, code name
     * and client message and reports it as critical; for BPNG_TMPBUS_REQUEST_ERROR only the
     * client's message is shown. On success a notification is sent through the service found via
     * Lookup.
     */
    @Override
    public boolean updateLoggerLicenses(final String filePath, final OnlineLoggerInfo device, final boolean suppressSingleErrorHint) {
        if (!bpngClient.updateLicenses(OnlineLoggerInfoStringPair.getForLoggerUnitAndFirmwareOrLicenseUpdate(device, filePath))) {
            final BpngClientLibInterface.BPNGError err = bpngClient.getLastError();
            StringBuilder errorMessage = new StringBuilder();
            if (!BpngClient.wasLoginCanceled(err)) {
                // err.code is used directly as an index into BPNG_ERROR_CODES, so it has to lie
                // within that array.
                if (!BpngClientLibInterface.BPNG_ERROR_CODES[err.code].equals(BpngClientLibInterface.BPNGErrCode.BPNG_TMPBUS_REQUEST_ERROR)) {

                    final BpngClientLibInterface.BPNGErrCode code = BpngClientLibInterface.BPNGErrCode.getErrorCode(err.code);
                    errorMessage.append(NbBundle.getMessage(FirmwareUpdateManagerSingle.class, "FirmwareUpdateManagerSingle.LicenseUpdateErrorMessage.text")).append(GlobalDefs.NL);

                    errorMessage.append(NbBundle.getMessage(FirmwareUpdateManagerSingle.class, "FirmwareUpdateManagerSingle.errorCode.label")).append(" #").append(err.code).append(" (").append(code.name()).append(")");

                    errorMessage.append(" - ");
                    errorMessage.append(code);
                    errorMessage.append(GlobalDefs.NL);
                }
                errorMessage.append(err.msg);
                log.log(Level.SEVERE, errorMessage.toString(), bpngClient.getLoggingParameter());
                ErrorHandler.getDefault().handleCritical(errorMessage.toString());
            }
            return false;
        } else {
            // Inform the user that the licenses were updated successfully
            final NotificationService.NotificationBuilder notification = new NotificationService.NotificationBuilder("Info",
                    ImageGetter.getIcon("information.png"),
                    NbBundle.getMessage(FirmwareUpdateManagerSingle.class, "FirmwareUpdateManagerSingle.LicenseUpdateSuccess.text"));
            NotificationService notificationService = Lookup.getDefault().lookup(NotificationService.class);
            notificationService.notification(notification);
            return true;
        }
    }

    /**
     * Reads the license text with the same retry scheme as readVersionsFromLogger: it connects
     * when needed and retries every second until the text is non-empty or 10 seconds have passed.
     * If the text is still empty, a critical error is reported and "" is returned.
     */
    @Override
    public String readLoggerLicenses(final OnlineLoggerInfo device) {
        String licenses = "";

        long start = System.nanoTime();
        boolean success = false;
        boolean doSleep = false;
        do {
            if (doSleep) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ex) {
                    break;
                }
            }
            if (!bpngClient.isConnected()) {
                // If the logger is not connected we need to connect it
                bpngClient.connectLogger();
            }

            // Mainboard number of the working unit, 0 if it is unknown
            int mbnr = 0;
            // An empty mainboard number becomes 0; any other value has to be numeric or parseInt
            // throws NumberFormatException.
            final String mbnrString = bpngClient.getWorkingUnit().getMbnr();
            if (!mbnrString.isEmpty()) {
                mbnr = Integer.parseInt(mbnrString);
            }

            licenses = bpngClient.getLicensesString(mbnr);
            if (!licenses.isEmpty()) {
                success = true;
            }
            doSleep = true;
        } while (!success && ((System.nanoTime() - start) / 1000_000_000) < 10);
        if (licenses.isEmpty()) {
            StringBuilder errorMessage = new StringBuilder(NbBundle.getMessage(FirmwareUpdateManagerSingle.class, "FirmwareUpdateManagerSingle.LicenseReadingError.text") + GlobalDefs.NL);

            final BpngClientLibInterface.BPNGError err = bpngClient.getLastError();
            final BpngClientLibInterface.BPNGErrCode code = BpngClientLibInterface.BPNGErrCode.getErrorCode(err.code);
            errorMessage.append(NbBundle.getMessage(FirmwareUpdateManagerSingle.class, "STR_ERROR_CODE")).append(" #").append(err.code).append(" (").append(code.name()).append(")");

            errorMessage.append(" - ");
            errorMessage.append(code);
            errorMessage.append(GlobalDefs.NL);
            errorMessage.append(err.msg);
            log.log(Level.SEVERE, errorMessage.toString(), bpngClient.getLoggingParameter());
            ErrorHandler.getDefault().handleCritical(errorMessage.toString());
        }

        return licenses;
    }

    /**
     * Removes every license on the connected logger, whatever device is passed; a failure is
     * reported as critical unless the login was canceled, and returns false either way.
     */
    @Override
    public boolean removeLoggerLicenses(final OnlineLoggerInfo device) {
        final boolean result = bpngClient.removeAllLicenses();
        if (result == false) {
            // The header text is built before the canceled-login check; after a canceled login it
            // is discarded without being shown.
            StringBuilder errorMessage = new StringBuilder(NbBundle.getMessage(FirmwareUpdateManagerSingle.class, "FirmwareUpdateManagerSingle.LicenseRemovingError.text") + GlobalDefs.NL);

            final BpngClientLibInterface.BPNGError err = bpngClient.getLastError();
            if (!BpngClient.wasLoginCanceled(err)) {
                final BpngClientLibInterface.BPNGErrCode code = BpngClientLibInterface.BPNGErrCode.getErrorCode(err.code);
                errorMessage.append(NbBundle.getMessage(FirmwareUpdateManagerSingle.class, "STR_ERROR_CODE")).append(" #").append(err.code).append(" (").append(code.name()).append(")");

                errorMessage.append(" - ");
                errorMessage.append(code);
                errorMessage.append(GlobalDefs.NL);
                errorMessage.append(err.msg);
                log.log(Level.SEVERE, errorMessage.toString(), bpngClient.getLoggingParameter());
                ErrorHandler.getDefault().handleCritical(errorMessage.toString());
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Streams the gzip-compressed tar and writes only entries ending in ".properties" or named
     * "required_versions" into destDirPath. Returns their entry names, or null with errorMsg set
     * when a written file is missing afterwards. It also records the archive name for
     * getPktVersion, and I/O errors are thrown to the caller.
     */
    @Override
    public List<String> extractFirmwareFiles(final File srcFile, final String destDirPath, Holder<String> errorMsg) throws Exception {
        List<String> selectedFirmwareFiles = new ArrayList<>();

        fwPktFileName = srcFile.getName();

        StringBuilder emsg = new StringBuilder();
        TarArchiveInputStream tarInput = null;
        List<File> writtenFiles = new ArrayList<>();
        FileInputStream fin = new FileInputStream(srcFile.getAbsolutePath());
        final GzipCompressorInputStream gzIn = new GzipCompressorInputStream(fin);
        tarInput = new TarArchiveInputStream(gzIn);
        TarArchiveEntry entry;
        while ((entry = tarInput.getNextTarEntry()) != null) {
            // Names are compared as stored in the archive, so "required_versions" only matches at
            // the top level, while ".properties" files can sit in subfolders.
            if (entry.getName().endsWith(".properties") || entry.getName().equals("required_versions")) {
                final String targetPath = destDirPath + File.separatorChar + entry.getName();
                // Entries whose resolved path would land outside destDirPath, such as
                // "../x.properties", are logged and skipped instead of written.
                if (!isInsideDirectory(new File(destDirPath + File.separatorChar), new File(targetPath))) {
                    log.log(Level.WARNING, "extractFirmwareFiles(): skipping entry {0} outside of {1}", new Object[]{entry.getName(), destDirPath, bpngClient.getLoggingParameter()});
                    continue;
                }
                if (entry.getName().equals("required_versions")) {
                    requiredVersionsPath = targetPath;
                }
                selectedFirmwareFiles.add(entry.getName());
                // The buffer is sized from the size in the tar header, so each matching entry is
                // held in memory in full before it is written.
                final byte[] content = new byte[(int) entry.getSize()];
                int offset = 0;
                File outFile = new File(targetPath);
                try (FileOutputStream entryOut = new FileOutputStream(outFile)) {

                    // Write the contents of the file from the tar
                    // archive to the local output stream
                    int read;
                    // read may return fewer bytes than requested, so it loops until the buffer is
                    // full or the stream ends; only the bytes actually read are written.
                    while (offset < content.length && -1 != (read = tarInput.read(content, offset, content.length - offset))) {
                        offset += read;
                    }
                    entryOut.write(content, 0, offset);
                }
                writtenFiles.add(outFile);
            }
        }
        // Closing the gzip stream also closes the FileInputStream under it.
        gzIn.close();
        for (File file : writtenFiles) {
            if (!file.exists()) {
                if (emsg.length() == 0) {
                    emsg.append("File extraction failed:\n");
                }
                emsg.append(file.getName());
            }
        }
        if (emsg.length() != 0) {
            errorMsg.value = emsg.toString();
            return null;
        }

        return selectedFirmwareFiles;
    }

    /**
     * Compares canonical paths, which resolves ".." and symbolic links, against the base path plus
     * a separator. With base "/data/fw", "/data/fw/a.properties" passes, "/data/fwx/a.properties"
     * fails because of the added separator, and "/data/a.properties" fails as well.
     */
    private static boolean isInsideDirectory(final File baseDir, final File file) throws IOException {
        final String basePath = baseDir.getCanonicalPath();
        final String filePath = file.getCanonicalPath();
        final String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.startsWith(prefix);
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener l) {
        if (propChangeSender != null) {
            propChangeSender.addPropertyChangeListener(l);
        }
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener l) {
        propChangeSender.removePropertyChangeListener(l);
    }

    /**
     * Passes when the logger's hardware version exactly matches one of the "$"-joined HWID values
     * from the package, for example "B" within "A$B". A missing or empty HWID entry is logged as
     * severe but still returns true. readRequiredVersionsFromPkt has to run first, because
     * requiredVersionsPkt is read here.
     */
    @Override
    public boolean checkHardwareVersion(OnlineLoggerInfo device) {
        final String loggersHWVersion = showVersionsContainer.getHWVersion();
        final String hwOfFWPkt = requiredVersionsPkt.get("HWID");
        if (hwOfFWPkt != null && !hwOfFWPkt.isEmpty()) {
            final List<String> hwList = new ArrayList<>();

            StringTokenizer st = new StringTokenizer(hwOfFWPkt, "$");
            while (st.hasMoreTokens()) {
                hwList.add(st.nextToken());
            }
            boolean isFound = false;
            for (final String hwVersion : hwList) {
                if (loggersHWVersion.equals(hwVersion)) {
                    isFound = true;
                    break;
                }
            }
            if (!isFound) {
                log.log(Level.WARNING, "checkHardwareVersion(): Logger HW: {0} not exist in {1}", new Object[]{loggersHWVersion, "required_versions", bpngClient.getLoggingParameter()});
                return false;
            }
            return true;
        } else {
            log.log(Level.SEVERE, "checkHardwareVersion(): {0} file doesnot contain HW version entry", new Object[]{"required_versions", bpngClient.getLoggingParameter()});

            return true;
        }
    }

    /**
     * Same key=value parsing and "$"-joining as getRequiredVersions, but from a full file path.
     */
    private Map<String, String> readRequiredVersions(final String path) {
        final HashMap<String, String> rvmap = new HashMap<>();

        // Get required versions information from the given file
        final File file = new File(path);

        Scanner scanner = null;
        try {
            final FileInputStream reader = new FileInputStream(file);

            scanner = new Scanner(reader);

            while (scanner.hasNextLine()) {
                final String line = scanner.nextLine();
                if (line.indexOf("=") != -1) {
                    final String key = line.substring(0, line.indexOf("=")).trim();
                    final String value = line.substring(line.indexOf("=") + 1).trim();

                    if (!key.isEmpty()) {
                        if (rvmap.containsKey(key)) {

                            final String newVal = rvmap.get(key).concat("$").concat(value);
                            rvmap.put(key, newVal);
                        } else {
                            rvmap.put(key, value);
                        }
                    }
                }
            }
        } catch (final FileNotFoundException ex) {
            log.log(Level.WARNING, "getRequiredVersions(): {0} file not found, ErrMsg: {1}", new Object[]{path, ex.getMessage(), bpngClient.getLoggingParameter()});
        } finally {
            if (scanner != null) {
                scanner.close();
            }
        }
        return rvmap;
    }

    /**
     * Parses the requiredVersions.txt that readVersionsFromLogger writes next to the client's
     * config file; the mbnr argument is not used for the lookup.
     */
    @Override
    public void readRequiredVersionsFromLoggerWithMbnr(final String mbnr) {
        final File path = new File(bpngClient.getConfigPath()).getParentFile();
        File reqVersions = new File(path, "requiredVersions.txt");
        requiredVersionsLogger = readRequiredVersions(reqVersions.getAbsolutePath());
    }

    /**
     * Reads from the path set by extractFirmwareFiles, so the archive has to be extracted first.
     */
    @Override
    public void readRequiredVersionsFromPkt(final OnlineLoggerInfo device) {
        requiredVersionsPkt = readRequiredVersions(requiredVersionsPath);
    }

    /**
     * Passes when the logger's current firmware is at least the package's SWupMin; for example,
     * firmware 2.1 with SWupMin 2.0 passes and firmware 1.9 fails. It also stores that minimum for
     * getRequiredMinVersion.
     */
    @Override
    public boolean checkUpdateAbility(final OnlineLoggerInfo device) {
        requiredMinVersion = new TMVersionNumber(requiredVersionsPkt.get("SWupMin"));

        final TMVersionNumber firmwareVersion = new TMVersionNumber(showVersionsContainer.getFWVersion());
        return !firmwareVersion.isLess(requiredMinVersion);
    }

    @Override
    public boolean checkUpdateLicense(String mbnr, String fwPath) {
        // mbnr has to be numeric, or parseInt throws; on failure the client's message becomes the
        // text returned by getErrorString.
        boolean ok = bpngClient.checkUpdateLicense(Integer.parseInt(mbnr), fwPath);
        if (!ok) {
            firmwareupdateErrorString = bpngClient.getLastError().msg;
        }
        return ok;
    }
    
    /**
     * Passes unless the logger's SWdownTo limit is above the package version; for example,
     * SWdownTo 2.0 with package 1.9 fails and package 2.0 passes. It stores the limit for
     * getMaxDowngradeVersion.
     */
    @Override
    public boolean checkDowngradeAbility(final OnlineLoggerInfo device) {
        maxDowngradeVersion = new TMVersionNumber(requiredVersionsLogger.get("SWdownTo"));
        return !maxDowngradeVersion.isHigher(getPktVersion());
    }

    @Override
    public String getErrorString(final OnlineLoggerInfo device) {
        return firmwareupdateErrorString;
    }

    /**
     * These getters read from showVersionsContainer, so they reflect the last
     * readVersionsFromLogger and whatever clear() left there after an update starts and before the
     * versions are re-read.
     */
    @Override
    public String getFWVersion(final OnlineLoggerInfo device) {
        return showVersionsContainer.getFWVersion();
    }

    @Override
    public String getDevicePBVersion(final OnlineLoggerInfo device) {
        return showVersionsContainer.getPBVersion();
    }

    @Override
    public String getDevicePBSN(final OnlineLoggerInfo device) {
        // The power-backup serial number is looked up under the key "PB SN".
        return showVersionsContainer.getValue("PB SN");
    }

    @Override
    public String getLoggerHWVersion(final OnlineLoggerInfo device) {
        return showVersionsContainer.getHWVersion();
    }

    @Override
    public String getDeviceSN(final OnlineLoggerInfo device) {
        return showVersionsContainer.getSerialNumber();
    }

    @Override
    public String getDeviceAN(final OnlineLoggerInfo device) {
        return showVersionsContainer.getProductNumber();
    }

    @Override
    public String getDeviceMBNr(final OnlineLoggerInfo device) {
        return showVersionsContainer.getMainboardNumber();
    }

    @Override
    public String getClientVersion(final OnlineLoggerInfo device) {
        return showVersionsContainer.getClientVersion();
    }

    @Override
    public TMVersionNumber getRequiredMinVersion(final OnlineLoggerInfo device) {
        return requiredMinVersion;
    }

    @Override
    public TMVersionNumber getMaxDowngradeVersion(final OnlineLoggerInfo device) {
        return maxDowngradeVersion;
    }

    /**
     * Parses the package version from the stored archive name on every call; when the parser
     * reports the file as invalid, a default TMVersionNumber is returned.
     */
    private TMVersionNumber getPktVersion() {
        final FWPacketParser parser = new FWPacketParser();
        parser.setFilePath(fwPktFileName);
        parser.read();
        if (parser.isValid()) {
            return parser.getVersion();
        }
        return new TMVersionNumber();
    }

    @Override
    public TMVersionNumber getFirmwareVersion(final OnlineLoggerInfo device) {
        return new TMVersionNumber(getFWVersion(device));
    }

    @Override
    public TMVersionNumber getPackageVersion(final OnlineLoggerInfo device) {
        return getPktVersion();
    }

    /**
     * True when the logger's firmware is above the limit while the package is at or below it,
     * meaning the update would move the firmware from above the limit to at or below it.
     */
    private boolean downgradingAndPassingVersion(final String limitVersionStr) {
        final TMVersionNumber limitVersion = new TMVersionNumber(limitVersionStr);
        return (getFirmwareVersion(null).isHigher(limitVersion) && getPackageVersion(null).isEqualOrLess(limitVersion));
    }

    /**
     * Reads the logger's licenses, which may retry for up to about 10 seconds and show a critical
     * error when none come back. Only the XCP license is checked, against a fixed limit version,
     * and a localized message is added when that case applies.
     */
    @Override
    public List<String> getVersionIncompatibilities() {
        final List<String> result = new ArrayList<>();
        
        final LicenseProvider licenses = this.getLicenseProvider();
        
        if (licenses.isLicenseAvailable(LicenseProvider.BPNGLicenseType.LT_XCP)) {
            if (this.downgradingAndPassingVersion("1.9.0.31")) {
                result.add(NbBundle.getMessage(FirmwareUpdateManagerSingle.class, "FirmwareUpdateManager.incompatibleXcpVersion"));
            }
        }
        return result;
    }

    /**
     * Parses whatever readLoggerLicenses returned, including "" after a failed read.
     */
    private LicenseProvider getLicenseProvider() {
        final String licensesString = this.readLoggerLicenses(null);
        final LicenseParser result = new LicenseParser();
        result.parse(licensesString);
        return result;
    }

    /**
     * The product comes from the version data last read, whatever device is passed.
     */
    @Override
    public BravetoProduct getBravetoProduct(final OnlineLoggerInfo device) throws InvalidProductException {
        return showVersionsContainer.getProductInfo().getProduct();
    }

    /**
     * Returns the same shared error string as getErrorString, which checkUpdateLicense fills when
     * it fails.
     */
    @Override
    public String getMissingLicenseErrorText() {
        return this.getErrorString(null);
    }

    /**
     * Only stored here and returned by isInternalPBVersionNewer; nothing else in this class reads
     * it.
     */
    @Override
    public void setInternalPBVersionNewer(final boolean internalPowerBackupVersionNewer) {
        this.internalPowerBackupVersionNewer = internalPowerBackupVersionNewer;
    }

    @Override
    public boolean isInternalPBVersionNewer() {
        return internalPowerBackupVersionNewer;
    }

    /**
     * Follows the same flow and return values as updateFirmware, using the power-backup client
     * call and the FWPB_UPDATE_ERROR_MESSAGE header.
     */
    @Override
    public int updatePBFirmware(final String filePath, final OnlineLoggerInfo device, final boolean useInternalVersion) {
        showVersionsContainer.clear();
        this.firmwareupdateErrorList.clear();
        firmwareupdateErrorString = "";
        BPNGClientListener listener = new BPNGClientListener();
        BPNGClientPrivateListener privateListener = new BPNGClientPrivateListener();
        listener.progressFirmwareupdate = (final int percentage, final int stepId, final int subStepId, final String description1) -> {
            final String desc = description1;

            log.log(Level.INFO, "{0}% , Step# {1} Substep# {2} Description: {3}", new Object[]
            {
                String.valueOf(percentage), String.valueOf(stepId), String.valueOf(subStepId), desc, bpngClient.getLoggingParameter()
            });
            propChangeSender.firePropertyChange("FIRMWAREUPDATE_PROGRESS_STATUS", "",
                    PropertyChangeInfoObject.getProgressStatusPropertyChangeInfoObject(
                            device.mbnr, percentage, stepId, subStepId, desc));
        };
        listener.errorFirmwareupdate = (final int errorId) -> {
            log.log(Level.SEVERE, "onFirmwareupdateError callback: ErrorId = {0}", new Object[]
            {
                errorId, bpngClient.getLoggingParameter()
            });
            this.firmwareupdateErrorList.add(errorId);
        };
        privateListener.isLoggerConnected = (final boolean isConnected) -> {
            log.log(Level.INFO, "onLoggerConnected callback : {0}", new Object[]
            {
                isConnected, bpngClient.getLoggingParameter()
            });
            propChangeSender.firePropertyChange("ON_LOGGER_CONNECTED", "",
                    PropertyChangeInfoObject.getLoggerConnectedPropertyChangeInfoObject(
                            device.mbnr, isConnected));
        };
        bpngClient.addListener(listener);
        bpngClient.addPrivateListener(privateListener);

        if (!bpngClient.isConnected()) {
            bpngClient.connectLogger();
        }

        propChangeSender.firePropertyChange("FW_UPDATE_STARTED", true, false);
        // The flag is inverted for the client: useInternalVersion true sends 0 and false sends 1.
        boolean updateOK = bpngClient.updatePBFirmware(OnlineLoggerInfoStringPair.getForLoggerUnitAndFirmwareOrLicenseUpdate(device, filePath),
                useInternalVersion ? 0 : 1);
        if (updateOK && bpngClient.isConnected()) {
            readVersionsFromLogger(true);
        }
        boolean successfullUpdate = true;

        StringBuilder errorMessage = new StringBuilder(NbBundle.getMessage(FirmwareUpdateManagerSingle.class, "FWPB_UPDATE_ERROR_MESSAGE"));
        boolean addDetails = true;
        if (!updateOK) {
            errorMessage.append(GlobalDefs.NL);
            // Get the last error
            final BpngClientLibInterface.BPNGError err = bpngClient.getLastError();
            // As in updateFirmware, a canceled login removes the listeners, fires FW_UPDATE_END
            // and returns -1 without setting an error text.
            if (BpngClient.wasLoginCanceled(err)) {
                bpngClient.removeListener(listener);
                bpngClient.removePrivateListener(privateListener);
                propChangeSender.firePropertyChange("FW_UPDATE_END", true, false);

                return -1;
            }
            final BpngClientLibInterface.BPNGErrCode code = BpngClientLibInterface.BPNGErrCode.getErrorCode(err.code);
            if (code == BpngClientLibInterface.BPNGErrCode.BPNG_FW_VERSION_CHECK_ERROR) {
                errorMessage.append(GlobalDefs.NL);
                errorMessage.append(code).append(GlobalDefs.NL);
                final String lastErrMessage = err.msg;
                if (!lastErrMessage.isEmpty()) {
                    final StringTokenizer st = new StringTokenizer(lastErrMessage, ";");
                    while (st.hasMoreTokens()) {
                        errorMessage.append(st.nextToken());
                        errorMessage.append(GlobalDefs.NL);
                    }
                }
            } else if (code == BpngClientLibInterface.BPNGErrCode.BPNG_CONNECT_TMPBUS_FAILED) {
                // Only the client's message is kept for these two codes, and callback error
                // details are left out.
                errorMessage = new StringBuilder("");
                errorMessage.append(err.msg);
                addDetails = false;
            } else if (code == BpngClientLibInterface.BPNGErrCode.BPNG_FWUPDATE_FAILED) {
                errorMessage = new StringBuilder("");
                errorMessage.append(err.msg);
                addDetails = false;
            } else if (code != BpngClientLibInterface.BPNGErrCode.BPNG_NOERR) {
                errorMessage.append(GlobalDefs.NL);
                errorMessage.append(code);
                errorMessage.append(GlobalDefs.NL);
                errorMessage.append(err.msg);
            } else {
                log.log(Level.WARNING, "Error updating the logger's firmware. An unknown error occured, error code: {0}", new Object[]
                {
                    err.code, bpngClient.getLoggingParameter()
                });
            }
            successfullUpdate = false;
        }
        // Callback errors make the update fail even when the client call reported success.
        if (!this.firmwareupdateErrorList.isEmpty() && addDetails) {
            errorMessage.append(GlobalDefs.NL);
            for (int index = 0; index < this.firmwareupdateErrorList.size(); index++) {
                errorMessage.append(getI18NString(this.firmwareupdateErrorList.get(index), false));
                errorMessage.append(GlobalDefs.NL);
            }
            successfullUpdate = false;
        }

        if (!successfullUpdate) {
            firmwareupdateErrorString = errorMessage.toString();
            log.severe(firmwareupdateErrorString);
            propChangeSender.firePropertyChange("FIRMWAREUPDATE_ERROR", "",
                    PropertyChangeInfoObject.getUpdateErrorPropertyChangeInfoObject(device.mbnr, firmwareupdateErrorString));
        }

        bpngClient.removeListener(listener);
        bpngClient.removePrivateListener(privateListener);

        propChangeSender.firePropertyChange("FW_UPDATE_END", true, false);
        // 1 only when the client call succeeded and no callback errors arrived; otherwise -1.
        return successfullUpdate ? 1 : -1;
    }
    
}
