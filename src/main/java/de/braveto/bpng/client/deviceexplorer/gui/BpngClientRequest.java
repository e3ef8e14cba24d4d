/*
 * Abstract request made through a BpngClient: a subclass sends it in request, which returns an ID,
 * and processes the reply for a LoggerUnit in handleResponse, given that ID; the base class only
 * keeps an ID prefix and a log data source string.
 */
package de.braveto.bpng.client.deviceexplorer.gui;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.nativelib.BpngClient;

public abstract class BpngClientRequest {

    private final String logDataSource;
    private final String requestIDPrefix;

    public BpngClientRequest(final String requestIDPrefix, final String logDataSource) {
        this.requestIDPrefix = requestIDPrefix;
        this.logDataSource = logDataSource;
    }
    
    public abstract Integer request(final BpngClient bpngClient);
    
    public abstract void handleResponse(final LoggerUnit unit, final Integer requestID);

    public String getLogDataSource() {
        return logDataSource;
    }

    public String getRequestIDPrefix() {
        return requestIDPrefix;
    }
    
}
