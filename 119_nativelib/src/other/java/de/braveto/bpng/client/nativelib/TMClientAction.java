package de.braveto.bpng.client.nativelib;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;

/**
 * Encapsulate actions with the possibility of opening them as a document.
 * All actions, which can be opened in a new document, should extend this class
 * and implement the method open(ConnectionOpenInfo openInfo).
 *
 */
public abstract class TMClientAction extends AbstractAction {

    /**
     * The connection information which should be given to the method open(ConnectionOpenInfo openInfo).
     */
    public static class ConnectionOpenInfo {

        /**
         * The string passed to the lib to open a connection.
         */
        public final String connectionString;
        public final String mbnrString;
        public final String tabName;
        public final int numIPs;
        public final File offlineDataSetForDownloadResume;

        /**
         * Leaves offlineDataSetForDownloadResume null, so only callers that resume a download need
         * to supply a file.
         */
        public ConnectionOpenInfo(String connectionString, String mbnrString, String tabName, int numIPs) {
            this(connectionString, mbnrString, tabName, numIPs, null);
        }

        /**
         * All fields are final and set only here, so an instance never changes after construction.
         */
        public ConnectionOpenInfo(String connectionString, String mbnrString, String tabName, int numIPs, File offlineDataSetForDownloadResume) {
            this.connectionString = connectionString;
            this.mbnrString = mbnrString;
            this.tabName = tabName;
            this.numIPs = numIPs;
            this.offlineDataSetForDownloadResume = offlineDataSetForDownloadResume;
        }

    }

    /**
     * Optionally overwrite this method for an action which can be opened as a document.
     * A new connection or a new document with the traceviewer will be created.
     *
     * @param openInfo The ConnectionOpenInfo which is needed to open a new connection or a new traceviewer.
     * @return true, if the action can be opened as a document; otherwise false. per default false.
     */
    public boolean open(ConnectionOpenInfo openInfo) {
        // By default the action reports that it cannot be opened as a document. A subclass returns
        // true only after it has actually opened the connection or traceviewer.
        return false;
    }

    /**
     * Optionally overwrite this method for an action which can be opened as a document.
     * A new connection or a new document with the traceviewer will be created.
     *
     * @param offlineFile The offlineFile which is used to create a new traceviewer.
     * @param filetype The type of the offline file.
     * @return true, if the action can be opened as a document; otherwise false. per default false.
     */
    public boolean open(File offlineFile, TMFileTypes.FILETYPES filetype) {
        // Same default as the connection variant: false unless a subclass handles the given
        // offline file and file type.
        return false;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The base action has no Swing behaviour. Concrete actions are driven through open(...) or
        // must override this, otherwise triggering them throws.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public enum TMClientActionType {
        BUGREPORT,
        CONFIG,
        CONVERSION,
        OFFLINE_SET_CREATION,
        FW_UPDATE,
        TMT,
        ONLINE_MONITOR,
        OFFLINE_SUBSET,
        RESUME_DOWNLOAD,
        OFFLINE_FILTERING;
    }

    /**
     * Each concrete action reports exactly one type, so callers can tell actions apart without
     * instanceof checks.
     */
    public abstract TMClientActionType getType();

}
