/*
 * Declares the JNA binding to the native online streaming library and loads it once, when
 * BPNGStreamingInterface.INSTANCE is first initialized. loadStreamingLib chooses the library name,
 * loads it with a stdcall function mapper, and sets the native language from the default locale.
 * TransferRateInfo and StreamingListenerFunctions mirror C structures, so their field order and
 * alignment must match the native layout. The listener structure carries four callback pointers
 * that the native code invokes.
 */
package de.braveto.bpng.client.nativelib;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.sun.jna.ptr.PointerByReference;
import com.sun.jna.win32.StdCallFunctionMapper;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ErrorHandler;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class BPNGStreamingLibInterface {

    /**
     * Options passed to Native.loadLibrary; filled only on the Windows path.
     */
    private static HashMap<String, StdCallFunctionMapper> optionMap;

    public interface BPNGStreamingInterface extends JnaLibraryType {

        /**
         * Set by loadStreamingLib when the interface is first initialized; it is null if loading
         * failed or the system is not Windows.
         */
        public static final BPNGStreamingInterface INSTANCE = loadStreamingLib();

        /**
         * Returns the opaque handle that the per-session methods below take as their first
         * argument; setLanguageID, lockStdOut, unlockStdOut and setTimeOut take none.
         */
        public Pointer getBPNGStreamingInterface(int connectionTimeoutSec, int queueSize);
        public void releaseBPNGStreamingInterface(Pointer streamingPointer);
        public void setLanguageID(int languageId);
        public void lockStdOut();
        public void unlockStdOut();
        /**
         * connectLogger, isChannelStreamable, setChannelFilter and assignDBCFile return ints that
         * BPNGStreaming reads as true when nonzero.
         */
        public int connectLogger(Pointer streamingPointer, String ip);
        public void disconnectLogger(Pointer streamingPointer);
        public Pointer getChannelList(Pointer streamingPointer);
        /**
         * channelType is the ChannelType enum ordinal supplied by the wrapper.
         */
        public int isChannelStreamable(Pointer streamingPointer, int channelType, int channelIndex);
        public int setChannelFilter(Pointer streamingPointer, int channelType, int channelIndex, int activate);
        public void addCANIdFilter(Pointer streamingPointer, int canChannelIndex, int id);
        public void removeCANIdFilter(Pointer streamingPointer, int canChannelIndex, int id);
        public void clearCANIdFilters(Pointer streamingPointer, int canChannelIndex);
        public void addFlexRaySlotIdFilter(Pointer streamingPointer, int flexrayChannelIndex, int id);
        public void removeFlexRaySlotIdFilter(Pointer streamingPointer, int flexrayChannelIndex, int id);
        public void clearFlexRaySlotIdFilters(Pointer streamingPointer, int flexrayChannelIndex);
        public void addLINIdFilter(Pointer streamingPointer, int linChannelIndex, int id);
        public void removeLINIdFilter(Pointer streamingPointer, int linChannelIndex, int id);
        public void clearLINIdFilters(Pointer streamingPointer, int linChannelIndex);
        public void addMOSTCtrlFilter(Pointer streamingPointer, int sourceAddr, int targetAddr);
        public void removeMOSTCtrlFilter(Pointer streamingPointer, int sourceAddr, int targetAddr);
        public void clearMOSTCtrlFilters(Pointer streamingPointer);
        public void addMOSTDataFilter(Pointer streamingPointer, int sourceAddr, int targetAddr);
        public void removeMOSTDataFilter(Pointer streamingPointer, int sourceAddr, int targetAddr);
        public void clearMOSTDataFilters(Pointer streamingPointer);
        public void addEthernetTextFilter(Pointer streamingPointer, int ethernetChannelIndex, String filterText);
        public void removeEthernetTextFilter(Pointer streamingPointer, int ethernetChannelIndex, String filterText);
        public void clearEthernetFilters(Pointer streamingPointer, int ethernetChannelIndex);
        public void addSerialTextFilter(Pointer streamingPointer, int serialChannelIndex, String filterText);
        public void removeSerialTextFilter(Pointer streamingPointer, int serialChannelIndex, String filterText);
        public void clearSerialFilters(Pointer streamingPointer, int serialChannelIndex);
        public int startDataStreaming(Pointer streamingPointer);
        public int stopDataStreaming(Pointer streamingPointer);
        public void useLoggerTimeZone(Pointer streamingPointer, int useTimeZone);
        public int assignDBCFile(Pointer streamingPointer, int canChannelIndex, String dbcFilePathAndName);
        public void resolveCANIDs(Pointer streamingPointer, int resolve);
        public BpngClientLibInterface.BPNGError getLastError(Pointer streamingPointer);
        public String getLoggerIp(Pointer streamingPointer);
        public String getLibVersion(Pointer streamingPointer);
        public String getTMAsciiVersion(Pointer streamingPointer);
        public void setTimeOut(int timeOutMilliSec);
        /**
         * TransferRateInfo comes back by value, matching its Structure.ByValue marker.
         */
        public TransferRateInfo checkTransferRate(Pointer streamingPointer, int durationSec);
        public void addPureCStreamingListener(Pointer streamingPointer,  StreamingListenerFunctions streamingListener);
        public void removePureCStreamingListener(Pointer streamingPointer,  StreamingListenerFunctions streamingListener);
    }

    public static BPNGStreamingLibInterface.BPNGStreamingInterface loadStreamingLib() {
        String streamingLibName = "BPNGOnlineStreamingLib";
        // Detection is a case-insensitive substring test: an os.name of "Windows Server"
        // lowercases to "windows server", which contains "windows". On any other system nothing is
        // loaded and null is returned.
        String osName = System.getProperty("os.name").toLowerCase();
        String windowOSName = "Windows";
        BPNGStreamingInterface theLib = null;

        try {
            if (osName.contains(windowOSName.toLowerCase())) {
                // In debug mode the name gains the _d suffix, and both loads below use the
                // suffixed name.
                if(CommonFunctions.isDebuggingApp() || CommonFunctions.isDynamicDebugMode()){
                    streamingLibName += "_d";
                }
                // System.loadLibrary fails early with UnsatisfiedLinkError, an Error rather than
                // an Exception, which the catch block below also handles.
                System.loadLibrary(streamingLibName);
                // StdCallFunctionMapper maps Java method names to the decorated names that stdcall
                // exports use, which carry the argument byte size.
                optionMap = new HashMap<String, StdCallFunctionMapper>();
                optionMap.put(Library.OPTION_FUNCTION_MAPPER, new StdCallFunctionMapper());
                theLib = (BPNGStreamingInterface) Native.loadLibrary(streamingLibName, BPNGStreamingInterface.class, optionMap);

                // Only a German or English default locale calls setLanguageID, sending the enum
                // ordinal; any other language skips the call.
                String language = Locale.getDefault().getLanguage();
                if (language.equalsIgnoreCase("de")) {
                    theLib.setLanguageID(BpngClientLibInterface.LanguageID.BPNG_GERMAN.ordinal());
                } else if (language.equalsIgnoreCase("en")) {
                    theLib.setLanguageID(BpngClientLibInterface.LanguageID.BPNG_ENGLISH.ordinal());
                }
            }

        }
        catch (Exception | UnsatisfiedLinkError e) {
            // Any load failure is reported and null is returned instead of a throw, so
            // initializing INSTANCE does not itself fail.
            ErrorHandler.getDefault().handle("loadStreamingLib", e);
        }
        return theLib;
    }

    /**
     * Mirrors a native struct returned by value; getFieldOrder fixes the memory order, which must
     * match the C declaration.
     */
    public static class TransferRateInfo extends Structure implements Structure.ByValue{
        /**
         * One byte wide; with default alignment, padding bytes follow it so that maxRate starts on
         * an int boundary.
         */
        public byte success;
        public int maxRate;
        public int averageRate;
        protected List<String> getFieldOrder(){
            return Arrays.asList("success",
                    "maxRate",
                    "averageRate");
        }
    }

    /**
     * Struct of four callback pointers passed to the native library by reference; ALIGN_MSVC and
     * getFieldOrder together must reproduce the C layout.
     */
    public static class StreamingListenerFunctions extends Structure {

        public interface OnStreamingMessageFunction extends JnaCallbackType {
            /**
             * Receives a pointer reference to the message data, its length and a key string.
             */
            void callback(PointerByReference msg, int length, String msgKey);
        }

        public interface OnStreamingErrorFunction extends JnaCallbackType {
            void callback(BpngClientLibInterface.BPNGError error);
        }

        public interface OnDataDiscardedFunction extends JnaCallbackType {
            /**
             * Receives a size and a pointer to a native channel list when data is discarded.
             */
            void callback(int dataSize, Pointer channelList);
        }

        public interface OnIsASCIIRequestedFunction extends JnaCallbackType {
            /**
             * Returns an int to the native caller instead of a Java boolean.
             */
            int callback();
        }


        public OnStreamingMessageFunction onMessage;
        public OnStreamingErrorFunction onError;
        public OnDataDiscardedFunction onDiscard;
        public OnIsASCIIRequestedFunction isAscii;

        public StreamingListenerFunctions(){
            super();
            // MSVC alignment is set in the constructor before any field is written, so the layout
            // matches the Windows-built library.
            setAlignType(ALIGN_MSVC);
        }

        protected List<String> getFieldOrder(){
            return Arrays.asList("onMessage",
                    "onError",
                    "onDiscard",
                    "isAscii");
        }

    }

}
