package de.braveto.bpng.client.nativelib;

import com.sun.jna.ptr.PointerByReference;

/**
 * Default private listener with empty callbacks, so every function slot handed to the native
 * library is non-null.
 */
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

        // The error-data argument is a native out-pointer, and this default leaves it untouched.
        progressFirmwareupdate = (int percentage, int statemachineState, int statemachineStep, String busIndicator, PointerByReference pBpngErrorData) -> 
        {

        };

        errorFirmwareupdate = (int statemachineErrorState, PointerByReference pBpngErrorData) -> 
        {

        };

        // Returning 1 matches the public listener's convention of letting the log report continue.
        progressLogReport = (int percentage, String bus, PointerByReference pBpngErrorData) -> 
        {
            return 1;
        };

        isLoggerConnectedTSL = (boolean connectionState, PointerByReference pBpngErrorData) -> 
        {
        };

        xcpDeviceAnalysisProgress = (int percentage, int state) -> 
        {
        };

        offlineZipSplitted = (String zipName) -> 
        {
        };

        offlineDataSetRenamed = (String oldName, String newName) -> 
        {
        };

        conversionAborted = (String message, int length) -> 
        {
        };

        // Returns an empty string as the answer for data that spans several firmware versions.
        dataFromDifferentFWVersionsFound = (String versionsJSONObj, String conversionID) -> 
        {
            return "";
        };

        invalidTSLCascading = (String occurredLocations) -> 
        {
        };

    }
}
