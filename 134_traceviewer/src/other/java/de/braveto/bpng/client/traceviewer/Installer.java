/*
 * On application shutdown, calls componentClosed on each open trace viewer window and then lets
 * the close go ahead; startup does nothing.
 */
package de.braveto.bpng.client.traceviewer;

import org.openide.modules.ModuleInstall;
import org.openide.windows.TopComponent;

/**
 * TracerViewer Module Installation
 */
public class Installer extends ModuleInstall {

    @Override
    public void restored() {
    }

    @Override
    public boolean closing() {
	//close all opened TraceFileViewer components
        for (TopComponent tc : TopComponent.getRegistry().getOpened()) {

            if (tc instanceof TraceViewerTopComponent) {
                 ((TraceViewerTopComponent) tc).componentClosed();
            }
        }
	return true;
    }
}
