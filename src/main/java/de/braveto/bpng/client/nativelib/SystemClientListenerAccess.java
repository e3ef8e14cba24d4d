/*
 * Process-wide singleton that forwards a terminal's logger detection (IP address, logger name,
 * group) to the native client library. If the native function cannot be linked, the
 * UnsatisfiedLinkError goes to the ErrorHandler instead of propagating.
 */
package de.braveto.bpng.client.nativelib;

import de.braveto.bpng.client.app.util.ErrorHandler;

public class SystemClientListenerAccess {

    private static final SystemClientListenerAccess INSTANCE = new SystemClientListenerAccess();

    public static SystemClientListenerAccess getDefault() {
        return INSTANCE;
    }

    private SystemClientListenerAccess() {

    }

    public void onLoggerDetectedByTerminal(String ipAddr, String loggerName, String groupName) {
        try {
            BpngClientLibInterface.BpngClientLibrary.INSTANCE.onLoggerDetectedByTerminal(ipAddr, loggerName, groupName);
        } catch (UnsatisfiedLinkError ule) {
            ErrorHandler.getDefault().handle("onLoggerDetectedByTerminal UnsatisfiedLinkError: ", ule);
        }
    }

}
