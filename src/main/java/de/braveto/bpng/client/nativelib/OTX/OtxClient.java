package de.braveto.bpng.client.nativelib.OTX;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class provides a simple Java API for the OtxTcpClient library. All functions can be
 * called from other application modules conveniently. <b>IMPORTANT</b> the intended call sequence is
 * as follows:
 * #OtxClient otxClient = new OtxClient(port);
 * #otxClient.startServer();
 * #otxClient.connectServer();
 * #
 * #(other method calls - intended)
 * #
 * #otxClient.quitServer();
 * #otxClient.waitForFinish();
 * #otxClient.release();
 *
 */
public class OtxClient {

    /**
     * The library is loaded once per JVM; if loading failed INSTANCE is null and every call here
     * throws.
     */
    private final OtxTcpClienLibInterface.OtxClientInterface LIB = OtxTcpClienLibInterface.OtxClientInterface.INSTANCE;
    private Pointer clientPtr = null;

    /**
     * Constructor. Creates the IOtxTcpClient interface from the OtxTcpClient library.
     *
     * @param port The TCP port
     */
    public OtxClient(int port) {
        // The returned native handle is used by every later call until release.
        clientPtr = LIB.createIOtxTcpClient(port);
    }

    /**
     * Start the OTX server application. Inside this method the application waits until the server
     * is fully started. Thus it is safe to call "startServer" and after return "connectServer"
     * in successive statements.
     *
     * @param pathToServerExe IN: Path to the OTX server executable
     * @param dtsPrjName IN: Temp. DTS project name (directory)
     * @param dtsVIT IN: The VIN which will be used to get the temp. DTS project
     * @param pval 0: Launch OTX server in normal mode; 1: Launch it in debug mode; will show console window
     * @param logfile IN: Filename for the server log file (append is used); "" - no log file will be created
     * @return true: Success, false: server could not be started
     */
    public boolean startServer(String pathToServerExe, String dtsPrjName, String dtsVIT, int pval, String logfile) {
        int iret = LIB.startServer(clientPtr, pathToServerExe, dtsPrjName, dtsVIT, pval, logfile);
        // The native result is treated as a boolean: any nonzero value counts as success.
        return iret != 0;
    }

    /**
     * Connect the client to the server.
     *
     * @return true: Success, false: Error - the server is not ready
     */
    public boolean connectServer() {
        int iret = LIB.connectServer(clientPtr);
        return iret != 0;
    }

    /**
     * Retrieve version infos of DTS and OTX runtime.
     *
     * @return A GetVersionsResult struct with version infos.
     */
    public GetVersionsResult getVersions() {
        GetVersionsResult versions = LIB.getVersions(clientPtr);
        return versions;
    }

    /**
     * Set the runtime log level.
     *
     * @param level IN: The log level, 1 - FATAL, 2 - ERROR, 3 - WARN, 4 - INFO, 5 - DEBUG
     * @return true: Success, false: Error (parameter out of range)
     */
    public boolean setLogLevel(int level) {
        int iret = LIB.setLogLevel(clientPtr, level);
        return iret != 0;
    }

    /**
     * Start execution of an OTX command.
     *
     * @param projectFile IN: Relative directory path + filename of project file starting in temp. DTS project directory, e.g. "Trunk\VehicleProject\..."; except "startproc", the given strings are limited currently to a max. of 160 chars.
     * @param startscript IN: Identifier (ASAM Path) of starting script if running mode ist "Flat"; otherwise "Trunk"
     * @param startproc IN: Identifier (ASAM Path) of starting procedure if running mode ist "Flat"; otherwise ""
     * @param cmdline IN: Command line arguments to OTX script (references DTS variables)
     * @param locale IN: The server locale for retrieving error messages
     * @return -1: an error occured, 0: ok; OTX command was started
     */
    public int startScriptByProject(String projectFile, String startscript, String startproc,
                                    String cmdline, String locale) {
        // Returned unchanged: -1 on error, 0 once the command was started.
        return LIB.startScriptByProject(
                clientPtr, projectFile, startscript, startproc, cmdline, locale);
    }

    /**
     * Retrieve the status of last started OTX command. If not called the execution status
     * will not be updated.
     *
     * @return -1: An error occured, no script is executing; an error message could be retrieved
     *         by "getLastErrorMsg", 0: No script is executing, 1: A script is executing
     */
    public int getExecutionStatus() {
        // This call also refreshes the status, so it must be polled to see a script finish.
        return LIB.getExecutionStatus(clientPtr);
    }

    /**
     * Abort actual running script. If you start and stop scripts very often, set the connection timeout
     * correspondingly low.
     *
     * @return true: Script is stopped; false: Error aborting the script, the server is not ready
     */
    public boolean abortScript() {
        int iret = LIB.abortScript(clientPtr);
        return iret != 0;
    }

    /**
     * Retrieve the number of script variables at the specified call stack level (for future use, only)
     *
     * @param callstackLevel IN: Call stack level to retrieve the OTX script variable count from
     * @return >0 : The number of variables found
     */
    public int getVariableCount(int callstackLevel) {
        // Returned as signed Java int although the native value is unsigned.
        return LIB.getVariableCount(clientPtr, callstackLevel);
    }

    /**
     * Retrieve a script variable specified by its index at the specified call stack level (for future use, only)
     *
     * @param callstackLevel IN: Call stack level to retrieve OTX variable from
     * @param index IN: The variable index, 0-based
     * @return A GetVariableResult struct with variable properties
     */
    public GetVariableResult getVariableByIndex(int callstackLevel, int index) {
        return LIB.getVariableByIndex(clientPtr, callstackLevel, index);
    }

    /**
     * Retrieve a script variable specified by its name at the specified call stack level
     *
     * @param callstackLevel IN: Call stack level to retrieve OTX variable from
     * @param name IN: The variable name (key) - Is ASAM path + '|' + key
     * @return A GetVariableResult struct with variable properties
     */
    public GetVariableResult getVariableByName(int callstackLevel, String name) {
        return LIB.getVariableByName(clientPtr, callstackLevel, name);
    }

    /**
     * Set a variable of type 'string' on global level identified by name.
     *
     * @param name IN: The variable name
     * @param value IN: The new variable value
     * @return true: Success, false: the variable could not be written (read-only or not existing on global level)
     */
    public boolean setStringVariableByName(String name, String value) {
        int iret = LIB.setStringVariableByName(clientPtr, name, value);
        return iret != 0;
    }

    /**
     * Set a variable of type 'integer' on global level identified by name.
     *
     * @param name IN: The variable name
     * @param value IN: The new variable value
     * @return true: Success, false: the variable could not be written (read-only or not existing on global level)
     */
    public boolean setIntegerVariableByName(String name, int value) {
        int iret = LIB.setIntegerVariableByName(clientPtr, name, value);
        return iret != 0;
    }

    /**
     * Retrieve errors and warnings which occurred during the runtime of actual running script
     *
     * @return A list of Errors from last run OTX command
     */
    public List<OtxRtError> getRuntimeErrors() {
        // The native side writes the element count here alongside the returned pointer.
        IntByReference cnt = new IntByReference();
        OtxRtError err = LIB.getRuntimeErrors(clientPtr, cnt);
        // A null pointer with count 0 means no errors and yields an empty list; null with a
        // nonzero count returns null, so callers must check for it.
        if (err == null) {
            if (cnt.getValue() == 0) {
                return new ArrayList<>();
            }
            return null;
        }
        // Maps cnt contiguous native structs starting at err; for a count of 3 this yields three
        // OtxRtError views of consecutive memory.
        OtxRtError[] errors = (OtxRtError[]) err.toArray(cnt.getValue());

        // Copied into an ArrayList so the caller gets a list that can be resized.
        return new ArrayList<>(Arrays.asList(errors));
    }

    /**
     * Quit the server
     *
     * @return true: Server process has been closed; false: Error closing the server the server is not ready
     */
    public boolean quitServer() {
        int iret = LIB.quitServer(clientPtr);
        return iret != 0;
    }

    /**
     * Wait until the OTX server has terminated.
     */
    public void waitForFinish() {
        LIB.waitForFinish(clientPtr);
    }

    /**
     * Get a I18N'ized description of the last occurred error.
     *
     * @return The UTF8 error description
     */
    public String getLastErrorMsg() {
        return LIB.getLastErrorMsg(clientPtr);
    }

    /**
     * Release and clean up OtxClient & free resources of the IOtxTcpClient object. Heavily use "Delete" thus the object isn't accessible after calling this finally.
     */
    public void release() {
        // The native object is deleted; clientPtr is cleared so the stale handle cannot be reused,
        // and later calls pass null.
        LIB.releaseIOtxTcpClient(clientPtr);
        clientPtr = null;
    }
}
