package de.braveto.bpng.client.nativelib.OTX;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.win32.StdCallFunctionMapper;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.nativelib.JnaLibraryType;

import java.util.HashMap;
import java.util.Map;

/**
 * This class serves as JNA wrapper to wrap all functions of the BPNG OTX client C++ library.
 *
 */
public class OtxTcpClienLibInterface {

    /**
     * Holds the load options; it is rebuilt on every load call.
     */
    private static Map<String, StdCallFunctionMapper> optionMap;

    /**
     * Returns null instead of throwing when either library variant cannot be loaded.
     */
    public static OtxClientInterface loadOtxTcpClientLib() {

        OtxClientInterface theLib = null;
        String libName;
        libName = "OtxTcpClient";
        try {
            // Debug builds load the library with the "_d" suffix, e.g. "OtxTcpClient_d".
            if (CommonFunctions.loadDebugDLLs()) {
                libName += "_d";
            }
            // Loading through System first makes a missing library surface as an error caught
            // below.
            System.loadLibrary(libName);
            optionMap = new HashMap<String, StdCallFunctionMapper>();
            // Applies the stdcall function mapper to resolve the exported function names of this
            // library.
            optionMap.put(Library.OPTION_FUNCTION_MAPPER, new StdCallFunctionMapper());
            theLib = (OtxClientInterface) Native.loadLibrary(
                    libName,
                    OtxClientInterface.class, optionMap);
        } catch (Exception | UnsatisfiedLinkError e) {
            //load of debug or release library failed
        }

        return theLib;
    }

    /**
     * BPNG OTX client library.
     *
     */
    public interface OtxClientInterface extends JnaLibraryType {

        /**
         * Initialised on first use of the interface, so a load failure leaves INSTANCE permanently
         * null.
         */
        OtxClientInterface INSTANCE = OtxTcpClienLibInterface.loadOtxTcpClientLib();

        // CreateIOtxTcpClient 
        // exports IOtxTcpClient * DLLFUNC CreateIOtxTcpClient
        Pointer createIOtxTcpClient(int port);

        // ReleaseIOtxTcpClient
        // exports void DLLFUNC ReleaseIOtxTcpClient(IOtxTcpClient* pOtxClient)
        void releaseIOtxTcpClient(Pointer client);

        // StartServer  
        // STARTSERVER_RESULT IOtxTcpClient::StartServer(dts_char_p pathToServerExe,
        //                                              dts_char_p dtsPrjName,
        //                                              dts_char_p dtsVIT,
        //                                              dts_boolean showConsoleWindow,
        //                                              dts_char_p logfile)
        int startServer(Pointer client, String pathToServerExe, String dtsPrjName,
                        String dtsVIT, int showConsoleWindow, String logfile);

        // ConnectServer
        // CONNECT_RESULT IOtxTcpClient::ConnectServer()
        int connectServer(Pointer client);

        // GetVersions
        // GETVERSIONS_RESULT IOtxTcpClient::GetVersions()
        GetVersionsResult getVersions(Pointer client);

        // SetLogLevel
        // dts_boolean  IOtxTcpClient::SetLogLevel( dts_uint32 logLevel)
        int setLogLevel(Pointer client, int logLevel);

        // StartScriptByProject
        // dts_int32  IOtxTcpClient::StartScriptByProject( dts_char_p projectNameRelPath, dts_char_p starterModuleNoneOrTrunk, dts_char_p pathToCallableProcOrFunc, dts_char_p cmdLineArguments, dts_char_p serverLocale )
        int startScriptByProject(Pointer client, String projectNameRelPath,
                                 String starterModuleNoneOrTrunk, String pathToCallableProcOrFunc,
                                 String cmdLineArguments, String serverLocale);

        // GetExecutionStatus
        // dts_int32  IOtxTcpClient::GetExecutionStatus()
        int getExecutionStatus(Pointer client);

        // AbortScript
        // dts_boolean  IOtxTcpClient::AbortScript()
        int abortScript(Pointer client);

        // GetVariableCount
        // dts_uint32 IOtxTcpClient::GetVariableCount( dts_uint32 callStackLevel )=0
        int getVariableCount(Pointer client, int callStackLevel);

        // GetVariableByIndex
        // GETVARIABLE_RESULT IOtxTcpClient::GetVariableByIndex( dts_uint32 callStackLevel, dts_uint32 varIndex )=0
        GetVariableResult getVariableByIndex(Pointer client, int callStackLevel, int varIndex);

        // GetVariableByName
        // GETVARIABLE_RESULT IOtxTcpClient::GetVariableByName( dts_uint32 callStackLevel, dts_char_p varPathAndName )=0
        GetVariableResult getVariableByName(Pointer client, int callStackLevel, String varPathAndName);

        // SetStringVariableByName
        // dts_boolean IOtxTcpClient::SetStringVariableByName( dts_char_p varNameWithPath, dts_char_p varNewValue )=0
        int setStringVariableByName(Pointer client, String varPathAndName, String newValue);

        // SetIntegerVariableByName
        // dts_boolean IOtxTcpClient::SetIntegerVariableByName( dts_char_p varNameWithPath, dts_uint32 varNewValue )=0;
        int setIntegerVariableByName(Pointer client, String varPathAndName, int newValue);

        // GetRuntimeErrors
        // OTX_RUNTIME_ERRORS* IOtxTcpClient::GetRuntimeErrors(dts_uint32* count)
        OtxRtError getRuntimeErrors(Pointer client, IntByReference count);

        // QuitServer
        // dts_boolean IOtxTcpClient::QuitServer()
        int quitServer(Pointer client);

        // WaitForFinish
        // void IOtxTcpClient::WaitForFinish()
        void waitForFinish(Pointer client);

        // GetLastErrorMsg
        // dts_char_p IOtxTcpClient::GetLastErrorMsg() 
        String getLastErrorMsg(Pointer client);
    }
}
