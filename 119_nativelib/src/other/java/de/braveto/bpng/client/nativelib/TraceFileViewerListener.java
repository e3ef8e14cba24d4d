package de.braveto.bpng.client.nativelib;

import com.sun.jna.Pointer;

/**
 * This is a dummy subclass of the library listener class.
 *
 * The dummy subclass has non-null no-op callback fields here in order to avoid that another object needs to
 * check for null each time an event occurs.
 *
 */
public class TraceFileViewerListener extends BpngClientLibInterface.TraceViewerListenerFunctions {

    public TraceFileViewerListener() {
        // Every callback field is set before the constructor returns. A subclass can replace
        // individual fields afterwards and keep the no-op defaults for the rest.
        traceViewerUpdate = new OnTraceViewerUpdateFunction() {

            @Override
            public void callback(int numUpdates) {
            }

        };

        traceViewerWorking = new OnTraceViewerIsWorkingFunction() {

            @Override
            public void callback(boolean working) {
            }
        };

        traceViewerStatistics = new OnTraceViewerStatisticsFunction() {

            @Override
            public void callback(String buId, int numMessages) {
            }
        };

        traceViewerAvailableChannel = new OnTraceViewerAvailableChannelFunction() {

            @Override
            public void callback(Pointer ch, String sourceName) {
            }
        };
    }

}
