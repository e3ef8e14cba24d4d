package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.downloadconversion.gui.DataDownloadTopComponent;
import de.braveto.bpng.client.nativelib.TMClientAction;

/**
 * Action that brings an already open download view of a logger to front
 */
public class DownloadLoggerOpenAction extends TMClientAction {

    /**
     * Returns true only if a download view for this address was open and was brought to the front;
     * any exception is reported and gives false.
     */
    @Override
    public boolean open(String ip) {
        try {
            // get most recent opened download TopComponent of this logger or null if not open
            DataDownloadTopComponent tc = DataDownloadTopComponent.get(ip);
            if (tc == null) {
                return false;
            } else {
                tc.requestActive();
                return true;
            }
        } catch (Exception e) {
            ErrorHandler.getDefault().handleCritical("DownloadLoggerOpenAction", e);
            return false;
        }
    }

    @Override
    public TMClientActionType getType() {
        return TMClientActionType.DOWNLOAD;
    }
}
