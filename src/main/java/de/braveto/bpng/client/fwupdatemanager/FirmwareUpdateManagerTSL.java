/*
 * Runs firmware, power-backup firmware and license operations for loggers reached through one
 * BpngClient, keeping per-device state in maps keyed by the mainboard number string (mbnr). A
 * typical flow starts with extractFirmwareFiles, which unpacks a packet's .properties and
 * required_versions entries and remembers the packet name. Next, readVersionsFromLogger fills
 * showVersionsContainer and writes each logger's requiredVersions.txt, and the
 * read*RequiredVersions methods parse those files into key/value maps. The check* methods compare
 * the maps and versions before updateFirmware or updatePBFirmware runs the native update.
 * Progress, connection state and errors leave as PropertyChangeSupport events and as stored error
 * strings, while error ids from native callbacks collect in lists under a shared lock.
 */
package de.braveto.bpng.client.fwupdatemanager;

import de.braveto.bpng.client.app.products.InvalidProductException;
import de.braveto.bpng.client.app.products.BravetoProduct;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.FirmwarePacketType;
import de.braveto.bpng.client.app.util.LicenseParser;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.app.util.NotificationService;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.app.util.OnlineLoggerInfoStringPair;
import de.braveto.bpng.client.app.util.ShowVersionsContainer;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.common.GlobalDefs;
import de.braveto.bpng.client.deviceexplorer.NetworkAdmin;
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
import java.util.Set;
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

public class FirmwareUpdateManagerTSL implements IFirmwareUpdateManager {

    /**
     * Source of every event this class raises; listeners added through addPropertyChangeListener
     * receive FW_UPDATE_STARTED, progress, logger-connected, error and FW_UPDATE_END events.
     */
    private final transient PropertyChangeSupport propChangeSender = new PropertyChangeSupport(this);

    /**
     * Class-wide logger used by most methods; the per-instance `log` below is used by the license
     * and power-backup paths.
     */
    private static final Logger LOGGER = Logger.getLogger(FirmwareUpdateManagerSingle.class.getSimpleName());
    /**
     * Version data from the last readVersionsFromLogger, keyed by mbnr; it starts as an empty
     * container, so lookups made before the first read find no entry instead of hitting null.
     */
    private ShowVersionsContainer showVersionsContainer;

    /**
     * Error ids from power-backup update callbacks; only updatePBFirmware fills and reads it, and
     * it is not split by device.
     */
    private final List<Integer> firmwareupdateErrorList;
    /**
     * Every access to errorListMap, including the read loop in updateFirmware, happens inside a
     * block synchronized on this object, because error callbacks add to the lists.
     */
    private final Object errorListMutex;
    /**
     * Error ids reported by updateFirmware's error callback, per mbnr; a key appears only through
     * errorListResetKeyList, and errorListAdd drops ids for keys that are absent.
     */
    private final Map<String, List<Integer>> errorListMap;

    /**
     * Maps error ids, written as decimal strings, to texts; loadResourceBundle fills one of these
     * two fields depending on the packet type, and getI18NString chooses between them with its
     * isbp2 flag.
     */
    private ResourceBundle bpMiniResourceBundle = null;
    private ResourceBundle bp2ResourceBundle = null;

    private final BpngClient bpngClient;

    /**
     * Parsed required_versions of the extracted packet per mbnr, filled by
     * readRequiredVersionsFromPkt; checkHardwareVersion, checkUpdateAbility and
     * checkDowngradeAbility read it.
     */
    private final Map<String, Map<String, String>> requiredVersionsPkt = new HashMap<>();
    /**
     * Parsed requiredVersions.txt from the logger side per mbnr, filled by
     * readRequiredVersionsFromLoggerWithMbnr; checkDowngradeAbility reads its SWdownTo value.
     */
    private final Map<String, Map<String, String>> requiredVersionsLogger = new HashMap<>();
    /**
     * Where extractFirmwareFiles wrote the packet's required_versions entry; it stays empty until
     * an extraction meets that entry, and a later packet without the entry leaves the older path
     * in place.
     */
    private String requiredVersionsPath;
    /**
     * Last SWupMin computed per mbnr by checkUpdateAbility, kept so getRequiredMinVersion can
     * report it afterwards.
     */
    private final Map<String, TMVersionNumber> requiredMinVersions;
    /**
     * Last SWdownTo computed per mbnr by checkDowngradeAbility, kept for getMaxDowngradeVersion.
     */
    private final Map<String, TMVersionNumber> maxDowngradeVersions;

    /**
     * Holds srcFile.getName() from the last extractFirmwareFiles call; loadResourceBundle and
     * getPktVersion hand it to FWPacketParser to learn the packet type and version.
     */
    private String fwPktFileName;
    /**
     * Error text per mbnr from the last updateFirmware or failed checkUpdateLicense; an empty
     * string means no error, and getMissingLicenseErrorText skips those entries.
     */
    private final Map<String, String> firmwareUpdateErrorStrings;
    /**
     * Message built by the last failed updatePBFirmware; it is reset to empty at the start of each
     * call.
     */
    private String firmwareupdateErrorString;
    /**
     * Its name ends with this instance's hash code in hex, so log lines from several managers can
     * be told apart.
     */
    private final Logger log;
    /**
     * Only the setter and getter at the end of the class touch this flag.
     */
    boolean internalPowerBackupVersionNewer;

    /**
     * Stores the client and sets up empty state; no connection and no file access happen here.
     */
    public FirmwareUpdateManagerTSL(BpngClient client) {
        bpngClient = client;
        requiredVersionsPath = "";
        requiredMinVersions = new HashMap<>();
        maxDowngradeVersions = new HashMap<>();
        fwPktFileName = "";
        firmwareUpdateErrorStrings = new HashMap<>();
        errorListMutex = new Object();
        errorListMap = new HashMap<>();
        showVersionsContainer = ShowVersionsContainer.getEmpty();
        firmwareupdateErrorList = new ArrayList<>();
        firmwareupdateErrorString = "";

        log = Logger.getLogger(FirmwareUpdateManagerTSL.class.getSimpleName() + "_" + Integer.toHexString(hashCode()));
        
    }

    @Override
    public void disconnectLogger() {
        bpngClient.disconnectLogger();
    }
    
    @Override
    public boolean loadResourceBundle(String baseNameS, String srcPath) {
        FWPacketParser parser = new FWPacketParser();
        parser.setFilePath(fwPktFileName);
        parser.read();
        if (parser.isValid()) {
            if(parser.getDeviceType().getFirmwarePacketType().equals(FirmwarePacketType.BLUE_PIRAT_MINI_PACKET)) {
                bpMiniResourceBundle = CommonFunctions.getResourceBundle(baseNameS, srcPath);
                return bpMiniResourceBundle != null;
            }
            else {
                bp2ResourceBundle = CommonFunctions.getResourceBundle(baseNameS, srcPath);
                return bp2ResourceBundle != null;
            }    
        }
        
        return false;
    }

    @Override
    public String getI18NString(int id, boolean isbp2) {
        String retVal = "";
        String idStr = "" + id;
        if (!isbp2 && bpMiniResourceBundle != null && bpMiniResourceBundle.containsKey(idStr)) {
            retVal = bpMiniResourceBundle.getString(idStr);
        }
        else if (isbp2 && bp2ResourceBundle != null && bp2ResourceBundle.containsKey(idStr)) {
            retVal = bp2ResourceBundle.getString(idStr);
        }
        
        try {
            // Encodes the text with the platform default charset and decodes those bytes as UTF-8,
            // which leaves ordinary text unchanged when the default charset is UTF-8.
            retVal = new String(retVal.getBytes(), "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            // Every Java platform must support UTF-8, so this branch exists only to satisfy the
            // checked exception.
            Exceptions.printStackTrace(ex);
            LOGGER.info("Failed to convert progress string to UTF-8");
        }

        return retVal;
    }
    
    @Override
    public int updateFirmware(final String filePath, boolean force, final OnlineLoggerInfo device) {

        // A non-numeric mbnr throws NumberFormatException here, before any state has changed.
        final int mainboardnumber = Integer.parseInt(device.mbnr);
        // Removes this device's pre-update versions so the getters do not report the old firmware
        // after the update.
        if (showVersionsContainer.containsKey(device.mbnr)) {
            showVersionsContainer.clear(device.mbnr);
        }

        // The error list has to exist before the listener is registered, because errorListAdd
        // ignores ids for an mbnr that has no list yet.
        errorListResetKeyList(device.mbnr);
        // Clears any earlier error text, so getErrorString returns an empty string unless this run
        // fails.
        firmwareUpdateErrorStrings.put(device.mbnr, "");

        // Listener for progress and errors
        BPNGClientPrivateListener privateListener = new BPNGClientPrivateListener();
        // Callbacks carry a mainboard number, and those for other numbers return at once, so only
        // this device's progress becomes FIRMWAREUPDATE_PROGRESS_STATUS events.
        privateListener.progressFirmwareupdate = new BpngClientLibInterface.PrivateListenerFunctions.onFirmwareUpdateProgressFunction() {

            @Override
            public void callback(int percentage, int stepId, int subStepId, String desc, int mbnr) {
                if(mainboardnumber != mbnr) { return; }
                String desc1 = desc;
                propChangeSender.firePropertyChange("FIRMWAREUPDATE_PROGRESS_STATUS", "", PropertyChangeInfoObject.getProgressStatusPropertyChangeInfoObject(device.mbnr, percentage, stepId, subStepId, desc1));
            }
        };

        privateListener.errorFirmwareupdate = new BpngClientLibInterface.PrivateListenerFunctions.onFirmwareUpdateErrorFunction() {

            @Override
            public void callback(int errorId, int mbnr) {
                if(mainboardnumber != mbnr) { return; }
                LOGGER.log(Level.SEVERE, "onFirmwareupdateError callback: ErrorId = {0}", errorId);
                // Ids are only collected here; after the native call returns they are translated
                // through getI18NString into the error text.
                errorListAdd(device.mbnr, errorId);
            }
        };
        // Forwards connection changes for this mainboard as ON_LOGGER_CONNECTED events carrying
        // the device's mbnr.
        privateListener.isLoggerConnectedTSL = new BpngClientLibInterface.PrivateListenerFunctions.onLoggerConnectedTSLFunction() {

            @Override
            public void callback(boolean isConnected, int mbnr) {
                if(mainboardnumber != mbnr) { return; }
                LOGGER.log(Level.INFO, "onLoggerConnected callback : {0}",
                        isConnected);
                propChangeSender.firePropertyChange("ON_LOGGER_CONNECTED", "", PropertyChangeInfoObject.getLoggerConnectedPropertyChangeInfoObject(device.mbnr, isConnected));
            }
        };
        // Registered before connectLogger and the update call, so callbacks raised by either of
        // them reach this listener.
        bpngClient.addPrivateListener(privateListener);

        if (!bpngClient.isConnected()) {
            bpngClient.connectLogger();
        }

        // PropertyChangeSupport skips events whose old and new values are equal and non-null, so
        // passing true and false ensures the event is delivered.
        propChangeSender.firePropertyChange("FW_UPDATE_STARTED", true, false);
        // The force flag travels as 1 or 0; a false result means the library reported a failure,
        // with details available from getLastError.
        boolean result = bpngClient.updateFirmware(OnlineLoggerInfoStringPair.getForLoggerUnitAndFirmwareOrLicenseUpdate(device, filePath), force ? 1 : 0);

        // Starts as 1 and can only change to -1, either through the native result or through
        // collected error ids.
        int successfullUpdate = 1;
        /*Check if and what type of error occurred*/
        StringBuilder errorMessage = new StringBuilder(NbBundle.getMessage(FirmwareUpdateManagerSingle.class, "FW_UPDATE_ERROR_MESSAGE"));
        // Cleared for the two codes whose library message replaces the whole text, so collected
        // error ids are not appended to that message.
        boolean addDetails = true;
        if (!result) {
            errorMessage.append(GlobalDefs.NL);
            BpngClientLibInterface.BPNGError err = bpngClient.getLastError();
            // A canceled login only ends the update and returns -1, with no error event or stored
            // message.
            if (BpngClient.wasLoginCanceled(err)) {
                bpngClient.removePrivateListener(privateListener);
                propChangeSender.firePropertyChange("FW_UPDATE_END", true, false);
                return -1;
            }
            // Converts the numeric library code to the enum that the branches below compare
            // against.
            BpngClientLibInterface.BPNGErrCode code = BpngClientLibInterface.BPNGErrCode.getErrorCode(err.code);
            // For a version check failure the message holds entries separated by ';', and each
            // entry gets its own line, e.g. "a;b" becomes the lines "a" and "b".
            if (code == BpngClientLibInterface.BPNGErrCode.BPNG_FW_VERSION_CHECK_ERROR) {
                errorMessage.append(GlobalDefs.NL);
                errorMessage.append(code).append(GlobalDefs.NL);
                String lastErrMessage = err.msg;

                if (!lastErrMessage.isEmpty()) {
                    StringTokenizer st = new StringTokenizer(lastErrMessage, ";");
                    while (st.hasMoreTokens()) {
                        errorMessage.append(st.nextToken());
                        errorMessage.append(GlobalDefs.NL);
                    }
                }
            } else if (code == BpngClientLibInterface.BPNGErrCode.BPNG_CONNECT_TMPBUS_FAILED) {
                // The bundle header is dropped and the library message stands alone.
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
                // A failure that reports BPNG_NOERR is only logged; the text keeps just the
                // header, and the result is still -1.
                LOGGER.log(Level.WARNING, "Error updating the logger's firmware. An unknown error occured, error code: {0}", err.code);
            }
            successfullUpdate = -1;
        }

        // Even a successful native call counts as a failure when the error callback delivered ids;
        // the key always exists here because it was reset above, so addDetails decides.
        if (errorListContainsKey(device.mbnr) && addDetails) {
            synchronized (errorListMutex) {

                List<Integer> list = errorListMap.get(device.mbnr);
                // An empty list means no error callback arrived, and nothing is added.
                if (!list.isEmpty()) {
                    errorMessage.append(GlobalDefs.NL);
                    for (int index = 0; index < list.size(); index++) {

                        // Translated with the device's own bundle, chosen by whether it is a
                        // BluePirat2 type; unknown ids add empty lines.
                        errorMessage.append(getI18NString(list.get(index), device.getDeviceType().isBluePirat2()));
                        errorMessage.append(GlobalDefs.NL);

                    }

                    successfullUpdate = -1;
                }
            }

        }

        if (successfullUpdate < 0) {

            // Stored per mbnr so that getErrorString and getMissingLicenseErrorText can report it
            // later, and also sent as a FIRMWAREUPDATE_ERROR event.
            firmwareUpdateErrorStrings.put(device.mbnr, errorMessage.toString());
            LOGGER.severe(firmwareUpdateErrorStrings.get(device.mbnr));

            propChangeSender.firePropertyChange("FIRMWAREUPDATE_ERROR", "", PropertyChangeInfoObject.getUpdateErrorPropertyChangeInfoObject(device.mbnr, firmwareUpdateErrorStrings.get(device.mbnr)));
        }

        // Reached on both success and failure; only a canceled login leaves earlier, after
        // removing the listener itself.
        bpngClient.removePrivateListener(privateListener);
        propChangeSender.firePropertyChange("FW_UPDATE_END", true, false);

        // The wait does not affect the result; if the device has not reappeared within 2 s the
        // method returns anyway.
        waitForDeviceRegistrationAtNetworkAdmin(device.getUniqueID(), 2000);
        return successfullUpdate;
    }
    
    @Override
    public boolean checkConfigConvertable(String selectedFirmwareRequiredVersionPath, String loggerRequiredVersionPath, boolean forceUpdate) {
        Map<String, String> selectedFirmwareRequiredVersions = getRequiredVersions(selectedFirmwareRequiredVersionPath, "required_versions");
        // The two sources use different file names; a missing file yields an empty map, which
        // leads to the early true below.
        Map<String, String> loggerRequiredVersions = getRequiredVersions(loggerRequiredVersionPath, "requiredVersions.txt");
        //for selected FW version, the file may not be available -> assume any config version is compatible!
        String targetVersionStr = selectedFirmwareRequiredVersions.get("XSDVersion");
        String currentVersionStr = loggerRequiredVersions.get("XSDVersion");
        if (targetVersionStr == null || currentVersionStr == null) {
            return true;
        }
        TMVersionNumber targetVersion = new TMVersionNumber(targetVersionStr);
        TMVersionNumber currentVersion = new TMVersionNumber(currentVersionStr);
        if (targetVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_4_0_0)) {
            /*Target XSDVersion is earlier than 4.0.0: convertable only without forced update
             * and if the logger's XSDVersion equals the target's*/
            return !forceUpdate && targetVersion.equals(currentVersion);
        }
        return true;    
    }
    
    @Override
    public String getLastError() {
        // Returns the client's current last-error message, not any text stored by this manager.
        return bpngClient.getLastError().msg;
    }
    
    @Override
    public String getDevicePBSN(OnlineLoggerInfo device) {
        // Reads the "PB SN" entry through getValue, without using the device's mbnr.
        return showVersionsContainer.getValue("PB SN");
    }
    
    /**
     * Parses key=value lines, splitting at the first '=' and trimming both parts, so "a = b=c"
     * gives key "a" and value "b=c". Repeated keys are joined with '$', e.g. "HWID=2" and "HWID=5"
     * give "2$5". Lines without '=' or with an empty key are skipped, and a missing file is logged
     * and returns an empty map.
     */
    private Map<String, String> getRequiredVersions(final String srcDirPath, final String fileName) {
        Map<String, String> requiredVersions = new HashMap<>();
        File file = new File(srcDirPath + File.separator + fileName);
        Scanner scanner = null;
        try {
            FileInputStream reader = new FileInputStream(file);
            // Closing the Scanner in the finally block also closes this FileInputStream, since
            // Scanner closes a Closeable source.
            scanner = new Scanner(reader);
            while (scanner.hasNextLine()) {

                String line = scanner.nextLine();
                if (line.indexOf("=") != -1) {
                    String key = line.substring(0, line.indexOf("=")).trim();
                    String value = line.substring(line.indexOf("=") + 1).trim();
                    if (!key.isEmpty()) {
                        if (requiredVersions.containsKey(key)) {
                            String newVal = requiredVersions.get(key).concat("$").concat(value);
                            requiredVersions.put(key, newVal);
                        } else {
                            requiredVersions.put(key, value);
                        }
                    }
                }
            }
        } catch (FileNotFoundException ex) {
            LOGGER.log(Level.WARNING, "getRequiredVersions(): {0} file not found, ErrMsg: {1}", new Object[]{fileName, ex.getMessage()});
            return requiredVersions;
        } finally {

            if (scanner != null) {
                scanner.close();
            }
        }

        return requiredVersions;
    }

    @Override
    public boolean readVersionsFromLogger(final boolean withRetries) {

        long start = System.nanoTime();
        boolean successVer = false;
        boolean successReqVer = false;
        boolean doSleep = false;
        do {           
            successVer = false;
            successReqVer = false;
            // The first pass runs at once; every later pass waits one second first.
            if (doSleep) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ex) {
                    // An interrupt ends the retries, and the result of the last completed pass is
                    // returned; at least one pass has always completed by then.
                    break;
                }
            }
            // if retrying and not connected return error
            if (withRetries && !bpngClient.isConnected()) {
                LOGGER.log(Level.INFO, "[readVersionsFromLogger()]: Device offline!");
                return false;
            }

            // Replaces the whole container, so devices missing from this read lose their earlier
            // entries.
            showVersionsContainer = bpngClient.getVersions();
            if (showVersionsContainer.isEmpty()) {
                LOGGER.log(Level.WARNING, "parseShowVersions(): showversions.sh returns empty string");
            }
            else {
                successVer = true;
            }
            
            doSleep = true;
            
            /*Fetch and store the required versions*/
            String reqVer = bpngClient.getRequiredVersions();
            if (!reqVer.isEmpty()) {
                successReqVer = true;
                // Writes and parses each logger's requiredVersions.txt; see updateRequiredVersions
                // for the expected format.
                updateRequiredVersions(reqVer);
            }
        }
        while(withRetries && (!successVer || !successReqVer) && (((System.nanoTime() - start) / 1000000000) < 10));
        

        // Newlines become ';' so that the versions fit on one log line.
        LOGGER.log(Level.INFO, "[readVersionsFromLogger()]:{0}", showVersionsContainer.isEmpty() ? "empty" : showVersionsContainer.getShowVersionsString().replaceAll("\n", ";"));

        return successVer;
    }

    /**
     * Matches two ';'-separated token lists by mbnr: requiredVersions holds "content|mbnr" tokens
     * and the config path holds "path|mbnr" tokens. For "SWdownTo=1.2|1001" and
     * "/x/cfg/a.xml|1001" it writes "SWdownTo=1.2" into /x/cfg/requiredVersions.txt, then parses
     * that file into requiredVersionsLogger. Tokens without '|' and mbnrs without a config path
     * are skipped.
     */
    void updateRequiredVersions(String requiredVersions) {
        String configPaths = bpngClient.getConfigPath();
        Map<String, String> reqVerMap = new HashMap<>();
        StringTokenizer tokenizer = new StringTokenizer(requiredVersions, ";");
        while (tokenizer.hasMoreTokens()) {
            String curToken = tokenizer.nextToken();
            if (curToken.contains("|")) {
                // The split is at the first '|', so the content cannot contain '|' and cannot
                // contain ';', which already separates the tokens.
                String rv = curToken.substring(0, curToken.indexOf('|'));
                String key = curToken.substring(curToken.indexOf('|') + 1);
                // A later token for the same mbnr replaces the earlier content.
                reqVerMap.put(key, rv);
            }
        }
        tokenizer = new StringTokenizer(configPaths, ";");
        while (tokenizer.hasMoreTokens()) {
            String curToken = tokenizer.nextToken();
            if (curToken.contains("|")) {
                String reqVersionsPath = curToken.substring(0, curToken.indexOf("|"));
                File reqVersions = new File(new File(reqVersionsPath).getParentFile(), "requiredVersions.txt");
                String mbnr = curToken.substring(curToken.indexOf('|') + 1);
                if (reqVerMap.containsKey(mbnr)) {
                    try {
                        // This FileUtils overload writes with the platform default charset.
                        FileUtils.writeStringToFile(reqVersions, reqVerMap.get(mbnr));
                    } catch (IOException ex) {
                        // A write failure is only printed; the parse that follows reads whatever
                        // file is already there, or stores an empty map if none exists.
                        Exceptions.printStackTrace(ex);
                    }
                    // Looks up the config path for the mbnr again by itself and stores the parsed
                    // file under that mbnr.
                    readRequiredVersionsFromLoggerWithMbnr(mbnr);
                }
            }
        }
    }

    @Override
    public boolean readVersionsFromLogger() {

        return readVersionsFromLogger(false);
    }

    @Override
    public String getDetailVersions(OnlineLoggerInfo device) {
        if (showVersionsContainer.containsKey(device.mbnr)) {
            return showVersionsContainer.getShowVersions(device.mbnr);
        }
        return "Internal failure - please close and reopen FW update component";
    }

    /**
     * Updates the licenses on the logger.
     *
     * @param filePath Path to the file containing the license that should be
     * written to the logger.
     * @return true, if the update was successful. False, otherwise.
     */
    @Override
    public boolean updateLoggerLicenses(final String filePath, OnlineLoggerInfo device, boolean suppressSingleErrorHint) {
        // On success a notification is shown; on failure the library's error is reported unless
        // suppressSingleErrorHint is set or the login was canceled.
        if (bpngClient.updateLicenses(OnlineLoggerInfoStringPair.getForLoggerUnitAndFirmwareOrLicenseUpdate(device, filePath))) {
            ((NotificationService) Lookup.getDefault().lookup(NotificationService.class)).notification(
                    new NotificationService.NotificationBuilder("Info", ImageGetter.getIcon("information.png"), NbBundle.getMessage(FirmwareUpdateManagerTSL.class, "FirmwareUpdateManagerSingle.LicenseUpdateSuccess.text")));
            return true;
        }
        showUpdateLicenseError(suppressSingleErrorHint);
        return false;
    }

    /**
     * Shows nothing when hints are suppressed or the login was canceled; otherwise it logs the
     * library message and raises it as a critical error.
     */
    private void showUpdateLicenseError(boolean suppressSingleErrorHint) {

        if(suppressSingleErrorHint){
            return;
        }

        BpngClientLibInterface.BPNGError err = bpngClient.getLastError();
        StringBuilder errorMessage = new StringBuilder();
        // check if the login was canceled
        if(!BpngClient.wasLoginCanceled(err)) {
            errorMessage.append(err.msg);
            log.log(Level.SEVERE, errorMessage.toString(), bpngClient.getLoggingParameter());
            ErrorHandler.getDefault().handleCritical(errorMessage.toString());
        }
    }

    @Override
    public String readLoggerLicenses(OnlineLoggerInfo device) {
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

            // if not connected return immediate
            if (!bpngClient.isConnected()) {
                return "DISCONNECTED";
            }

            // A non-numeric mbnr throws NumberFormatException here.
            licenses = bpngClient.getLicensesString(Integer.parseInt(device.mbnr));
            if (licenses != null && !licenses.isEmpty()) {
                success = true;
            }
            doSleep = true;
        }
        while(!success && (((System.nanoTime() - start) / 1000000000) < 10));

        if (licenses != null && licenses.isEmpty()) {
            StringBuilder errorMessage = new StringBuilder(NbBundle.getMessage(FirmwareUpdateManagerTSL.class, "FirmwareUpdateManagerTSL.LicenseReadingError.text") + GlobalDefs.NL);
            BpngClientLibInterface.BPNGError err = bpngClient.getLastError();
            BpngClientLibInterface.BPNGErrCode code = BpngClientLibInterface.BPNGErrCode.getErrorCode(err.code);
            // The text reads: bundle label, " #", numeric code, the enum name in parentheses, " -
            // ", the enum's string form, then the library message on the next line.
            errorMessage.append(NbBundle.getMessage(FirmwareUpdateManagerSingle.class, "STR_ERROR_CODE")).append(" #").append(err.code).append(" (").append(code.name()).append(")");
            errorMessage.append(" - ");
            errorMessage.append(code);

            errorMessage.append(GlobalDefs.NL);
            errorMessage.append(err.msg);
            
            LOGGER.severe(errorMessage.toString());
            ErrorHandler.getDefault().handleCritical(errorMessage.toString());
        }

        return licenses;
    }
    
    @Override
    public boolean removeLoggerLicenses(OnlineLoggerInfo device) {
        boolean result = bpngClient.removeAllLicensesFromDevice(Integer.parseInt(device.mbnr));
        if (!result) {
            StringBuilder errorMessage = new StringBuilder(NbBundle.getMessage(FirmwareUpdateManagerTSL.class, "FirmwareUpdateManagerSingle.LicenseRemovingError.text") + GlobalDefs.NL);
            BpngClientLibInterface.BPNGError err = bpngClient.getLastError();
            // check if the login was canceled
            if (!BpngClient.wasLoginCanceled(err)) {
                BpngClientLibInterface.BPNGErrCode code = BpngClientLibInterface.BPNGErrCode.getErrorCode(err.code);
                errorMessage.append(NbBundle.getMessage(FirmwareUpdateManagerSingle.class, "STR_ERROR_CODE")).append(" #").append(err.code).append(" (").append(code.name()).append(")");
                errorMessage.append(" - ");
                errorMessage.append(code);
                errorMessage.append(GlobalDefs.NL);
                errorMessage.append(err.msg);
                
                LOGGER.log(Level.SEVERE, errorMessage.toString(), bpngClient.getLoggingParameter());
                ErrorHandler.getDefault().handleCritical(errorMessage.toString());
            }
            return false;
        }
        return true;
    }
    
    @Override
    public List<String> extractFirmwareFiles(File srcFile, String destDirPath, Holder<String> errorMsg) throws Exception {

        List<String> selectedFirmwareFiles = new ArrayList<>();
        fwPktFileName = srcFile.getName();
        StringBuilder emsg = new StringBuilder();
        FileInputStream fin = new FileInputStream(srcFile.getAbsolutePath());
        GzipCompressorInputStream gzIn = new GzipCompressorInputStream(fin);
        TarArchiveInputStream tarInput = new TarArchiveInputStream(gzIn);
        List<File> writtenFiles = new ArrayList<>();
        File destDir = new File(destDirPath + File.separatorChar);
        TarArchiveEntry entry;
        while ((entry = tarInput.getNextTarEntry()) != null) {
            // Skipped entries are not read; the next getNextTarEntry call moves past their data.
            if (!entry.getName().endsWith(".properties") && !entry.getName().equals("required_versions")) {
                continue;
            }
            String targetPath = destDirPath + File.separatorChar + entry.getName();
            // Entries whose names resolve outside the destination directory, such as
            // "../x.properties", are logged and not written.
            if (!isInsideDirectory(destDir, new File(targetPath))) {
                LOGGER.log(Level.WARNING, "extractFirmwareFiles(): skipping entry {0} outside of {1}", new Object[]{entry.getName(), destDirPath});
                continue;
            }
            if (entry.getName().equals("required_versions")) {
                // Remembered for readRequiredVersionsFromPkt, which parses this file later.
                requiredVersionsPath = targetPath;
            }
            selectedFirmwareFiles.add(entry.getName());
            // The whole entry is buffered in memory, sized from its tar header.
            byte[] content = new byte[(int) entry.getSize()];
            int offset = 0;
            File outFile = new File(targetPath);
            try (FileOutputStream entryOut = new FileOutputStream(outFile)) {
                int read;
                // read the whole entry, which may arrive in several chunks
                while (offset < content.length && -1 != (read = tarInput.read(content, offset, content.length - offset))) {
                    offset += read;
                }
                entryOut.write(content, 0, offset);
            }
            writtenFiles.add(outFile);
        }
        gzIn.close();
        //verify
        for (File f : writtenFiles) {
            if (!f.exists()) {
                if (emsg.length() == 0) {
                    emsg.append("File extraction failed:\n");
                }
                emsg.append(f.getName());
            }
        }
        if (emsg.length() != 0) {
            errorMsg.value = emsg.toString();
            return null;
        }

        return selectedFirmwareFiles;
    }
    
    /**
     * Canonical paths resolve ".." and symbolic links before the comparison. Path.startsWith
     * compares whole name elements, so "/dest2/x" does not count as inside "/dest".
     */
    private static boolean isInsideDirectory(File baseDir, File file) throws IOException {
        return file.getCanonicalFile().toPath().startsWith(baseDir.getCanonicalFile().toPath());
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener l) {
        if (this.propChangeSender != null) {
            propChangeSender.addPropertyChangeListener(l);
        }
    }
    
    @Override
    public void removePropertyChangeListener(PropertyChangeListener l) {
        propChangeSender.removePropertyChangeListener(l);
    }

    @Override
    public boolean checkHardwareVersion(final OnlineLoggerInfo device) {
        if (!showVersionsContainer.containsKey(device.mbnr)) {
            return false;
        }

        String loggersHWVersion = showVersionsContainer.getHWVersion(device.mbnr);
        // A missing HW version is only logged; the empty string then matches no HWID, because
        // StringTokenizer never yields empty tokens.
        if (loggersHWVersion.isEmpty()) {
            String versionsString = showVersionsContainer.getShowVersions(device.mbnr);
            LOGGER.log(Level.SEVERE, "Missing {0} in showVersions of MBNR {1}", new Object[]{"System HWID", device.mbnr});
            LOGGER.log(Level.SEVERE, versionsString);
        }

        // Throws NullPointerException if readRequiredVersionsFromPkt was not called for this
        // device. The value may list several ids joined by '$' by
        // the parser.
        String hwOfFWPkt = requiredVersionsPkt.get(device.mbnr).get("HWID");
        if (hwOfFWPkt != null && !hwOfFWPkt.isEmpty()) {

            List<String> hwList = new ArrayList<>();
            StringTokenizer st = new StringTokenizer(hwOfFWPkt, "$");
            while (st.hasMoreTokens()) {
                hwList.add(st.nextToken());
            }

            boolean isFound = false;

            for (String hwVersion : hwList) {
                if (loggersHWVersion.equals(hwVersion)) {
                    isFound = true;
                    break;
                }
            }

            if (!isFound) {

                LOGGER.log(Level.WARNING, "checkHardwareVersion(): Logger HW: {0} not exist in {1}", new Object[]{loggersHWVersion, "required_versions"});
                return false;
            }
            return true;
        } else {
            LOGGER.log(Level.SEVERE, "checkHardwareVersion(): {0} file does not contain HW version entry", new Object[]{"required_versions"});
            return true;
        }
    }
    
    @Override
    public void readRequiredVersionsFromLoggerWithMbnr(String mbnr) {
        String configPaths = bpngClient.getConfigPath();
        StringTokenizer tokenizor = new StringTokenizer(configPaths, ";");
        while (tokenizor.hasMoreTokens()) {
            String currentToken = tokenizor.nextToken();
            if (currentToken.contains("|" + mbnr)) {
                String reqVersionsPath = currentToken.substring(0, currentToken.indexOf("|" + mbnr));
                File reqVersions = new File(new File(reqVersionsPath).getParentFile(), "requiredVersions.txt");
                // A missing file stores an empty map, so the key is still present for
                // checkDowngradeAbility.
                requiredVersionsLogger.put(mbnr, readRequiredVersions(reqVersions.getAbsolutePath()));
            }
        }
    }

    @Override
    public void readRequiredVersionsFromPkt(OnlineLoggerInfo device) {
        requiredVersionsPkt.put(device.mbnr, readRequiredVersions(requiredVersionsPath));
    }

    /**
     * Checks, if an update to the selected version is possible.
     *
     * @return true, when an update is possible. False, otherwise.
     */
    @Override
    public boolean checkUpdateAbility(final OnlineLoggerInfo device) {
        if (!showVersionsContainer.containsKey(device.mbnr) || !requiredVersionsPkt.containsKey(device.mbnr)) {
            return false;
        }
        //get minimum version from dependency file

        TMVersionNumber minVersion = new TMVersionNumber(requiredVersionsPkt.get(device.mbnr).get("SWupMin"));
        requiredMinVersions.put(device.mbnr, minVersion);

        return !new TMVersionNumber(showVersionsContainer.getFWVersion(device.mbnr)).isLess(minVersion);
    }

    @Override
    public boolean checkUpdateLicense(String mbnr, String fwPath) {
        boolean ok = bpngClient.checkUpdateLicense(Integer.parseInt(mbnr), fwPath);
        if (!ok) {
            firmwareUpdateErrorStrings.put(mbnr, bpngClient.getLastError().msg);
        }
        return ok;
    }

    @Override
    public boolean checkDowngradeAbility(final OnlineLoggerInfo device) {
        if (!requiredVersionsPkt.containsKey(device.mbnr) || !requiredVersionsLogger.containsKey(device.mbnr)) {
            return false;
        }
        //get maximum downgrade version from logger dependency

        TMVersionNumber maxVersion = new TMVersionNumber(requiredVersionsLogger.get(device.mbnr).get("SWdownTo"));
        maxDowngradeVersions.put(device.mbnr, maxVersion);

        return !maxVersion.isHigher(getPktVersion());
    }
    
    @Override
    public String getErrorString(final OnlineLoggerInfo device) {
        if(firmwareUpdateErrorStrings.containsKey(device.mbnr)) {
            return firmwareUpdateErrorStrings.get(device.mbnr);
        }
        return "";
    }
    
    @Override
    public String getMissingLicenseErrorText() {
        StringBuilder retVal = new StringBuilder();
        for (Map.Entry<String, String> entry : firmwareUpdateErrorStrings.entrySet()) {
            String errorMessage = entry.getValue();
            if (errorMessage.isEmpty()) {
                continue;
            }

            if(retVal.length() == 0) {
                retVal.append(errorMessage);
            } else {
                retVal.append(", ").append(NetworkAdmin.getInstance().getNameForMbnr(Long.decode(entry.getKey())));
            }
        }
        return retVal.toString() ;
    }
    
    @Override
    public String getFWVersion(final OnlineLoggerInfo device) {
        // if no mainboard number is given we take the first entry of the map
        if (device.mbnr.equals("") && !showVersionsContainer.isEmpty()) {
            Set<String> deviceKeys = showVersionsContainer.getDeviceKeys();
            return showVersionsContainer.getFWVersion(deviceKeys.iterator().next());
        }
        return showVersionsContainer.getFWVersion(device.mbnr);
    }
    
    @Override
    public String getLoggerHWVersion(final OnlineLoggerInfo device) {
        return showVersionsContainer.getHWVersion(device.mbnr);
    }
    
    @Override
    public String getDevicePBVersion(final OnlineLoggerInfo device) {
        return showVersionsContainer.getPBVersion(device.mbnr);
    }

    /**
     * Delegates to the client; this method is not part of the interface.
     */
    public String getInternalPBVersion(OnlineLoggerInfoStringPair loggerFirmwareUpdatePacketPair) {
        return bpngClient.getInternalPBVersion(loggerFirmwareUpdatePacketPair);
    }

    @Override
    public BravetoProduct getBravetoProduct(final OnlineLoggerInfo device) throws InvalidProductException {
        // Throws InvalidProductException when the stored product info does not map to a known
        // product.
        return showVersionsContainer.getProductInfo(device.mbnr).getProduct();
    }

    @Override
    public String getDeviceSN(final OnlineLoggerInfo device) {
        return showVersionsContainer.getSerialNumber(device.mbnr);
    }

    @Override
    public String getDeviceAN(final OnlineLoggerInfo device) {
        return showVersionsContainer.getProductNumber(device.mbnr);
    }
    
    @Override
    public String getDeviceMBNr(final OnlineLoggerInfo device) {
        return showVersionsContainer.getMainboardNumber(device.mbnr);
    }
    
    @Override
    public String getClientVersion(final OnlineLoggerInfo device) {
        return showVersionsContainer.getClientVersion(device.mbnr);
    }

    @Override
    public TMVersionNumber getRequiredMinVersion(final OnlineLoggerInfo device) {
        // Null until checkUpdateAbility has run for this device.
        return requiredMinVersions.get(device.mbnr);
    }

    @Override
    public TMVersionNumber getMaxDowngradeVersion(final OnlineLoggerInfo device) {
        // Null until checkDowngradeAbility has run for this device.
        return maxDowngradeVersions.get(device.mbnr);
    }

    @Override
    public TMVersionNumber getFirmwareVersion(final OnlineLoggerInfo device) {
        // Goes through getFWVersion, so an empty mbnr falls back to the first device held.
        return new TMVersionNumber(getFWVersion(device));
    }

    @Override
    public TMVersionNumber getPackageVersion(final OnlineLoggerInfo device) {
        // The device is not used; the version always comes from the last extracted packet.
        return getPktVersion();
    }
    
    @Override
    public List<String> getVersionIncompatibilities() {
        List<String> result = new ArrayList<>();
        for (OnlineLoggerInfo device: bpngClient.getWorkingUnit()) {
            LicenseProvider licenses = getLicenseProvider(device);
            if (licenses.isLicenseAvailable(LicenseProvider.BPNGLicenseType.LT_XCP)
                    && downgradingAndPassingVersion("1.9.0.31", device)) {
                result.add(NbBundle.getMessage(FirmwareUpdateManagerTSL.class, "FirmwareUpdateManager.incompatibleXcpVersionTSL", device.name));
            }
        }
        return result;
    }

    private boolean downgradingAndPassingVersion(String limitVersionStr, OnlineLoggerInfo device) {
        TMVersionNumber limitVersion = new TMVersionNumber(limitVersionStr);
        return getFirmwareVersion(device).isHigher(limitVersion) && getPackageVersion(device).isEqualOrLess(limitVersion);
    }
    
    private LicenseProvider getLicenseProvider(OnlineLoggerInfo device) {
        // A "DISCONNECTED" or empty result is passed to the parser as it is.
        String licensesString = readLoggerLicenses(device);
        LicenseParser result = new LicenseParser();
        result.parse(licensesString);
        return result;
    }
    
    /**
     * Same line format and '$' joining as getRequiredVersions, but takes a full file path.
     */
    private Map<String, String> readRequiredVersions(final String path) {
        Map<String, String> rvmap = new HashMap<>();
        File file = new File(path);
        Scanner scanner = null;
        try {
            FileInputStream reader = new FileInputStream(file);
            scanner = new Scanner(reader);
            while (scanner.hasNextLine()) {

                String line = scanner.nextLine();
                if (line.contains("=")) {
                    String key = line.substring(0, line.indexOf("=")).trim();
                    String value = line.substring(line.indexOf("=") + 1).trim();
                    if (!key.isEmpty()) {
                        if (rvmap.containsKey(key)) {
                            String newVal = rvmap.get(key).concat("$").concat(value);
                            rvmap.put(key, newVal);
                        } else {
                            rvmap.put(key, value);
                        }
                    }
                }
            }
        } catch (FileNotFoundException ex) {
            LOGGER.log(Level.WARNING, "getRequiredVersions(): {0} file not found, ErrMsg: {1}", new Object[]{path, ex.getMessage()});
            return rvmap;
        } finally {

            if (scanner != null) {
                scanner.close();
            }
        }

        return rvmap;
    }
    
    /**
     * Parses the packet again on each call; an invalid or unreadable packet yields a default
     * TMVersionNumber.
     */
    private TMVersionNumber getPktVersion() {
        FWPacketParser parser = new FWPacketParser();
        parser.setFilePath(fwPktFileName);
        parser.read();
        if (parser.isValid()) {
            return parser.getVersion();
        }
        return new TMVersionNumber();
    }
    
    /**
     * Polls NetworkAdmin every 200 ms until uniqueID is listed or timeoutMillis has passed, so
     * 2000 ms allows about ten polls. A match still sleeps one more interval before the loop ends,
     * and an interrupt is only printed while polling continues.
     */
    private void waitForDeviceRegistrationAtNetworkAdmin(String uniqueID, int timeoutMillis) {
        List<String> currentIDs = NetworkAdmin.getInstance().getCurrentIDs();
        boolean waitForLogger = true;
        long start = System.currentTimeMillis();
        while (waitForLogger) {
            for (String id : currentIDs) {
                if (id.equals(uniqueID)) {
                    waitForLogger = false;
                    break;
                }
            }
            if(System.currentTimeMillis() - start > timeoutMillis) {
                return;
            }
            
            try {
                Thread.sleep(200);
            } catch (InterruptedException ex) {
                Exceptions.printStackTrace(ex);
            }
            currentIDs = NetworkAdmin.getInstance().getCurrentIDs();
        }
    }
    
    private boolean errorListContainsKey(String mbnr) {
        synchronized (errorListMutex) {
            return errorListMap.containsKey(mbnr);
        }
    }

    private void errorListResetKeyList(String mbnr) {
        synchronized (errorListMutex) {
            if (errorListMap.containsKey(mbnr)) {
                errorListMap.get(mbnr).clear();
            } else {
                errorListMap.put(mbnr, new ArrayList<Integer>());
            }
        }
    }

    /**
     * Ids for an mbnr without a list are dropped, which limits collection to devices reset by
     * updateFirmware.
     */
    private void errorListAdd(String mbnr, int val) {
        synchronized (errorListMutex) {
            if (errorListMap.containsKey(mbnr)) {
                errorListMap.get(mbnr).add(val);
            }
        }
    }

    /**
     * Updates the backup power firmware.
     *
     * @param filePath Path to the firmware update file.
     * @param device Information about the device for which the update should be
     * performed.
     */
    @Override
    public int updatePBFirmware(final String filePath, final OnlineLoggerInfo device, boolean useInternalVersion) {

        // Clears the versions of every device, not only this one.
        showVersionsContainer.clear();
        firmwareupdateErrorList.clear();
        firmwareupdateErrorString = "";
        BPNGClientListener listener = new BPNGClientListener();
        BPNGClientPrivateListener privateListener = new BPNGClientPrivateListener();
        // Listener for progress and errors
        listener.progressFirmwareupdate = (int percentage, int stepId, int subStepId, String desc) -> {
            String desc1 = desc;
            log.log(Level.INFO, "{0}% , Step# {1} Substep# {2} Description: {3}", new Object[]{String.valueOf(percentage), String.valueOf(stepId), String.valueOf(subStepId), desc1, bpngClient.getLoggingParameter()});
            propChangeSender.firePropertyChange("FIRMWAREUPDATE_PROGRESS_STATUS", "", PropertyChangeInfoObject.getProgressStatusPropertyChangeInfoObject(device.mbnr, percentage, stepId, subStepId, desc1));
        };

        listener.errorFirmwareupdate = (int errorId) -> {
            log.log(Level.SEVERE, "onFirmwareupdateError callback: ErrorId = {0}", new Object[]{errorId, bpngClient.getLoggingParameter()});
            firmwareupdateErrorList.add(errorId);
        };
        
        privateListener.isLoggerConnected = (boolean isConnected) -> {
            log.log(Level.INFO, "onLoggerConnected callback : {0}", new Object[]{isConnected, bpngClient.getLoggingParameter()});
            propChangeSender.firePropertyChange("ON_LOGGER_CONNECTED", "", PropertyChangeInfoObject.getLoggerConnectedPropertyChangeInfoObject(device.mbnr, isConnected));
        };
        
        bpngClient.addListener(listener);
        bpngClient.addPrivateListener(privateListener);

        //Connect logger
        if (!bpngClient.isConnected()) {
            bpngClient.connectLogger();
        }
    
        propChangeSender.firePropertyChange("FW_UPDATE_STARTED", true, false);

        boolean updateOK;
        // useInternalVersion true passes 0 and false passes 1 to the library.
        updateOK = bpngClient.updatePBFirmware(OnlineLoggerInfoStringPair.getForLoggerUnitAndFirmwareOrLicenseUpdate(device, filePath), useInternalVersion ? 0 : 1);

        if (updateOK) {
            if (bpngClient.isConnected()) {
                // Refreshes the versions so the getters show the new power-backup firmware; errors
                // collected by the callbacks still decide the result below.
                readVersionsFromLogger(true);
            }
        }

        int successfullUpdate = 1;
        /*Check if and what type of error occurred*/
        StringBuilder errorMessage = new StringBuilder(NbBundle.getMessage(FirmwareUpdateManagerSingle.class, "FWPB_UPDATE_ERROR_MESSAGE"));
        boolean addDetails = true;
        if (!updateOK) {
            errorMessage.append(GlobalDefs.NL);
            BpngClientLibInterface.BPNGError err = bpngClient.getLastError();
            // check if the login was canceled
            if (BpngClient.wasLoginCanceled(err)) {
                bpngClient.removeListener(listener);
                bpngClient.removePrivateListener(privateListener);
                propChangeSender.firePropertyChange("FW_UPDATE_END", true, false);
                return -1;
            }
            BpngClientLibInterface.BPNGErrCode code = BpngClientLibInterface.BPNGErrCode.getErrorCode(err.code);
            if (code == BpngClientLibInterface.BPNGErrCode.BPNG_FW_VERSION_CHECK_ERROR) {
                errorMessage.append(GlobalDefs.NL);
                errorMessage.append(code).append(GlobalDefs.NL);
                String lastErrMessage = err.msg;
                
                if (!lastErrMessage.isEmpty()) {
                    StringTokenizer st = new StringTokenizer(lastErrMessage, ";");
                    while (st.hasMoreTokens()) {
                        errorMessage.append(st.nextToken());
                        errorMessage.append(GlobalDefs.NL);
                    }
                }
            } else if (code == BpngClientLibInterface.BPNGErrCode.BPNG_CONNECT_TMPBUS_FAILED) {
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
            successfullUpdate = -1;
        }

        if (!firmwareupdateErrorList.isEmpty() && addDetails) {
            errorMessage.append(GlobalDefs.NL);
            for (int index = 0; index < firmwareupdateErrorList.size(); index++) {
                // Translated with isbp2 false, so texts always come from bpMiniResourceBundle.
                errorMessage.append(getI18NString(firmwareupdateErrorList.get(index), false));
                errorMessage.append(GlobalDefs.NL);
            }

            successfullUpdate = -1;
        }

        if (successfullUpdate < 0) {
            firmwareupdateErrorString = errorMessage.toString();
            log.severe(firmwareupdateErrorString);

            propChangeSender.firePropertyChange("FIRMWAREUPDATE_ERROR", "", PropertyChangeInfoObject.getUpdateErrorPropertyChangeInfoObject(device.mbnr, firmwareupdateErrorString));

        }

        // Both listeners are removed here on the normal path; a canceled login removes them
        // earlier.
        bpngClient.removeListener(listener);
        bpngClient.removePrivateListener(privateListener);
        
        propChangeSender.firePropertyChange("FW_UPDATE_END", true, false);

        return successfullUpdate;
    }

    @Override
    public boolean isInternalPBVersionNewer() {
        return internalPowerBackupVersionNewer;
    }

    @Override
    public void setInternalPBVersionNewer(boolean internalPowerBackupVersionNewer) {
        this.internalPowerBackupVersionNewer = internalPowerBackupVersionNewer;
    }
}
