/*
 * Client action for trace files. Opening one logs the path, gets the viewer window for that file
 * and activates it. Any failure is passed to the error handler.
 */
package de.braveto.bpng.client.traceviewer;

import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.nativelib.TMClientAction;
import de.braveto.bpng.client.nativelib.TMFileTypes;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TMTFileOpenAction extends TMClientAction {

  @Override
  public boolean open(File file, TMFileTypes.FILETYPE fileType) {
    try {
      Logger.getLogger("").log(Level.INFO, "Open TraceFileViewer for {0}", file.getAbsolutePath());
      TraceViewerTopComponent tc = TraceViewerTopComponent.get(file);
      // The lookup may return null; then no window is activated, but the open still reports
      // success.
      if (tc != null) {
        tc.requestActive();
      }
      return true;
    } catch (Exception e) {
      ErrorHandler.getDefault().handle("TMTFileOpenAction", e);
    }

    return false;
  }


  @Override
  public TMClientActionType getType() {
    return TMClientActionType.TMT;
  }
}
