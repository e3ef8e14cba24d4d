package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.onlinemonitor.gui.OnlineMonitorTopComponent;

import org.openide.modules.ModuleInstall;
import org.openide.windows.TopComponent;

public class Installer extends ModuleInstall {

    @Override
    public void restored() {
    }

    @Override
    public boolean closing() {
        // Vetoes application shutdown if any open online monitor refuses to close; the monitors
        // are closed only once all of them agreed.
        for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
            if (tc instanceof OnlineMonitorTopComponent) {
                if (!((OnlineMonitorTopComponent) tc).canClose()) {
                    return false;
                }
            }
        }
        for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
            if (tc instanceof OnlineMonitorTopComponent) {
                ((OnlineMonitorTopComponent) tc).componentClosed();
            }
        }
        return true;
    }
}
