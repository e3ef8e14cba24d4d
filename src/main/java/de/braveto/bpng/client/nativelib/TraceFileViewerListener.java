/*
 * Assigns do-nothing lambdas to the four inherited trace viewer callback fields, so every
 * notification is received and discarded.
 */
package de.braveto.bpng.client.nativelib;

/**
 * Trace viewer listener whose callbacks ignore all notifications.
 */
public class TraceFileViewerListener extends BpngClientLibInterface.TraceViewerListenerFunctions {
    public TraceFileViewerListener() {
        this.traceViewerUpdate = numberOfRows -> {};
        this.traceViewerWorking = currentlyWorking -> {};
        this.traceViewerStatistics = (traceId, numberOfMessages) -> {};
        this.traceViewerAvailableChannel = (channel, traceId) -> {};
    }
}
