/*
 * Gives each callback field of the private listener structure a default handler that ignores its
 * arguments. Only two of these handlers return a value: progressLogReport returns 1 and
 * dataFromDifferentFWVersionsFound returns an empty string. Every other handler has no effect.
 */
package de.braveto.bpng.client.nativelib;

import com.sun.jna.ptr.PointerByReference;

public class BPNGClientPrivateListener extends BpngClientLibInterface.PrivateListenerFunctions
{
    public BPNGClientPrivateListener() 
    {
        seedAndKeyRequest = (String deviceName) -> 
        {

        };

        isLoggerConnected = (boolean connectionState) -> 
        {

        };

        progressFirmwareupdate = (int percentage, int statemachineState, int statemachineStep, String busIndicator, int pBpngErrorData) -> 
        {

        };

        errorFirmwareupdate = (int statemachineErrorState, int pBpngErrorData) -> 
        {

        };

        // Returns 1 for every percentage and bus, the same continue value the public listener's
        // progress defaults use.
        progressLogReport = (int percentage, String bus, int pBpngErrorData) -> 
        {
            return 1;
        };

        isLoggerConnectedTSL = (boolean connectionState, int pBpngErrorData) -> 
        {
        };

        xcpDeviceAnalysisProgress = (int percentage, String state) -> 
        {
        };

        offlineZipSplitted = (String zipName) -> 
        {
        };

        offlineDataSetRenamed = (String oldName, String newName) -> 
        {
        };

        // The message arrives as a pointer plus a length; the default reads neither, so nothing is
        // copied out of native memory.
        conversionAborted = (PointerByReference message, int length) -> 
        {
        };

        dataFromDifferentFWVersionsFound = (String versionsJSONObj, String conversionID) -> 
        {
            return "";
        };

        invalidTSLCascading = (String occurredLocations) -> 
        {
        };

    }
}
