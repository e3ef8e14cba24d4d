/*
 * Module lifecycle hook: on application shutdown it vetoes closing if any open firmware-update tab
 * refuses, otherwise runs each such tab's close cleanup.
 */
package de.braveto.bpng.client.firmwareupdater;

import org.openide.modules.ModuleInstall;
import org.openide.windows.TopComponent;

/**
 * Manages a module's lifecycle.
 */
public class Installer extends ModuleInstall {

    @Override
    public void restored() {
    }

    @Override
    public boolean closing() {
        // Check pass first, so no tab is cleaned up when a later one vetoes.
        for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
            if (tc instanceof FWUpdaterTopComponent) {
                if (!((FWUpdaterTopComponent) tc).canClose()) {
                    return false;
                }
            }
        }
        for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
            if (tc instanceof FWUpdaterTopComponent) {
                ((FWUpdaterTopComponent) tc).componentClosed();
            }
        }
        return true;
    }
}
