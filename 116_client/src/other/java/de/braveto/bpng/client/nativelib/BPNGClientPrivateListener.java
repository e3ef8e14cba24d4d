/*
 * Supplies do-nothing stubs for the callback fields it assigns in
 * BpngClientLibInterface.PrivateListenerFunctions, covering trace viewer events, seed-and-key
 * requests, logger connection state, firmware updates and log reports. Compared with the public
 * listener, the firmware, log-report and TSL connection callbacks carry an extra ip string. All
 * stubs ignore their arguments, and only one of them returns a value.
 */
package de.braveto.bpng.client.nativelib;

import com.sun.jna.Pointer;

public class BPNGClientPrivateListener extends BpngClientLibInterface.PrivateListenerFunctions {

	/**
	 * Every stub is created right after super(), so an instance handed on straight after
	 * construction already has each of these fields set.
	 */
	public BPNGClientPrivateListener()
    {
        super();

        traceViewerUpdate = new BpngClientLibInterface.PrivateListenerFunctions.OnTraceViewerUpdateFunction() {
            @Override
            public void callback(int numRows) {

            }
        };

        traceViewerWorking = new BpngClientLibInterface.PrivateListenerFunctions.OnTraceViewerIsWorkingFunction() {
            @Override
            public void callback(boolean run) {
            }
        };

        traceViewerStatistics = new BpngClientLibInterface.PrivateListenerFunctions.OnTraceViewerStatisticsFunction() {
            @Override
            public void callback(String id, int num) {

            }
        };

        // The channel Pointer refers to JNA native memory; this stub neither reads it nor keeps a
        // reference to it.
        traceViewerAvailableChannel = new BpngClientLibInterface.PrivateListenerFunctions.OnTraceViewerAvailableChannelFunction() {
            @Override
            public void callback(Pointer channel, String id) {

            }
        };

        seedAndKeyRequest = new BpngClientLibInterface.PrivateListenerFunctions.OnSeedAndKeyRequestFunction() {
            @Override
            public void callback(String deviceName) {

            }
        };

        isLoggerConnected = new BpngClientLibInterface.PrivateListenerFunctions.onLoggerConnectedFunction() {
            @Override
            public void callback(boolean isConnected) {

            }
        };

        progressFirmwareupdate = new BpngClientLibInterface.PrivateListenerFunctions.onFirmwareUpdateProgressFunction() {
            @Override
            public void callback(int percentage, int stepId, int subStepId, String desc, String ip) {

            }
        };

        errorFirmwareupdate = new BpngClientLibInterface.PrivateListenerFunctions.onFirmwareUpdateErrorFunction() {
            @Override
            public void callback(int errorId, String ip) {
            }
        };

        // This is the only non-void stub in this class, and it returns 1 for any percentage,
        // description and ip.
        progressLogReport = new BpngClientLibInterface.PrivateListenerFunctions.onGetLogReportProgressFunction() {
            @Override
            public int callback(int percentage, String desc, String ip) {

                return 1;
            }
        };

        finishedLogReport = new BpngClientLibInterface.PrivateListenerFunctions.onGetLogReportFinishedFunction() {
            @Override
            public void callback(int success, String ip) {
            }
        };

        // Like isLoggerConnected, but it also receives the device ip; both stubs ignore the
        // isConnected flag.
        isLoggerConnectedTSL = new BpngClientLibInterface.PrivateListenerFunctions.onLoggerConnectedTSLFunction() {
            @Override
            public void callback(boolean isConnected, String ip) {

            }
        };
    }
	
	
}
