/*
 * Declares the JNA binding to the native online-streaming library and loads the library when
 * BPNGStreamingInterface.INSTANCE is first initialised. Most functions take the bridge pointer
 * from getBPNGStreamingInterface as their first argument. The exceptions are that function itself
 * and the language, log-file and stdout functions, which apply to the whole library.
 * loadStreamingLib chooses the library name by operating system, loads the library with the
 * stdcall name mapper, and sets the native language from the default locale. Two JNA structures
 * complete the binding: StreamingListenerFunctions, a table of callbacks that native code calls,
 * and TransferRateInfo, which is returned by value.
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
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class BPNGStreamingLibInterface 
{
    public interface BPNGStreamingInterface extends JnaLibraryType
    {
        /**
         * If loading fails, the error goes to ErrorHandler and INSTANCE stays null, so any later
         * call through it throws a NullPointerException.
         */
        public static final BPNGStreamingInterface INSTANCE = loadStreamingLib();

        /* BPNGStreamingLib - native functions */
        Pointer getBPNGStreamingInterface(int timeoutInMilliseconds, int loggerCount);

        void releaseBPNGStreamingInterface(Pointer pointerOfStreamingBridge);

        void setLanguageID_SL(int langID);

        void writeStreamingLogFile(String filename, int overwite, int errorrecovery);

        void lockStdOut();

        void unlockStdOut();

        int connectLogger_SL(Pointer pointerOfStreamingBridge, int unitNum, OnlineLoggerInfo[] units);

        void disconnectLogger_SL(Pointer pointerOfStreamingBridge);

        Pointer getChannelList(Pointer pointerOfStreamingBridge);

        int isChannelStreamable(Pointer pointerOfStreamingBridge, int channelType, int channelIndex, int mbnr);

        int setChannelFilter(Pointer pointerOfStreamingBridge, int channelType, int channelIndex, int set, int mbnr);

        void addCANIdFilter(Pointer pointerOfStreamingBridge, int canChannelIndex, int id);

        void removeCANIdFilter(Pointer pointerOfStreamingBridge, int canChannelIndex, int id);

        void clearCANIdFilters(Pointer pointerOfStreamingBridge, int canChannelIndex);

        void addFlexRayFrameIdFilter(Pointer pointerOfStreamingBridge, int flexrayChannelIndex, int id, int baseCycle, int repetition);

        void removeFlexRayFrameIdFilter(Pointer pointerOfStreamingBridge, int flexrayChannelIndex, int id, int baseCycle, int repetition);

        void clearFlexRayFrameIdFilters(Pointer pointerOfStreamingBridge, int flexrayChannelIndex);

        void addLINIdFilter(Pointer pointerOfStreamingBridge, int linChannelIndex, int id);

        void removeLINIdFilter(Pointer pointerOfStreamingBridge, int linChannelIndex, int id);

        void clearLINIdFilters(Pointer pointerOfStreamingBridge, int linChannelIndex);

        void addMOSTCtrlFilter(Pointer pointerOfStreamingBridge, int sourceAddr, int targetAddr);

        void removeMOSTCtrlFilter(Pointer pointerOfStreamingBridge, int sourceAddr, int targetAddr);

        void clearMOSTCtrlFilters(Pointer pointerOfStreamingBridge);

        void addMOSTDataFilter(Pointer pointerOfStreamingBridge, int sourceAddr, int targetAddr);

        void removeMOSTDataFilter(Pointer pointerOfStreamingBridge, int sourceAddr, int targetAddr);

        void clearMOSTDataFilters(Pointer pointerOfStreamingBridge);

        void addEthernetTextFilter(Pointer pointerOfStreamingBridge, int ethernetChannelIndex, String filterspecification);

        void removeEthernetTextFilter(Pointer pointerOfStreamingBridge, int ethernetChannelIndex, String filterspecification);

        void clearEthernetFilters(Pointer pointerOfStreamingBridge, int ethernetChannelIndex);

        void addSerialTextFilter(Pointer pointerOfStreamingBridge, int serialChannelIndex, String filterspecification);

        void removeSerialTextFilter(Pointer pointerOfStreamingBridge, int serialChannelIndex, String filterspecification);

        void clearSerialFilters(Pointer pointerOfStreamingBridge, int serialChannelIndex);

        void addMIITextFilter(Pointer pointerOfStreamingBridge, int miiChannelIndex, String filterspecification);

        void removeMIITextFilter(Pointer pointerOfStreamingBridge, int miiChannelIndex, String filterspecification);

        void clearMIIFilters(Pointer pointerOfStreamingBridge, int miiChannelIndex);

        int startDataStreaming(Pointer pointerOfStreamingBridge);

        int stopDataStreaming(Pointer pointerOfStreamingBridge);

        void useLoggerTimeZone(Pointer pointerOfStreamingBridge, int loggertimezoneflag);

        int assignDBCFile(Pointer pointerOfStreamingBridge, int canChannelIndex, String dbcFile);

        void resolveCANIDs(Pointer pointerOfStreamingBridge, int resolveCANIDs);

        BpngClientLibInterface.BPNGError getLastError_SL(Pointer pointerOfStreamingBridge);

        String getLoggerIp(Pointer pointerOfStreamingBridge);

        String getTMAsciiVersion(Pointer pointerOfStreamingBridge);

        long getSourceChannelIDOfMessage(Pointer pointerOfStreamingBridge, Pointer message);

        long getTimeStampOfMessage(Pointer pointerOfStreamingBridge, Pointer message);

        long getSortingIDOfMessage(Pointer pointerOfStreamingBridge, Pointer message);

        /**
         * checkTimeInSec sets how long the rate is measured; BPNGStreaming passes 60.
         */
        TransferRateInfo checkTransferRate(Pointer pointerOfStreamingBridge, int checkTimeInSec);

        /* BPNGStreamingLib - add Listeners */
        void addPureCStreamingListener(Pointer pointerOfStreamingBridge, StreamingListenerFunctions streamingListener);

        void removePureCStreamingListener(Pointer pointerOfStreamingBridge, StreamingListenerFunctions streamingListener);
    }

    public static BPNGStreamingInterface loadStreamingLib() 
    {
        String streamingLibName = "BPNGOnlineStreamingLib";
        // Both sides are lowercased before contains, so the match ignores case; for example,
        // "Windows 10" becomes "windows 10", which contains "windows".
        String osName = System.getProperty("os.name").toLowerCase();
        String windowOSName = "Windows";
        BPNGStreamingInterface theLib = null;
        try 
        {
            if (osName.contains(windowOSName.toLowerCase())) 
            {
                // When loadDebugDLLs() is true, the name gains a _d suffix, so
                // BPNGOnlineStreamingLib becomes BPNGOnlineStreamingLib_d.
                streamingLibName = (CommonFunctions.loadDebugDLLs()) ? (streamingLibName + "_d") : streamingLibName;
                System.loadLibrary(streamingLibName); // throws error if not found
            } 
            else 
            {
                streamingLibName = "onlinestreaming";
                System.loadLibrary(streamingLibName); // throws error if not found
            }

            // Rebuilt on each call; StdCallFunctionMapper maps each Java method name to its
            // stdcall-decorated export name, which carries an @ and the argument byte count.
            optionMap = new java.util.HashMap<>();
            optionMap.put(Library.OPTION_FUNCTION_MAPPER, new StdCallFunctionMapper());
            theLib = Native.load(streamingLibName, BPNGStreamingInterface.class, optionMap);
            // Only German and English set a language; any other default language, such as "fr",
            // enters neither branch and leaves the library's own setting in place.
            String language = java.util.Locale.getDefault().getLanguage();
            if (language.equalsIgnoreCase("de")) 
            {
                // The LanguageID ordinal is sent as the native language id, so the order of that
                // enum's constants decides the number the library receives.
                theLib.setLanguageID_SL(BpngClientLibInterface.LanguageID.BPNG_GERMAN.ordinal());
            } 
            else if (language.equalsIgnoreCase("en")) 
            {
                theLib.setLanguageID_SL(BpngClientLibInterface.LanguageID.BPNG_ENGLISH.ordinal());
            }

        } 
        catch (SecurityException se) 
        {
            // Each catch only reports the failure. If the exception came after Native.load, for
            // example from setLanguageID_SL, the loaded library is still returned, just without a
            // language set.
            ErrorHandler.getDefault().handle("loadStreamingLib SecurityException: ", se);
        } 
        catch (java.lang.UnsatisfiedLinkError ule) 
        {
            ErrorHandler.getDefault().handle("loadStreamingLib UnsatisfiedLinkError: ", ule);
        } 
        catch (NullPointerException npe) 
        {
            ErrorHandler.getDefault().handle("loadStreamingLib NullPointerException: ", npe);
        } 
        catch (Exception e) 
        {
            ErrorHandler.getDefault().handle("loadStreamingLib", e);
        }
        return theLib;
    }
    /**
     * Private and static; only loadStreamingLib writes and reads it.
     */
    private static HashMap<String, StdCallFunctionMapper> optionMap;

    /**
     * getFieldOrder fixes the in-memory order of the callback pointers, so that list must follow
     * the member order of the native struct.
     */
    public static class StreamingListenerFunctions extends Structure
    {
        public interface OnStreamingMessageFunction extends JnaCallbackType
        {
            void callback(PointerByReference message, int messageSizeInBytes, String sourceLoggerIPAndHWChannelIDs);
        }

        public interface OnStreamingErrorFunction extends JnaCallbackType
        {
            void callback(BpngClientLibInterface.BPNGError error);
        }

        public interface OnDataDiscardedFunction extends JnaCallbackType
        {
            void callback(int numDiscardedBytes, Pointer listOfDiscardersHWChannels);
        }

        public interface OnIsASCIIRequestedFunction extends JnaCallbackType
        {
            /**
             * Answers with an int instead of a boolean; the default listener returns 1.
             */
            int callback();
        }

        public interface OnOnlineStreamingDisabledFunction extends JnaCallbackType
        {
            void callback(int mbnr);
        }

        /**
         * JNA hands each callback field to native code as a function pointer; a field left null is
         * passed as a null pointer.
         */
        public OnStreamingMessageFunction onMessage;
        public OnStreamingErrorFunction onError;
        public OnDataDiscardedFunction onDiscard;
        public OnIsASCIIRequestedFunction isAscii;
        public OnOnlineStreamingDisabledFunction onStreamingDisabled;

        /**
         * Creates a new instance of StreamingListenerFunctions
         */
        public StreamingListenerFunctions() 
        {
            super();
            // MSVC alignment is applied on every operating system, including where the library
            // loaded is onlinestreaming.
            setAlignType(Structure.ALIGN_MSVC);
        }

        @Override
        protected List<String> getFieldOrder() 
        {
            return Arrays.asList(new String[]
                {
                    "onMessage", "onError", "onDiscard", "isAscii", "onStreamingDisabled"
                });
        }
    };

    public static class TransferRateInfo extends Structure implements Structure.ByValue // filling Structure of return value to given TransferRateInfo after call 
    {

        /**
         * With common default alignment, success sits at offset 0, followed by three padding
         * bytes, then maxRate at offset 4 and averageRate at offset 8, 12 bytes in all.
         */
        public byte success;
        public int maxRate;
        public int averageRate;

        @Override
        protected List<String> getFieldOrder() 
        {
            return Arrays.asList(new String[]
                {"success", "maxRate", "averageRate"
                });
        }
    };
}
