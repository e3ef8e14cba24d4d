/*
 * Wraps one native OTX TCP client handle, reached through a JNA library binding, and forwards each
 * call to the matching native function together with that handle. Native int results are returned
 * as they are, or turned into true when nonzero for the boolean methods. The constructor creates
 * the handle and release() frees it, so release() comes last. getRuntimeErrors is the only method
 * that reshapes native data, turning a returned structure pointer plus a count into a Java list.
 */
package de.braveto.bpng.client.nativelib.OTX;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OtxClient {

    /****************************************************************************************+
     * Initializing...
     *****************************************************************************************/
    private final OtxTcpClienLibInterface.OtxClientInterface LIB = OtxTcpClienLibInterface.OtxClientInterface.INSTANCE;
    /**
     * Native client handle owned by this instance; set once by the constructor and cleared by
     * release().
     */
    private Pointer clientPtr;

    public OtxClient(int port) {
        clientPtr = LIB.createIOtxTcpClient(port);
    }

    public boolean startServer(String pathToServerExe, String dtsPrjName, String dtsVIT, int pval, String logfile) {
        // Any nonzero native result maps to true, for example 1 gives true and 0 gives false; the
        // other boolean methods use the same rule.
        return (LIB.startServer(clientPtr, pathToServerExe, dtsPrjName, dtsVIT, pval, logfile) != 0);
    }

    public boolean connectServer() {
        return (LIB.connectServer(clientPtr) != 0);
    }

    public GetVersionsResult getVersions() {
        return LIB.getVersions(clientPtr);
    }

    public boolean setLogLevel(int level) {
        return (LIB.setLogLevel(clientPtr, level) != 0);
    }

    public int startScriptByProject(String projectFile, String startscript, String startproc, String cmdline, String locale) {
        return LIB.startScriptByProject(clientPtr, projectFile, startscript, startproc, cmdline, locale);
    }

    public int getExecutionStatus() {
        return LIB.getExecutionStatus(clientPtr);
    }

    public boolean abortScript() {
        return (LIB.abortScript(clientPtr) != 0);
    }

    public int getVariableCount(int callstackLevel) {
        return LIB.getVariableCount(clientPtr, callstackLevel);
    }

    public GetVariableResult getVariableByIndex(int callstackLevel, int index) {
        return LIB.getVariableByIndex(clientPtr, callstackLevel, index);
    }

    public GetVariableResult getVariableByName(int callstackLevel, String name) {
        return LIB.getVariableByName(clientPtr, callstackLevel, name);
    }

    public boolean setStringVariableByName(String name, String value) {
        return (LIB.setStringVariableByName(clientPtr, name, value) != 0);
    }

    public boolean setIntegerVariableByName(String name, int value) {
        return (LIB.setIntegerVariableByName(clientPtr, name, value) != 0);
    }

    public List<OtxRtError> getRuntimeErrors() {
        // Filled in by the native call with the number of errors it reports.
        IntByReference cnt = new IntByReference();
        OtxRtError errors = LIB.getRuntimeErrors(clientPtr, cnt);
        if (errors == null) {
            if (cnt.getValue() == 0) {
                return new ArrayList<OtxRtError>();
            } else {
                /** errors were reported but could not be read */
                return null;
            }
        } else {
            // toArray(n) reads n consecutive structures starting at the returned one, so a count
            // of 3 yields three elements from adjacent native memory.
            OtxRtError[] errorArray = (OtxRtError[]) errors.toArray(cnt.getValue());
            // Copied into an ArrayList so the caller gets a resizable list rather than the
            // fixed-size Arrays.asList view.
            return new ArrayList<OtxRtError>(Arrays.asList(errorArray));
        }
    }

    public boolean quitServer() {
        return (LIB.quitServer(clientPtr) != 0);
    }

    public void waitForFinish() {
        LIB.waitForFinish(clientPtr);
    }

    public String getLastErrorMsg() {
        return LIB.getLastErrorMsg(clientPtr);
    }

    /****************************************************************************************+
     * Finalizing...
     *****************************************************************************************/
    public void release() {
        LIB.releaseIOtxTcpClient(clientPtr);
        // Clears the field so this wrapper no longer holds the freed native handle.
        clientPtr = null;
    }
}
