/*
 * Opens a TMT trace file by logging its path, getting the trace viewer window for that file and
 * making it active. It reports the action type as TMT.
 */
package de.braveto.bpng.client.traceviewer;

import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.nativelib.TMClientAction;
import de.braveto.bpng.client.nativelib.TMFileTypes;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The action needed when opening one of the following files: TMT
 */
public class TMTFileOpenAction extends TMClientAction {

    @Override
    public boolean open(File file, TMFileTypes.FILETYPES fileType) {
        try {
            Logger.getLogger("").log(Level.INFO, "Open TraceFileViewer for {0}", file.getAbsolutePath());
            //Request TraceViewer TopComponent 
            TraceViewerTopComponent tc = TraceViewerTopComponent.get(file);
            //and open 
            tc.requestActive();
        } catch (Exception ex) {
            // Any failure while getting or activating the window goes to the error handler and is
            // returned as false instead of being thrown.
            ErrorHandler.getDefault().handle("TMTFileOpenAction", ex);
            return false;
        }
        return true;
    }

    @Override
    public TMClientActionType getType() {
        return TMClientActionType.TMT;
    }

}
