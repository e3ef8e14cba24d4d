/*
 * Lets the application shut down only when every opened OnlineMonitorTopComponent agrees to close,
 * and then closes each of them; startup needs no work.
 */
package de.braveto.bpng.client.onlinemonitor;

import org.openide.modules.ModuleInstall;
import org.openide.windows.TopComponent;

public class Installer extends ModuleInstall {

    @Override
    public void restored() {
               
        /* nothing to do */
    }
    
    @Override
    public boolean closing() {
      
        // close application only if all monitor views can be closed
        for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
            
            if (tc instanceof OnlineMonitorTopComponent) {
                
                if (!((OnlineMonitorTopComponent)tc).canClose()) { 
                    return false; 
                }
            }
        }
        // This second pass runs only after the first loop found no veto, so no monitor is closed
        // while another one keeps the application open.
        for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
            if (tc instanceof OnlineMonitorTopComponent) {
                ((OnlineMonitorTopComponent)tc).componentClosed();
            }
        }
        
        return true;
    }
}
