/*
 * Module lifecycle hook: restoring does nothing, and on shutdown every open trace viewer window
 * gets its close handling run before closing is allowed.
 */
package de.braveto.bpng.client.traceviewer;

import org.openide.modules.ModuleInstall;
import org.openide.windows.TopComponent;

public class Installer extends  ModuleInstall {



  @Override
  public void restored() {
    
  }


  @Override
  public boolean closing() {

    // Close all TraceFile Windows
    for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
      if (tc instanceof TraceViewerTopComponent) {
        ((TraceViewerTopComponent) tc).componentClosed();
      }
    }

    return true;
  }
}
