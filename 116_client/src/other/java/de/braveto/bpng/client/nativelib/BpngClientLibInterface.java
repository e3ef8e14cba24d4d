/*
 * Loads the native client library through JNA and exposes its C functions as the BpngClientLibrary
 * interface, together with the structures, callback tables and code tables that cross the native
 * boundary. The interface's INSTANCE field runs loadBpngLibs(true) when the interface is
 * initialized, so every static helper here (channel list conversion, plugin loading, error text)
 * needs that load to have produced a non-null library. Native objects are held as opaque Pointers
 * that come from a get or create call and are passed back into later calls. List-shaped results
 * are read with a size call followed by indexed get calls. Structure subclasses mirror native
 * structs field by field in their getFieldOrder order, and the enums turn native integer codes
 * into Java constants through id maps or ordinals.
 */
package de.braveto.bpng.client.nativelib;

import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.sun.jna.win32.StdCallFunctionMapper;

import de.braveto.bpng.client.app.util.BPDeviceType;
import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ErrorHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

/**
 * Interface to BPNGClientLib shared library/DLL
 *
 */
public class BpngClientLibInterface {

    /**
     * Options map handed to Native.loadLibrary on Windows. It holds only the function-mapper entry
     * and is rebuilt on every Windows load, so it keeps the map from the most recent call.
     */
    private static HashMap<String, StdCallFunctionMapper> optionMap;
    private static final Logger log = Logger.getLogger("NativeLibNbm::BpngClientLibInterface");

    /**
     * Puts newJnaPath in front of the current java.library.path, joined with ':', and writes the
     * combined string into both jna.library.path and java.library.path. Old and new values are
     * logged so the effective search path shows up in the log. Example: newJnaPath "/x/lib" with
     * java.library.path "/usr/lib" gives "/x/lib:/usr/lib" for both properties.
     */
    private static void initJnaLibPath(String newJnaPath) {
        newJnaPath += ":" + System.getProperty("java.library.path");
        Logger.getLogger("").log(Level.INFO, "jna.library.path: {0}", System.getProperty("jna.library.path"));
        Logger.getLogger("").log(Level.INFO, "java.library.path: {0}", System.getProperty("java.library.path"));

        // set the new path for both jna.library.path and java.library.path
        System.setProperty("jna.library.path", newJnaPath);
        System.setProperty("java.library.path", newJnaPath);
        Logger.getLogger("").log(Level.INFO, "new jna.library.path: {0}", System.getProperty("jna.library.path"));
        Logger.getLogger("").log(Level.INFO, "new java.library.path: {0}", System.getProperty("java.library.path"));
    }

    /**
     * Builds the Linux search path from the platform cluster directories: each entry of
     * netbeans.dirs, split on ':', gets "/modules/lib" appended, then two fixed directories are
     * added and the result goes to initJnaLibPath. Example: netbeans.dirs "/a:/b" yields
     * "/a/modules/lib:/b/modules/lib:" followed by the fixed build output directory and the fixed
     * install library directory. netbeans.dirs must be set, because split is called on it
     * directly.
     */
    private static void initJnaLibPathLinux() {
        String netbeansDirs = System.getProperty("netbeans.dirs");

        String newJnaLibPath = "";

        for (String path : netbeansDirs.split(":")) {
            path += "/modules/lib";
            // The separator goes before every entry except the first, so the result never starts
            // with ':'.
            if (!newJnaLibPath.isEmpty()) {
                newJnaLibPath += ':';
            }
            newJnaLibPath += path;
        }
        // Separates the fixed directories from the cluster entries. They come after those entries,
        // so cluster library directories are searched first.
        if (!newJnaLibPath.isEmpty()) {
            newJnaLibPath += ':';
        }
        newJnaLibPath += "/home/devuser/src/client/NativeLibNbm/release/modules/lib";
        if (!newJnaLibPath.isEmpty()) {
            newJnaLibPath += ':';
        }
        newJnaLibPath += "/opt/braveto/lib64";
        // Adding all lib dirs from netbeans cluster(s) to jna.library.path before using JNA.

        initJnaLibPath(newJnaLibPath);
    }

    /**
     * Loads BPNGClientLib shared library properly on Windows and loads
     * BPNGClient over JNA interface
     */
    public static BpngClientLibrary loadBpngLibs(boolean retry) {

        // Base names for System.loadLibrary, which adds the platform prefix and suffix, so on
        // Windows "crypt" becomes crypt.dll. In debug mode "d" is appended to the curl name and
        // "_d" to the client library name.
        String libcurlName = "libcurl";
        String binlogName = "binlog";
        String cryptName = "crypt";
        String cryptoppName = "cryptopp";
        // Lowercased so the contains check below matches any os.name that starts with "Windows",
        // whatever its case.
        String osName = System.getProperty("os.name").toLowerCase();
        String windowOSName = "Windows";
        BpngClientLibrary theLib = null;
        String osArch = System.getProperty("os.arch");

        // On any architecture string that contains "64" (for example "amd64"), a JREVersionDialog
        // is queued to open once the main window is ready. The dialog is queued on each call,
        // including the retry call.
        if (osArch.contains("64")) {
            WindowManager.getDefault().invokeWhenUIReady(new Runnable() {
                @Override
                public void run() {
                    JREVersionDialog.showDialog(WindowManager.getDefault().getMainWindow());
                }
            });
        }

        // Windows path: the dependency libraries are loaded by name before the client library, so
        // they are already in the process when the client library is loaded. JNA then binds to the
        // library loaded under the same name.
        if (osName.contains(windowOSName.toLowerCase())) {
            String bPNGClientLibName = "BPNGClientLib";

            optionMap = new HashMap<>();
            // StdCallFunctionMapper lets JNA find functions exported under stdcall-decorated names
            // from the plain Java method names.
            optionMap.put("function-mapper", new StdCallFunctionMapper());
            try {
                // load libs
                if (CommonFunctions.isDebuggingApp() || CommonFunctions.isDynamicDebugMode()) {
                    log.warning("Debug version of lib loaded");
                    String bPNGClientLibNameDebug = bPNGClientLibName + "_d";
                    try {
                        System.loadLibrary(binlogName);
                        System.loadLibrary(cryptName);
                        System.loadLibrary(cryptoppName);
                        System.loadLibrary(libcurlName + "d");
                        System.loadLibrary(bPNGClientLibNameDebug);
                        bPNGClientLibName = bPNGClientLibNameDebug;
                    } catch (UnsatisfiedLinkError ex) {
                        ErrorHandler.getDefault().handleCritical("Could not load debug libs.\nTrying to load release libs...");
                        log.log(Level.WARNING, "Debug lib not found: " + bPNGClientLibNameDebug, ex);
                        System.loadLibrary(binlogName);
                        System.loadLibrary(cryptName);
                        System.loadLibrary(cryptoppName);
                        System.loadLibrary(libcurlName);
                        System.loadLibrary(bPNGClientLibName);
                    }
                } else {
                    System.loadLibrary(binlogName);
                    System.loadLibrary(cryptName);
                    System.loadLibrary(cryptoppName);
                    System.loadLibrary(libcurlName);
                    System.loadLibrary(bPNGClientLibName);
                }
                // set lib interface
                theLib = (BpngClientLibrary) Native.loadLibrary(bPNGClientLibName, BpngClientLibrary.class, optionMap);
                // set language
                String language = Locale.getDefault().getLanguage();
                // Language ids are LanguageID ordinals: German 0, English 1. Any other locale
                // language, for example "fr", makes no setLanguageID call, so the native setting
                // is left as it is.
                if (language.equalsIgnoreCase("de")) {
                    theLib.setLanguageID(LanguageID.BPNG_GERMAN.ordinal());
                } else if (language.equalsIgnoreCase("en")) {
                    theLib.setLanguageID(LanguageID.BPNG_ENGLISH.ordinal());
                }
                theLib.setTMJavaClientMode();
                // set log file
                String logFilePath = System.getProperty("netbeans.user") + File.separator + "var" + File.separator + "log"
                        + File.separator + "tsl_client.log";
                // The native log goes to var/log/tsl_client.log under the user directory. Going by
                // the parameter names, maxFileSize is 1024 * 1024 * 2 = 2097152 bytes and 5 is the
                // copies count.
                theLib.writeLogFile(logFilePath, 1024 * 1024 * 2, 5);
                theLib.setTempDir(System.getProperty("java.io.tmpdir"));
            } catch (Throwable e) {
                // With retry true the whole load runs once more with retry false, and that result
                // is returned. On a second failure a critical restart message is reported and
                // theLib is returned as it stands: null if the binding itself failed, or the bound
                // library if a later setup call threw.
                if (retry) {
                    ErrorHandler.getDefault().handle("loadBpngLibs", e);
                    log.info("Loading JNA libs failed. - RETRY");
                    return loadBpngLibs(false);
                } else {
                    // The message text is read from the bundle of BPNGStreamingLibInterface, not
                    // from this class's bundle.
                    ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(BPNGStreamingLibInterface.class, "JNA.loadBpngLibs.retry.failed.restart.program"), e);
                    log.info("Loading JNA libs failed. - RETRY FAILED - RESTART PROGRAM!!");
                }
            }

        } else {
            // Linux path: the library is loaded from a fixed absolute path with no retry. A
            // failure is reported and logged, and null is returned.
            String bPNGClientLibName = "/opt/braveto/lib64/libBPNGClient.so";
            log.info("Loading linux lib");
            // The search path is updated before any load, so JNA lookups made after this point
            // include the cluster library directories.
            initJnaLibPathLinux();

            try {
                // The absolute path is loaded first, and JNA is then bound to the same path.
                System.load(bPNGClientLibName);
                // With an empty options map no function mapper is used, so Java method names must
                // match the exported symbol names exactly.
                theLib = (BpngClientLibrary) Native.loadLibrary(bPNGClientLibName, BpngClientLibrary.class, new HashMap<String, Object>());
                log.info("Loading linux lib suscessfully done.");
            } catch (Exception | UnsatisfiedLinkError e) {
                ErrorHandler.getDefault().handle("loadBpngLibs", e);
                log.info("Loading linux lib failed.");
            }

        }
        // Null when loading failed. INSTANCE then holds null, and every helper in this class that
        // calls through INSTANCE needs a successful load.
        return theLib;

    }

    /**
     * Asks the native library to load conversion plugins from the configured plugin directory, and
     * treats a zero result as failure. On failure the per-plugin errors are read by count and
     * index and joined into one warning after a localized header. Failures are only logged: the
     * method returns true in both cases.
     */
    public static Boolean loadConversionPlugins() {
        String pluginDir = BPNGClientProperties2.getDefault().getPluginDir();
        boolean loadOk = BpngClientLibrary.INSTANCE.loadConversionPlugins(pluginDir) != 0 ? true : false;
        if (!loadOk) {
            String nL = System.getProperty("line.separator");
            int num = BpngClientLibrary.INSTANCE.getNumLoadPluginErrors();
            StringBuilder msgBuilder = new StringBuilder();
            msgBuilder.append(NbBundle.getMessage(BpngClientLibInterface.class, "BPNG_LOADING_DLL_ERRORS")).append(":").append(nL);
            // Index runs 0..num-1. Messages are appended back to back, with no separator between
            // them.
            for (int i = 0; i < num; i++) {
                // Each call returns a BPNGError by value, so err holds its own code and msg.
                BPNGError err = BpngClientLibrary.INSTANCE.getLoadPluginError(i);
                msgBuilder.append(err.msg);
            }
            log.warning(msgBuilder.toString());
        }
        return true;
    }

    /**
     * JNA Interface to BPNGClientLib
     */
    public static interface BpngClientLibrary extends JnaLibraryType {

        /**
         * Callback type for addLogListener and removeLogListener, called with each native log
         * message. The Java object must stay strongly referenced while it is registered, because
         * JNA frees the native stub once the object is garbage collected.
         */
        public static interface LogListenerFunc extends JnaCallbackType {

            void callback(String message);
        }

        /**
         * Interface fields are implicitly static and final, so the native library is loaded
         * exactly once, when the interface is initialized. If that load fails, the field stays
         * null for the rest of the run.
         */
        public BpngClientLibrary INSTANCE = loadBpngLibs(true);

        /**
         * Returns an opaque client handle, which is passed as clientPtr to the per-client methods
         * below.
         */
        public Pointer getBPNGClient(String ipAddress, String userName, String password);

        public Pointer getTSLClient1(int networkID, String networkName, String networkPword);

        public void setLanguageID(int langID);

        /**
         * Returns a by-value BPNGPointers struct holding the client handle and a second handle in
         * functionsPtr, unlike getBPNGClient, which returns only the client pointer.
         */
        public BPNGPointers getBPNGClient3(String ipAddress, String userName);

        public BPNGPointers getTSLClient2(int networkID, String networkName, String networkToken);

        public void setTMJavaClientMode();

        public void setTempDir(String tmpDir);

        /**
         * Writes one entry into the native log. The level is passed as a String here, while
         * TMLogRecord carries it as an int.
         */
        public void writeLog(String sourceName, String sourceClassName, String sourceMethodName, String message, String level);

        /**
         * Nonzero means success, the way loadConversionPlugins in this class reads the result.
         * After a failure, the errors are listed with getNumLoadPluginErrors and
         * getLoadPluginError.
         */
        public int loadConversionPlugins(String path);

        public int getNumLoadPluginErrors();

        public BPNGError getLoadPluginError(int index);

        /**
         * Creates a native conversion set that convertData takes as conversionSetPtr.
         * freeConversionSetMemory is the matching release call.
         */
        public Pointer createNewConversionSet();

        public void freeConversionSetMemory(Pointer clientPtr);

        /**
         * Creates a native client properties object that setClientProperties can attach to a
         * client. freeClientPropertiesMemory is the matching release call.
         */
        public Pointer createNewClientProperties();

        public void freeClientPropertiesMemory(Pointer clientPropertiesPtr);

        public void writeLogFile(String logFilePath, int maxFileSize, int copies);

        /**
         * Key/value list access: read the size, fetch entries by index in 0..size-1, read the key
         * and value of each entry, then call keyValueListRelease on the list.
         */
        public int keyValueListGetSize(Pointer keyValueListPtr);

        public Pointer keyValueListGetEntry(Pointer keyValueListPtr, int index);

        public void keyValueListRelease(Pointer keyValueListPtr);

        public String keyValueGetKey(Pointer keyValuePtr);

        public String keyValueGetVal(Pointer keyValuePtr);

        public void crashTest(Pointer clientPtr);

        public void checkMinClientVersion(Pointer clientPtr, boolean checkFireware);

        public int initOnline(Pointer clientPtr);

        public int initOffline(Pointer clientPtr, String baseDir);

        /**
         * numSpans tells the native side how many DataSpan elements to read from spans, so it must
         * not exceed spans.length.
         */
        public int downloadDataSpans(Pointer clientPtr, int numSpans, DataSpan[] spans, String tmpDir, int downloadOptions);

        public int convertData(Pointer clientPtr, Pointer conversionSetPtr, String baseName);

        public int scanNetworkForLogger(Pointer clientPtr);

        public String getInstanceName(Pointer clientPtr);

        public String getReferenceDataBasePath(Pointer clientPtr);

        public String getConfigPath(Pointer clientPtr);

        public String getDeviceName(Pointer clientPtr);

        public int getConfig(Pointer clientPtr, String localIniFilePath);

        public int reconfigLogger(Pointer clientPtr, String localIniFilePath);

        public int setDefaultConfig(Pointer clientPtr);

        /**
         * Takes the same span count and array shape as downloadDataSpans.
         */
        public int deleteData(Pointer clientPtr, int numSpans, DataSpan[] spans);

        public int deleteAllData(Pointer clientPtr);

        public int connectLogger(Pointer clientPtr, String pwdFilePath);

        public void disconnectLogger(Pointer clientPtr);

        public int isConnected(Pointer clientPtr);

        public int setInfoEvent(Pointer clientPtr, String eventInfo);

        public int setMarker(Pointer clientPtr);

        public long getCurrentLoggerTime(Pointer clientPtr);

        public int setTime(Pointer clientPtr, int currentTime);

        public void keepLoggerAlive(Pointer clientPtr, String ipAddress);

        public void stopKeepLoggerAlive(Pointer clientPtr, String ipAddress);

        public int updateFirmware(Pointer clientPtr, String zipFileName, int loggerSlot);

        public int isUserAuthentificated(Pointer clientPtr, int funcID);

        public String getVersions(Pointer clientPtr);

        public int updateLicenses(Pointer clientPtr, String licenseFileName);

        public String getLicenses(Pointer clientPtr);

        public int removeAllLicenses(Pointer clientPtr);

        public int removeAllLicensesFromDeviceWithIp(Pointer clientPtr, String ip);

        public int resetMarkerCounter(Pointer clientPtr);

        public int setPwdFile(Pointer clientPtr, String pwdFileName);

        public String getPwdFile(Pointer clientPtr, String toDir);

        public boolean isPasswordProtectionSupported(Pointer clientPtr, String deviceName);

        public void setLogClassifier(Pointer clientPtr, String key, String data);

        public long startOnlineMonitorSession(Pointer clientPtr, int mainboadNumber);

        public String convertMessage(Pointer clientPtr, byte[] messageData, int messageLen, String formatId);

        public String getCurrentLoggerTimeZone(Pointer clientPtr);

        public Pointer resolveMessage(Pointer clientPtr, byte[] messageData, int messageLen);

        public int downloadBugReport(Pointer clientPtr, String logFilePath, int bugReportFlags, long timeStart, long timeEnd);

        public int restartDevice(Pointer clientPtr, boolean addResetFlag);

//return true = OK, false = ERROR (Error is not send by call back function!)
        public boolean shutdownDevice(Pointer clientPtr);

        /**
         * JNA reads the native values back into the given MemoryFillLevel structures after the
         * call, so the array is filled in place.
         */
        public boolean getMemoryFillLevel(Pointer clientPtr, MemoryFillLevel[] mFillLevels);

        public int initOnlineForConfig(Pointer clientPtr);

        public int clearFaultMem(Pointer clientPtr, int targetFdkDeviceMask);

        public void interruptInit(Pointer clientPtr);

        public String getWineDLLList(Pointer clientPtr);

        public int cpyDLLsToWine(Pointer clientPtr, int uploadType, String path);

        public int openTMTraceFile(Pointer clientPtr, String path);

        public String getMessage(Pointer clientPtr, int filterId, boolean isNextMsg);

        public void updateTVFilter(Pointer clientPtr, String rpn, boolean rpnValid);

        public int refreshTraceViewer(Pointer clientPtr);

        public int getOrigMessageIndex(Pointer clientPtr, int filterIndex);

        public int getFilteredMessageIndex(Pointer clientPtr, int origMsgIndex);

        public int downloadFile(Pointer clientPtr, String remoteFilePath, String localFilePath);

        public int uploadFile(Pointer clientPtr, String localFilePath, String remoteFilePath);

        public int fileExists(Pointer clientPtr, String remoteFilePath);

        public int isNewClientAvailableOnDevice(Pointer clientPtr);

        public int isSplittedOfflineZip(Pointer clientPtr);

        public String getConsideredZipPaths(Pointer clientPtr);

        public int checkLicense(Pointer clientPtr, String license);
//Format methods

        public Pointer getAvailableFormats(Pointer clientPtr);

//Formats List methods
        public int formatsListGetSize(Pointer formatListPtr);

        /**
         * Format list access: getAvailableFormats gives the list, formatsListGetSize its size and
         * formatListGetFormat the entry at an index. Each entry is read with the formatGet and
         * formatIs calls below.
         */
        public Pointer formatListGetFormat(Pointer formatListPtr, int index);

//Format methods
        public String formatGetId(Pointer formatPtr);

        public String formatGetName(Pointer formatPtr, String language);

        public int formatIsMultiChannelSupport(Pointer formatPtr);

        public int formatIsBinary(Pointer formatPtr);

        public String formatGetExtension(Pointer formatPtr);

        public String formatGetLicense(Pointer formatPtr);

//Channel Types
        public int formatGetNumSupportedChannelTypes(Pointer formatPtr);

        /**
         * Channel type codes are read by index, for indexes 0 to formatGetNumSupportedChannelTypes
         * minus one.
         */
        public int formatGetChannelType(Pointer formatPtr, int index);

        public void flashDeviceLED(Pointer clientPtr);

//-- CCP/XCP SIG creation methods
        public int createCCPXCPSeqFile(Pointer clientPtr, String ccpXCPFilePath, String pathToSaveSeqFile, boolean onlyFirstOdt);

        public int createCCPXCPDbcFiles(Pointer clientPtr, String seqFileDir, String pathToSaveDbcFiles, String seqFileName);

        /**
         * Registers a ListenerFunctions table of callbacks, and removeListener takes the same Java
         * object. It must stay referenced while registered, so that JNA keeps its struct memory
         * and callback stubs alive.
         */
        public void addListener(Pointer clientPtr, ListenerFunctions listenerFunc);

        public void removeListener(Pointer clientPtr, ListenerFunctions listenerFunc);

        public void setClientProperties(Pointer clientPtr, Pointer properties);

        public Pointer getClientProperties(Pointer clientPtr);

        public void saveProperties(Pointer clientPtr, String pathToSaveProperties);

        public void assignDBCFile(Pointer clientPointer, int mainboardNumber, String dbcPath);

        public String encryptData(String filePath, long mbnr);

        public String decryptData(String encryptedData, long mbnr);

//Channelist Pointer methods
        public Pointer getLoggerChannels(Pointer clientPtr);

//Channel List methods
        public int channelListGetSize(Pointer channelListListPtr);

        /**
         * Channel list access as used by makeLoggerChannelArrayList: size first, then each index
         * in 0..size-1, with the channel properties read through the channelGet calls below.
         */
        public Pointer channelListGetChannel(Pointer channelListPtr, int index);

//Channel methods
        public int channelGetType(Pointer channelPtr);

        public int channelGetIndex(Pointer channelPtr);

        public int channelGetMainboardNumber(Pointer channelPtr);

        public int channelGetOffset(Pointer channelPtr);

        public boolean channelGetMappingActive(Pointer channelPtr);

        public int channelGetMappedChannelIndex(Pointer channelPtr);

        public String channelGetName(Pointer channelPtr);

////////////////////////////Error handling //////////////////////////////////////////////////////////////////////////
        public BPNGError getLastError(Pointer clientPtr);

        /**
         * Conversion errors and download errors are each read by count and then by index, the same
         * pattern as the plugin load errors.
         */
        public int getNumConversionErrors(Pointer clientPtr);

        public BPNGError getConversionError(Pointer clientPtr, int index);

        public int getNumDownloadErrors(Pointer clientPtr);

        public BPNGError getDownloadError(Pointer clientPtr, int index);

        public String getLibVersion(Pointer clientPtr);

        public String getFWVersion(Pointer clientPtr);

        public void release(Pointer clientPointer);

        /**
         * Same registration scheme as addListener, for the PrivateListenerFunctions table. The
         * same object has to be passed to removePrivateListener.
         */
        public void addPrivateListener(Pointer clientPtr, PrivateListenerFunctions listenerFunc);

        public void removePrivateListener(Pointer clientPtr, PrivateListenerFunctions listenerFunc);

        public void addChannelByType(Pointer clientPtr, int channelType, int channelIndex, String unit, int mboardNumber, int offset, int bits, boolean isMotorolaFormat, int order);

        public void addChannelByName(Pointer clientPtr, String channelName, String unit, int input);

        public void addTimeSpan(Pointer clientPtr, long fromTime, long toTime);

        public void addRdbIdRange(Pointer clientPtr, long fromRdbID, long toRdbID);

        public boolean loadFormats(Pointer clientPtr, String formatsFilePath);

        public boolean saveFormats(Pointer clientPtr, String formatsFilePath);

        /**
         * All activate flags are passed as ints, not booleans. The is getters below likewise
         * return ints.
         */
        public void setCommonProperties(Pointer clientPtr, String outputDir, int fileForm, int iMaxOutputSize, int iMaxOutputSizeSortedDownload, String alternativeLoggerName, int activateAlternativeLoggerName, int activateConverteFilesInSubDirs, int activateMidnightSplitting, int activateSplitTimeFormat, int activateMarkerNumberInFilename, int activateLoggerNameInFilename, int activateSeparatedTimeFormat, int activateSeparatedTimeFormatInOfflineSet);

        public String getNameOfTester(Pointer clientPtr);

        public int getMaxOutputSize(Pointer clientPtr);

        public int getMaxOutputSizeSortedDownload(Pointer clientPtr);

        public int isSeparatedTimeFormat(Pointer clientPtr);

        public int isSeparatedTimeFormatInOfflineSet(Pointer clientPtr);

        public String getAlternativeLoggerName(Pointer clientPtr);

        public int isAlternativeLoggerNameActive(Pointer clientPtr);

        public int isConvertedFilesInSubDirsActive(Pointer clientPtr);

        public int isMidnightSplittingActive(Pointer clientPtr);

        public int isFileTimeSpansLikeSelection(Pointer clientPtr);

        public int isMarkerNumbersInFileNames(Pointer clientPtr);

        public int isSubfolderWithLoggerName(Pointer clientPtr);

        /**
         * Sets every CAN pseudo-message timestamp setting in one call. The getters that follow
         * read them back one at a time.
         */
        public void setCANPseudoMsgTimeStampProperties(Pointer clientPtr, int active, int channelIndexTimeStamp, int dlcTimeStamp, int canIdTimeStamp, int hourBitPos, int minBitPos, int secBitPos, int dayBitPos, int monthBitPos, int yearBitPos);

        public int isCANPseudoMsgTimeStampActive(Pointer clientPtr);

        public int getCANPseudoMsgChannelIndexTimeStamp(Pointer clientPtr);

        public int getCANPseudoMsgDlcTimeStamp(Pointer clientPtr);

        public int getCANPseudoMsgCanIDTimeStamp(Pointer clientPtr);

        public int getCANPseudoMsgHourBitPos(Pointer clientPtr);

        public int getCANPseudoMsgMinBitPos(Pointer clientPtr);

        public int getCANPseudoMsgSecBitPos(Pointer clientPtr);

        public int getCANPseudoMsgDayBitPos(Pointer clientPtr);

        public int getCANPseudoMsgMonthBitPos(Pointer clientPtr);

        public int getCANPseudoMsgYearBitPos(Pointer clientPtr);

        /**
         * Sets the CAN pseudo-message trigger settings together, mirrored by the trigger getters
         * below.
         */
        public void setCANPseudoMsgTriggerProperties(Pointer clientPtr, int active, int channelIndexTrigger, int dlcTrigger, int canIdTrigger, int numBitPosTrigger);

        public int isCANPseudoMsgTriggerActive(Pointer clientPtr);

        public int getCANPseudoMsgChannelIndexTrigger(Pointer clientPtr);

        public int getCANPseudoMsgDlcTrigger(Pointer clientPtr);

        public int getCANPseudoMsgCanIDTrigger(Pointer clientPtr);

        public int getCANPseudoMsgTriggerNumBitPos(Pointer clientPtr);

        /**
         * Sets the MOST pseudo-message settings together, mirrored by the MOST getters below.
         */
        public void setMOSTPseudoMsgProperties(Pointer clientPtr, int active, int mostPseudoMsgSourceAddr, int mostPseudoMsgTargetAddr, int mostPseudoMsgFktBlockID, int mostPseudoMsgFktID);

        public int isMOSTPseudoMsgActive(Pointer clientPtr);

        public int getMOSTPseudoMsgSourceAddr(Pointer clientPtr);

        public int getMOSTPseudoMsgTargetAddr(Pointer clientPtr);

        public int getMOSTPseudoMsgFktBlockID(Pointer clientPtr);

        public int getMOSTPseudoMsgFktID(Pointer clientPtr);

        public void useSatelliteTimeForGPSFormats(Pointer clientPtr, int active);

        public int isSatelliteTimeForGPSFormats(Pointer clientPtr);

        public void setIsochronousMost150Channels(Pointer clientPtr, String mostISOChannelList);

        public String getIsochronousMost150Channels(Pointer clientPtr);

        public void setAnalogToCANPseudoActive(Pointer clientPtr, int active);

        public void addAnalogPortSettings(Pointer clientPtr, int conversionMask, int offset, int order, int sampleRate, String dbcFile);

        public void clearAnalogPortSettings(Pointer clientPtr);

        /**
         * Return current timezone of logger.
         *
         * @param clientPtr pointer to BPNGClient
         * @return Timezone String like GMT, GMT+02:00, CEST ....
         */
        public String readCurrentTimeZone(Pointer clientPtr);

        /**
         * Return installation dir from .busspec registry entry. Same dir like
         * InstallationDir/data/dlls ... used to locate tmpbus, ieudbd, format
         * plugins.
         *
         * @return the installation dir
         */
        public String getBusspecInstallationDir();

        public String getTSLTmpDir(Pointer clientPtr);

        public String getCurrentLoggerTimeString(Pointer clientPtr);

        public int readMainboardNr(Pointer clientPTr);

        public String getLastDownloadedOfflinePath(Pointer clientPtr);

        public int checkUpdateLicense(Pointer clientPtr, String licenseFileName);

        public int initFromInstance(Pointer clientPtr, Pointer instancePtr);

        public String getKeyForSeed(Pointer clientPtr, String seed, int level, int release, String logMessage);

        public int getSeedKeyErrorType(Pointer clientPtr);

        public String getRequiredVersions(Pointer clientPtr);

        public int getInstanceId(Pointer clientPtr);

        /**
         * Log listeners are registered without a client handle, so they apply to the library as a
         * whole rather than to one client.
         */
        public void addLogListener(LogListenerFunc logListener);

        public void removeLogListener(LogListenerFunc logListener);

        /**
         * XCP Device Analyzer
         */
        public Pointer getXCPDeviceAnalyzer(String a2lPath, int eventChannelNr);

        /**
         * Counterpart of getXCPDeviceAnalyzer. Device infos are moved in and out of an analyzer
         * with setXCPDeviceInfoToAnalyzer and getXCPDeviceInfoFromAnalyzer.
         */
        public void releaseXCPDeviceAnalyzer(Pointer xcpDeviceAnalyzerPtr);

        public void setXCPDeviceInfoToAnalyzer(Pointer xcpDeviceAnalyzerPtr, Pointer xcpDeviceInfosPtr);

        public void getXCPDeviceInfoFromAnalyzer(Pointer xcpDeviceAnalyzerPtr, Pointer xcpDeviceInfosPtr);

        public void setOutputLevelToAnalyzer(Pointer xcpDeviceAnalyzerPtr, int outputLevel);

        public boolean hasErrors(Pointer xcpDeviceAnalyzerPtr);

        public String getErrorMessages(Pointer xcpDeviceAnalyzerPtr);

        public boolean hasWarnings(Pointer xcpDeviceAnalyzerPtr);

        public String getWarningMessages(Pointer xcpDeviceAnalyzerPtr);

        /**
         * XCP Device Infos
         */
        public Pointer createXCPDeviceInfos();

        /**
         * Counterpart of createXCPDeviceInfos.
         */
        public void freeXCPDeviceInfosMemory(Pointer xcpDeviceInfosPtr);

        /**
         * Flag-like values such as isByteOrderLE and prescalerSupported are passed as ints here,
         * while the xcpDeviceInfoGet readers return them as booleans.
         */
        public void setXCPDeviceInfos(
                Pointer xcpDeviceInfosPtr,
                int addressGranularity,
                int maxCto,
                int maxDto,
                int protocolVersion,
                int transportVersion,
                int daqConfigType,
                int overloadIndicationType,
                int maxDaq,
                int maxChannel,
                int minDaq,
                int optimasationType,
                int addressExtensionType,
                int identificationFieldType,
                int slaveBlockMode,
                int isByteOrderLE,
                int prescalerSupported,
                int resumeSupported,
                int timeStampSupported,
                int pidOffSupported);

        /**
         * Adds the CAN transport settings to the same infos object that setXCPDeviceInfos fills.
         * The two CAN ids are passed as long.
         */
        public void setXCPonCanDeviceInfos(
                Pointer xcpDeviceInfosPtr,
                int dataIntegritySupportMask,
                int canIdFormat,
                long ctoCanId,
                long dtoCanId,
                int canBitTiming_BTR0,
                int canBitTimingBTR1,
                int sjw
        );

        public boolean analyzeXCPDevice(Pointer xcpDeviceAnalyzerPtr
        );

        public boolean makeXcpOnCanDeviceAnalysis(Pointer xcpDeviceAnalyzerPtr, Pointer xcpDeviceInfosPtr);

        public Pointer getXCPEventChannels(Pointer xcpDeviceInfosPtr);

        /*
         * XCP Channel List methods
         */
        public Pointer getXCPEventChannelsFromLogger(Pointer clientPtr);

        /**
         * XCP event channel list access follows the same size-then-index pattern as the channel
         * lists.
         */
        public int xcpChannelListGetSize(Pointer listPtr);

        public Pointer xcpChannelListGetEventChannel(Pointer listPtr, int index);

        /**
         * IXCPEventChannel methods
         */
        public int xcpChannelGetChannelNumber(Pointer eventChannelPtr);

        public int xcpChannelGetMaxDAQList(Pointer eventChannelPtr);

        public int xcpChannelGetTimeCycle(Pointer eventChannelPtr);

        public int xcpChannelGetTimeUnit(Pointer eventChannelPtr);

        public int xcpChannelGetPriority(Pointer eventChannelPtr);

        /**
         * IXCPDeviceInfos methods
         */
        public int xcpDeviceInfoGetAddressGranularity(Pointer xcpDeviceInfoPtr);

        public int xcpDeviceInfoGetMaxCto(Pointer xcpDeviceInfoPtr);

        public int xcpDeviceInfoGetMaxDto(Pointer xcpDeviceInfoPtr);

        public int xcpDeviceInfoGetProtocolVersion(Pointer xcpDeviceInfoPtr);

        public int xcpDeviceInfoGetTransportVersion(Pointer xcpDeviceInfoPtr);

        public int xcpDeviceInfoGetDaqConfigType(Pointer xcpDeviceInfoPtr);

        public int xcpDeviceInfoGetOverloadIndicationType(Pointer xcpDeviceInfoPtr);

        public int xcpDeviceInfoGetMaxDaq(Pointer xcpDeviceInfoPtr);

        public int xcpDeviceInfoGetMaxEventChannel(Pointer xcpDeviceInfoPtr);

        public int xcpDeviceInfoGetMinDaq(Pointer xcpDeviceInfoPtr);

        public int xcpDeviceInfoGetOptimasationType(Pointer xcpDeviceInfoPtr);

        public int xcpDeviceInfoGetAddressExtensionType(Pointer xcpDeviceInfoPtr);

        public int xcpDeviceInfoGetIdentificationFieldType(Pointer xcpDeviceInfoPtr);

        public boolean xcpDeviceInfoGetSlaveBlockMode(Pointer xcpDeviceInfoPtr);

        public boolean xcpDeviceInfoGetIsByteOrderLE(Pointer xcpDeviceInfoPtr);

        public boolean xcpDeviceInfoGetPrescalerSupported(Pointer xcpDeviceInfoPtr);

        public boolean xcpDeviceInfoGetResumeSupported(Pointer xcpDeviceInfoPtr);

        public boolean xcpDeviceInfoGetTimeStampSupported(Pointer xcpDeviceInfoPtr);

        public boolean xcpDeviceInfoGetPidOffSupported(Pointer xcpDeviceInfoPtr);
    }

    /**
     * Turns a native channel list into Java Channel objects. A null list gives an empty list.
     * Otherwise each index from 0 to the native size minus one is fetched and null entries are
     * left out, so the result can be shorter than the native size. Example: size 3 with entry 1
     * null gives two channels, built from entries 0 and 2.
     */
    public static ArrayList<de.braveto.bpng.client.app.util.Channel> makeLoggerChannelArrayList(Pointer channelList) {
        ArrayList<de.braveto.bpng.client.app.util.Channel> loggerChannels = new ArrayList<>();
        if (channelList == null) {
            return loggerChannels;
        }
        int numChannels = BpngClientLibInterface.BpngClientLibrary.INSTANCE.channelListGetSize(channelList);

        for (int i = 0; i < numChannels; i++) {
            Pointer channel = BpngClientLibInterface.BpngClientLibrary.INSTANCE.channelListGetChannel(channelList, i);
            if (channel != null) {
                loggerChannels.add(BpngClientLibInterface.makeLoggerChannel(channel));
            }
        }

        return loggerChannels;
    }

    /**
     * Reads each property of one native channel and builds a Channel with the default Lookup. The
     * native type code is used directly as a ChannelType ordinal, so it must lie in
     * 0..values().length-1, or the array index throws ArrayIndexOutOfBoundsException.
     */
    public static de.braveto.bpng.client.app.util.Channel makeLoggerChannel(Pointer channel) {
        String cName = BpngClientLibInterface.BpngClientLibrary.INSTANCE.channelGetName(channel);
        ChannelType type = ChannelType.values()[BpngClientLibInterface.BpngClientLibrary.INSTANCE.channelGetType(channel)];

        int index = BpngClientLibInterface.BpngClientLibrary.INSTANCE.channelGetIndex(channel);
        int mbnr = BpngClientLibInterface.BpngClientLibrary.INSTANCE.channelGetMainboardNumber(channel);
        int offset = BpngClientLibInterface.BpngClientLibrary.INSTANCE.channelGetOffset(channel);
        boolean mappingActive = BpngClientLibInterface.BpngClientLibrary.INSTANCE.channelGetMappingActive(channel);
        int mappedChannelIndex = BpngClientLibInterface.BpngClientLibrary.INSTANCE.channelGetMappedChannelIndex(channel);
        Channel ch = new de.braveto.bpng.client.app.util.Channel(type, index, cName, mbnr, offset, Lookup.getDefault(), mappingActive, mappedChannelIndex);
        return ch;
    }

    /**
     * Mirror of a native log record: three source strings and the message as native char pointers,
     * followed by int level, int threadID and long millis, in that order.
     */
    public static class TMLogRecord extends Structure {

        public String sourceName;
        public String sourceClassName;
        public String sourceMethodName;
        public String message;
        public int level;
        public int threadID;
        public long millis;

        /**
         * JNA lays the fields out in exactly this order, and each name must match a public field.
         * The order has to match the native struct, or values land in the wrong slots.
         */
        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList(new String[]{
                        "sourceName",
                        "sourceClassName",
                        "sourceMethodName",
                        "message",
                        "level",
                        "threadID",
                        "millis",});
        }
    }

    /**
     * Callback functions registered at the client lib
     */
    public static class ListenerFunctions extends Structure {

        /**
         * Per-instance logger, used only by finalize.
         */
        private final Logger LOG = Logger.getLogger(ListenerFunctions.class.getName());

        /**
         * Each nested interface is one native callback signature. When the structure is written,
         * JNA turns the Java object in a field into a native function pointer.
         */
        public static interface OnBPNGDeviceDetectedFunction extends JnaCallbackType {

            public void callback(OnlineLoggerInfo onlineLoggerInfo);
        }

        public static interface OnBPNGDeviceDisappearedFunction extends JnaCallbackType {

            public void callback(OnlineLoggerInfo onlineLoggerInfo);
        }

        public static interface OnBPNGDeviceStateChangeFunction extends JnaCallbackType {

            public void callback(OnlineLoggerInfo onlineLoggerInfo);
        }

        /**
         * These callbacks return an int to the native caller, unlike the void ones. The value goes
         * straight back to the library.
         */
        public static interface OnProgressDataDownloadFunction extends JnaCallbackType {

            public int callback(int progressInPercent);
        }

        public static interface OnProgressConversionFunction extends JnaCallbackType {

            public int callback(int progressInPercent, String message);
        }

        public static interface OnStatusMessageFunction extends JnaCallbackType {

            public int callback(String message);
        }

        public static interface OnWarningFunction extends JnaCallbackType {

            public void callback(int errCode, String message);
        }

        public static interface OnTargetPathTooLong extends JnaCallbackType {

            public int callback(String path, int avaliblePathLeghth);
        }

        public static interface GetOverwritingPermission extends JnaCallbackType {

            public int callback(String fileOrDirname);
        }

        public static interface OnLogInDataRequired extends JnaCallbackType {

            /**
             * The returned String is handed back to the native side as a native string.
             */
            public String callback(String netWorkName);
        }

        public static interface OnInvalidPwConfigFound extends JnaCallbackType {

            public void callback(String fileOrDirname);
        }

        public static interface OnLogInDataFailed extends JnaCallbackType {

            public void callback();
        }

        public static interface OnResetLogInDataFailed extends JnaCallbackType {

            public void callback();
        }

        public static interface OnFuncAccessDenied extends JnaCallbackType {

            public void callback();
        }

        public static interface OnCriticalDiskSpace extends JnaCallbackType {

            public int callback(long availDiskSpaceInMB, long requiredDiskSpaceInMB, String dirPath, String rdbName);
        }

        public static interface onFirmwareUpdateProgressFunction extends JnaCallbackType {

            public void callback(int percent, int currentStep, int totalSteps, String message);
        }

        public static interface onFirmwareUpdateErrorFunction extends JnaCallbackType {

            public void callback(int errorCode);
        }

        public static interface onGetLogReportProgressFunction extends JnaCallbackType {

            public int callback(int percent, String message);
        }
        /**
         * Fields left null are written to native memory as NULL function pointers, so only
         * assigned callbacks are reachable from the library.
         */
        public OnBPNGDeviceDetectedFunction detected;
        public OnBPNGDeviceDisappearedFunction disappeared;
        public OnBPNGDeviceStateChangeFunction stateChange;
        public OnProgressDataDownloadFunction progressDataDownload;
        /**
         * register a callback function to get the conversion progress
         */
        public OnProgressConversionFunction progressConversion;
        /**
         * register a callback function to get information about the current
         * state of the Client Lib
         */
        public OnStatusMessageFunction statusMessage;
        /**
         * register a callback function to get informed about warnings
         */
        public OnWarningFunction warning;
        /**
         * register a callback function to get informed about too long target
         * dir path
         */
        public OnTargetPathTooLong targetPathTooLong;
        /**
         * register a callback function get overwriting permission from the
         * user
         */
        public GetOverwritingPermission overwritingPermission;
        /**
         * register a callback function to get login data for a password
         * protected network
         */
        public OnLogInDataRequired onLoginDataRequired;
        /**
         * register a callback function to warn the user because of wrong ini
         * file content
         */
        public OnInvalidPwConfigFound onInvalidPwConfigFound;
        /**
         * register a callback function to warn the user because of failed login
         * to logger
         */
        public OnLogInDataFailed onLoginDataFailed;
        /**
         * register a callback function to warn the user because of failed reset
         * network password
         */
        public OnResetLogInDataFailed onResetLoginDataFailed;
        /**
         * register a callback function to inform user that function is forbidden
         * for current privilege
         */
        public OnFuncAccessDenied onFuncAccessDenied;
        /**
         * register a callback function to warn the user because disk space is too low
         */
        public OnCriticalDiskSpace diskSpace;
        /**
         * register a callback function to get information firmware updates percent, step and total steps
         */
        public onFirmwareUpdateProgressFunction progressFirmwareupdate;
        /**
         * register a callback function to get error code firmware update
         */
        public onFirmwareUpdateErrorFunction errorFirmwareupdate;
        /**
         * register a callback function to get information about getting the LogReport from logger
         */
        public onGetLogReportProgressFunction progressLogReport;

        /**
         * MSVC alignment makes JNA pad the fields the way the Microsoft C compiler does, so the
         * layout matches the native table.
         */
        public ListenerFunctions() {
            super();
            setAlignType(ALIGN_MSVC);
        }

        /**
         * The 18 names must follow the native table's slot order. A new callback has to be added
         * to this list at its native position as well as declared as a field.
         */
        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList(new String[]{
                        "detected",
                        "disappeared",
                        "stateChange",
                        "progressDataDownload",
                        "progressConversion",
                        "statusMessage",
                        "warning",
                        "targetPathTooLong",
                        "overwritingPermission",
                        "onLoginDataRequired",
                        "onInvalidPwConfigFound",
                        "onLoginDataFailed",
                        "onResetLoginDataFailed",
                        "onFuncAccessDenied",
                        "diskSpace",
                        "progressFirmwareupdate",
                        "errorFirmwareupdate",
                        "progressLogReport"});
        }

        // for debugging only
        @Override
        protected void finalize() throws Throwable {
            // Takes the structure's toString up to the first line break, less two characters, and
            // logs it to identify the table when it is collected.
            String foo = toString();
            foo = foo.substring(0, foo.indexOf('\n') - 2);
            LOG.log(Level.INFO, "Listener object destroyed - address: {0}", foo);
            super.finalize();
        }
    }

    /**
     * Second callback table, registered with addPrivateListener. Its firmware-update and
     * log-report callbacks carry extra string arguments and are separate types from those in
     * ListenerFunctions.
     */
    public static class PrivateListenerFunctions extends Structure {

        public static interface OnTraceViewerUpdateFunction extends JnaCallbackType {

            public void callback(int state);
        }

        public static interface OnTraceViewerIsWorkingFunction extends JnaCallbackType {

            public void callback(boolean isWorking);
        }

        public static interface OnTraceViewerStatisticsFunction extends JnaCallbackType {

            public void callback(String name, int value);
        }

        public static interface OnTraceViewerAvailableChannelFunction extends JnaCallbackType {

            public void callback(Pointer channelHandeler, String formatId);
        }

        public static interface OnSeedAndKeyRequestFunction extends JnaCallbackType {

            public void callback(String seedFilePath);
        }

        public static interface onLoggerConnectedFunction extends JnaCallbackType {

            public void callback(boolean isConnected);
        }

        public static interface onFirmwareUpdateProgressFunction extends JnaCallbackType {

            public void callback(int percent, int currentStep, int totalSteps, String message, String state);
        }

        public static interface onFirmwareUpdateErrorFunction extends JnaCallbackType {

            public void callback(int errorCode, String message);
        }

        public static interface onGetLogReportProgressFunction extends JnaCallbackType {

            public int callback(int percent, String message, String state);
        }

        public static interface onGetLogReportFinishedFunction extends JnaCallbackType {

            public void callback(int errorCode, String message);
        }

        public static interface onLoggerConnectedTSLFunction extends JnaCallbackType {

            public void callback(boolean connected, String mbnr);
        }
        
        public static interface onGetXcpDeviceAnalysisProgress extends JnaCallbackType {
            public void callback(int progress, String msg);
        }
        
        /**
         * Same null rule as in ListenerFunctions: unset fields become NULL slots in the native
         * table.
         */
        public OnTraceViewerUpdateFunction traceViewerUpdate;
        public OnTraceViewerIsWorkingFunction traceViewerWorking;
        public OnTraceViewerStatisticsFunction traceViewerStatistics;
        public OnTraceViewerAvailableChannelFunction traceViewerAvailableChannel;
        public OnSeedAndKeyRequestFunction seedAndKeyRequest;
        /**
         * Callback if there is a change in network status
         */
        public onLoggerConnectedFunction isLoggerConnected;
        public onFirmwareUpdateProgressFunction progressFirmwareupdate;
        public onFirmwareUpdateErrorFunction errorFirmwareupdate;
        /**
         * Callback to post log report download progress
         * <p>
         * First download step is copying the file to /var/tmp on the logger.
         * The second step is copying the file from the logger to PC
         */
        public onGetLogReportProgressFunction progressLogReport;
        /**
         * callback function to inform about finished log report
         */
        public onGetLogReportFinishedFunction finishedLogReport;
        public onLoggerConnectedTSLFunction isLoggerConnectedTSL;
        public onGetXcpDeviceAnalysisProgress xcpDeviceAnalysisProgress;

        /**
         * Same MSVC alignment as ListenerFunctions, for the same layout reason.
         */
        public PrivateListenerFunctions() {
            super();
            setAlignType(ALIGN_MSVC);
        }

        /**
         * The 12 names must follow the native slot order, as with ListenerFunctions.
         */
        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList(new String[]{
                        "traceViewerUpdate",
                        "traceViewerWorking",
                        "traceViewerStatistics",
                        "traceViewerAvailableChannel",
                        "seedAndKeyRequest",
                        "isLoggerConnected",
                        "progressFirmwareupdate",
                        "errorFirmwareupdate",
                        "progressLogReport",
                        "finishedLogReport",
                        "isLoggerConnectedTSL",
                        "xcpDeviceAnalysisProgress"
                    }
            );
        }
    }

    /**
     * Mirror of the native logger description passed to the device detected, disappeared and
     * state-change callbacks. The byte fields hold native flags and codes: connected and wlan are
     * read as zero or nonzero, loggerStatus is printed as a number, and devType is decoded by
     * getDeviceType.
     */
    public static class OnlineLoggerInfo extends Structure {

        public String ip;
        public String name;
        public String mbnr;
        public String deviceSN;
        public byte connected;
        public String currentUser;
        public byte loggerStatus;
        public byte wlan;
        public String tslEth0IP;
        public String tslEth1IP;
        public byte tslId;
        public int tslNetworkId;
        public String tslName;
        public byte devType;
        public String fwVersion;

        @Override
        public String toString() {

            // StringBuilder(ip) needs a non-null ip. Example: ip "host", wlan 1, mbnr "123",
            // connected 0 and tslNetworkId 0 give "host (WLAN) - MbNr=123 - SN=... - Name=... -
            // Status=0, no user connected".
            StringBuilder info = new StringBuilder(ip);

            if (wlan != 0) {
                info.append(" (WLAN) - ");
            } else {
                info.append(" (LAN) - ");
            }

            info.append("MbNr=").append(mbnr).append(" - SN=").append(deviceSN).append(" - Name=").append(name).append(" - Status=").append(loggerStatus);

            if (connected == 0) {
                info.append(", no user connected");
            } else {
                info.append(", connected with \"").append(currentUser).append("\"");
            }

            // The TSL part is added only for a positive network id. Zero or a negative id leaves
            // it out.
            if (tslNetworkId > 0) {

                info.append(",tsl member ID: ").
                        append(tslId).append(" part of TSL-Network ID: ").
                        append(tslNetworkId).append("(").append(tslName).
                        append(") eth0(").append(tslEth0IP).
                        append("), eth1(").append(tslEth1IP).
                        append(")");
            }

            return info.toString(); // debug output
        }

        /**
         * Copies connection, name, user, status, TSL network data and firmware version from
         * newState. ip, mbnr, deviceSN, wlan, tslId and devType keep their old values, so equals
         * and hashCode give the same result before and after. Underscores in the user name become
         * spaces, e.g. "lab_user" becomes "lab user". newState.currentUser must be non-null.
         */
        public void update(OnlineLoggerInfo newState) {
            this.connected = newState.connected;
            this.name = newState.name;
            this.currentUser = newState.currentUser.replaceAll("_", " ");
            this.loggerStatus = newState.loggerStatus;
            this.tslNetworkId = newState.tslNetworkId;
            this.tslName = newState.tslName;
            this.tslEth0IP = newState.tslEth0IP;
            this.tslEth1IP = newState.tslEth1IP;
            this.fwVersion = newState.fwVersion;
        }

        /**
         * The byte devType is widened to int before the lookup.
         */
        public BPDeviceType getDeviceType() {
            return BPDeviceType.fromInteger(devType);
        }

        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList(new String[]{
                        "ip",
                        "name",
                        "mbnr",
                        "deviceSN",
                        "connected",
                        "currentUser",
                        "loggerStatus",
                        "wlan",
                        "tslEth0IP",
                        "tslEth1IP",
                        "tslId",
                        "tslNetworkId",
                        "tslName",
                        "devType",
                        "fwVersion"
                    }
            );
        }

        /**
         * Uses only mbnr, which agrees with equals because equal objects share mbnr. Example: hash
         * = 29 * 7 + mbnr.hashCode(), that is 203 + mbnr.hashCode(), or 203 when mbnr is null.
         */
        @Override
        public int hashCode() {
            int hash = 7;
            hash = 29 * hash + Objects.hashCode(this.mbnr);
            return hash;
        }

        /**
         * Two infos are equal when both mbnr and ip match, with null matching null, and only if
         * they are of exactly the same class.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final OnlineLoggerInfo other = (OnlineLoggerInfo) obj;
            return Objects.equals(this.mbnr, other.mbnr) && Objects.equals(this.ip, other.ip);
        }
    }

    /**
     * Builds a separate OnlineLoggerInfo with every field copied, including those that update
     * leaves alone. new String(...) throws NullPointerException on a null argument, so every
     * string field of oli must be set.
     */
    public static OnlineLoggerInfo getOnlineLoggerInfoCopy(OnlineLoggerInfo oli) {
        OnlineLoggerInfo newOli = new OnlineLoggerInfo();
        newOli.ip = new String(oli.ip);
        newOli.name = new String(oli.name);
        newOli.mbnr = new String(oli.mbnr);
        newOli.deviceSN = new String(oli.deviceSN);
        newOli.connected = oli.connected;
        newOli.currentUser = new String(oli.currentUser);
        newOli.loggerStatus = oli.loggerStatus;
        newOli.wlan = oli.wlan;
        newOli.tslEth0IP = new String(oli.tslEth0IP);
        newOli.tslEth1IP = new String(oli.tslEth1IP);
        newOli.tslId = oli.tslId;
        newOli.tslNetworkId = oli.tslNetworkId;
        newOli.tslName = new String(oli.tslName);
        newOli.devType = oli.devType;
        newOli.fwVersion = new String(oli.fwVersion);
        return newOli;
    }

    /**
     * The ordinals are sent to setLanguageID, so the declaration order fixes the native ids:
     * German 0, English 1.
     */
    public static enum LanguageID {

        BPNG_GERMAN, BPNG_ENGLISH
    }

    /**
     * Status codes for loggers. The native ids are 0 to 4 plus 99, so they are mapped by getFromId
     * rather than by ordinal.
     */
    public static enum LoggerStatus {

        LS_OK,
        LS_ERROR,
        LS_NOSYNC,
        LS_WARNING,
        LS_FWUPDATE,
        LS_TSL_DUPLICATE_IP; // Status für doppelte IP-Rückgaben innerhalb des Hilfsservers

        /**
         * Ids 0 to 4 follow the declaration order and 99 is LS_TSL_DUPLICATE_IP. Any other id, for
         * example 5, falls back to LS_OK.
         */
        public static LoggerStatus getFromId(int id) {
            switch (id) {
                case 0:
                    return LS_OK;
                case 1:
                    return LS_ERROR;
                case 2:
                    return LS_NOSYNC;
                case 3:
                    return LS_WARNING;
                case 4:
                    return LS_FWUPDATE;
                case 99:
                    return LS_TSL_DUPLICATE_IP;
            }
            return LS_OK;
        }
    }

    /**
     * Each constant carries an explicit int id, returned by getID, rather than relying on the
     * ordinal.
     */
    public static enum DLL_UPLOAD_TYPE {

        /**
         * upload only a single dll archive
         */
        SINGLE_DLL_FILE(0),
        /**
         * upload all *.dll files found in a *.zip archive
         */
        ZIP_ARCHIVE(1);
        private final int id;

        private DLL_UPLOAD_TYPE(int id) {
            this.id = id;
        }

        public int getID() {
            return id;
        }
    }

    /**
     * Mirror of one native data span: a byte type followed by long start and end. No align type is
     * set here, unlike the callback tables, so JNA applies its default alignment to the padding
     * after type.
     */
    public static class DataSpan extends Structure {

        public byte type;
        public long start;
        public long end;

        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList(new String[]{
                        "type",
                        "start",
                        "end",});
        }
    }

    /**
     * Format ids are plain String constants, so comparisons against them need equals rather than
     * ==.
     */
    public static class FormatId {

        public static final String UNDEFINED = "UNDEFINED";
        public static final String TMASC = "TMASC";
        public static final String OP2 = "OP2";
        public static final String CANOE = "CANOE";
        public static final String STA = "STA";
        public static final String GNLOG = "GNLOG";
        public static final String TCLOG = "TCLOG";
        public static final String TCLOG_TS = "TCLOG_TS";
        public static final String RAW_SERIAL = "RAW_SERIAL";
        public static final String IMG = "IMG";
        public static final String TMBIN = "TMBIN";
        public static final String CANCORDER = "CANCORDER";
        public static final String APN = "APN";
        public static final String ASCHEX = "ASCHEX";
        public static final String TCPDUMP = "TCPDUMP";
        public static final String BLF = "BLF";
        public static final String DLT_BMW = "DLT_BMW";
        public static final String MDF = "MDF";
        public static final String MDF_CAN_SIG = "MDF_CAN_SIG";
        public static final String MPEG4_BLOCKS = "MPEG4_BLOCKS";
        public static final String MPEG4_JOINED = "MPEG4_JOINED";
        public static final String NMEA = "NMEA";
        public static final String KML = "KML";
        public static final String KMZ = "KMZ";
        public static final String SERIAL_DEBUG = "SERIAL_DEBUG";
        public static final String RAW_ETHERNET = "RAW_ETHERNET";
        public static final String ESO_TRACE = "ESO_TRACE";
        public static final String XTMT = "XTMT";
        public static final String GPX = "GPX";
        public static final String MDF_CCP_XCP_SIG = "MDF_CCP_XCP_SIG";
        public static final String TS = "TS";
        public static final String FILTER_FORMAT = "FILTER_FORMAT"; // pseudo format
        public static final String MDF_CAN_SIG_4_10 = "MDF_CAN_SIG_4_10";
        public static final String MDF_CCP_XCP_SIG_4_10 = "MDF_CCP_XCP_SIG_4_10";
        public static final String HEX_TMT = "HEX_TMT";
        public static final String INVALID = "INVALID";
    }

    /**
     * Declaration order sets the ordinals, from REMOVE_DATA 0 to PRIVILEGES_END 9. Reordering
     * changes any id derived from an ordinal.
     */
    public static enum PwdPrivilegesFuncId {

        REMOVE_DATA,
        SET_TIME,
        SET_EVENT,
        RECONFIG,
        RECONFIG_PASSWORD,
        RECONFIG_COMPLEX_FILTER,
        UPLOAD_WINE_DLLS,
        UPDATE_FIRMWARE,
        CHANGE_LICENCES,
        PRIVILEGES_END
    }

    /**
     * Enums of error codes from BPNGClientLib
     */
    public static enum BPNGErrCode {

        /**
         * Each code has an explicit native id. Ids run from 0 to 72 and then continue at 80, so a
         * constant's ordinal equals its id only up to BPNG_STREAMING_ABORTED_BY_PEER.
         */
        BPNG_NOERR(0),
        BPNG_LOGGER_NOT_FOUND(1),
        BPNG_NOT_CONNECTED(2),
        BPNG_CONNECT_FTP_FAILED(3),
        BPNG_CONNECT_TMPBUS_FAILED(4),
        BPNG_TMPBUS_NOT_CONNECTED(5),
        BPNG_FTP_NOT_CONNECTED(6),
        BPNG_FTP_SERVER_NOT_FOUND(7),
        BPNG_FTP_LOGIN_FAILED(8),
        BPNG_FTP_REMOTE_PATH_NOT_FOUND(9),
        BPNG_FTP_READ_REMOTE_FILE_ERROR(10),
        BPNG_FTP_WRITE_REMOTE_FILE_ERROR(11),
        BPNG_FTP_TRANSFER_USER_CANCELED(12),
        BPNG_FTP_CREATE_REMOTE_DIR_ERROR(13),
        BPNG_FTP_REMOVE_REMOTE_DIR_ERROR(14),
        BPNG_FTP_REMOVE_REMOTE_FILE_ERROR(15),
        BPNG_FTP_CHANGE_CWD_ERROR(16),
        BPNG_TMPBUS_COPYRDB_ERROR(17),
        BPNG_TMPBUS_SEND_MSG_ERROR(18),
        BPNG_TMPBUS_REQUEST_ERROR(19),
        BPNG_FAILED_TO_CREATE_LOCAL_FILE_OR_DIRECTORY(20),
        BPNG_LOCAL_PATH_NOT_FOUND(21),
        BPNG_READ_LOCAL_FILE_ERROR(22),
        BPNG_WRITE_LOCAL_FILE_ERROR(23),
        BPNG_FILE_EXISTS_ERROR(24),
        BPNG_DIR_EXISTS_ERROR(25),
        BPNG_TARGET_PATH_TOO_LONG(26),
        BPNG_ZIP_EXCEEDS_FATFS_MAX(27), // 4GB for station running on linux/betriebssystem
        BPNG_XML_PARSER_ERROR(28),
        BPNG_INITIALISATION_ERROR(29),
        BPNG_RDB_SQLITE_QUERY_ERROR(30),
        BPNG_RDB_OPEN_FAILED(31),
        BPNG_CONVERSION_ERRORS(32),
        BPNG_CONV_SET_NOT_FOUND(33),
        BPNG_NOTHING_TO_CONVERT(34),
        BPNG_TMT_FILE_ID_ERROR(35),
        BPNG_TMT_FORMAT_ERROR_VERSION(36),
        BPNG_TMT_FORMAT_ERROR_TS(37),
        BPNG_INVALID_MESSAGE_ERROR(38),
        BPNG_INVALID_MESSAGE_ID(39),
        BPNG_INVALID_MESSAGE_TS(40),
        BPNG_INVALID_MESSAGE_SUBID(41),
        BPNG_INVALID_MESSAGE_LEN(42),
        BPNG_CONV_FORMAT_ERROR(43),
        BPNG_DOWNLOAD_ERRORS(44),
        BPNG_NOTHING_TO_DOWNLOAD(45),
        BPNG_INVALID_OFFLINE_SET(46),
        BPNG_PARAMETER_MISMATCH(47),
        BPNG_FW_VERSION_CHECK_ERROR(48),
        BPNG_USER_CANCELLED(49),
        BPNG_MIN_VERSION_ERROR(50),
        BPNG_EXCEPTION(51),
        BPNG_INCOMPATIBLE_RDB(52),
        BPNG_UNSPECIFIED_ERROR(53),
        BPNG_CCP_XCP_PARSER_ERROR(54),
        BPNG_DBC_GENERATOR_ERROR(55),
        BPNG_CCP_XCP_SEQUENCE_GENERATOR_ERROR(56),
        BPNG_INSUFFICIENT_DISK_SPACE(57),
        BPNG_FWUPDATE_FAILED(58),
        BPNG_INDEX_OUT_OF_RANGE_ERR(59),
        BPNG_READ_CONFIG_BACKUP_ERR(60),
        BPNG_INVALID_RPC_COMMAND(61),
        BPNG_INVALID_TSL_CASCDING(62),
        BPNG_LOGIN_CANCELED(63),
        BPNG_USER_PWD_WRONG(64),
        BPNG_NO_ACCESS_FOR_FUNCTION(65),
        BPNG_AMBIGUOUS_IP(66),
        BPNG_FAILED_TO_CONNECT_STREAMING(67),
        BPNG_STREAMING_PROTOCOLL_ERROR(68),
        BPNG_STREAMING_SOCKET_ERROR(69),
        BPNG_STREAMING_DISABLED(70),
        BPNG_FW_DEPRECATED(71),
        /**
         * Stream was aborted by peer, e.g. by TS if wrong seed log be TV was used checking data hashing
         * something went wrong
         */
        BPNG_STREAMING_ABORTED_BY_PEER(72),
        BPNG_INCONSISTENT_TSL_FWVERSIONS(80),
        BPNG_LOAD_DBC_FAILED(81),
        BPNG_INVALID_TSL_CLUSTER(82),
        BPNG_DLL_NO_FORMAT_PLUGIN(83),
        BPNG_FORMAT_PLUGIN_ID_EXISTS(84);
        /**
         * Lookup table from native id to constant. It is filled in the static block, which runs
         * after all enum constants exist.
         */
        private static final HashMap<Integer, BPNGErrCode> errorMap;


        static {
            errorMap = new HashMap<>();
            for (BPNGErrCode e : BPNGErrCode.values()) {
                errorMap.put(e.id, e);
            }
        }
        final int id;

        BPNGErrCode(int id) {
            this.id = id;
        }

        /**
         * Returns null for an id that has no constant, for example 75.
         */
        public static BPNGErrCode getErrorCode(int id) {
            return errorMap.get(id);
        }
    }

    /**
     * Enums of warning codes from BPNGClientLib
     */
    public static enum BPNGWarningCode {

        /**
         * Uses the same id-to-constant map scheme as BPNGErrCode.
         */
        BPNG_NOWARNING(0),
        BPNG_WARNING_CLOSE_TRACE_FILES(1),
        BPNG_WARNING_MESSAGES_NOT_CONVERTED(2),
        BPNG_WARNING_NO_ESO_TRACE(3),
        BPNG_WARNING_TSL_WITH_DIFFERENT_TIMEZONES(4);
        private static final HashMap<Integer, BPNGWarningCode> idMap;


        static {
            idMap = new HashMap<>();
            for (BPNGWarningCode e : BPNGWarningCode.values()) {
                idMap.put(e.id, e);
            }
        }
        final int id;

        BPNGWarningCode(int id) {
            this.id = id;
        }

        /**
         * An unknown id, for example 9, maps to BPNG_NOWARNING instead of null.
         */
        public static BPNGWarningCode getBPNGWarningCode(int id) {
            if (idMap.containsKey(id)) {
                return idMap.get(id);
            }
            return BPNG_NOWARNING;
        }
    }

    /**
     * Message Ids of Logger
     */
    public static enum MsgId {

        /**
         * Native message ids are not contiguous (0 to 11, 16 to 30, 128 to 149 with gaps, then 255
         * to 257), so lookups go through idMap. MSGID_INVALID carries -1.
         */
        MSGID_MARKER(0),
        MSGID_CAN(1),
        MSGID_MOST(2),
        MSGID_SERIAL(3),
        MSGID_ETHERNET_RX(4), // NOTE: DO NOT USE, obsolte in favor of MSGID_RAW_ETH
        MSGID_FLEXRAY(5),
        MSGID_LIN(6),
        MSGID_D4K(7),
        MSGID_ETHERNET_TX(8), // NOTE: DO NOT USE, obsolte in favor of MSGID_RAW_ETH
        MSGID_APIX_ASHELL(9),
        MSGID_ECL(10),
        MSGID_CAN_EXT(11),
        MSGID_MOST150(16),
        MSGID_MOST50(17),
        MSGID_ANALOG(18),
        MSGID_GPIO(19),
        MSGID_MOST25(20),
        MSGID_FLEXRAY_EXT(21),
        MSGID_GPS(22),
        MSGID_CCP_CRO(23),
        MSGID_CCP_DTO(24),
        MSGID_XCP(25),
        MSGID_KWP2000_REQUEST(26),
        MSGID_KWP2000_RESPONSE(27),
        MSGID_UDS_REQUEST(28),
        MSGID_UDS_RESPONSE(29),
        MSGID_ECU_LOG(30),
        MSGID_SYSTEMMESSAGE(128),
        MSGID_CONFIGURATIONDATA(129),
        MSGID_TIMEJUMP(130),
        MSGID_DATALOGGINGSTOPPED(131),
        MSGID_DATALOGGINGSTARTED(132),
        MSGID_STARTUP(133),
        MSGID_SHUTDOWN(134),
        MSGID_TEMPERATURE(135),
        MSGID_FILETIME(136), // NOTE:FILETIME used to be a system message, now it is a time message
        MSGID_TRIGGERCLEAR(137),
        MSGID_TIMEZONE(138),
        MSGID_MOST_FUNCTION(144),
        MSGID_BAP_FUNCTION(145),
        MSGID_LOST(146),
        MSGID_TESTTOOLS(147),
        MSGID_METAINFO(148),
        MSGID_LOST_EXT(149),
        MSGID_ENDOFFILE(255),
        MSGID_CUSTOMER(256),
        MSGID_SLEEPMODE(257),
        MSGID_INVALID(-1);
        private static final HashMap<Integer, MsgId> idMap;


        static {
            idMap = new HashMap<>();
            for (MsgId e : MsgId.values()) {
                idMap.put(e.id, e);
            }
        }
        final int id;

        MsgId(int id) {
            this.id = id;
        }

        /**
         * An unknown id, for example 12, returns MSGID_INVALID, the same constant that id -1 maps
         * to.
         */
        public static MsgId getMsgId(int messageId) {
            if (idMap.containsKey(messageId)) {
                return idMap.get(messageId);
            }
            return MSGID_INVALID;
        }
    }

    /**
     * Returned by value from native calls (Structure.ByValue), so the functions return the struct
     * itself, holding an int code and a message string. The code is turned into a constant with
     * BPNGErrCode.getErrorCode.
     */
    public static class BPNGError extends Structure implements Structure.ByValue {

        public int code;
        public String msg;

        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList(new String[]{
                        "code",
                        "msg",});
        }
    }

    /**
     * Wrapper class for native pointers passed between c/c++ and java
     *
     */
    public static class BPNGPointers extends Structure implements Structure.ByValue {

        /**
         * The client handle and the second handle returned together by getBPNGClient3 and
         * getTSLClient2. ByValue means those native functions return the struct itself, not a
         * pointer to it.
         */
        public Pointer clientPtr;
        public Pointer functionsPtr;

        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList(new String[]{
                        "clientPtr",
                        "functionsPtr"
                    }
            );
        }
    }

    /**
     * Same as the two-argument form with no prefix, so the result is just error.msg.
     */
    public static String getBPNGErrorMessage(BPNGError error) {
        return getBPNGErrorMessage("", error);
    }

    /**
     * The prefix and the message are joined with no separator, e.g. "connect: " and "timeout" give
     * "connect: timeout". A null msg is appended as the text "null".
     */
    public static String getBPNGErrorMessage(String attemptedLoggerFunction, BPNGError error) {
        StringBuilder builder = new StringBuilder(attemptedLoggerFunction);
        builder.append(error.msg);
        return builder.toString();
    }

    /**
     * Puts the constant name of the client's last error code on one line and its message on the
     * next. For example, code 80 gives "BPNG_INCONSISTENT_TSL_FWVERSIONS", a newline, then the
     * message. An unknown code yields the text "null", because getErrorCode returns null and
     * String.valueOf prints it.
     */
    public static String getTmpBusErrorDescription(Pointer clientPtr) {
        BPNGError err = BpngClientLibInterface.BpngClientLibrary.INSTANCE.getLastError(clientPtr);
        // error codes are not contiguous, so look them up by id instead of ordinal
        String errDesc = String.valueOf(BPNGErrCode.getErrorCode(err.code));
        String msg = errDesc + "\n" + err.msg;
        return msg;
    }
    /**
     * Indexed by ordinal, not by native id: errCodes[73] is BPNG_INCONSISTENT_TSL_FWVERSIONS,
     * whose id is 80.
     */
    public static final BPNGErrCode[] errCodes = BPNGErrCode.values();

    // JNA object
    public static class MemoryFillLevel extends Structure {

        /**
         * Field types and order mirror the native fill-level record: a short size, two byte
         * percentages, then a long mbnr.
         */
        public short ringBufferSize; // in MB
        public byte percentageFill;
        public byte percentageFillProtected;
        public long mbnr;

        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList(new String[]{
                        "ringBufferSize",
                        "percentageFill",
                        "percentageFillProtected",
                        "mbnr",});
        }

        /**
         * For both percentages, a value of 0 or less is shown as "<1" instead of the number. The
         * localized pattern receives fill, size and protected fill, in that order.
         */
        @Override
        public String toString() {
            return NbBundle.getMessage(BpngClientLibInterface.class, "MemoryFillLevel.toString", (percentageFill <= 0) ? "<1" : percentageFill, ringBufferSize, (percentageFillProtected <= 0) ? "<1" : percentageFillProtected);
        }
    }
}
