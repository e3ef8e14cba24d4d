/*
 * Fills each callback field inherited from BpngClientLibInterface.ListenerFunctions with an
 * anonymous stub, so a freshly built instance already has a handler in every one of those slots.
 * Void callbacks ignore their arguments. Callbacks that return a value give back a fixed constant
 * and never look at their inputs. A caller that wants to react to one event can reassign just that
 * field after construction and leave the other stubs in place.
 */
package de.braveto.bpng.client.nativelib;

/**
 * Default listener for BPNGClientLib events; every callback does nothing.
 */
public class BPNGClientListener extends BpngClientLibInterface.ListenerFunctions 
{
	
	/**
	 * All stubs are assigned eagerly after super(), so no field set here is still empty once the
	 * constructor returns; replacing one field later only changes the behaviour for that single
	 * event.
	 */
	public BPNGClientListener()
    {
        super();

        //Tell the Listeners to do Nothing
        detected = new BpngClientLibInterface.ListenerFunctions.OnBPNGDeviceDetectedFunction() {
            @Override
            public void callback(BpngClientLibInterface.OnlineLoggerInfo info) {
            }
        };

        disappeared = new BpngClientLibInterface.ListenerFunctions.OnBPNGDeviceDisappearedFunction() {
            @Override
            public void callback(BpngClientLibInterface.OnlineLoggerInfo info) {
            }
        };

        stateChange = new BpngClientLibInterface.ListenerFunctions.OnBPNGDeviceStateChangeFunction() {
            @Override
            public void callback(BpngClientLibInterface.OnlineLoggerInfo info) {
            }
        };

        // Returns 1 for any percentage and status; progressDataDownload, statusMessage and
        // progressLogReport below follow the same pattern of a constant 1.
        progressConversion = new BpngClientLibInterface.ListenerFunctions.OnProgressConversionFunction() {
            @Override
            public int callback(int percentCompleted, String status) {
                return 1;
            }
        };

        progressDataDownload = new BpngClientLibInterface.ListenerFunctions.OnProgressDataDownloadFunction() {
            @Override
            public int callback(int percentCompleted) {
                return 1;
            }
        };

        statusMessage = new BpngClientLibInterface.ListenerFunctions.OnStatusMessageFunction() {
            @Override
            public int callback(String statusMsg) {
                return 1;
            }
        };

        warning = new BpngClientLibInterface.ListenerFunctions.OnWarningFunction() {
            @Override
            public void callback(int warningCode, String statusMsg) {
            }
        };

        // Unlike most value-returning stubs, this one returns 0, and it ignores both the proposed
        // newTarget and the maxSize limit.
        targetPathTooLong = new BpngClientLibInterface.ListenerFunctions.OnTargetPathTooLong() {
            @Override
            public int callback(String newTarget, int maxSize) {
                return 0;
            }
        };

        // Returns -1 for every filePath, the only negative constant among these stubs.
        overwritingPermission = new BpngClientLibInterface.ListenerFunctions.GetOverwritingPermission() {
            @Override
            public int callback(String filePath) {
                return -1;
            }
        };

        // Returns null rather than any login string, whatever ipAddress is asked about.
        onLoginDataRequired = new BpngClientLibInterface.ListenerFunctions.OnLogInDataRequired() {
            @Override
            public String callback(String ipAddress) {
                return null;
            }
        };

        onInvalidPwConfigFound = new BpngClientLibInterface.ListenerFunctions.OnInvalidPwConfigFound() {
            @Override
            public void callback(String ipAddress) {
            }
        };

        onLoginDataFailed = new BpngClientLibInterface.ListenerFunctions.OnLogInDataFailed() {
            @Override
            public void callback() {
            }
        };

        onResetLoginDataFailed = new BpngClientLibInterface.ListenerFunctions.OnResetLogInDataFailed() {
            @Override
            public void callback() {
            }
        };

        onFuncAccessDenied = new BpngClientLibInterface.ListenerFunctions.OnFuncAccessDenied() {
            @Override
            public void callback() {
            }
        };

        // Returns 1 even when freeSpace is smaller than neededSpace, for example 10 against 500;
        // the sizes, drive and message are never compared.
        diskSpace = new BpngClientLibInterface.ListenerFunctions.OnCriticalDiskSpace() {
            @Override
            public int callback(long freeSpace, long neededSpace, String drive, String msg) {
                return 1;
            }
        };
        // These firmware and log-report stubs match the ones in BPNGClientPrivateListener, except
        // that they take no ip argument.
        progressFirmwareupdate = new BpngClientLibInterface.ListenerFunctions.onFirmwareUpdateProgressFunction() {
            @Override
            public void callback(int percentCompleted, int stepId, int substepId, String description) {
            }
        };
        errorFirmwareupdate = new BpngClientLibInterface.ListenerFunctions.onFirmwareUpdateErrorFunction() {
            @Override
            public void callback(int errorId) {
            }
        };
        progressLogReport = new BpngClientLibInterface.ListenerFunctions.onGetLogReportProgressFunction() {
            @Override
            public int callback(int percentage, String desc) {
                return 1;
            }
        };
    }
	
	
}
