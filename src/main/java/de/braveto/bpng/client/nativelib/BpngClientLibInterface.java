/*
 * Binds Java to a native logger client library through JNA and adds a few helpers that turn native
 * results into Java objects. loadBpngLibs chooses a library by operating system, loads its
 * dependencies, binds the BpngClientLibrary interface and sets language, log file and temp
 * directory; the interface's INSTANCE field holds that result. Every helper below goes through
 * INSTANCE, so the library must have loaded before any helper is used. The nested Structure
 * classes mirror native structs field by field, and the enums turn native numeric codes into Java
 * constants through lookup maps. optionMap and LOG are the only static state kept by the outer
 * class.
 */
package de.braveto.bpng.client.nativelib;

import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.PointerByReference;
import com.sun.jna.win32.StdCallFunctionMapper;

import de.braveto.bpng.client.app.ui.GeneralOptionsPanel;
import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.DataSpan;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.MemoryFillLevel;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.app.util.OnlineLoggerInfoStringPair;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannelFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

/**
 * Represents the Interface to the BPNGClient Library (BPNGClientLib).
 */
public class BpngClientLibInterface {

    /**
     * Native struct whose twelve slots each hold a callback object, laid out in the order given by
     * getFieldOrder and handed to addPrivateListener and removePrivateListener. The callback
     * objects must stay reachable from Java for as long as native code may call them, so the
     * structure instance has to outlive its registration.
     */
    public static class PrivateListenerFunctions extends Structure {

        /**
         * Receives a seed string from native code and returns nothing, so the native side gets no
         * value back through this slot.
         */
        public interface OnSeedAndKeyRequestFunction extends JnaCallbackType {
            void callback(String seed);
        }

        public interface OnLoggerConnectedFunction extends JnaCallbackType {
            public void callback(boolean connected);
        }

        public interface onFirmwareUpdateProgressFunction extends JnaCallbackType {
            public void callback(int progress, int step, int mainboardNumber, String messageText, int progressType);
        }

        public interface onFirmwareUpdateErrorFunction extends JnaCallbackType {
            public void callback(int funcResultCode, int progress);
        }

        public interface onPBFirmwareUpdateProgressFunction extends JnaCallbackType {
            public void callback(int progress, int step, int mainboardNumber, String messageText, int progressType);
        }

        public interface onPBFirmwareUpdateErrorFunction extends JnaCallbackType {
            public void callback(int funcResultCode, int progress);
        }

        /**
         * Unlike most callbacks here it returns an int, and that int goes back to the native
         * caller.
         */
        public interface onGetLogReportProgressFunction extends JnaCallbackType {
            public int callback(int progress, String messageText, int mainboardNumber);
        }

        public interface onGetLogReportFinishedFunction extends JnaCallbackType {
            public void callback(int errCode, int reportType);
        }

        public interface onLoggerConnectedTSLFunction extends JnaCallbackType {
            public void callback(boolean connected, int mainboardNumber);
        }

        public interface onGetXcpDeviceAnalysisProgress extends JnaCallbackType {
            public void callback(int progress, String messageText);
        }

        public interface onOfflineZIPSplittedFunction extends JnaCallbackType {
            public void callback(String zipFileName);
        }

        public interface onOfflineDataSetRenamedFunction extends JnaCallbackType {
            public void callback(String oldName, String newName);
        }

        public interface onConversionAbortedFunction extends JnaCallbackType {
            /**
             * Gets the conversion set as a PointerByReference rather than a plain Pointer,
             * together with an error code.
             */
            public void callback(PointerByReference conversionSet, int errorCode);
        }

        public interface onDataFromDifferentFWVersionsFound extends JnaCallbackType {
            /**
             * Returns a String to native code, built from the two names it receives.
             */
            public String callback(String oldName, String newName);
        }

        public interface onInvalidTSLCascading extends JnaCallbackType {
            public void callback(String tslCascading);
        }

        /**
         * A slot left null is written as a null function pointer, so native code sees no handler
         * for that event.
         */
        public OnSeedAndKeyRequestFunction seedAndKeyRequest;
        public OnLoggerConnectedFunction isLoggerConnected;
        public onFirmwareUpdateProgressFunction progressFirmwareupdate;
        public onFirmwareUpdateErrorFunction errorFirmwareupdate;
        public onGetLogReportProgressFunction progressLogReport;
        public onLoggerConnectedTSLFunction isLoggerConnectedTSL;
        public onGetXcpDeviceAnalysisProgress xcpDeviceAnalysisProgress;
        public onOfflineZIPSplittedFunction offlineZipSplitted;
        public onOfflineDataSetRenamedFunction offlineDataSetRenamed;
        public onConversionAbortedFunction conversionAborted;
        public onDataFromDifferentFWVersionsFound dataFromDifferentFWVersionsFound;
        public onInvalidTSLCascading invalidTSLCascading;

        /**
         * ALIGN_MSVC makes JNA compute field offsets with MSVC packing rules. The offsets must
         * match the native struct, or each callback would be read from the wrong slot.
         */
        public PrivateListenerFunctions() {
            super();
            setAlignType(ALIGN_MSVC);
        }

        /**
         * JNA checks these names against the public fields and fails on any mismatch. The list
         * order, not the order of the field declarations, fixes the memory layout, so a new slot
         * must be inserted exactly where the native struct has it.
         */
        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList(
                "seedAndKeyRequest",
                "isLoggerConnected",
                "progressFirmwareupdate",
                "errorFirmwareupdate",
                "progressLogReport",
                "isLoggerConnectedTSL",
                "xcpDeviceAnalysisProgress",
                "offlineZipSplitted",
                "offlineDataSetRenamed",
                "conversionAborted",
                "dataFromDifferentFWVersionsFound",
                "invalidTSLCascading"
            );
        }
    }

    /**
     * Struct of 25 callback slots that addListener and removeListener take as a plain Structure.
     * The field declarations come after getFieldOrder; only the order of this list decides the
     * native layout.
     */
    public static class ListenerFunctions extends Structure {
        public ListenerFunctions() {
            super();
            setAlignType(ALIGN_MSVC);
        }

        @Override
        protected List<String> getFieldOrder() {
            // Each name must match a public field below. Two names, progressFirmwareupdate and
            // errorFirmwareupdate, also appear in PrivateListenerFunctions, but there they hold
            // callbacks with different parameter lists.
            return Arrays.asList(
                "detected",
                "disappeared",
                "stateChange",
                "progressDataDownload",
                "progressConversion",
                "statusMessage",
                "dataRecoverProgress",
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
                "progressLogReport",
                "downloadStart",
                "conversionStart",
                "extractionPasswordRequired",
                "progressDeletion",
                "finishLiveDownloadRequest",
                "progressDataDownload2"
            );
        }

        /**
         * All three device callbacks (detected, disappeared, stateChange) take the same single
         * logger info argument.
         */
        public interface OnBPNGDeviceDetectedFunction extends JnaCallbackType {
            public void callback(OnlineLoggerInfo loggerInfo);
        }

        public interface OnBPNGDeviceDisappearedFunction extends JnaCallbackType {
            public void callback(OnlineLoggerInfo loggerInfo);
        }

        public interface OnBPNGDeviceStateChangeFunction extends JnaCallbackType {
            public void callback(OnlineLoggerInfo loggerInfo);
        }

        /**
         * The int returned here is passed back to the native download code.
         */
        public interface OnProgressDataDownloadFunction extends JnaCallbackType {
            public int callback(int progress);
        }

        public interface OnProgressConversionFunction extends JnaCallbackType {
            /**
             * Same as the download progress callback, but it also carries a message text.
             */
            public int callback(int progress, String messageText);
        }

        public interface OnStatusMessageFunction extends JnaCallbackType {
            void callback(String str);
        }

        public interface OnDataRecoverProgressFunction extends JnaCallbackType {
            /**
             * Parameter names stay as they are; the int result goes back to native code.
             */
            int callback(final String wine_user, final int logger_nr);
        }

        public interface OnWarningFunction extends JnaCallbackType {
            /**
             * The warningCode can be turned into a constant with
             * BPNGWarningCode.getBPNGWarningCode, which maps unknown values to BPNG_NOWARNING.
             */
            void callback(final int warningCode, final String info);
        }

        public interface OnTargetPathTooLong extends JnaCallbackType {
            /**
             * Gets the path and its total length and returns an int to the native side.
             */
            int callback(final String targetPath, int totalPathLength);
        }

        public interface GetOverwritingPermission extends JnaCallbackType {
            /**
             * Gets the full path of a target and returns an int to the native side.
             */
            int callback(String wholePath);
        }

        public interface OnLogInDataRequired extends JnaCallbackType {
            /**
             * Returns a String to native code for the given mainboard number; it is the only login
             * callback here that returns a value.
             */
            String callback(int mainboardNumber);
        }

        public interface OnInvalidPwConfigFound extends JnaCallbackType {
            void callback(int mainboardNumber);
        }

        public interface OnLogInDataFailed extends JnaCallbackType {
            void callback();
        }

        public interface OnResetLogInDataFailed extends JnaCallbackType {
            void callback();
        }

        public interface OnFuncAccessDenied extends JnaCallbackType {
            void callback();
        }

        public interface OnCriticalDiskSpace extends JnaCallbackType {
            /**
             * Both space values are Java long, so they map to 64-bit native integers, while the
             * two strings map to char pointers.
             */
            int callback(long missingSpace, long freeSpace, final String targetPath, final String usedFordesiredSpace);
        }

        public interface OnFirmwareUpdateProgressFunction extends JnaCallbackType {
            /**
             * Takes four arguments, without the progressType that the private listener's firmware
             * progress callback has; each struct must use the signature the native slot expects.
             */
            public void callback(int progress, int step, int mainboardNumber, String messageText);
        }

        public interface OnFirmwareUpdateErrorFunction extends JnaCallbackType {
            /**
             * Has one argument here against two in the private listener's firmware error callback.
             */
            void callback(int funcResultCode);
        }

        public interface OnPBFirmwareUpdateProgressFunction extends JnaCallbackType {
            public void callback(int progress, int step, int mainboardNumber, String msgText, int progressType);
        }

        public interface OnPBFirmwareUpdateErrorFunction extends JnaCallbackType {
            void callback(int funcResultCode, int mainboardNumber);
        }

        public interface OnGetLogReportProgressFunction extends JnaCallbackType {
            /**
             * Two arguments here, while the private listener's log report progress callback also
             * passes a mainboard number.
             */
            public int callback(int progress, String messageText);
        }

        public interface OnDownloadStartFunction extends JnaCallbackType {
            /**
             * The target size is a long, which keeps sizes above the 32-bit int range.
             */
            void callback(long targetSize);
        }

        public interface OnConversionStartFunction extends JnaCallbackType {
            void callback(long targetSize);
        }

        public interface OnExtractionPasswordRequired extends JnaCallbackType {
            /**
             * Returns a String to native code for the given error code.
             */
            public String callback(int errorCode);
        }

        public interface OnProgressDeletionFunction extends JnaCallbackType {
            public int callback(int progress);
        }

        public interface IsFinishLiveDownloadRequest extends JnaCallbackType {
            /**
             * Takes no arguments and returns an int to native code.
             */
            public int callback();
        }

        public interface OnProgressDataDownload2 extends JnaCallbackType {
            /**
             * Adds accumulated and target byte counts as 64-bit values next to the int progress
             * passed to the older progressDataDownload slot.
             */
            public int callback(int progress, long accumulatedBytes, long targetBytes);
        }

        /**
         * Field types must match the callback signatures the native struct declares for the same
         * positions in getFieldOrder.
         */
        public OnBPNGDeviceDetectedFunction detected;
        public OnBPNGDeviceDisappearedFunction disappeared;
        public OnBPNGDeviceStateChangeFunction stateChange;
        public OnProgressDataDownloadFunction progressDataDownload;
        public OnProgressConversionFunction progressConversion;
        public OnStatusMessageFunction statusMessage;
        public OnDataRecoverProgressFunction dataRecoverProgress;
        public OnWarningFunction warning;
        public OnTargetPathTooLong targetPathTooLong;
        public GetOverwritingPermission overwritingPermission;
        public OnLogInDataRequired onLoginDataRequired;
        public OnInvalidPwConfigFound onInvalidPwConfigFound;
        public OnLogInDataFailed onLoginDataFailed;
        public OnResetLogInDataFailed onResetLoginDataFailed;
        public OnFuncAccessDenied onFuncAccessDenied;
        public OnCriticalDiskSpace diskSpace;
        public OnFirmwareUpdateProgressFunction progressFirmwareupdate;
        public OnFirmwareUpdateErrorFunction errorFirmwareupdate;
        public OnGetLogReportProgressFunction progressLogReport;
        public OnDownloadStartFunction downloadStart;
        public OnConversionStartFunction conversionStart;
        public OnExtractionPasswordRequired extractionPasswordRequired;
        public OnProgressDeletionFunction progressDeletion;
        public IsFinishLiveDownloadRequest finishLiveDownloadRequest;
        public OnProgressDataDownload2 progressDataDownload2;
    }

    /**
     * Listener struct for a trace viewer handle, registered with addTraceViewerListener and
     * removed with removeTraceViewerListener on the pointer from getTraceViewer.
     */
    public static class TraceViewerListenerFunctions extends Structure {

        public interface OnTraceViewerUpdateFunction extends JnaCallbackType {
            void callback(int messageCount);
        }

        public interface OnTraceViewerIsWorkingFunction extends JnaCallbackType {
            void callback(boolean working);
        }

        public interface OnTraceViewerStatisticsFunction extends JnaCallbackType {
            void callback(String channelName, int id);
        }

        public interface OnTraceViewerAvailableChannelFunction extends JnaCallbackType {
            /**
             * The channel arrives as a raw Pointer, which JNA passes through without converting
             * it.
             */
            void callback(Pointer loggerChannelPtr, String info);
        }

        public TraceViewerListenerFunctions() {
            super();
            setAlignType(ALIGN_MSVC);
        }

        public OnTraceViewerUpdateFunction traceViewerUpdate;
        public OnTraceViewerIsWorkingFunction traceViewerWorking;
        public OnTraceViewerStatisticsFunction traceViewerStatistics;
        public OnTraceViewerAvailableChannelFunction traceViewerAvailableChannel;

        /**
         * Uses a raw List return type where the other structs use List<String>; JNA only reads the
         * names, so the layout works the same way.
         */
        @Override
        protected List getFieldOrder() {
            return Arrays.asList(
                "traceViewerUpdate",
                "traceViewerWorking",
                "traceViewerStatistics",
                "traceViewerAvailableChannel"
            );
        }
    }

    /**
     * The ordinal of each constant is what goes to setLanguageID: BPNG_GERMAN is 0 and
     * BPNG_ENGLISH is 1, so reordering the constants changes the values sent.
     */
    public enum LanguageID {
        BPNG_GERMAN,
        BPNG_ENGLISH
    }

    /**
     * Stores its ids explicitly, so getID stays 0 or 1 even if the constants are reordered.
     */
    public enum DLL_UPLOAD_TYPE {
        SINGLE_DLL_FILE   (0),
        ZIP_ARCHIVE       (1);

        private final int id;

        DLL_UPLOAD_TYPE(int id) { this.id = id; }
        public int getID() { return id; }
    }

    /**
     * Each constant's value is the same text as its name, from UNDEFINED through INVALID.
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
        public static final String FILTER_FORMAT = "FILTER_FORMAT";
        public static final String MDF_SIG_LOG_4_10 = "MDF_SIG_LOG_4_10";
        public static final String MDF_BUS_LOG_4_10 = "MDF_BUS_LOG_4_10";
        public static final String HEX_TMT = "HEX_TMT";
        public static final String INVALID = "INVALID";
    }

    /**
     * Ordinals run from REMOVE_DATA at 0 to CHANGE_LICENCES at 8. PRIVILEGES_END has ordinal 9,
     * which equals the number of constants before it.
     */
    public enum PwdPrivilegesFuncId {
        REMOVE_DATA,
        SET_TIME,
        SET_EVENT,
        RECONFIG,
        RECONFIG_PASSWORD,
        RECONFIG_COMPLEX_FILTER,
        UPLOAD_WINE_DLLS,
        UPDATE_FIRMWARE,
        CHANGE_LICENCES,

        PRIVILEGES_END;     //max
    }

    /**
     * Ids 0 to 72 match the declaration order, then they jump to 80 and run to 101. The ordinal
     * therefore equals the id only up to BPNG_STREAMING_ABORTED_BY_PEER; for example,
     * BPNG_INCONSISTENT_TSL_FWVERSIONS has ordinal 73 but id 80.
     */
    public enum BPNGErrCode {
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
        BPNG_ZIP_EXCEEDS_FATFS_MAX(27),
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
        BPNG_STREAMING_ABORTED_BY_PEER(72),
        BPNG_INCONSISTENT_TSL_FWVERSIONS(80),
        BPNG_LOAD_DBC_FAILED(81),
        BPNG_INVALID_TSL_CLUSTER(82),
        BPNG_DLL_NO_FORMAT_PLUGIN(83),
        BPNG_FORMAT_PLUGIN_ID_EXISTS(84),
        BPNG_FAILED_RENAME_RESUMED_OFFLINEDATASET(85),
        BPNG_FAILED_RENAME_RESUMED_RDB(86),
        BPNG_RESUME_INIT_FAILURE(87),
        BPNG_SIGNAL_FILTER_INVALID_CONFIG(88),
        BPNG_BAD_ALLOC(89),
        BPNG_DLL_NO_SYSTEMCLIENTLISTENER_PLUGIN(90),
        BPNG_INVALID_FN_PATTERN(91),
        BPNG_NOTHING_TO_TEST_REPORT(92),
        BPNG_NO_TRACE_DATA_ON_DOWNLOAD_STATION(93),
        BPNG_FUNCTION_NOT_AVAILABLE(94),
        BPNG_SFP_FILE_TRANSFER_NOT_ACKNOWLEDGED(95),
        BPNG_SFP_LOCAL_ERROR(96),
        BPNG_SFP_NO_DATA_RECEIVED(97),
        BPNG_MISSING_SFP_IP(98),
        BPNG_TMT_CHECKSUM_ERROR(99),
        BPNG_PBFWUPDATE_FAILED(100),
        BPNG_EXCEPTION_MINI_DUMP(101);
        ;

        /**
         * The numeric code as the native library uses it; getErrorCode maps it back to a constant.
         */
        public final int id;
        private BPNGErrCode(int id) {
            this.id = id;
        }

        /**
         * Enum constants are created before the static block runs, so values() is complete when
         * the map is filled. Each id appears only once, so no entry overwrites another.
         */
        private static final HashMap<Integer, BPNGErrCode> errorMap = new HashMap<>();
        static {
            for (BPNGErrCode e: BPNGErrCode.values()) {
                errorMap.put(e.id, e);
            }
        }

        /**
         * Returns null for any id without a constant: 75 falls in the gap between 72 and 80 and
         * gives null, while 80 gives BPNG_INCONSISTENT_TSL_FWVERSIONS.
         */
        public static BPNGErrCode getErrorCode(int id) {
            return errorMap.get(id);
        }
    }

    /**
     * Warning ids run from 0 to 4 in declaration order; the id field is package-private, so only
     * code in this package can read it directly.
     */
    public enum BPNGWarningCode {
        BPNG_NOWARNING(0),
        BPNG_WARNING_CLOSE_TRACE_FILES(1),
        BPNG_WARNING_MESSAGES_NOT_CONVERTED(2),
        BPNG_WARNING_NO_ESO_TRACE(3),
        BPNG_WARNING_TSL_WITH_DIFFERENT_TIMEZONES(4),
        ;

        final int id;

        BPNGWarningCode(int id) {
            this.id = id;
        }

        private static final HashMap<Integer, BPNGWarningCode> idMap = new HashMap<>();
        static {
            for (BPNGWarningCode e: BPNGWarningCode.values()) {
                idMap.put(e.id, e);
            }
        }

        /**
         * An unknown id returns BPNG_NOWARNING, the same constant as id 0, so 7 and 0 both give
         * BPNG_NOWARNING and callers cannot tell them apart.
         */
        public static BPNGWarningCode getBPNGWarningCode(int id) {
            if (idMap.containsKey(id)) {
                return idMap.get(id);
            } else {
                return BPNG_NOWARNING;
            }
        }
    }

    /**
     * Message type ids with gaps: for example 0x0F, 0x20 to 0x7F and 0x8B to 0x8F have no
     * constant. MSGID_CUSTOMER (0x100) and MSGID_SLEEPMODE (0x101) need more than one byte, and
     * MSGID_INVALID (-1) is both the fallback and a real key in the map.
     */
    public enum MsgId {
        MSGID_MARKER (0),
        MSGID_CAN (1),
        MSGID_MOST (2),
        MSGID_SERIAL (3),
        MSGID_ETHERNET_RX (0x04),
        MSGID_FLEXRAY (0x05),
        MSGID_LIN (0x06),
        MSGID_D4K (0x07),
        MSGID_ETHERNET_TX (0x08),
        MSGID_APIX_ASHELL (0x09),
        MSGID_ECL (0x0A),
        MSGID_CAN_EXT (0x0B),
        MSGID_CONTAINER (0x0C),
        MSGID_TTY (0x0D),
        MSGID_MII (0x0E),
        MSGID_MOST150 (0x10),
        MSGID_MOST50 (0x11),
        MSGID_ANALOG (0x12),
        MSGID_GPIO (0x13),
        MSGID_MOST25 (0x14),
        MSGID_FLEXRAY_EXT (0x15),
        MSGID_GPS (0x16),
        MSGID_CCP_CRO (0x17),
        MSGID_CCP_DTO (0x18),
        MSGID_XCP (0x19),
        MSGID_KWP2000_REQUEST (0x1A),
        MSGID_KWP2000_RESPONSE (0x1B),
        MSGID_UDS_REQUEST (0x1C),
        MSGID_UDS_RESPONSE (0x1D),
        MSGID_ECU_LOG (0x1E),
        MSGID_PHY_STATUS (0x1F),
        MSGID_SYSTEMMESSAGE (0x80),
        MSGID_CONFIGURATIONDATA (0x81),
        MSGID_TIMEJUMP (0x82),
        MSGID_DATALOGGINGSTOPPED (0x83),
        MSGID_DATALOGGINGSTARTED (0x84),
        MSGID_STARTUP (0x85),
        MSGID_SHUTDOWN (0x86),
        MSGID_TEMPERATURE (0x87),
        MSGID_FILETIME (0x88),
        MSGID_TRIGGERCLEAR (0x89),
        MSGID_TIMEZONE (0x8A),
        MSGID_MOST_FUNCTION (0x90),
        MSGID_BAP_FUNCTION (0x91),
        MSGID_LOST (0x92),
        MSGID_TESTTOOLS (0x93),
        MSGID_METAINFO (0x94),
        MSGID_LOST_EXT (0x95),
        MSGID_ENDOFFILE (0xFF),
        MSGID_PADDING (0xFE),
        MSGID_CUSTOMER (0x100),
        MSGID_SLEEPMODE (0x101),

        MSGID_INVALID (-1)
        ;

        final int id;

        MsgId(int id) {
            this.id = id;
        }

        private static final HashMap<Integer, MsgId> idMap = new HashMap<>();
        static {
            for (MsgId e: MsgId.values()) {
                idMap.put(e.id, e);
            }
        }

        /**
         * Falls back to MSGID_INVALID when the id has no entry: 0x11 gives MSGID_MOST50, while
         * 0x0F gives MSGID_INVALID, as does -1.
         */
        public static MsgId getMsgId(int id) {
            if (idMap.containsKey(id)) {
                return idMap.get(id);
            }
            else return MSGID_INVALID;
        }
    }

    /**
     * JNA binds each method by name and matches the arguments by position to a native export.
     * String becomes a char pointer, Java long a 64-bit integer, and boolean a native int by JNA's
     * default mapping, so changing a declared type changes what the native side reads.
     */
    public interface BpngClientLibrary extends JnaLibraryType {
        /**
         * A field in an interface is implicitly final, so this runs only once, when the interface
         * is first initialized. If loading fails it stays null, and every later INSTANCE call
         * throws NullPointerException.
         */
        public static BpngClientLibrary INSTANCE = loadBpngLibs(true);

        /**
         * Returns the opaque client handle as a Pointer; most methods below take it back as their
         * first argument, clientPtr.
         */
        Pointer getBPNGClient(String conf, String licensePath, String rdbPath);
        void setLanguageID(int languageID);

        /**
         * Returns a struct by value holding two pointers, using BPNGPointers, whose field order
         * fixes which pointer comes first.
         */
        BPNGPointers getBPNGClient3(String resourceDirPath, String configDirPath);
        void setTMJavaClientMode();
        void setTempDir(String str);
        void writeLog(String sourceName, String sourceClassName, String sourceMethodName, String message, String type);
        /**
         * The pointer from createNewConversionSet is what freeConversionSetMemory accepts. It is
         * also the handle that the conversion-set calls such as addChannelByType and addTimeSpan
         * take as conversionSetPtr.
         */
        Pointer createNewConversionSet();
        void freeConversionSetMemory(Pointer conversionSet);

        /**
         * The properties pointer created here is the clientPropPtr taken by setClientProperties
         * and the setter calls such as setCommonProperties, and it is released through
         * freeClientPropertiesMemory.
         */
        Pointer createNewClientProperties();
        void freeClientPropertiesMemory(Pointer clientProperties);

        /**
         * loadBpngLibs calls this with the log path, a size of 104,857,600 bytes and a count of
         * 10.
         */
        public void writeLogFile(String str, int sizeSpecial, int number);
        /**
         * A key-value list is read by getting its size, fetching entries by index from 0 to size
         * minus 1, reading each entry with keyValueGetKey and keyValueGetVal, and finally passing
         * the list to keyValueListRelease.
         */
        int keyValueListGetSize(Pointer pointerKeyValueList);
        Pointer keyValueListGetEntry(Pointer pointerKeyValueList, int idx);
        void keyValueListRelease(Pointer pointerKeyValueList);
        String keyValueGetKey(Pointer pointerKeyValueListEntry);
        String keyValueGetVal(Pointer pointerKeyValueListEntry);
        void crashTest(Pointer clientPtr);
        void checkMinClientVersion(Pointer clientPtr, boolean b);
        void setDevice(Pointer clientPtr, OnlineLoggerInfo loggerInfo);
        /**
         * The cluster size is passed next to the array, so the native side gets the count from the
         * int and not from the Java array length.
         */
        void setTSLCluster(Pointer clientPtr, int clusterSize, OnlineLoggerInfo[] loggerInfos);
        void updateDeviceInfos(Pointer clientPtr, OnlineLoggerInfo loggerInfo);
        void setOfflineData(Pointer clientPtr, String path);

        /**
         * Many calls return int status values; getNumTSLMembersFromOfflineData below treats 0 as
         * success for its call.
         */
        int initialize(Pointer clientPtr);
        int downloadDataSpans(Pointer clientPtr, int iId, DataSpan[] dataSpans, String userPart, int dataSelection);
        int startLiveDownload(Pointer clientPtr, long lMaxFileTimeSecs, String userPart);
        int convertData(Pointer clientPtr, Pointer convSet, String tmtBasePath);
        /**
         * The state bytes are passed with an explicit length, stateSize, which should agree with
         * the array the native side reads.
         */
        int resumeConversion(Pointer clientPtr, Pointer convSet, String tmtBasePath, byte[] pStates, int stateSize);
        void scanNetworkForLogger(Pointer clientPtr);
        void activateGatewayLoggerDetection(Pointer clientPtr);
        void scanTerminalNetwork(Pointer clientPtr);
        String getInstanceName(Pointer clientPtr);
        String getReferenceDataBasePath(Pointer clientPtr);
        String getConfigPath(Pointer clientPtr);
        String getDeviceName(Pointer clientPtr);
        int getConfig(Pointer clientPtr, String sPath);
        /**
         * numNetworks is passed next to the config array and tells the native side how many
         * entries to read.
         */
        int reconfigLogger(Pointer clientPtr, int numNetworks, OnlineLoggerInfoStringPair[] config, String comment);
        int setDefaultConfig(Pointer clientPtr);
        int deleteData(Pointer clientPtr, int iId, DataSpan[] dataSpans);
        int deleteSectionsByStartUpIds(Pointer clientPtr, int iId, long[] startUpIDs);
        int deleteAllData(Pointer clientPtr);
        int connectLogger(Pointer clientPtr);
        void disconnectLogger(Pointer clientPtr);
        /**
         * Returns an int rather than a boolean, so callers compare the number themselves.
         */
        int isConnected(Pointer clientPtr);
        int setInfoEvent(Pointer clientPtr, String info);

        int setMarker(Pointer clientPtr);
        long getCurrentLoggerTime(Pointer clientPtr);
        int setTime(Pointer clientPtr, int timeMode);
        /**
         * Both keep-alive calls take a session token, so a stop call names the same token used to
         * start.
         */
        void keepLoggerAlive(Pointer clientPtr, String sessionToken);
        void stopKeepLoggerAlive(Pointer clientPtr, String sessionToken);
        OnlineLoggerInfo getOnlineLoggerInfo(Pointer clientPtr, String path);
        int updateFirmware(Pointer clientPtr, OnlineLoggerInfoStringPair loggerInfoStrPair, int debugFlag);
        int updatePBFirmware(Pointer clientPtr, OnlineLoggerInfoStringPair loggerInfoStrPair, int userCloseFlags);
        int isUserAuthentificated(Pointer clientPtr, int privileges);
        String getInternalPBVersion(Pointer clientPtr, OnlineLoggerInfoStringPair loggerInfoStrPair);

        String getVersionString(Pointer clientPtr);

        boolean getVersions(Pointer clientPtr, OnlineLoggerInfoStringPair[] loggerInfos);
        String getTMTVersion(Pointer clientPtr);
        int updateLicenses(Pointer clientPtr, OnlineLoggerInfoStringPair loggerInfoStrPair);
        String getLicenses(Pointer clientPtr, int mbnr);

        /**
         * removes all licenses from all connected USBStar
         */
        int removeAllLicenses(Pointer clientPtr);

        /**
         * removes all licenses from a single USBStar connected to the USBStar with the given mbnr
         */
        int removeAllLicensesFromDeviceWithMbnr(Pointer clientPtr, int mbnr);
        /**
         * Resets the marker counter on the client handle and returns an int result.
         */
        int resetMarkerCounter(Pointer clientPtr);
        int setPwdFile(Pointer clientPtr, String pwdFile, int isInternal);
        String getPwdFile(Pointer clientPtr, int number);
        boolean isPasswordProtectionSupported(Pointer clientPtr, int num);
        void setLogClassifier(Pointer clientPtr, String key, String value);
        long startOnlineMonitorSession(Pointer clientPtr);
        String getCurrentLoggerTimeZone(Pointer clientPtr);
        int resumeDownload(Pointer clientPtr, String userPart);
        long getLiveDownloadMaxBlockId(Pointer clientPtr);
        long getLiveDownloadMaxBlockEndTime(Pointer clientPtr);
        void complexFilterFDA(Pointer clientPtr, int filterIdx);
        int downloadBugReport(Pointer clientPtr, String sPath, int flags, long lStartTime, long lEndTime);
        int restartDevice(Pointer clientPtr, boolean force);
        int shutdownDevice(Pointer clientPtr);
        /**
         * Fills a status array and reports a boolean, which JNA reads as a native int.
         */
        public boolean getMemoryFillLevel(Pointer clientPtr, MemoryFillLevel[] psStatus);
        int filterSignals(Pointer clientPtr, String sProperties, String sSource);
        int initOnlineForConfig(Pointer clientPtr);
        int clearFaultMem(Pointer clientPtr, int mbnr);
        void interruptInit(Pointer clientPtr);
        String getWineDLLList(Pointer clientPtr, int asDBC);
        int cpyDLLsToWine(Pointer clientPtr, int type, String srcPath, int loggerMbnr);
        int downloadFile(Pointer clientPtr, String remoteFile, String localDir, int filesystem_type);
        int uploadFile(Pointer clientPtr, String sLocalPath, String sTargetDir, int filesystem_type);
        int fileExists(Pointer clientPtr, String sPath, int filesystem_type);
        int isNewClientAvailableOnDevice(Pointer clientPtr);
        int isSplittedOfflineZip(Pointer clientPtr);
        String getConsideredZipPaths(Pointer clientPtr);
        int checkLicense(Pointer clientPtr, String license);
        /**
         * Formats are read by getting the list, taking formatsListGetSize, fetching each entry
         * with formatListGetFormat from 0 to size minus 1, and querying it through the formatGet
         * and formatIs calls. Channel types use the same size-then-index pattern.
         */
        Pointer getAvailableFormats(Pointer clientPtr);
        int formatsListGetSize(Pointer formatsListPtr);
        Pointer formatListGetFormat(Pointer formatsListPtr, int i);
        String formatGetId(Pointer formatPtr);
        String formatGetName(Pointer formatPtr, String language);
        int formatIsMultiChannelSupport(Pointer formatPtr);
        int formatIsBinary(Pointer formatPtr);
        String formatGetExtension(Pointer formatPtr);
        String formatGetLicense(Pointer formatPtr);
        int formatGetNumSupportedChannelTypes(Pointer formatPtr);
        int formatGetChannelType(Pointer formatPtr, int i);
        void flashDeviceLED(Pointer clientPtr);
        int getTPEMode(Pointer clientPtr);
        int setTPEMode(Pointer clientPtr, int active);
        int createCCPXCPSeqFile(Pointer clientPtr, String outputDir, String a2lPath, boolean bCreateTimeSeq);
        int createCCPXCPDbcFiles(Pointer clientPtr, String outputDir, String a2lPath, String dbcPath);
        /**
         * Takes any Structure, so ListenerFunctions instances are passed through this generic
         * parameter.
         */
        void addListener(Pointer clientPtr, Structure s);
        void removeListener(Pointer clientPtr, Structure s);
        void setClientProperties(Pointer clientPtr, Pointer clientPropPtr);
        Pointer getClientProperties(Pointer clientPtr);
        void saveProperties(Pointer clientPtr, String saveIniPath);
        void assignDatabaseFile(Pointer clientPtr, int enable, int idx, String path);
        String encryptData(String test, long key);
        String decryptData(String test, long key);
        /**
         * The channel list returned here is what makeLoggerChannelArrayList walks through
         * channelListGetSize and channelListGetChannel.
         */
        Pointer getLoggerChannels(Pointer clientPtr);
        int channelListGetSize(Pointer channelListPtr);
        Pointer channelListGetChannel(Pointer channelListPtr, int i);
        int channelGetType(Pointer channelPtr);
        int channelGetIndex(Pointer channelPtr);
        int channelGetMainboardNumber(Pointer channelPtr);
        int channelGetOffset(Pointer channelPtr);
        boolean channelGetMappingActive(Pointer channelPtr);
        int channelGetMappedChannelIndex(Pointer channelPtr);
        String channelGetName(Pointer channelPtr);
        /**
         * Returns a BPNGError by value. Conversion and download errors use a count followed by
         * indexed access from 0 to count minus 1.
         */
        BPNGError getLastError(Pointer clientPtr);
        int getNumConversionErrors(Pointer clientPtr);
        BPNGError getConversionError(Pointer clientPtr, int i);
        int getNumDownloadErrors(Pointer clientPtr);
        BPNGError getDownloadError(Pointer clientPtr, int i);
        String getLibVersion();
        String getFWVersion(Pointer clientPtr);
        void release(Pointer clientPtr);
        /**
         * Registers the private listener struct; it takes the concrete PrivateListenerFunctions
         * type, unlike addListener.
         */
        void addPrivateListener(Pointer clientPtr, PrivateListenerFunctions listenerFunctions);
        void removePrivateListener(Pointer clientPtr, PrivateListenerFunctions listenerFunctions);
        /**
         * Adds a channel to a conversion set; the conversion-set pointer comes first in this call
         * and in the three that follow.
         */
        void addChannelByType(Pointer conversionSetPtr, int channelType, int mainboardNumber, String name, int index, int outputRawValues, int checkOverflow, boolean isMOST150, int idx);
        void iConversionSetAddChannel(Pointer conversionSetPtr, int channelType, int mainboardNumber, String name, int index);
        void addTimeSpan(Pointer conversionSetPtr, long lStartTime, long lEndTime, long logTime);
        void addRdbIdRange(Pointer conversionSetPtr, long lIdStart, long lIdEnd);
        boolean loadFormats(Pointer clientPtr, String info);
        boolean saveFormats(Pointer clientPtr, String data);

        /**
         * JNA passes these 22 arguments purely by position. An inserted, dropped or reordered
         * parameter shifts every later value on the native side without any error at run time.
         */
        void setCommonProperties(Pointer clientPropPtr,
                               String workingDirectory,
                               int convertUnusedInstances,
                               int fillupGaps,
                               int replaceErrorValue,
                               String errorValueReplacement,
                               int useOriginalNames,
                               int correctOffset,
                               int dataInterpretation,
                               int roundMode,
                               int roundDigits,
                               int smartExport,
                               int exportCounterChannel,
                               int fillUpPeriodic,
                               int reuseFileSpan,
                               String loggingPath,
                               int fullSubType,
                               String userSampleRate,
                               int saveLocation,
                               int removeRawDataAfterExport,
                               int copyFormatTemplates,
                               int addMDFSourceRef);
        void setUse10GLinkSpeed(Pointer clientPtr, int use10GLinkSpeed);
        String getNameOfTester(Pointer clientPtr);
        int getMaxOutputSize(Pointer clientPtr);
        int getMaxOutputSizeSortedDownload(Pointer clientPtr);
        int isSeparatedTimeFormat(Pointer clientPtr);
        int isSeparatedTimeFormatInOfflineSet(Pointer clientPtr);
        String getAlternativeLoggerName(Pointer clientPtr);
        int isAlternativeLoggerNameActive(Pointer clientPtr);
        int isConvertedFilesInSubDirsActive(Pointer clientPtr);
        int isMidnightSplittingActive(Pointer clientPtr);
        int isFileTimeSpansLikeSelection(Pointer clientPtr);
        int isMarkerNumbersInFileNames(Pointer clientPtr);
        int isSubfolderWithLoggerName(Pointer clientPtr);

        /**
         * The setter takes the properties pointer, while the CANPseudo getters below read from
         * clientPtr.
         */
        void setCANPseudoMsgTimeStampProperties(Pointer clientPropPtr,
                                                int isActive,
                                                int channelIndexTimeStamp,
                                                int dlcTimeStamp,
                                                int canIDTimeStamp,
                                                int hourBitPos,
                                                int minBitPos,
                                                int secBitPos,
                                                int dayBitPos,
                                                int monthBitPos,
                                                int yearBitPos
        );
        int isCANPseudoMsgTimeStampActive(Pointer clientPtr);
        int getCANPseudoMsgChannelIndexTimeStamp(Pointer clientPtr);
        int getCANPseudoMsgDlcTimeStamp(Pointer clientPtr);
        int getCANPseudoMsgCanIDTimeStamp(Pointer clientPtr);
        int getCANPseudoMsgHourBitPos(Pointer clientPtr);
        int getCANPseudoMsgMinBitPos(Pointer clientPtr);
        int getCANPseudoMsgSecBitPos(Pointer clientPtr);
        int getCANPseudoMsgDayBitPos(Pointer clientPtr);
        int getCANPseudoMsgMonthBitPos(Pointer clientPtr);
        int getCANPseudoMsgYearBitPos(Pointer clientPtr);
        /**
         * Same split as for the timestamp settings: the setter takes the properties pointer, and
         * the trigger getters take clientPtr.
         */
        void setCANPseudoMsgTriggerProperties(Pointer clientPropPtr,
                                              int isActive,
                                              int channelIndexTrigger,
                                              int dlcTrigger,
                                              int canIDTrigger,
                                              int numBitPos
        );
        int isCANPseudoMsgTriggerActive(Pointer clientPtr);
        int getCANPseudoMsgChannelIndexTrigger(Pointer clientPtr);
        int getCANPseudoMsgDlcTrigger(Pointer clientPtr);
        int getCANPseudoMsgCanIDTrigger(Pointer clientPtr);
        int getCANPseudoMsgTriggerNumBitPos(Pointer clientPtr);

        /**
         * The first parameter is named clientPtrPointer here; JNA only cares about its type and
         * position.
         */
        void setMOSTPseudoMsgProperties(Pointer clientPtrPointer, int isActive, int mostSourceAddress, int mostTargetAddress, int functionBlockID, int functionID);
        int isMOSTPseudoMsgActive(Pointer clientPtr);
        int getMOSTPseudoMsgSourceAddr(Pointer clientPtr);
        int getMOSTPseudoMsgTargetAddr(Pointer clientPtr);
        int getMOSTPseudoMsgFktBlockID(Pointer clientPtr);
        int getMOSTPseudoMsgFktID(Pointer clientPtr);

        /**
         * Setter and getters of the FlexRay pseudo-message settings all take clientPtr.
         */
        void setFlexRayPseudoMsgProperties(Pointer clientPtr, int isActive, int channelIndex, int slotID, int cycleCount, int isDynSegment);

        int isFlexRayPseudoMsgActive(Pointer clientPtr);
        int getFlexRayPseudoMsgChannel(Pointer clientPtr);
        int getFlexRayPseudoSlotID(Pointer clientPtr);
        int getFlexRayPseudoCycleCount(Pointer clientPtr);
        int isFlexRayPseudoMsgDynamicType(Pointer clientPtr);
        void useSatelliteTimeForGPSFormats(Pointer clientPtrPointer, int val);

        int isSatelliteTimeForGPSFormats(Pointer clientPtr);
        void setIsochronousMost150Channels(Pointer clientPtr, String channelList);
        String getIsochronousMost150Channels(Pointer clientPtr);
        void setAnalogToCANPseudoActive(Pointer clientPtrPointer, int isActive);

        /**
         * Adds one analog port entry per call; clearAnalogPortSettings takes only the handle.
         */
        void addAnalogPortSettings(Pointer clientPtr, int mbnr, int gpioIdx, int canID, int CANMessageIndex, String formula);
        void clearAnalogPortSettings(Pointer clientPtr);
        void setDigitalToCANPseudoActive(Pointer clientPtr, int isActive);
        void addDigitalPortSettings(Pointer clientPtr, int mainboardNumber, int portIDx, int CANIDActiv, int CANIdinactiv, int VectorInactiv);
        void clearDigitalPortSettings(Pointer clientPtr);
        String readCurrentTimeZone(Pointer clientPtrPointer);

        String getBusspecInstallationDir();
        String getTSLTmpDir(Pointer clientPtr);
        String getCurrentLoggerTimeString(Pointer clientPtr);
        int readMainboardNr(Pointer clientPtr);

        String getLastDownloadedOfflinePath(Pointer clientPtr);
        int checkUpdateLicense(Pointer clientPtr, int V, String a2lPath);
        int initFromInstance(Pointer clientPtr, Pointer pointer);

        String getKeyForSeed(Pointer clientPtr, String seedOrPw, int seedType, int securityLevel, String issuedKey, int securityLevelIsHEX);

        int getSeedKeyErrorType(Pointer clientPtr);

        String getRequiredVersions(Pointer clientPtr);
        int getInstanceId(Pointer clientPtr);
        /**
         * Takes no client handle, unlike most calls; the same LogListenerFunc object is passed to
         * removeLogListener.
         */
        void addLogListener(LogListenerFunc logListenerFunc);
        void removeLogListener(LogListenerFunc logListenerFunc);
        long getTSLOffsetForMbnr(Pointer clientPtr, int mbnr);

        String compileTSAPackage(Pointer clientPtr, String sourcePath);
        int startStopTSAPackage(Pointer clientPtr, int mbnr);
        String getLastTSALogOutput(Pointer clientPtr);
        String getTSAPackage(Pointer clientPtr);
        int createTestReport(Pointer clientPtr, Pointer convSetPtr,  String exportPath);
        /**
         * Returns a trace viewer handle without a client pointer. The trace viewer calls below
         * take this handle, and releaseTraceViewer accepts it back.
         */
        Pointer getTraceViewer();
        void releaseTraceViewer(Pointer traceViewerPtr);

        int openTMTraceFile(Pointer traceViewerPtr, String tmtFilePath);
        String getMessage(Pointer traceViewerPtr, int index, boolean isHistoryMessage);
        void updateTVFilter(Pointer traceViewerPtr, String filter, boolean onlyStatistics);
        int refreshTraceViewer(Pointer traceViewerPtr);
        /**
         * Translates between the index shown to the user and the original message index, and back
         * again with getFilteredMessageIndex.
         */
        int getOrigMessageIndex(Pointer traceViewerPtr, int user_index);
        int getFilteredMessageIndex(Pointer traceViewerPtr, int tm_index);
        void addTraceViewerListener(Pointer traceViewerPtr, TraceViewerListenerFunctions traceViewerListenerFunctions);
        void removeTraceViewerListener(Pointer traceViewerPtr, TraceViewerListenerFunctions traceViewerListenerFunctions);

        /**
         * The analyzer handle returned here is what the analyzer calls take and what
         * releaseXCPDeviceAnalyzer accepts.
         */
        Pointer getXCPDeviceAnalyzer(String workingDirectory, int useTcpOverCan);
        void releaseXCPDeviceAnalyzer(Pointer xcpDeviceAnalyzerPtr);
        void setXCPDeviceInfoToAnalyzer(Pointer xcpDeviceAnalyzerPtr, Pointer xcpDeviceInfoPtr);
        void getXCPDeviceInfoFromAnalyzer(Pointer xcpDeviceAnalyzerPtr, Pointer xcpDeviceInfoPtr);
        void setOutputLevelToAnalyzer(Pointer xcpDeviceAnalyzerPtr, int NBlockDisabled);
        boolean hasErrors(Pointer xcpDeviceAnalyzerPtr);
        String getErrorMessages(Pointer xcpDeviceAnalyzerPtr);
        boolean hasWarnings(Pointer xcpDeviceAnalyzerPtr);
        String getWarningMessages(Pointer xcpDeviceAnalyzerPtr);
        Pointer createXCPDeviceInfos();
        void freeXCPDeviceInfosMemory(Pointer xcpDeviceInfosPtr);
        /**
         * Nineteen positional int arguments, several of them used as flags; their order has to
         * match the native declaration exactly.
         */
        void setXCPDeviceInfos(Pointer xcpDeviceInfosPtr, int addressGranularity, int maxCto, int maxDto, int protocolVersion, int transportVersion, int daqConfigType, int overloadIndicationType, int maxDaq, int maxEventChannel, int minDaq, int optimisationType, int addressExtensionType, int identificationFieldType, int slaveBlockMode, int isLittleEndian, int prescalerSupported, int resumeSupported, int bitStuffingCounterSupported, int pidAndDltSupported);
        void setXCPonCanDeviceInfos(Pointer xcpDeviceInfosPtr, int baudrate, int samplePoint, long fdDataBaudrate, long fdDataSamplePoint, int transceiver, int statusFrameInterval, int errorFrameToStatusFrameRatio);
        boolean analyzeXCPDevice(Pointer xcpDeviceAnalyzerPtr);
        boolean makeXcpOnCanDeviceAnalysis(Pointer xcpDeviceAnalyzerPtr, Pointer xcpDeviceInfosPtr);
        /**
         * Event channels use the same size-then-index list pattern as the other lists, through
         * xcpChannelListGetSize and xcpChannelListGetEventChannel.
         */
        Pointer getXCPEventChannels(Pointer xcpDeviceInfosPtr);
        Pointer getXCPEventChannelsFromLogger(Pointer clientPtr);
        int xcpChannelListGetSize(Pointer xcpChannelListPtr);
        Pointer xcpChannelListGetEventChannel(Pointer xcpChannelListPtr, int i);
        int xcpChannelGetChannelNumber(Pointer xcpChannelPtr);
        int xcpChannelGetMaxDAQList(Pointer xcpChannelPtr);
        int xcpChannelGetTimeCycle(Pointer xcpChannelPtr);
        int xcpChannelGetTimeUnit(Pointer xcpChannelPtr);
        int xcpChannelGetPriority(Pointer xcpChannelPtr);
        int xcpDeviceInfoGetAddressGranularity(Pointer xcpDeviceInfoPtr);
        int xcpDeviceInfoGetMaxCto(Pointer xcpDeviceInfoPtr);
        int xcpDeviceInfoGetMaxDto(Pointer xcpDeviceInfoPtr);
        int xcpDeviceInfoGetProtocolVersion(Pointer xcpDeviceInfoPtr);
        int xcpDeviceInfoGetTransportVersion(Pointer xcpDeviceInfoPtr);
        int xcpDeviceInfoGetDaqConfigType(Pointer xcpDeviceInfoPtr);
        int xcpDeviceInfoGetOverloadIndicationType(Pointer xcpDeviceInfoPtr);
        int xcpDeviceInfoGetMaxDaq(Pointer xcpDeviceInfoPtr);
        int xcpDeviceInfoGetMaxEventChannel(Pointer xcpDeviceInfoPtr);
        int xcpDeviceInfoGetMinDaq(Pointer xcpDeviceInfoPtr);
        int xcpDeviceInfoGetOptimasationType(Pointer xcpDeviceInfoPtr);
        int xcpDeviceInfoGetAddressExtensionType(Pointer xcpDeviceInfoPtr);
        int xcpDeviceInfoGetIdentificationFieldType(Pointer xcpDeviceInfoPtr);
        boolean xcpDeviceInfoGetSlaveBlockMode(Pointer xcpDeviceInfoPtr);
        boolean xcpDeviceInfoGetIsByteOrderLE(Pointer xcpDeviceInfoPtr);
        boolean xcpDeviceInfoGetPrescalerSupported(Pointer xcpDeviceInfoPtr);
        boolean xcpDeviceInfoGetResumeSupported(Pointer xcpDeviceInfoPtr);
        boolean xcpDeviceInfoGetTimeStampSupported(Pointer xcpDeviceInfoPtr);
        boolean xcpDeviceInfoGetPidOffSupported(Pointer xcpDeviceInfoPtr);
        /**
         * The message converter handle is created here without a client pointer, and
         * releaseMessageConverter takes it back.
         */
        Pointer getMessageConverter();
        void gatherConversionInformationFromClient(Pointer messageConverterPointer, Pointer clientPtr);
        void releaseMessageConverter(Pointer messageConverterPointer);
        void setTimeZoneToConverter(Pointer messageConverterPointer, String timeZone);
        void setMeasurementStart(Pointer messageConverterPointer, long measurementStart);
        void setClientPropertiesToConverter(Pointer messageConverterPointer, Pointer clientPropPtr);
        Pointer columnizeMessage(Pointer messageConverterPointer, Pointer tmlibMsgBasePtr);
        String convertMessage(Pointer messageConverterPointer, Pointer iMessagePtr, String format);
        void convertMessageToBLF(Pointer messageConverterPointer, Pointer iMessagePtr);
        void openBLFFile(Pointer messageConverterPointer, String filename);
        long getBLFFileSize(Pointer messageConverterPointer);
        void closeBLFFile(Pointer messageConverterPointer);
        long getSourceChannelID(Pointer messageConverterPointer, Pointer iMessagePtr);
        long getMsgTimeStamp(Pointer messageConverterPointer, Pointer iMessagePtr);
        Pointer tokenizeMessage(Pointer messageConverterPointer, Pointer tmlibMsgBasePtr);
        int messageListGetSize(Pointer iMessageListPtr);
        Pointer messageListGetMessage(Pointer iMessageListPtr, int i);
        void releaseIMessageList(Pointer iMessageListPtr);
        /**
         * Builds a message object from a raw byte array and its size; releaseTMLibMsgBase takes
         * the returned pointer.
         */
        Pointer getTMLibMsgBase(byte[] data, int size);
        int getTMLibMsgRawDataSize(Pointer tmlibMsgPtr);
        Pointer createTMLibMsgByteArray(Pointer tmlibMsgBasePtr);
        void releaseTMLibMsgBase(Pointer tmlibMsgBasePtr);

        /**
         * File output for this format has open, convert, size and close calls that all use the
         * converter handle.
         */
        public void openXTMTFile(Pointer messageConverterPointer, String filename);
        public void convertMessageToXTMT(Pointer messageConverterPointer, Pointer iMessagePtr);
        public long getXTMTFileSize(Pointer messageConverterPointer);
        public void closeXTMTFile(Pointer messageConverterPointer);
        public void setTmtVersion(Pointer messageConverterPointer, String string);

        /**
         * Plugin loading returns an int that the helpers below treat as success when it is
         * nonzero; details are read through getNumLoadPluginErrors and getLoadPluginError.
         */
        int loadConversionPlugins(String str);
        int loadSystemClientListenerPlugins(String str);
        int getNumLoadPluginErrors();
        BPNGError getLoadPluginError(int i);
        void onLoggerDetectedByTerminal(String address, String canaddress, String loggername);
        String getTSLName(Pointer clientPtr);
        int extractArchive(Pointer clientPtr, String location, String extractionPasswordPart);
        int uploadEAPFile(Pointer clientPtr, int loggerNumber, String filePath);
        int deleteEAPFile(Pointer clientPtr, int loggerNumber, String filePath);
        String getEAPFileList(Pointer clientPtr, int slot);
        ISpyGroupInfo getSpyGroupInfosOfChannel(Pointer clientPtr, int loggerSlot, int idx, int portForwardingPort);
        void setSingleSourceForTraceCollector(Pointer clientPtr, int singleSrc);

        int updateTSLCascadingForTraceCollector(Pointer clientPtr, String clientIP);

        /**
         * The count is written into the IntByReference out parameter, and the int return value is
         * the status.
         */
        int getNumTSLMemberFromOfflineDataSet(String directory, IntByReference cnt);
        int broadcastRCTextToTSL(Pointer clientPtr, String comment);
        void unlockInterfaceMutex(Pointer clientPtr);
        String mergeRDBs(Pointer clientPtr, String offlineSetPaths);
        void enableClientLogOutput(Pointer clientPtr);
        void setNextOfflineInitializationForConfig(Pointer clientPtr);

        /**
         * Callback type that addLogListener and removeLogListener take; it receives one message
         * string.
         */
        interface LogListenerFunc extends JnaCallbackType {
            public void callback(String message);
        }
    }

    /**
     * Unlike the listener structs, it does not set ALIGN_MSVC and uses JNA's default alignment.
     * Its String fields map to char pointers, and millis is a 64-bit long.
     */
    public static class TMLogRecord extends Structure {
        public String sourceName;
        public String sourceClassName;
        public String sourceMethodName;
        public String message;
        public int level;
        public int threadID;
        public long millis;

        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList(
                "sourceName",
                "sourceClassName",
                "sourceMethodName",
                "message",
                "level",
                "threadID",
                "millis"
            );
        }
    }

    /**
     * ByValue makes JNA copy the struct into and out of calls instead of passing a pointer. The
     * public no-argument constructor lets JNA create an instance for a returned value.
     */
    public static class BPNGError extends Structure implements Structure.ByValue {
        public int code;
        public String msg;

        public BPNGError() {}

        public BPNGError(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList(
                "code",
                "msg"
            );
        }
    }

    /**
     * Returned by value from getBPNGClient3. Its two pointers sit in the order of getFieldOrder.
     */
    public static class BPNGPointers extends Structure implements Structure.ByValue {
        public Pointer clientPtr;
        public Pointer functionsPtr;

        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList(
                    "clientPtr",
                    "functionsPtr"
            );
        }
    }

    /**
     * Two single-byte fields followed by a char pointer, returned by value from
     * getSpyGroupInfosOfChannel.
     */
    public static class ISpyGroupInfo extends Structure implements Structure.ByValue {

        public byte groupFound;
        public byte portForwardingActive;
        public String groupName;

        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList(
                    "groupFound",
                    "portForwardingActive",
                    "groupName"
            );
        }
    }

    /**
     * Options map handed to Native.load; each loadBpngLibs call replaces it with a new map holding
     * only the function mapper entry.
     */
    private static HashMap<String,StdCallFunctionMapper> optionMap;
    private static final Logger LOG = Logger.getLogger("NativeLibNbm::"+BpngClientLibInterface.class.getSimpleName());

    /**
     * Loads the native client libraries and the JNA adapter.
     * @return the loaded library, or null if loading failed
     */
    public static BpngClientLibrary loadBpngLibs(boolean retry) {
        // theLib stays null unless Native.load succeeds, and this null is what the method returns
        // on every failure path.
        BpngClientLibrary theLib = null;
        String binlogName = "binlog";
        String _7zName = "7z";
        // The lock is taken again by the recursive retry on the same thread. Java monitors are
        // reentrant, so the retry does not block itself.
        synchronized (de.braveto.bpng.client.app.common.Installer.mutex) {
            // The OS check is a lowercase substring test, so any os.name containing windows takes
            // the Windows branch.
            String osName = System.getProperty("os.name").toLowerCase();
            String windowOSName = "Windows".toLowerCase();
            optionMap = new HashMap<String, StdCallFunctionMapper>();
            // StdCallFunctionMapper looks up Windows stdcall symbols under their decorated names,
            // which include the argument byte count, and falls back to the plain name when no
            // decorated symbol exists.
            optionMap.put("function-mapper", new com.sun.jna.win32.StdCallFunctionMapper());
            try {
                String bPNGClientLibName;
                // On Windows, binlog and 7z are loaded before the client library, so they are
                // already in the process when the client library loads.
                if (osName.contains(windowOSName)) {
                    bPNGClientLibName = "BPNGClientLib";
                    // The debug name only replaces the release name after all three debug loads
                    // succeed, so Native.load later binds whichever library was actually loaded.
                    if(CommonFunctions.loadDebugDLLs()) {
                        LOG.warning("Debug version of lib loaded");
                        String bPNGClientLibNameDebug = bPNGClientLibName + "_d";
                        try {
                            System.loadLibrary(binlogName);
                            System.loadLibrary(_7zName);
                            System.loadLibrary(bPNGClientLibNameDebug);
                            bPNGClientLibName = bPNGClientLibNameDebug;
                        } catch (UnsatisfiedLinkError ex) {
                            ErrorHandler.getDefault().handleCritical("Could not load debug libs.\nTrying to load release libs...");
                            LOG.log(Level.WARNING, "Debug lib not found: " + bPNGClientLibNameDebug, ex);
                            System.loadLibrary(binlogName);
                            System.loadLibrary(_7zName);
                            System.loadLibrary(bPNGClientLibName);
                        }
                    }
                    else {
                        LOG.info("Load "+binlogName+".dll");
                        System.loadLibrary(binlogName);
                        LOG.info("Load " + _7zName + ".dll");
                        System.loadLibrary(_7zName);
                        LOG.info("Load " + bPNGClientLibName);
                        System.loadLibrary(bPNGClientLibName);
                    }
                } else {
                    // System.loadLibrary maps the name client to the platform's file name, for
                    // example libclient.so on Linux.
                    bPNGClientLibName = "client";
                    LOG.info("Loading linux lib");
                    System.loadLibrary(bPNGClientLibName);
                }
                // With protection off, JNA does not try to turn native memory faults into Java
                // errors, so a bad native access can end the process.
                Native.setProtected(false);
                // Binds the interface to the library name chosen above and passes the function
                // mapper options.
                theLib = (BpngClientLibrary) Native.load(bPNGClientLibName, BpngClientLibrary.class, optionMap);
                // Only de and en set a language; for any other locale setLanguageID is never
                // called.
                String language = Locale.getDefault().getLanguage();
                if (language.equalsIgnoreCase("de")) {
                    theLib.setLanguageID(LanguageID.BPNG_GERMAN.ordinal());
                } else if (language.equalsIgnoreCase("en")) {
                    theLib.setLanguageID(LanguageID.BPNG_ENGLISH.ordinal());
                }
                // Switches the library into Java client mode, then sets up the log file and temp
                // directory.
                theLib.setTMJavaClientMode();
                // Builds the log path from the NetBeans user directory; a userdir of /u gives
                // /u/var/log/tsl_client.log.
                String logFilePath = System.getProperty("netbeans.user") + File.separator + "var" + File.separator + "log" + File.separator + "tsl_client.log";
                // 100 * 1024 * 1024 evaluates to 104,857,600, passed together with the count 10.
                theLib.writeLogFile(logFilePath, 100 * 1024 * 1024, 10);
                theLib.setTempDir(System.getProperty("java.io.tmpdir"));

            } catch (SecurityException se) {
                ErrorHandler.getDefault().handle("loadBpngLibs SecurityException: ", se);
            } catch (UnsatisfiedLinkError ule) {
                ErrorHandler.getDefault().handle("loadBpngLibs UnsatisfiedLinkError: ", ule);
            } catch (NullPointerException npe) {
                ErrorHandler.getDefault().handle("loadBpngLibs NullPointerException: ", npe);
            } catch (Exception e) {
                // Any other exception triggers a single retry with retry set to false. This limits
                // the work to two attempts, after which a critical error is reported and null is
                // returned.
                if (retry) {
                    ErrorHandler.getDefault().handle("loadBpngLibs", e);

                    LOG.info("Loading JNA libs failed. - RETRY");
                    theLib = loadBpngLibs(false);
                } else {
                    ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(BPNGStreamingLibInterface.class, "JNA.loadBpngLibs.retry.failed.restart.program"), e);

                    LOG.info("Loading JNA libs failed. - RETRY FAILED - RESTART PROGRAM!!");
                }
            }
        }
        return theLib;
    }

    /**
     * Loads conversion plugins from the directory given by BPNGClientProperties2 and logs the
     * collected error messages when loading fails. The method returns true whether or not loading
     * succeeded.
     */
    public static Boolean loadConversionPlugins() {
        String pluginDir = BPNGClientProperties2.getDefault().getPluginDir();
        // The native call counts as successful only when it returns a nonzero value.
        boolean loadOk = BpngClientLibrary.INSTANCE.loadConversionPlugins(pluginDir) != 0;
        if (!loadOk){
            String nL = System.getProperty("line.separator");
            int num = BpngClientLibrary.INSTANCE.getNumLoadPluginErrors();
            StringBuilder msgBuilder = new StringBuilder();
            msgBuilder.append(NbBundle.getMessage(BpngClientLibInterface.class, "BPNG_LOADING_DLL_ERRORS")).append(":").append(nL);
            // Messages are appended one after another with no separator between them; only the
            // header line ends with a line separator.
            for (int i = 0; i < num; i++) {
                BPNGError err = BpngClientLibrary.INSTANCE.getLoadPluginError(i);
                msgBuilder.append(err.msg);
            }
            LOG.warning(msgBuilder.toString());
        }
        return true;
    }

    /**
     * Does the same as loadConversionPlugins for client listener plugins, but reads the directory
     * from the PluginDir preference, falling back to GeneralOptionsPanel.PLUGIN_DIR_DEFAULT. It
     * also returns true regardless of the result.
     */
    public static Boolean loadClientListenerPlugins() {
        String pluginDir = NbPreferences.forModule(GeneralOptionsPanel.class).get("PluginDir", GeneralOptionsPanel.PLUGIN_DIR_DEFAULT);
        boolean loadOk = BpngClientLibrary.INSTANCE.loadSystemClientListenerPlugins(pluginDir) != 0;
        if (!loadOk){
            String nL = System.getProperty("line.separator");
            int num = BpngClientLibrary.INSTANCE.getNumLoadPluginErrors();
            StringBuilder msgBuilder = new StringBuilder();
            msgBuilder.append(NbBundle.getMessage(BpngClientLibInterface.class, "BPNG_LOADING_DLL_ERRORS")).append(":").append(nL);
            for (int i = 0; i < num; i++) {
                BPNGError err = BpngClientLibrary.INSTANCE.getLoadPluginError(i);
                msgBuilder.append(err.msg);
            }
            LOG.warning(msgBuilder.toString());
        }
        return true;
    }

    /**
     * Asks the native library for the member count of an offline data set through an out
     * parameter.
     */
    public static int getNumTSLMembersFromOfflineData(String offlineDataPath) {
        IntByReference num = new IntByReference();
        // A nonzero status returns 1 without reading the out value. If the call returns 0 and
        // writes 3, the method returns 3.
        if (0 != (BpngClientLibrary.INSTANCE.getNumTSLMemberFromOfflineDataSet(offlineDataPath, num))) {
            return 1;
        }
        return num.getValue();
    }

    /**
     * Turns a native channel list into LoggerChannel objects and marks each with the isTSL flag; a
     * null list gives an empty list.
     */
    public static List<LoggerChannel> makeLoggerChannelArrayList(Pointer channelList, boolean isTSL) {
        List<LoggerChannel> loggerChannels = new ArrayList<>();
        if (channelList == null) {
            return loggerChannels;
        }
        int numChannels = BpngClientLibrary.INSTANCE.channelListGetSize(channelList);
        for (int i = 0; i < numChannels; i++) {
            Pointer channel = BpngClientLibrary.INSTANCE.channelListGetChannel(channelList, i);
            // Null entries are skipped, so the result can hold fewer channels than
            // channelListGetSize reported.
            if (channel != null) {
                LoggerChannel ch = makeLoggerChannel(channel);
                ch.setChannelFromTSL(isTSL);
                loggerChannels.add(ch);
            }
        }
        return loggerChannels;
    }

    /**
     * The native type number is used directly as an index into ChannelType.values(). A number
     * outside 0 to length minus 1 throws ArrayIndexOutOfBoundsException.
     */
    public static LoggerChannel makeLoggerChannel(Pointer channel) {
        return LoggerChannelFactory.buildWith()
                .channelType(ChannelType.values()[BpngClientLibrary.INSTANCE.channelGetType(channel)])
                .channelName(BpngClientLibrary.INSTANCE.channelGetName(channel))
                .index(BpngClientLibrary.INSTANCE.channelGetIndex(channel))
                .mainboardnumber(BpngClientLibrary.INSTANCE.channelGetMainboardNumber(channel))
                .offset(BpngClientLibrary.INSTANCE.channelGetOffset(channel))
                .mappingActive(BpngClientLibrary.INSTANCE.channelGetMappingActive(channel))
                .mappedChannelId(BpngClientLibrary.INSTANCE.channelGetMappedChannelIndex(channel))
                .lookup(Lookup.getDefault())
                .build();
    }

    /**
     * Delegates with an empty prefix, so the result is just the error's msg.
     */
    public static String getBPNGErrorMessage(BPNGError error) {
        return getBPNGErrorMessage("", error);
    }
    /**
     * Adds no separator between prefix and message, so the prefix must supply its own: "connect: "
     * with msg "timeout" gives "connect: timeout".
     */
    public static String getBPNGErrorMessage(String attemptedLoggerFunction, BPNGError error) {
        StringBuilder builder = new StringBuilder(attemptedLoggerFunction);
        builder.append(error.msg);
        return builder.toString();
    }

    /**
     * Holds the constants in declaration order, so an index is an ordinal, not an error id; index
     * 73 holds the constant whose id is 80.
     */
    public static final BPNGErrCode[] BPNG_ERROR_CODES = BPNGErrCode.values();

    public static String getTmpBusErrorDescription(Pointer clientPtr) {
        // Formats the client's last error as the constant name, a newline and the native message;
        // code 2 gives "BPNG_NOT_CONNECTED" followed by the message, and an unknown code gives the
        // text null as its first line.
        BPNGError err = BpngClientLibrary.INSTANCE.getLastError(clientPtr);
        // error ids are not contiguous, so look them up by id instead of by ordinal
        String errDesc = String.valueOf(BPNGErrCode.getErrorCode(err.code));
        String msg = errDesc + "\n" + err.msg;
        return msg;
    }

}
